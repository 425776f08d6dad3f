/*
 * BaseEvent subclass distinguished by type; its untyped payload sits in mData.
 */
package com.selvito.feibotong.bean.event;

public class NewInvoiceSuccEvent extends BaseEvent {
    public NewInvoiceSuccEvent(Object mData) {
        super(mData);
    }
}
