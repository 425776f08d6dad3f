/*
 * Declares two no-argument callbacks, onGetCarNow and cancelOrder, that an implementer handles.
 */
package com.selvito.feibotong.order_module.daibo.callback;

public interface ComOrderInfoCallback {
    void onGetCarNow();

    void cancelOrder();

}
