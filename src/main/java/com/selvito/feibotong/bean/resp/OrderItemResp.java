package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity2;

import java.io.Serializable;
import java.util.List;

public class OrderItemResp extends BaseEntity2 {


    public List<RecordsEntity> result;

    /**
     * One order row from the BaseEntity2 "result" list; the codes are kept in the field comments.
     */
    public static class RecordsEntity implements Serializable{
        /**
         * status : 4
         * preestimateTime : 0
         * orderNumber : 1636180116104225
         * place : 重庆江北国际机场--T2航站楼
         * bookingTime : 2016-11-07 14:30
         * timeOutDays : 0.0
         * realFee : 60.0
         * comefrom : 1
         * totalFee : 80.0
         * timeOutFee : 0.0
         * payStatus : 1
         * preestimateFee : 0
         * carColor : 绿色
         * timeOutStatus:0 暂未检测停留时长， 1：在免费时间内， 2： 超出免费时间 3： 未进场停留时长检测 4：终端停车场不进车
         * carBrand : 奥迪
         * comment : 加过价？
         * carNo :
         */

        public String orderNumber;//subString(4) 后四位
        /**
         * 0 awaiting response, 1 empty car queued, 2 booking queued, 3 dispatching, 4 picking up,
         * 5 delivering, 6 delivered, 7 done, 8 cancelled.
         */
        public int status;//0:已下单待响应  1：空车排队中 2：预约单排中 3：调度中 4：接车中 5：送车中 6；送车到达 7：已完成 8：已取消


        /**
         * 0 unpaid, 1 paid.
         */
        public int payStatus;//0:未支付  1：支付成功
        public String preestimateTime;//预估送达时间
        public String place;//航站楼名称 或地铁 高铁 客运站名称
        public String bookingTime;
        public double timeOutDays;//超期天数
        public double realFee;
        /**
         * Source codes: 11 express, 12 park first then return, 13 metro, 14 high-speed rail, 15
         * coach station, 21 terminal self storage.
         */
        public String comefrom;//11:快送 12：先泊后还 13:地铁 14：高铁 15：客运站  21：航站楼自助寄存
        public double totalFee;
        public String preestimateFee;//预估费用
        public double timeOutFee;//超期费用
        /**
         * 1 regular return order, 2 supplementary return pick-up order.
         */
        public int orderType;//订单类型 1:常规退车单 ,2:补回程接车单

        public String carColor;
        public String carBrand;
        public String comment;//含有加价信息？
        public String carNo;
        public String cancelingTime;
        /**
         * 0 not yet checked, 1 within free time, 2 over free time, 3 not checked because the car
         * has not entered, 4 the terminal car park takes no cars.
         */
        public int timeOutStatus;



        public String createTime;
        public String startTime;
        public String endTime;


    }
}
