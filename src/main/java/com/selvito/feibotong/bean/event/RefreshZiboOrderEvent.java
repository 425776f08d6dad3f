/*
 * BaseEvent subclass distinguished by type; untyped payload kept in mData field.
 */
package com.selvito.feibotong.bean.event;

public class RefreshZiboOrderEvent extends BaseEvent {
    public RefreshZiboOrderEvent(Object mData) {
        super(mData);
    }
}
