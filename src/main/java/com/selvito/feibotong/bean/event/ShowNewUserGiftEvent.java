/*
 * BaseEvent subclass distinguished by type; untyped payload kept in mData field.
 */
package com.selvito.feibotong.bean.event;

public class ShowNewUserGiftEvent extends BaseEvent {
    public ShowNewUserGiftEvent(Object mData) {
        super(mData);
    }
}
