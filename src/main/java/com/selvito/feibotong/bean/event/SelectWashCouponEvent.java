/*
 * BaseEvent subclass distinguished by type; untyped payload kept in mData field.
 */
package com.selvito.feibotong.bean.event;

public class SelectWashCouponEvent extends BaseEvent {
    public SelectWashCouponEvent(Object mData) {
        super(mData);
    }
}
