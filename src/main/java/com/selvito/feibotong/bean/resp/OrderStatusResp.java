/*
 * Response bean holding just one int status code for an order.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;

public class OrderStatusResp extends BaseEntity {


    /**
     * status : -1,取消订单,0,发布订单,1,订单已响应,2,订单运送，送去停车场,21,订单到达停车场.22,订单到达航站楼,3,订单已完成
     */

    public int status;
}
