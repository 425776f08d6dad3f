package com.selvito.feibotong.bean.resp;

import com.alibaba.fastjson.JSONObject;
import com.selvito.feibotong.bean.BaseEntity;
import com.selvito.feibotong.bean.entity.TipFeeEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable at both levels so the whole record can travel in a Bundle or Intent.
 */
public class OrderDetailResp extends BaseEntity implements Serializable {


    public RecordEntity record;
    public static class RecordEntity implements Serializable{

        /**
         * terminalname : 重庆江北国际机场--T2航站楼
         * carcolor :
         * carbrand :
         * bookingtime : 2016-06-20 18:31:23
         * parkingtimedisplay :
         * paymenttype : online//,online:线上,offline:线下
         * washfee : 0
         * parkingdrivername :
         * status : 3  //,订单已完成
         * parkingdriveravatar : GIZmvikjTgdPsIXbKxHD4DrsHIQY
         * paymenttime : 1466418135000
         * responsetime : 1466418136000
         * parkingdrivernumber : 1
         * parkingdrivergrade : 0
         * realfee : 40
         * carnumber :
         * responsecontent : 爱u
         * returningdriveravatar : Ftrq9ZCBYA5fiYc3Z7IlGNfTx2Zo
         * parkingFee : 0
         * returningfinishedtime : 0
         * returningdrivernumber : 10
         * totalfee : 0
         * pictures : ["landlineNumber-xPVBADS3Xhw-NNuvofnCDXc5xbYe"]
         * returningdrivername :
         * servicescore : 4
         * serviceorders : []  //[{"servicestatus":1,"servicetype":1,"show":0,"userremark":"","washtype":"何时就"}]	(string,可选)	申请过的服务列表servicestatus及servicetype具体参见代码段下面
         * comment : 爱u
         * returningdrivergrade : 4.0
         * commentcontent : hao_cfm
         * highwayfee : 0
         * returningscore : 4
         */

        public String oilfee;
        public String carcolor;
        public String parkingFee;
        public String carbrand;
        /**
         * A long epoch value here, while the sample shows a formatted date string.
         */
        public long bookingtime;
        /**
         * Either "online" or "offline".
         */
        public String paymenttype;//,online:线上,offline:线下
        public String parkingtimedisplay;
        public String washfee;
        public String parkingdrivername;
        /**
         * Values: -1 cancelled, 0 published, 1 responded, 2 driving to the car park, 22 arrived at
         * destination, 3 completed.
         */
        public int status;  //-1,取消订单,0,发布订单,1,订单已响应,2,订单运送，送去停车场,22,订单到达，到达目的地,3,订单已完成
        public String parkingdriveravatar;
        /**
         * Long, so a millisecond timestamp, as the sample shows, still parses.
         */
        public long paymenttime;
        public long responsetime;
        public String parkingdrivernumber;
        public double parkingdrivergrade;
        /**
         * Fees in this record are Strings; parse them before adding them up.
         */
        public String realfee;
        public String carnumber;
        public String responsecontent;
        public String returningdriveravatar;
        public int returningfinishedtime;
        public String returningdrivernumber;
        public List<String> pictures;
        public String returningdrivername;
        public int servicescore;
        /**
         * Kept as a raw fastjson JSONObject, so its keys are not checked at compile time.
         */
        public JSONObject comment;
        public double returningdrivergrade;
        public String commentcontent;
        public String highwayfee;
        public int returningscore;
        /**
         * Epoch value, like bookingtime.
         */
        public long createtime;//订单发起时间
        public String totalfee;
        public long parkingstartedtime;//送达停车场时间
        public String feidoumoney;

        public String otherFee;//其他费用
        public String otherFeeDesc;//其他费用项说明
        public String parkingcouponmoney;//停车优惠金额
        public String couponmoney;//服务优惠
        public String washcouponmoney;//洗车优惠
        public String parkingservicecouponmoney;//停车服务优惠

        public String terminalname;//航站楼名称
        /**
         * Services the user has applied for; see ServiceordersEntity for the codes.
         */
        public List<ServiceordersEntity> serviceorders;

        /**
         * Tip lists, each paired with its total fee in the next String field.
         */
        public List<TipFeeEntity> thanksTipServices;
        public String thanksTipServiceFee;
        public List<TipFeeEntity> temporaryTipServices;
        public String temporaryTipServiceFee;
        public String parkingservicefee;
        public int parkingscore;

        /**
         * A non-static inner class, so it needs an enclosing RecordEntity instance and cannot be
         * built on its own.
         */
        public class ServiceordersEntity implements Serializable{
            /**
             * servicestatus : 1
             * servicetype : 1
             * show : 0
             * userremark :
             * washtype : 何时就
             * oiltype: 0: 92 1: 95 2: 98 3: 0空 4:-10空 5: -20空
             */

            public int servicestatus;// 1: 正常 2： 取消 3：完成
            public int servicetype; //1: 洗车  2: 加油 3: 加水  4:轮胎检查 5:哨兵服务 6:洗车 7:室内车污染 8:充电 9:车内外整理 10:清洗车内热保湿 11:停车服务 12:代泊
            public String show;
            public String userremark;
            public String washtype; // 型号
            /**
             * Codes 0 to 5 as listed in the block above.
             */
            public String oiltype;
        }
    }
}
