/*
 * Response whose result recalls the last order's parking, car, terminal, city, lastParkingType and
 * bookingSeat, with charges left as a raw JSONObject read by key.
 */
package com.selvito.feibotong.bean.resp;

import com.alibaba.fastjson.JSONObject;
import com.selvito.feibotong.bean.BaseEntity2;

import java.io.Serializable;

public class ZiboLastOrderResp extends BaseEntity2 {
    public ZiBoLastOrderResult result;

    public static class ZiBoLastOrderResult implements Serializable {
        public int parkingId;
        public String carNo;
        public String parkingName;
        public String terminalId;
        public String terminalName;
        public String lastParkingType;
        public JSONObject charges;
        public String cityName;
        public int bookingSeat;

    }
}
