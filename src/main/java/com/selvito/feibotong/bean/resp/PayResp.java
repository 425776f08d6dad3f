package com.selvito.feibotong.bean.resp;

import com.google.gson.annotations.SerializedName;
import com.selvito.feibotong.bean.BaseEntity;

/**
 * Answer of the valet-parking pay call: which way the order is paid and, for WeChat or Alipay,
 * the signed parameters the payment app needs.
 */
public class PayResp extends BaseEntity {

    public RecordEntity record;

    public static class RecordEntity {
        /** coupon, wechat or alipay */
        public String paymenttype;
        /** amount still to pay through the payment app */
        public float needpayfee;
        /** Alipay order string */
        public String alipayconfig;
        public WechatpayconfigEntity wechatpayconfig;

        public static class WechatpayconfigEntity {
            public String partnerid;
            public String prepayid;
            /**
             * "package" is a Java keyword, so the JSON key is mapped onto packageX.
             */
            @SerializedName("package")
            public String packageX;
            public String noncestr;
            public String timestamp;
            public String sign;
        }
    }
}
