/*
 * BaseEvent subclass distinguished by type; untyped payload kept in mData field.
 */
package com.selvito.feibotong.bean.event;

public class RefreshCarListEvent extends BaseEvent {
    public RefreshCarListEvent(Object mData) {
        super(mData);
    }
}
