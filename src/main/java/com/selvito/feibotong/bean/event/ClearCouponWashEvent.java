/*
 * BaseEvent subclass; its type alone identifies it, any payload in mData.
 */
package com.selvito.feibotong.bean.event;

/**
 * 清空洗车券
 */

public class ClearCouponWashEvent extends BaseEvent {
    public ClearCouponWashEvent(Object mData) {
        super(mData);
    }
}
