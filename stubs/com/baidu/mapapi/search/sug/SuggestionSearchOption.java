/* Stand-in for the Baidu map/location SDK (not served by any registry; a renderer and a device):
 * a place-name suggestion query: keyword, city, whether to stay in the city. */
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    String keyword;
    String city;
    boolean cityLimit;

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }

    public SuggestionSearchOption citylimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
        return this;
    }
}
