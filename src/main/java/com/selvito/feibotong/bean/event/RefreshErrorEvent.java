/*
 * BaseEvent subclass distinguished by type; untyped payload kept in mData field.
 */
package com.selvito.feibotong.bean.event;

public class RefreshErrorEvent extends BaseEvent {
    public RefreshErrorEvent(Object mData) {
        super(mData);
    }
}
