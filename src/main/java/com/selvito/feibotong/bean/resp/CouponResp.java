package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;

import java.util.List;

/**
 * The user's coupon list.
 */
public class CouponResp extends BaseEntity {


    //p_customize 是否支持自定义金额，true 支持，false不支持

    /**
     * records : [{"coupondays":"30","showname":"50元珍珠","couponstatus":1,"money":"1177.0","rules":"2333","endtime":1523725220810,"couponid":10,"comefrom":"zb","discount":0,"coupontype":1}]
     */

    public List<RecordsEntity> records;


    public static class RecordsEntity {
        /**
         * coupondays : 30
         * showname : 50元珍珠
         * couponstatus : 1
         * money : 1177.0
         * rules : 2333
         * endtime : 1523725220810
         * couponid : 10
         * comefrom : zb
         * discount : 0
         * coupontype : 1
         * p_customize : true
         * couponvalueDesc : 5 元珍珠
         */
        public String coupondays;//无用字段，3.0新增字段
        public String showname;//优惠券名称
        public int couponstatus;//优惠券状态 1可用，2已用，3过期，4顺风券可用，5顺风券已用
        public String money;//金额
        /**
         * coupontype : 1
         * endtime : 1523725220810//"endtime": "2018.08.03"返回的时间有两种，后面那种覆盖
         * couponid : 10
         * comefrom : ZB
         * p_discount : 0
         * p_customize : true
         */
        public int coupontype;//优惠券类型 1飞菠萝券 2优惠券 5分享券
        /**
         * The server returns either epoch millis or a dotted date here. Long, as the millis value
         * does not fit in an int.
         */
        public long endtime;
        public int couponid;
        public String comefrom;//来源
        public float discount;
        public boolean customize;

        /**
         * rules : null
         * coupondesc : null
         */
        public String rules;
        public String coupondesc;
        public String couponendtime;
        public String couponvalueDesc;
        public String deductionType;//1不限 2车系 3品牌 4品类 5中心城市


        /**
         * Leaves out money-independent fields such as couponvalueDesc, couponendtime and
         * deductionType.
         */
        @Override
        public String toString() {
            return "RecordsEntity{" +
                    "coupondays='" + coupondays + '\'' +
                    ", showname='" + showname + '\'' +
                    ", couponstatus=" + couponstatus +
                    ", money=" + money +
                    ", coupontype=" + coupontype +
                    ", endtime=" + endtime +
                    ", discount='" + discount + '\'' +
                    ", comefrom='" + comefrom + '\'' +
                    ", rules='" + rules + '\'' +
                    ", couponid=" + couponid +
                    ", customize=" + customize +
                    ", coupondesc=" + coupondesc +
                    '}';
        }
    }


}
