/*
 * BaseEvent subclass distinguished by type; untyped payload kept in mData field.
 */
package com.selvito.feibotong.bean.event;

public class WxPayFailEvent extends BaseEvent {
    public WxPayFailEvent(Object mData) {
        super(mData);
    }
}
