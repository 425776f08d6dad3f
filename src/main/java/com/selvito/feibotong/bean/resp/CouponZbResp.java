/*
 * Response listing coupons in result, each with a name, type codes, value, rule lines, end date
 * and comefrom tag.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity2;

import java.io.Serializable;
import java.util.List;

public class CouponZbResp extends BaseEntity2 {

    public List<CouponZbEntity> result;

    public static class CouponZbEntity implements Serializable{
        /**
         * couponName : 【线上专享】长途管家二天券
         * couponType : 02
         * couponValue : 81
         * rules : ["适用订单：平台统一订单","优惠时效：2017-09-01-2019-05-16","张数限制：不限"]
         * otherRules :
         * couponvalueDesc :
         * couponId : 31
         * endTime : 2018.05.16
         * type : 5
         * comefrom : ZBCOUPON
         */

        public String couponName;
        public String couponType;
        public String couponValue;
        /**
         * rules and otherRules are lists of display lines; otherRules is empty in the sample.
         */
        public List<String> rules;
        public List<String> otherRules;
        public String couponvalueDesc;
        public int couponId;
        /**
         * A dotted date string such as 2018.05.16, kept as text rather than epoch millis.
         */
        public String endTime;
        public int type;// 折扣。5分享劵
        public String comefrom;
    }
}
