/*
 * Root event type holding one untyped payload, mData, set by its constructor.
 */
package com.selvito.feibotong.bean.event;

public class BaseEvent {
    public Object mData;

    public BaseEvent(Object mData) {
        this.mData = mData;
    }
}
