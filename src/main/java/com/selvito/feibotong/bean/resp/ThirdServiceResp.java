/*
 * Response bean that adds one record of add-on service settings: wash and oil fees as ints, oil
 * settings as raw JSON, wash options with prices, and lists of tip text.
 */
package com.selvito.feibotong.bean.resp;

import com.alibaba.fastjson.JSONObject;
import com.selvito.feibotong.bean.BaseEntity;

import java.util.List;

public class ThirdServiceResp extends BaseEntity {


    public RecordBean record;

    public static class RecordBean {


        public int washservicefee;

        public int oilservicefee;

        /**
         * Oil settings stay a raw fastjson JSONObject and are read by key.
         */
        public JSONObject oilconfig;

        public List<WashconfigBean> washconfig;

        public List<String> oiltips;

        public List<String> washingtips;

        /**
         * One wash option; in the sample the type 小 costs 20.
         */
        public static class WashconfigBean {
            /**
             * washtype : 小
             * price : 20
             */

            public String washtype;
            public int price;

        }
    }
}
