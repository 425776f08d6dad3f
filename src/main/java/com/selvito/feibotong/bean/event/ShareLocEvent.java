/*
 * BaseEvent subclass distinguished by type; untyped payload kept in mData field.
 */
package com.selvito.feibotong.bean.event;

public class ShareLocEvent extends BaseEvent {
    public ShareLocEvent(Object mData) {
        super(mData);
    }
}
