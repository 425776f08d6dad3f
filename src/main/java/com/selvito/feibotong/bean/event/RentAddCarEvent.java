/*
 * BaseEvent subclass distinguished by type; untyped payload kept in mData field.
 */
package com.selvito.feibotong.bean.event;

public class RentAddCarEvent extends BaseEvent {
    public RentAddCarEvent(Object mData) {
        super(mData);
    }
}
