/*
 * Response bean that adds one record describing a single parking order. The record combines
 * terminal and booking data, the parking and returning staff with phone, avatar and grade, the
 * pickup and return codes, fee strings, coupon and feidou details and a share payload. The time
 * types differ: bookingtime, returningdate, returningfinishedtime and parkingstartedtime are
 * longs, while deliveringtime and parkingfinishedtime are ints.
 */
package com.selvito.feibotong.bean.resp;

import com.alibaba.fastjson.JSONArray;
import com.selvito.feibotong.bean.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class RunningOrderResp extends BaseEntity {


    public RecordEntity record;

    public static class RecordEntity implements Serializable {

        public int terminalid; //航站楼id
        public String terminalname;//航站楼名称
        public String cityname;
        public long bookingtime;
        public String returningflight;//航班号  为空未填写
        public long returningdate;
        public long returningfinishedtime;//还车时间
        public String washfee;
        public long parkingstartedtime;//开始停车时间
        public int arrivestatus;//0:未送达停车场: 1:已送达停车场，2 ： 已送达航站楼
        public String returningdriverphone;//还车车员电话
        public String otherfees;//其他费用
        public String returningdriveravatar;
        public String totalfee;
        /**
         * Declared int, unlike the long times beside it, so a 13-digit value would exceed the int
         * maximum of 2147483647.
         */
        public int deliveringtime;//预约配送时间
        public String parkingfee;//坐席费用
        public String parkingcode;//取车码
        public String returningdrivername;//还车车员名称
        public List<String> pictures;
        /**
         * The wash coupon reuses the parking coupon type, since both carry the same fields.
         */
        public ParkingcouponEntity washcoupon;//自定义字段，洗车优惠券
        /**
         * Kept as a raw fastjson JSONArray, so each element is read by key, for example
         * servicetype and servicestatus.
         */
        public JSONArray serviceorders;  //[{"servicestatus":1,"servicetype":1,"show":0,"userremark":"","washtype":"何时就"}]	(string,可选)	申请过的服务列表
        public String color;
        public int status;//-1:取消订单,0:发布订单,1:已响应,2:已送达停车场,22:已送达航站楼,3:完成
        public int cleaning;//是否需要清洗 0:不需要 1:需要
        public String parkingdrivernumber;//停车员编号
        public int tipService;//是否提速服务 0:不需要 1:需要
        public String needpayfee;//需要实际支付的金额
        /**
         * Feidou breakdown; needpayfee and discountinfo also appear at record level.
         */
        public FeidouEntity feidou;
        public String parkingdrivername;
        public String parkingdriverphone;
        public String parkingdriveravatar;
        public double parkingdrivergrade;//停车服务评分
        /**
         * Also an int, unlike the long parkingstartedtime, so it cannot hold a 13-digit value.
         */
        public int parkingfinishedtime;//停车完成时间
        public String serialnumber;
        public String carNumber;
        public String returningdrivernumber;//还车员编号
        public double returningdrivergrade;
        /**
         * Share payload with a link, title, text content and logo.
         */
        public ShareEntity share;
        public String discountinfo;//优惠信息
        public String username;
        public String parkingspot;//坐席
        public String comefrom;
        public String returningcode;//还车码
        public String brand;
        public int usergender;//0：女  1：男
        public ParkingcouponEntity parkingcoupon;
        public String userphonenumber;

        public static class ShareEntity implements Serializable {
            public String link;
            public String content;
            public String title;
            public String logo;
        }

        public static class FeidouEntity implements Serializable {
            public String feidoufee;
            public String needpayfee;
            public int usefeidou;
            public int feidou;
            public String description;
            public String discountinfo;
        }

        /**
         * Coupon with its money as text, a float discount and int id and type.
         */
        public static class ParkingcouponEntity implements Serializable {
            public String money;
            public String coupondesc;
            public String coupondays;
            public float discount;
            public int couponid;
            public int coupontype;
            public String showname;
        }
    }
}
