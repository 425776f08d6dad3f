/*
 * BaseEvent subclass distinguished by type; untyped payload kept in mData field.
 */
package com.selvito.feibotong.bean.event;

public class RefreshRentMixEvent extends BaseEvent {
    public RefreshRentMixEvent(Object mData) {
        super(mData);
    }
}
