/*
 * BaseEvent subclass distinguished by type; untyped payload kept in mData field.
 */
package com.selvito.feibotong.bean.event;

public class SelectTerminalEvent extends BaseEvent {
    public SelectTerminalEvent(Object mData) {
        super(mData);
    }
}
