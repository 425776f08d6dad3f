/*
 * BaseEvent subclass distinguished by type; untyped payload kept in mData field.
 */
package com.selvito.feibotong.bean.event;

public class SelectRentCouponEvent extends BaseEvent {
    public SelectRentCouponEvent(Object mData) {
        super(mData);
    }
}
