/*
 * BaseEvent subclass distinguished by type; untyped payload kept in mData field.
 */
package com.selvito.feibotong.bean.event;

public class RentCommentSuccEvent extends BaseEvent {

    public RentCommentSuccEvent(Object mData) {
        super(mData);
    }
}
