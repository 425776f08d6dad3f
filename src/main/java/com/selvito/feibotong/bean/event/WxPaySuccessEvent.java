/*
 * BaseEvent subclass distinguished by type; untyped payload kept in mData field.
 */
package com.selvito.feibotong.bean.event;

public class WxPaySuccessEvent extends BaseEvent {
    public WxPaySuccessEvent(Object mData) {
        super(mData);
    }
}
