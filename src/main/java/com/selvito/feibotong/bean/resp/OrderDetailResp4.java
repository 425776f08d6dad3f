/*
 * Response bean that adds one ParkOrderDetail4 record to BaseEntity.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;

/**
 * 订单详情请求响应 4
 */
public class OrderDetailResp4  extends BaseEntity {

    public ParkOrderDetail4 record;
}
