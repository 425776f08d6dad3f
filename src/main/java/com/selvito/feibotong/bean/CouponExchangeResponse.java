package com.selvito.feibotong.bean;

import java.util.List;

/**
 * Declares its own code rather than extending BaseEntity. couponList and coupons share most keys
 * but differ in money and discount.
 */
public class CouponExchangeResponse {

    /**
     * code : 200
     * activityname : 双十一大促
     */

    public int code;
    public String activityname;
    public List<CouponListEntity> couponList;
    public List<CouponsEntity> coupons;

    /**
     * freedaystring is display text, for example "8.0折" in the sample. The start and end times are
     * date strings, not numbers.
     */
    public static class CouponListEntity {
        /**
         * endtime : 2016-09-19
         * freedays : 10
         * starttime : 2016-08-01
         * rules : 在深圳机场的购买专享优惠！
         * showname : 停车10天
         * status : 2
         * comefrom : 机场活动
         * customized : 1
         * _comefrom : 飞而不同
         * freedaystring : 8.0折
         * user_id : 2
         * ctype : 2
         * money : 1
         * couponid : 1
         */

        public String endtime;
        public int freedays;
        public String starttime;
        public String rules;
        public String showname;
        public int status;
        public String comefrom;
        public int customized;
        /**
         * The leading underscore is part of the JSON key, so it sits beside comefrom as a separate
         * value.
         */
        public String _comefrom;
        public String freedaystring;
        public int user_id;
        public int ctype;
        public int money;
        public String logo;
        public int couponid;
    }

    /**
     * discount is display text here, for example "1折优惠", and money is 0 in the sample. A coupon
     * can be read either through discount or through freedays.
     */
    public static class CouponsEntity {
        /**
         * endtime : 2016-09-19
         * freedays : 0
         * starttime : 2016-08-01
         * rules : 在深圳机场的购买专享优惠！
         * showname : 停车10天
         * status : 2
         * comefrom : 机场活动
         * customized : 1
         * _comefrom : 飞而不同
         * freedaystring : 10天
         * user_id : 2
         * ctype : 2
         * discount : 1折优惠
         * money : 0
         * couponid : 1
         */

        public String endtime;
        public int freedays;
        public String starttime;
        public String rules;
        public String showname;
        public int status;
        public String comefrom;
        public int customized;
        public String _comefrom;
        public String freedaystring;
        public int user_id;
        public int ctype;
        public String discount;
        public int money;
        public String logo;
        public int couponid;
    }
}
