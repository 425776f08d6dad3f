/*
 * BaseEvent subclass distinguished by type; its untyped payload sits in mData.
 */
package com.selvito.feibotong.bean.event;

public class ReParkingRefundEvent extends BaseEvent {
    public ReParkingRefundEvent(Object mData) {
        super(mData);
    }
}
