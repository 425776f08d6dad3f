/*
 * BaseEvent subclass distinguished by type; untyped payload kept in mData field.
 */
package com.selvito.feibotong.bean.event;

public class UpdateUserInfoEvent extends BaseEvent {
    public UpdateUserInfoEvent(Object mData) {
        super(mData);
    }
}
