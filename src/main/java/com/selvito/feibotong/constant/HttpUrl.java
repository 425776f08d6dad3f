/*
 * Holds server base addresses, the chosen HOST, and endpoint URLs formed by appending an api3 path
 * to HOST. Because HOST is not final, the endpoints are computed once when the class initializes
 * rather than inlined at compile time.
 */
package com.selvito.feibotong.constant;

public class HttpUrl {
    public static String HOST_DEV = "https://dev.valet.example/";
    public static String HOST_TEST = "https://test.valet.example/";
    public static String HOST_PRO = "https://api.valet.example/";

    /**
     * Reassigning HOST does not change the endpoint constants below, which take HOST's value at
     * class initialization, when it equals HOST_PRO.
     */
    public static String HOST = HOST_PRO;

    public static final String FEE_RULE = "http://m.valet.example/mobweb/price.html";
    public static final String FLY_BEAN_RULE = "http://m.valet.example/mobile/weixin/me/feidourule.html";
    public static final String PARKING_PROTOCOL = "http://m.valet.example/mobile/agreement/index.html";
    public static final String UPDATE_AVATAR = HOST + "api3/profile/updateavatar";
    public static final String GET_APP_VERSION = HOST + "api3/system/appversion";
    public static final String GET_CARS = HOST + "api3/cars/list";
    public static final String ADD_CAR = HOST + "api3/cars/add";
    public static final String UPDATE_CAR = HOST + "api3/cars/modify";
    public static final String COMMENT = HOST + "api3/order/comment";
    public static final String GET_PAY_INFO = HOST + "api3/order/payment";
    public static final String UPDATE_REAL_PAY = HOST + "api3/fee/calculation";


}
