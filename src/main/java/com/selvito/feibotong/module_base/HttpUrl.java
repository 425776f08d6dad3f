/*
 * Collects server hosts and the full addresses of API calls and web pages as static strings. HOST
 * picks the environment and can be reassigned, but most entries are written out in full and do not
 * follow it.
 */
package com.selvito.feibotong.module_base;

/**
 * 服务端接口定义
 *
 */
public class HttpUrl {

    /**
     * Not final, so either host and HOST itself can be changed at runtime.
     */
    public static String HOST_DEV = "http://dev.airportpark.example/";//开发环境
    public static String HOST_PRO = "https://api.airportpark.example/";//正式环境

    /**
     * Defaults to production.
     */
    public static String HOST =  HOST_PRO;
    /**
     * Unlike HOST this has no trailing slash, so paths appended to it need a leading one.
     */
    public static final String HOST_ZIBO_PRO = "https://pick.airportpark.example/pick";


    public static final String HOST_FACE = "http://m.airportpark.example/";

    public static final String HOST_ERNT_PRO = "https://rent.airportpark.example";//长租

    //  修改头像
    public static final String UPDATE_AVATAR = HOST + "api3/profile/updateavatar";

    public static final String ABOUT_US = "http://www.airportpark.example/aboutus.html?type=history"; //关于我们
    public static final String FEE_RULE = "http://m.airportpark.example/mobweb/price.html"; //费用规则
    public static final String PARKING_PROTOCOL = "http://m.airportpark.example/mobile/agreement/index.html"; //停车服务声明
    public static final String FEE_ZIBO = "http://static.airportpark.example/pick_free/home/#/zibo/order/price"; //费用规则

    /**
     * The part after "#" picks a page inside one web app, so these entries share the same base
     * page and differ only in route.
     */
    public static final String FEE_DAIBO_PARK = "http://static.airportpark.example/pick_free/home/#/daibo/order/price";//代泊订单->费用说明
    public static final String FEE_DAIBO_RULE = "http://static.airportpark.example/pick_free/home/#/daibo/price"; //费用规则

    public static final String SELFPARK_PROTOCAL = "https://static.airportpark.example/pick_free/home/#/zibo/protocol"; //自泊服务协议

    public static final String JSJ_FIRST_CLASS_PROTOCAL = "https://static.airportpark.example/pick_free/home/#/transfer/protocol/firstClass"; //接送机头等舱协议
    public static final String JSJ_TERMS_PROTOCAL = "https://static.airportpark.example/pick_free/home/#/transfer/protocol/terms"; //接送机条款
    public static final String JSJ_SERVICES_PROTOCAL = "https://static.airportpark.example/pick_free/home/#/transfer/protocol/services"; //接送机服务协议


    /**
     * Written out in full, so it does not follow a change to HOST.
     */
    public static final String GET_APP_VERSION = "http://api.airportpark.example/api3/system/appversion";  //获取app最新版本号

    public static final String BALANCE_ABOUT = "http://static.airportpark.example/pick_free/home/#/my/wallet/faq";  //余额-常见问题
    public static final String FLY_BEAN_RULE = "https://static.airportpark.example/pick_free/home/#/my/wallet/feidou_rules";  //飞豆说明
    public static final String USER_CENTER = "http://static.airportpark.example/pick_free/home/#/my/activity/index";  //个人中心-活动

//租车相关
    public static final String RENT_ABOUT = "http://static.airportpark.example/pick_free/home/#/rent_car/explain/rent";  //关于出租
    public static final String RENT_GUIDE = "http://static.airportpark.example/pick_free/home/#/rent_car/explain/guide";  //用车须知
    public static final String RENT_PROCESS = "http://static.airportpark.example/pick_free/home/#/rent_car/explain/process";  //用车流程
    public static final String RENT_INCOME = "http://static.airportpark.example/pick_free/home/#/rent_car/explain/income";  //出租收入
    public static final String RENT_BACK_RULE = "http://static.airportpark.example/pick_free/home/#/rent_car/explain/rule";  //退车规则
    public static final String RENT_RETURN_CAR = "http://static.airportpark.example/pick_free/home/#/rent_car/explain/repay_car";  //关于还车
    public static final String RENT_FEE = "http://static.airportpark.example/pick_free/home/#/rent_car/explain/fee";  //费用清单
    public static final String RENT_CANCLE_RULE = "http://static.airportpark.example/pick_free/home/#/rent_car/explain/order_cancel";  //取消规则
    public static final String RENT_PRE_REPAY_CAR = "http://static.airportpark.example/pick_free/home/#/rent_car/explain/pre_repay_car";  //关于提前还车


    /**
     * The only entry with a query parameter, which is part of the address.
     */
    public static final String Ceshi = "https://static.am.xiaojukeji.com/cf-terminal/oil/thanos-fe-oil/pages/home/index.html?am_channel=980001";  //小桔加油

}
