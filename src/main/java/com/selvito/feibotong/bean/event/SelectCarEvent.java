/*
 * BaseEvent subclass distinguished by type; untyped payload kept in mData field.
 */
package com.selvito.feibotong.bean.event;

public class SelectCarEvent extends BaseEvent {
    public SelectCarEvent(Object mData) {
        super(mData);
    }
}
