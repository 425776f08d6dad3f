/*
 * Serializable detail of one parking order, carried as the record of OrderDetailResp4. It gathers
 * the order times, the parking and returning legs with their codes and staff, fees held as
 * strings, the applied coupons, and the feidou and balance breakdowns. Several values appear
 * twice: needpayfee, discountinfo, usedcoupons, the three used coupon ids and the two discount
 * totals sit both here and inside feidou, so code that reads them should take each from one source
 * consistently.
 */
package com.selvito.feibotong.bean.resp;

import com.alibaba.fastjson.JSONArray;

import java.io.Serializable;
import java.util.List;

public class ParkOrderDetail4 implements Serializable{

    /**
     * Balance snapshot for this order; a second BalanceEntity4 can also sit inside feidou.balance.
     */
    public BalanceEntity4 balance;
    public FeidouEntity4 feidou;
    public String bookingtime;
    public String createTime;
    public String deliveringtime;
    public String parkingAssignedTime;//分配停车员时间
    public String parkingstartedtime;

    public String returningterminalname;
    public String returningterminalid;
    public String returningdate;
    public String returningflight;
    public String returningtime;

    public String returningAssignedTime;//分配还车员时间
    public String returningcode;
    public String returningStartedTime;
    public String returningFinishedTime;//还车完成时间
    public String parkingcode;
    public String parkingfinishedtime;
    public String parkingfee;
    public String mayappointmenttime;
    /**
     * The wash and parking coupons share the CouponEntity4 shape, and its coupontype field tells
     * them apart.
     */
    public CouponEntity4 washcoupon;
    public CouponEntity4 parkingcoupon;
    /**
     * Service orders stay a raw fastjson JSONArray rather than typed entities, so callers read
     * each element by key.
     */
    public JSONArray serviceorders;
    public String otherfees;

    public String maintanence;
    public String highwayfee;
    public String diffplaceservicefee;
    public String parkingservicefee;
    public String oilfee;
    public String washfee;
    public int arrivestatus;
    public String needpayfee;
    public String discountinfo;
    public String cityname;
    public String airportname;//航站楼名字
    public int terminalid;//航站楼id
    public String totalfee;
    public String serialnumber;
    public int status;
    public String terminalname;
    public int cleaning;
    public String shortname;
    public String carNumber;
    public String returningdriveravatar;//还车员头像URL
    public String returningdrivername;
    public String returningdriverphone;//还车员电话
    /**
     * Driver grades are floats here, while RunningOrderResp uses doubles for the same fields.
     */
    public float returningdrivergrade;
    public String parkingdrivernumber;//停车员编号
    public String parkingdriveravatar;
    public String parkingdrivername;
    public String parkingdriverphone;
    public float parkingdrivergrade;
    public String returningdrivernumber;
    public String brand;//车型
    public String color;//颜色
    public int usergender;//用户性别
    public String username;
    public List<String> pictures;
    public String userphonenumber;
    public String parkingspot;
    public String comefrom;//来源
    public String returningdriveryears;
    public String parkingdrivingYears;
    public String parkingtimedisplay;

    public String usedcoupons;
    /**
     * The coupon and feidou discount totals are doubles while needpayfee is a string, so combining
     * them means parsing needpayfee first.
     */
    public double couponDiscountAmount;//优惠券优惠的总金额
    public double discountAmount;//飞豆优惠的总金额
    public int speedUpTipService;//提速
    public int tipService;//是否给小费
    public int returnTipService;//是否还停车时给了小费

    public int usedparkingcouponid;
    public int usedwashcouponid;//使用的洗车 券 id 0表示无
    public int usedparkingservicecouponid;//使用的停车 券 id 0表示无

    public String clickReturnTime;
    public String payTriggerTime;


    /**
     * Feidou payment breakdown, which repeats the order-level totals and coupon ids alongside the
     * feidou count, its cash value as text and a nested balance.
     */
    public static class FeidouEntity4 implements Serializable{
        public String description;
        public BalanceEntity4 balance;
        public String discountinfo;
        public int usefeidou;
        public int feidou;//用户总共飞豆
        public String feidoufee;//使用飞豆抵现多少钱
        public String needpayfee;//使用飞豆和优惠券后需要支付的金额
        public String usedcoupons;
        public int usedparkingcouponid;
        public int usedwashcouponid;//使用的洗车 券 id 0表示无
        public int usedparkingservicecouponid;//使用的停车 券 id 0表示无
        public double couponDiscountAmount;//优惠券优惠的总金额
        public double discountAmount;//飞豆优惠的总金额
    }


    /**
     * One coupon as applied to the order; discount is a float, while money and coupondays are held
     * as text.
     */
    public static class CouponEntity4 implements Serializable{
        public String showname;
        public int couponid;
        public float discount;

        public String coupondesc;
        public String coupondays;
        public String money;
        public int coupontype;//优惠券类型:1,停车优惠券,2洗车优惠券 3 增值服务优惠券

    }

    /**
     * Account balance state; remainBalance and balance are both doubles, so comparing them needs
     * no parsing.
     */
    public static class BalanceEntity4 implements Serializable{
        public String description;
        public double remainBalance;//余额现在还剩多少钱
        public double balance;//用户总共钱是多少
        public boolean useBalance;//true 表示这个订单使用了余额支付的钱
    }

}
