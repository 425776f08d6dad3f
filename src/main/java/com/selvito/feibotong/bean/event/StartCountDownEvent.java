/*
 * BaseEvent subclass distinguished by type; untyped payload kept in mData field.
 */
package com.selvito.feibotong.bean.event;

public class StartCountDownEvent extends BaseEvent {
    public StartCountDownEvent(Object mData) {
        super(mData);
    }
}
