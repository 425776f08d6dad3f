/*
 * BaseEvent subclass distinguished by type; carries an untyped payload in mData.
 */
package com.selvito.feibotong.bean.event;

public class FlyBeanCheckFlyBeanEvent extends BaseEvent {
    public FlyBeanCheckFlyBeanEvent(Object mData) {
        super(mData);
    }
}
