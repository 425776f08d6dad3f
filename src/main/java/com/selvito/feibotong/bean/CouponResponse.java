/*
 * Gson-style data holders for a coupon list reply. The coupons arrive in records as RecordsEntity
 * items, which carry display text, status and type codes, an end time and rules. CouponsEntity is
 * a smaller, separate shape with an int money field.
 */
package com.selvito.feibotong.bean;

import java.util.List;

/**
 * Adds the records list to whatever BaseEntity declares; records stays null when the reply has no
 * such key.
 */
public class CouponResponse extends BaseEntity {

    /**
     * records : [{"coupondays":"3天","showname":"拿滴滴代金券","couponstatus":2,"money":"新","coupontype":3,"endtime":1468416000,"discount":"","comefrom":"开城活动【不可叠加】","rules":"拿滴滴代金券看电视","couponid":122122,"customize":true}]
     */
    public List<RecordsEntity> records;

    /**
     * A coupon as the old coupon picker hands it over (EventBusBean "selectCoupon").
     */
    public static class CouponsEntity {
        /**
         * The fields are public and are filled directly; money is an int here, whereas
         * RecordsEntity holds money as a String, so one cannot be copied into the other without
         * conversion.
         */
        public int couponid;
        public int coupontype;
        public int money;
        public String showname;
        public int freedays;
    }

    public static class RecordsEntity {
        /**
         * coupondays : 3天
         * showname : 拿滴滴代金券
         * couponstatus : 2
         * money : 新
         * coupontype : 3
         * endtime : 1468416000
         * discount :
         * comefrom : 开城活动【不可叠加】
         * rules : 拿滴滴代金券看电视
         * couponid : 122122
         * customize : true
         */

        public String coupondays;
        public String showname;
        public int couponstatus;
        public String money;
        public int coupontype;
        public int endtime;
        public String discount;
        public String comefrom;
        public String rules;
        public int couponid;
        public boolean customize;

        @Override
        public String toString() {
            // Lists all eleven fields in declaration order, with the five text fields other than
            // money wrapped in single quotes.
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
                    '}';
        }
    }
}
