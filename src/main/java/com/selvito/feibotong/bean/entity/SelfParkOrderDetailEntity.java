package com.selvito.feibotong.bean.entity;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class SelfParkOrderDetailEntity implements Serializable {
    /**
     * status : 1 //订单状态: 1进行中 2已完成 3已取消
     * returningdate : 20180608 //返程航班/高铁日期
     * returningflight :  //返程航班
     * orderNumber : 20180620011 //订单流水号
     * createTime : 2018-06-20 10:35:11 //创建时间
     * realPayFee : 0 //实际支付金额
     * parkingType : A //停车类型
     * inFinishedTime : 2018-06-20 10:35:11 //入停车场时间
     * bookingSeat : 2 //预约车位个数
     * charges : 0 //停车费用
     * planOutTime : 2018-06-20 09:00:00 //计划出场时间
     * bookingTime : 2018-06-20 10:35:11 //预约时间
     * channel : ANDROID//来源
     * buyDays : 2 //购买时长 天
     * parkingPhoneNo : //停车场电话
     * couponDeductionFee : 0 //优惠券抵扣额度
     * outFinishedTime : 2018-06-20 09:00:00 //出停车场时间
     * returningCallTime :  //计划取车时间
     * carNo : 三日通 //车牌号码
     * parkingDays : 2 //停车时长 天
     * comment :  //评分
     * needPayFee : 0 //需要现付费用
     * parkingCallTime : 2018-06-21 00:00:00.0 //计划入车时间
     */

    public int status;
    public String returningDate;
    public String returningFlight;
    public String orderNumber;
    public String createTime;
    /**
     * Paid and due amounts are doubles, while charges and coupon deduction are strings.
     */
    public double realPayFee;
    //B  地面停车  A  一体化停车
    public String parkingType;
    public String inFinishedTime;
    public int bookingSeat;
    public String charges;
    public String planOutTime;
    public String bookingTime;
    public String channel;
    public int buyDays;
    public String parkingPhoneNo;
    public String couponDeductionFee;
    public String outFinishedTime;
    public String parkingCallTime;
    public String carNo;
    public int parkingDays;
    //评价，评价信息（暂时只考虑一个），0 无,1 有, 2 评价+回复, 3 未评价,4 已取消
    public JSONObject comment;
    public double needPayFee;
    public String returningCallTime;
    public String parkingName;
    /**
     * parkingId defaults to 0 when absent.
     */
    public int parkingId;

    public String terminalName;
    public String shortName;
    public String terminalType;

}
