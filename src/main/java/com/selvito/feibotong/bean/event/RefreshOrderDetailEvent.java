/*
 * BaseEvent subclass distinguished by type; untyped payload kept in mData field.
 */
package com.selvito.feibotong.bean.event;

public class RefreshOrderDetailEvent extends BaseEvent {
    public RefreshOrderDetailEvent(Object mData) {
        super(mData);
    }
}
