/*
 * BaseEvent subclass; its type marks the add-car case, payload in mData.
 */
package com.selvito.feibotong.bean.event;

public class AddCarEvent extends BaseEvent {
    public AddCarEvent(Object mData) {
        super(mData);
    }
}
