/*
 * BaseEvent subclass distinguished by type; untyped payload kept in mData field.
 */
package com.selvito.feibotong.bean.event;

public class RentUpdateCarEvent extends BaseEvent {
    public RentUpdateCarEvent(Object mData) {
        super(mData);
    }
}
