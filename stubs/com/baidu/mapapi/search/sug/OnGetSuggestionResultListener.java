/* Stand-in for the Baidu map/location SDK (not served by any registry; a renderer and a device):
 * receives suggestion answers. */
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
