/*
 * BaseEvent subclass distinguished by type; carries an untyped payload in mData.
 */
package com.selvito.feibotong.bean.event;

public class LoginCheckFlyBeanEvent extends BaseEvent {
    public LoginCheckFlyBeanEvent(Object mData) {
        super(mData);
    }
}
