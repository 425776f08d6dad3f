/*
 * BaseEvent subclass distinguished by type; untyped payload kept in mData field.
 */
package com.selvito.feibotong.bean.event;

public class UpdateReturninfoEvent4 extends BaseEvent {
    public UpdateReturninfoEvent4(Object mData) {
        super(mData);
    }
}
