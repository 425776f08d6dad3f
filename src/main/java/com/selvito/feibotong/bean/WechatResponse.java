package com.selvito.feibotong.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the old pay-info request for WeChat Pay: the fields of the WeChat PayReq.
 */
public class WechatResponse extends BaseEntity {

    public WxPayconfigEntity wx_payconfig;

    public static class WxPayconfigEntity {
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
