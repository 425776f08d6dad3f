/*
 * BaseEvent subclass distinguished by type; untyped payload kept in mData field.
 */
package com.selvito.feibotong.bean.event;

public class SelThirdServiceEvent extends BaseEvent {
    public SelThirdServiceEvent(Object mData) {
        super(mData);
    }
}
