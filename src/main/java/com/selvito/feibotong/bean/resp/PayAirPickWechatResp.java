/*
 * Gson reads the WeChat payment parameters into result; unlike the other pay replies here, they
 * include appid.
 */
package com.selvito.feibotong.bean.resp;

import com.google.gson.annotations.SerializedName;
import com.selvito.feibotong.bean.BaseEntity3;

public class PayAirPickWechatResp extends BaseEntity3 {

    /**
     * result : 微信支付参数
     */
    public RecordEntity result;

    public static class RecordEntity {
        public String appid;
        public String partnerid;
        public String prepayid;
        /**
         * Maps the JSON key package, which cannot be a Java field name.
         */
        @SerializedName("package")
        public String packageX;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
