/*
 * Response holding one rental order record with its ids, terminal, numeric status, booking,
 * parking and return times, and refund details.
 */
package com.selvito.feibotong.bean.resp.rent;

import com.alibaba.fastjson.JSONArray;
import com.selvito.feibotong.bean.BaseEntity;

import java.io.Serializable;

public class NearOrderResp extends BaseEntity {


    public RecordEntity record;

    public static class RecordEntity implements Serializable {

        public String orderId;
        public String serialnumber;
        public String terminal;
        public int terminalId;
        public int status;
        /**
         * realFee is a double, while most fee fields in these beans are strings.
         */
        public double realFee;
        public String bookTime;
        /**
         * serviceOrders stays an untyped fastjson JSONArray, so each entry is read by index and
         * key.
         */
        public JSONArray serviceOrders;
        public boolean refundFlag;
        public String refundStatus;
        public String comeFrom;
        public String cityName;
        public String parkingStartTime;
        public String parkingFinishTime;
        public String returnStartTime;
        public String returnFinishTime;
    }
}
