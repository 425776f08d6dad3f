/*
 * BaseEvent subclass distinguished by type; carries an untyped payload in mData.
 */
package com.selvito.feibotong.bean.event;

public class MainCheckFlyBeanEvent extends BaseEvent {
    public MainCheckFlyBeanEvent(Object mData) {
        super(mData);
    }
}
