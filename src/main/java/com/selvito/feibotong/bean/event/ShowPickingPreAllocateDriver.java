/*
 * BaseEvent subclass distinguished by type; untyped payload kept in mData field.
 */
package com.selvito.feibotong.bean.event;

public class ShowPickingPreAllocateDriver extends BaseEvent {
    public ShowPickingPreAllocateDriver(Object mData) {
        super(mData);
    }
}
