/*
 * BaseEvent subclass distinguished by type; untyped payload kept in mData field.
 */
package com.selvito.feibotong.bean.event;

public class onSelCouponEvent extends BaseEvent {
    public onSelCouponEvent(Object mData) {
        super(mData);
    }
}
