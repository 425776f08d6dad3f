package com.selvito.feibotong.order_module;

/**
 * A paged list screen: loadData fetches the first page (also on pull-to-refresh), loadMore the
 * next one, and loadSuccess shows what a request returned.
 */
public interface ILoadListData {

    void loadData();

    void loadMore();

    /**
     * Typed as Object, so each implementation decides what the value is.
     */
    void loadSuccess(Object data);
}
