/*
 * BaseEvent subclass distinguished by type; untyped payload kept in mData field.
 */
package com.selvito.feibotong.bean.event;

public class UpdateFlightGoNoEvent extends BaseEvent {
    public UpdateFlightGoNoEvent(Object mData) {
        super(mData);
    }
}
