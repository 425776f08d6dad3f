package com.selvito.feibotong.order_module;

/**
 * Lets an order list row hand an action back to the screen that owns the list.
 */
public interface IOrderListCallBack {

    /**
     * The user asked for the car of this order to be brought now.
     */
    void onClickGetCar(String serialnumber);

    /**
     * The user asked to cancel the order with this serial number.
     */
    void onCancelOrder(String serialnumber);
}
