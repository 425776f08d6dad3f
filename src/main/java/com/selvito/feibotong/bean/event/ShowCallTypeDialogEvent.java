/*
 * BaseEvent subclass distinguished by type; untyped payload kept in mData field.
 */
package com.selvito.feibotong.bean.event;

public class ShowCallTypeDialogEvent extends BaseEvent {
    public ShowCallTypeDialogEvent(Object mData) {
        super(mData);
    }
}
