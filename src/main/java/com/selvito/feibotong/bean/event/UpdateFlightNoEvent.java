/*
 * BaseEvent subclass distinguished by type; untyped payload kept in mData field.
 */
package com.selvito.feibotong.bean.event;

public class UpdateFlightNoEvent extends BaseEvent {
    public UpdateFlightNoEvent(Object mData) {
        super(mData);
    }
}
