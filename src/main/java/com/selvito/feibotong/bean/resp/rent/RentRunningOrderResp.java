package com.selvito.feibotong.bean.resp.rent;

import com.selvito.feibotong.bean.BaseEntity3;

import java.io.Serializable;
import java.util.List;

/**
 * The user's unfinished rent orders, shown as cards on the home screen.
 */
public class RentRunningOrderResp extends BaseEntity3 {

    public List<RentHomeOrder> result;

    public static class RentHomeOrder implements Serializable {
        public String id;
        /** INIT, ACCEPTED, PAID, ASSIGN, STARTSEND, STARTGET, RENT, RETURNED ... */
        public String status;
        public String airportShortName;
        public String startTime;
        public String endTime;
        public String orderCreateTime;
        public String acceptTime;
        public String sendDriverPhone;
        public String getPassWord;
        public String violationStatus;
        public String violationFeedBackTime;
        public String violationProcessLimitTime;
    }
}
