/*
 * BaseEvent subclass distinguished by type; untyped payload kept in mData field.
 */
package com.selvito.feibotong.bean.event;

public class UpdateuserAvatorEvent extends BaseEvent {
    public UpdateuserAvatorEvent(Object mData) {
        super(mData);
    }
}
