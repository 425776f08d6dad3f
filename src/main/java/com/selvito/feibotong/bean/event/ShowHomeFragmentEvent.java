/*
 * BaseEvent subclass distinguished by type; untyped payload kept in mData field.
 */
package com.selvito.feibotong.bean.event;

public class ShowHomeFragmentEvent extends BaseEvent {
    public ShowHomeFragmentEvent(Object mData) {
        super(mData);
    }
}
