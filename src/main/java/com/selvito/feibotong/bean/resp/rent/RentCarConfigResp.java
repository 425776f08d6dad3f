/*
 * Response with rental setup options: a list of terminals, each with a city, id, name and airport
 * object, plus car levels and the user's own level.
 */
package com.selvito.feibotong.bean.resp.rent;

import com.alibaba.fastjson.JSONObject;
import com.selvito.feibotong.bean.BaseEntity3;

import java.io.Serializable;
import java.util.List;

public class RentCarConfigResp extends BaseEntity3 {


    public RentCarConfigEntity result;

    public static class RentCarConfigEntity implements Serializable {

        public List<TerminalConfig> teminals;
        /**
         * This is a raw List, so its elements come back untyped and need a check or cast before
         * use.
         */
        public List carLevels;
        public String userCarLevel;
    }

    public static class TerminalConfig implements Serializable {

        public String city;
        public String terminalId;
        public String terminalName;
        /**
         * airport stays an untyped fastjson JSONObject, read by key.
         */
        public JSONObject airport;
    }


}
