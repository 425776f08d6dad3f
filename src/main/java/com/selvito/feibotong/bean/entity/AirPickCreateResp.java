/*
 * Response adding a single result string to BaseEntity3's message and errorCode.
 */
package com.selvito.feibotong.bean.entity;

import com.selvito.feibotong.bean.BaseEntity3;

public class AirPickCreateResp extends BaseEntity3{
    public String result;//订单id
}
