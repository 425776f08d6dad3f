/*
 * Holds the string keys that tag EventBus events. Sender and receiver match them by exact string,
 * so both must use these constants.
 */
package com.selvito.feibotong.module_base;

/**
 * EventBus常量
 */

public class EventBusConfig {
//===============================系统事件===============================
    public static final String REFRESH_ERROR = "refresh_error";
    /**
     * The flybean check has one key for each screen named in it, so each screen can react on its
     * own; all twelve values in this class are distinct.
     */
    public static final String FLYBEAN_ACTIVITY_CHECK_FLYBEAN = "flybean_activity_check_flybean";
    public static final String LOGIN_ACTIVITY_CHECK_FLY_BEAN = "login_activity_check_flybean";
    public static final String MAIN_ACTIVITY_CHECK_FLYBEAN = "main_activity_check_flybean";
    //选择车型
    public static final String SELECT_CAR = "selectCar";

    //选择优惠券
    public static final String SELECT_COUPON = "select_coupon";

    //清空优惠券
    public static final String CLEAR_COUPON = "clear_coupon";


    //添加车辆
    public static final String ADD_CAR = "addCar";

    //清空预选车型
    public static final String CLEAR_PRE_CAR = "clear_car";

    //刷新订单详情
    public static final String REFRESH_ORDER_DETAIL = "refresh_order_detail";

    //更新第三方接机信息
    public static final String UPDATE_THIRD_SERVICE = "updateThirdService";

    //更新航班号
    public static final String UPDATE_FLIGHT_NO = "updateFlightNo";
}
