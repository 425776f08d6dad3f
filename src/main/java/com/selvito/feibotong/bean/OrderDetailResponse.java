/*
 * Holds one order's detail in a single record. It covers the car, the terminal, both drivers with
 * their grades and avatars, the times and the fees as strings. It also carries the comment with
 * its reply and scores, picture strings and a list of service orders.
 */
package com.selvito.feibotong.bean;

import java.util.List;

public class OrderDetailResponse extends BaseEntity {

    public RecordEntity record;

    public static class RecordEntity {

        public String returningdrivername;
        /**
         * Driver grades are doubles while the scores below are ints, so a grade can hold fractions
         * a score cannot.
         */
        public double returningdrivergrade;
        public double parkingdrivergrade;
        public int returningfinishedtime;
        public int bookingtime;
        public String parkingdrivername;
        public String parkingdrivernumber;
        public String carnumber;
        public int createtime;
        /**
         * realfee and totalfee are strings, so any arithmetic on them needs parsing first.
         */
        public String realfee;
        public String responsecontent;
        public String returningdrivernumber;
        public String returningdriveravatar;
        public int responsetime;
        public String terminalname;
        public int status;
        public String parkingdriveravatar;
        public String parkingtimedisplay;
        public String totalfee;
        public String commentcontent;
        public int parkingstartedtime;
        public int paymenttime;
        public String paymenttype;
        public int servicescore;
        public String carbrand;
        public int parkingscore;
        public int returningscore;
        public List<ServiceordersEntity> serviceorders;
        public String carcolor;

        /**
         * Each service order pairs an int status and an int type with a ready-made show message.
         */
        public static class ServiceordersEntity {
            /**
             * servicestatus : 1
             * servicetype : 1
             * show : 亲爱的骑士,飞豆还在订单处理中,请耐心等待!
             */

            public int servicestatus;
            public int servicetype;
            public String show;
        }

        public List<String> pictures;

    }
}
