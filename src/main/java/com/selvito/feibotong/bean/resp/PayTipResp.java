package com.selvito.feibotong.bean.resp;

import com.google.gson.annotations.SerializedName;
import com.selvito.feibotong.bean.BaseEntity;

/**
 * Answer of the tip pay call: record holds the WeChat pay parameters, message the Alipay order
 * string; both are empty when the balance covered the tip.
 */
public class PayTipResp extends BaseEntity {

    public RecordEntity record;

    public static class RecordEntity {
        public String appid;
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
