/*
 * Response whose result holds an order number, car number, amount due, available coupon count, and
 * the inFinishedTime and outFinishedTime strings.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity2;

import java.io.Serializable;

public class ZbPayDetailResp extends BaseEntity2 {
    public ZbPayDetailEntity result;

    public static class ZbPayDetailEntity implements Serializable {
        public String inFinishedTime;
        public int availableCoupons;
        public String orderNumber;
        public double needPayFee;
        public String carNo;
        public String outFinishedTime;
    }

}
