package com.selvito.feibotong.order_module.rent.callback;

import com.selvito.feibotong.bean.resp.rent.RentDetailEntity;

/**
 * Told by RentHelper.getOrderDetail when a rent order's detail has arrived.
 */
public interface GetDetailCallBack {

    /**
     * Only success has a method here; a failure never calls it.
     */
    void onGetDetailSucc(RentDetailEntity entity);
}
