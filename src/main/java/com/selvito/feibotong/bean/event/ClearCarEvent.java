/*
 * BaseEvent subclass signalling the car is cleared; payload kept in mData.
 */
package com.selvito.feibotong.bean.event;

public class ClearCarEvent extends BaseEvent {
    public ClearCarEvent(Object mData) {
        super(mData);
    }
}
