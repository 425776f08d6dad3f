/*
 * Response describing a rental payment: the amount due; balance, coupon and feidou descriptions
 * with their values; and flags for using feidou or balance. Its nested RentCouponEntity is also
 * reused by RentCouponListResp.
 */
package com.selvito.feibotong.bean.resp.rent;

import com.selvito.feibotong.bean.BaseEntity3;

import java.io.Serializable;

public class RentFeeResp extends BaseEntity3 {


    public RentFeeEntity result;

    public static class RentFeeEntity implements Serializable {

        public String needFee;
        public String balanceDesc;
        public String couponDesc;
        public String feidouDesc;
        /**
         * balance is a double and feidou an int while needFee is a string, so combining them needs
         * parsing.
         */
        public double balance;
        public RentCouponEntity coupon;
        public int feidou;
        public boolean useFeiDou;
        public boolean useBalance;
    }

    public static class RentCouponEntity implements Serializable {

        public String id;
        public String title;
        public String rule;
        public String endTime;
        public String value;
        public String type;
        public String state;
    }
}
