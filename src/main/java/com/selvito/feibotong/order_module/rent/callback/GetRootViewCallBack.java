package com.selvito.feibotong.order_module.rent.callback;

import android.view.View;

/**
 * A rent detail view manager: builds the view for one order status and hands it to its host.
 */
public interface GetRootViewCallBack {

    /**
     * The host calls this to get the view it shows.
     */
    View getRootView();
}
