/*
 * BaseEvent subclass distinguished by type; untyped payload kept in mData field.
 */
package com.selvito.feibotong.bean.event;

public class UploadImgSuccEvent extends BaseEvent {
    public UploadImgSuccEvent(Object mData) {
        super(mData);
    }
}
