/*
 * BaseEvent subclass distinguished by type; untyped payload kept in mData field.
 */
package com.selvito.feibotong.bean.event;

public class WxPayCancelEvent extends BaseEvent {
    public WxPayCancelEvent(Object mData) {
        super(mData);
    }
}
