/*
 * BaseEvent subclass; its type alone identifies it, any payload sits in mData.
 */
package com.selvito.feibotong.bean.event;

/**
 * 清空车位券
 */
public class ClearCouponEvent extends BaseEvent {
    public ClearCouponEvent(Object mData) {
        super(mData);
    }
}
