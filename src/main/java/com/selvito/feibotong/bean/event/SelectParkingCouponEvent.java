/*
 * BaseEvent subclass distinguished by type; untyped payload kept in mData field.
 */
package com.selvito.feibotong.bean.event;

public class SelectParkingCouponEvent extends BaseEvent {
    public SelectParkingCouponEvent(Object mData) {
        super(mData);
    }
}
