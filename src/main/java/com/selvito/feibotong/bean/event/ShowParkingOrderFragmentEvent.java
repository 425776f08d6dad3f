/*
 * BaseEvent subclass distinguished by type; untyped payload kept in mData field.
 */
package com.selvito.feibotong.bean.event;

public class ShowParkingOrderFragmentEvent extends BaseEvent {
    public ShowParkingOrderFragmentEvent(Object mData) {
        super(mData);
    }
}
