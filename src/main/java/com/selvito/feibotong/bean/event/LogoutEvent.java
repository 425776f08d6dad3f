/*
 * BaseEvent subclass whose type marks logout; any payload is kept in mData.
 */
package com.selvito.feibotong.bean.event;

public class LogoutEvent extends BaseEvent {
    public LogoutEvent(Object mData) {
        super(mData);
    }
}
