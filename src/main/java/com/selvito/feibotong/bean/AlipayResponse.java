package com.selvito.feibotong.bean;

/**
 * Reply of the old pay-info request for Alipay (and for a coupon-only payment): the order string
 * for the Alipay SDK and the fee still to pay.
 */
public class AlipayResponse extends BaseEntity {

    /**
     * The order string handed to the Alipay SDK.
     */
    public String alipay_config;
    public PayloadEntity payload;

    public static class PayloadEntity {
        /**
         * The fee still to pay.
         */
        public double real_fee;
    }
}
