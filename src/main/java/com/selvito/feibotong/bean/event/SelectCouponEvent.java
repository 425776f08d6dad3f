/*
 * Event that hands its data object to the BaseEvent constructor.
 */
package com.selvito.feibotong.bean.event;

public class SelectCouponEvent extends BaseEvent {
    public SelectCouponEvent(Object data) {
        super(data);
    }
}
