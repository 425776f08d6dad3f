/*
 * BaseEvent subclass distinguished by type; untyped payload kept in mData field.
 */
package com.selvito.feibotong.bean.event;

public class RefreshOrderListEvent extends BaseEvent {
    public RefreshOrderListEvent(Object mData) {
        super(mData);
    }
}
