/* Stand-in for the Baidu map/location SDK (not served by any registry; a renderer and a device):
 * base of every search answer. The stand-in searches nothing, so its answers carry
 * error = RESULT_NOT_FOUND. */
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_ROURE_ADDR }

    public ERRORNO error = ERRORNO.RESULT_NOT_FOUND;
}
