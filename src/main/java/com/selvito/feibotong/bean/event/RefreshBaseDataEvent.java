/*
 * BaseEvent subclass distinguished by type; untyped payload kept in mData field.
 */
package com.selvito.feibotong.bean.event;

public class RefreshBaseDataEvent extends BaseEvent {
    public RefreshBaseDataEvent(Object mData) {
        super(mData);
    }
}
