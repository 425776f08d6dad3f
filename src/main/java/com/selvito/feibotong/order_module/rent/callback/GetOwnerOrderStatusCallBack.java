package com.selvito.feibotong.order_module.rent.callback;

import com.selvito.feibotong.bean.resp.rent.RentOwnerOrderStatusResp;

/**
 * Told by RentHelper.getOwnerOrderStatus when the owner's view of an order has arrived.
 */
public interface GetOwnerOrderStatusCallBack {

    /**
     * Only success has a method here; a failure never calls it.
     */
    void onSucc(RentOwnerOrderStatusResp.RentOwnerOrderStatusEntity entity);
}
