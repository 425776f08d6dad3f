/*
 * BaseEvent subclass distinguished by type; untyped payload kept in mData field.
 */
package com.selvito.feibotong.bean.event;

//提现实名认证完成
public class WithDrawRealNameAuthSucc extends BaseEvent {
    public WithDrawRealNameAuthSucc(Object mData) {
        super(mData);
    }
}
