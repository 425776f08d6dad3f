/*
 * BaseEvent subclass distinguished by type; untyped payload kept in mData field.
 */
package com.selvito.feibotong.bean.event;

public class RefreshAirPickOrderListEvent extends BaseEvent {
    public RefreshAirPickOrderListEvent(Object mData) {
        super(mData);
    }
}
