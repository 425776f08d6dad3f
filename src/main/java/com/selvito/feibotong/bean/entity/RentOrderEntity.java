/*
 * Serializable rental order with all values kept as strings. As a MultiItemEntity it reports an
 * item type derived from orderType.
 */
package com.selvito.feibotong.bean.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class RentOrderEntity implements MultiItemEntity,Serializable {
    public String benefit;
    public String benefitDate;
    public String benefitStatus;
    public String carBrandName;
    public String endTime;
    public String id;
    public String orderType;//订单类型(USER：正常用车订单 ENGINEER： 工程单)
    public String realPayFee;
    public String rentDuration;
    public String rentFee;
    public String serialNumber;
    public String startTime;
    public String status;//UNPAID 未支付 FINISH 已支付
    public String terminalName;
    public String violationCharge;
    public String violationDeposit;
    public String violationRefund;


    @Override
    public int getItemType() {
        // Only the exact string USER gives type 1; ENGINEER, null or any other value gives 2.
        return ("USER".equals(orderType)) ? 1 : 2;
    }
}
