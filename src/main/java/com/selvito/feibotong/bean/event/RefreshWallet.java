/*
 * BaseEvent subclass distinguished by type; untyped payload kept in mData field.
 */
package com.selvito.feibotong.bean.event;

public class RefreshWallet extends BaseEvent {
    public RefreshWallet(Object mData) {
        super(mData);
    }
}
