/*
 * Response whose result holds an amount still to pay, plus the id and description of a coupon.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity2;

public class UpdateRealPayZbResp extends BaseEntity2 {
    public UpdateRealPayZbEntity result;

    public static class UpdateRealPayZbEntity {
        public double needPayFee;
        public int couponId;
        public String couponDesc;
    }

}
