/*
 * BaseEvent subclass; its type identifies it, with the payload held in mData.
 */
package com.selvito.feibotong.bean.event;

/**
 * 代泊创建订单
 */
public class CreateDaiboOrderEvent extends BaseEvent {
    public CreateDaiboOrderEvent(Object mData) {
        super(mData);
    }
}
