/*
 * BaseEvent subclass distinguished by type; untyped payload kept in mData field.
 */
package com.selvito.feibotong.bean.event;

public class RefreshToCurFragment extends BaseEvent {
    public RefreshToCurFragment(Object mData) {
        super(mData);
    }
}
