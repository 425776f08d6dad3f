/*
 * Describes the order in progress in two independent shapes. One is a flat record with drivers,
 * fees, times, service orders, pictures, feidou use, a parking coupon and share content. The other
 * is a nested order grouping the car, the parking leg, the returning leg and the payment. Both are
 * null until filled and nothing here keeps them in step, so code reading one must not assume the
 * other is set.
 */
package com.selvito.feibotong.bean;

import java.util.List;

public class RunningOrderResponse extends BaseEntity{


    public RecordEntity record;
    public OrderEntity order;

    /**
     * The running order as the old valet screens read it: the car, the parking and returning legs
     * with their drivers, and the payment with its coupon.
     */
    public static class OrderEntity {
        public String serialnumber;
        public int status;
        public CarEntity car;
        public ParkingEntity parking;
        public ReturningEntity returning;
        public PaymentEntity payment;

        public static class CarEntity {
            public String carno;
            public String color;
            public String brand;
        }

        /**
         * Shared by the parking and returning legs, so a change here alters both.
         */
        public static class DriverEntity {
            public int driverid;
            public String realname;
            public String phonenumber;
            public String avatar;
        }

        public static class ParkingEntity {
            /**
             * startedtime and finishedtime are long, while the record's parkingfinishedtime is
             * int, so copying a value into that field needs an explicit cast.
             */
            public long startedtime;
            /**
             * code is an int here, while the record's parkingcode is a string.
             */
            public int code;
            public DriverEntity driver;
        }

        public static class ReturningEntity {
            public long finishedtime;
            public DriverEntity driver;
        }

        public static class PaymentEntity {
            public String totalfee;
            public String realfee;
            public CouponEntity coupon;

            /**
             * Holds an id, a type, money as text, a display name and a freedays int; it stays null
             * when the response omits it.
             */
            public static class CouponEntity {
                public int couponid;
                public int coupontype;
                public String money;
                public String showname;
                public int freedays;
            }
        }
    }

    public static class RecordEntity {

        public String returningdrivername;
        public double returningdrivergrade;
        public String returningdriverphone;
        public String parkingcode;
        public String parkingdriverphone;
        public String washfee;
        public String serialnumber;
        public String parkingdrivername;
        public String carNumber;
        public String parkingfee;
        public String returningdriveravatar;
        public String terminalname;
        public String username;
        public String totalfee;
        public int parkingfinishedtime;
        public long parkingstartedtime;
        public int status;
        public String parkingdriveravatar;
        public String parkingtimedisplay;
        public int usergender;
        public String userphonenumber;
        public String parkingdrivernumber;
        public String oilfee;
        public double parkingdrivergrade;
        public int bookingtime;
        public String parkingspot;
        public String returningdrivernumber;
        public long returningfinishedtime;
        public List<ServiceordersEntity> serviceorders;
        public List<String> pictures;
        public String color;
        public String brand;
        public String returningflight;
        public String returningcode;
        public int deliveringtime;
        public int returningdate;

        /**
         * needpayfee appears both here and inside FeidouEntity as two separate fields that can
         * hold different values.
         */
        public  String needpayfee;
        public FeidouEntity feidou;


        public ParkingcouponEntity parkingcoupon;

        public ShareEntity share;
        /**
         * Same shape as the service orders in OrderDetailResponse but a separate class, so the two
         * are not interchangeable.
         */
        public static class ServiceordersEntity {
            /**
             * servicestatus : 1
             * servicetype : 1
             * show : 亲爱的骑士乘坐的飞机已降落，司机已在途中，请航站楼等候
             */

            public int servicestatus;
            public int servicetype;
            public String show;
        }

        /**
         * usefeidou and feidou are ints while the fee values are strings, so only the counts can
         * be used in arithmetic without parsing.
         */
        public static class FeidouEntity {
            public  int usefeidou;
            public  String needpayfee;
            public  String feidoufee;
            public  int feidou;
            public  String description;
        }
        public static class ShareEntity {
          public   String link;
          public   String logo;
          public   String content;
          public   String title;
        }
        /**
         * discount is a float while money and coupondays are strings; a float cannot hold every
         * decimal exactly, so a value such as 0.1 is stored only approximately.
         */
        public static class ParkingcouponEntity {
            public  String coupondays;
            public  String showname;
            public  int couponid;
            public  String money;
            public  int coupontype;
            public  float discount;
        }
    }
}
