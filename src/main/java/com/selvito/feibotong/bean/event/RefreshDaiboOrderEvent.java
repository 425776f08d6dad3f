/*
 * BaseEvent subclass distinguished by type; untyped payload kept in mData field.
 */
package com.selvito.feibotong.bean.event;

public class RefreshDaiboOrderEvent extends BaseEvent {
    public RefreshDaiboOrderEvent(Object mData) {
        super(mData);
    }
}
