/*
 * Holds app-wide constants: string keys, int status and type codes, update modes, advert types and
 * gender values. Every field is a static final String or primitive set by a constant expression,
 * so Java copies the value into each class that reads it at compile time, and changing one needs
 * those classes rebuilt.
 */
package com.selvito.feibotong.constant;

public class AppConfig {

    public static final String IS_LOGIN = "is_login";
    public static final String TOKEN = "token";

    public static final String GENDER = "gender";
    public static final String AVATAR = "avatar";
    public static final String NAME = "name";
    public static final String CAR_NUMBER = "carnumber";
    public static final String SERIALNUMBER = "serialnumber";
    public static final String CAR_ID = "carid";
    public static final String FLIGHTNUMBER = "flightnumber";
    public static final String RETURNINGDATE = "returningdate";
    public static final String RECEIVER = "receiver";
    public static final String USEFEIDOU = "usefeidou";
    public static final String COUPON = "coupon";
    public static final String PAYMENTTYPE = "paymenttype";
    public static final String ALIPAY = "alipay";
    public static final String PARKING_COUPON_ID = "parkingcouponid";
    public static final String SERVICEORDERS = "serviceorders";

    public static final String USER_AVATAR = "user_avatar";
    public static final String USER_NAME = "user_name";
    public static final String EDIT_CAR = "editCar";
    public static final String ORDER_STATUS = "order_status";
    public static final String AWARD_FLYBEAN = "award_flybean";
    public static final int GET_ORDER_AND_JUMP_FRAGMENT = 0;
    public static final int USE_FEIDOU_TYPE = 1;
    /**
     * The flybean type codes are -1, 0 and 1, so the default type stays distinct from both the
     * unconfirmed and the confirmed type.
     */
    public static final int FLYBEAN_DEFAULT_TYPE = -1;
    public static final int FLYBEAN_UNCONFIRMED_TYPE = 0;
    public static final int FLYBEAN_CONFIRMED_TYPE = 1;
    public static final String FLYBEAN_CONFIRMED = "flybean_confirmed";
    public static final String FROM_COMMENT_SUCCESS_FRAGMENT = "fromCommentSuccessFragment";
    public static final String USER_PHONE = "user_phonenumber";
    public static final String SELECTED_COUPON_ID = "selected_coupon_id";
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WECHAT_PAY = "wechat";
    public static final int WECHAT_ORDER_CODE = 20010;
    public static final String FROM_WECHAT_PAY = "from_wechat_pay";

    public static final String FIRST_SHOW_SHARELOC = "show_shareloc_tip";

    public static final String APK_VERSION = "version";
    public static final String APK_DOWNLOAD_URL = "downloadurl";
    public static final String APK_UPDATE_DESC = "description";
    public static final String APK_FILE_MD5 = "filemd5";
    public static final String SYSTEM_CACHE = "com.ifeiche.selvito";
    public static final String ROOT_CACHE = "selvito";

    /**
     * These codes, 12, 13 and 14, fall numerically between STATUS_PARKING_STARTED (10) and
     * STATUS_PARKING_PARKED (15), inside the parking status range.
     */
    public static final int STATUS_Have_Parked_Buffer = 12;
    public static final int STATUS_Moving_Car = 13;
    public static final int STATUS_Have_Parked_Garage = 14;

    /**
     * Wash is 1 and refuel is 10, the same values as kServiceType_Wash and kServiceType_Oil below,
     * so either pair of names yields the same code.
     */
    public static final int VALUE_ADDED_SERVICE_TYPE_WASH = 1;
    public static final int VALUE_ADDED_SERVICE_TYPE_REFUEL = 10;
    public static final String VALUE_ADDED_INFO_BEAN = "valueAddedInfoBean";

    public static final String CAR_BRAND = "brand";
    public static final String CAR_COLOR = "color";
    public static final String SMSTYPE_TEXT = "text";
    public static final String SMSTYPE_VOICE = "voice";
    public static final int TOKEN_EXPIRE = 10003;

    /**
     * Parking statuses run from 0 to 17 with gaps, and the returning statuses below start at 20,
     * so the two phases share no code.
     */
    public static final int STATUS_PARKING_NEW = 0;
    public static final int STATUS_PARKING_CUSTOMER_CONFIRMED = 1;
    public static final int STATUS_PARKING_DELIVERING = 3;
    public static final int STATUS_PARKING_ASSIGNED = 5;
    public static final int STATUS_PARKING_READY = 8;
    public static final int STATUS_PARKING_STARTED = 10;
    public static final int STATUS_PARKING_PARKED = 15;
    public static final int STATUS_PARKING_KEYOUT = 16;
    public static final int STATUS_PARKING_FINISHED = 17;

    public static final int kServiceType_Wash = 1;
    public static final int kServiceType_Oil = 10;

    /**
     * Numerically KEYOUT (27) lies between ASSIGNED (25) and STARTED (30), so the declaration
     * order here is not the numeric order.
     */
    public static final int STATUS_RETURNING_NEW = 20;
    public static final int STATUS_RETURNING_DELIVERING = 23;
    public static final int STATUS_RETURNING_ASSIGNED = 25;
    public static final int STATUS_RETURNING_STARTED = 30;
    public static final int STATUS_RETURNING_KEYOUT = 27;
    public static final int STATUS_RETURNING_FINISHED = 35;
    public static final int STATUS_RETURNING_CONFIRMED = 36;
    public static final int STATUS_RETURNING_PAID = 38;
    public static final int STATUS_RETURNING_COMMENTED = 50;


    /**
     * FINISH is 50, equal to STATUS_RETURNING_COMMENTED, and UNFINISH is 0, equal to
     * STATUS_PARKING_NEW, so a bare int cannot tell these sets apart.
     */
    public static final int SERVICE_ORDER_FINISH = 50;
    public static final int SERVICE_ORDER_UNFINISH = 0;

    public static final String FROM_PAYMENT_FRAGMENT = "from_payment_fragment";
    public static final String SERVICE_SCORE = "service_score";
    public static final String SERVICE_PHONE = "servicePhone";
    public static final String COMEFROM = "comefrom";
    public static final String SHARETYPE = "sharetype";
    public static final String SHARE_COMEFROM = "android_app";
    public static final String SHARE_SUCCESS = "share_success";
    public static final String SHARE_TYPE_TIMELINE = "sharetimeline";
    public static final String SHARE_TYPE_FRIEND = "sharefriend";
    public static final String SHARE_ENTITY = "share_info";
    public static final int SHARED = 1;

    public static final int PUSH_CODE_SHARE_LOC = 99;

    /**
     * STRING_ZERO is the text "0"; FLOAT_ZERO is 0.001f, a small positive float rather than zero
     * itself.
     */
    public static final String STRING_ZERO = "0";
    public static final float FLOAT_ZERO = 0.001f;

    public static final String NO_EDIT_ORDER_COMEFROM = "noeditOrderComefrom";

    /**
     * 1000 * 60 * 60 * 24 is 86,400,000 milliseconds, one day; the product is computed in int,
     * which holds it below 2,147,483,647, and is then widened to long.
     */
    public static final long IGNORE_UPDATE_TIME = 1000 * 60 * 60 * 24;

    public static final String UPDATE_USER_INFO = "update_user_info";
    public static final String TEN_WORDS_COMMENT = "ten_words_comment";


    public static final int UPDATE_TYPE_DONT_UPDATE = 0;
    public static final int UPDATE_TYPE_NORMAL_UPDATE = 1;
    public static final int UPDATE_TYPE_FORCE_UPDATE = 2;
    public static final String UPDATE_IGNORE_VERSION_NAME = "udpate_ignore_version_name";
    public static final String UPDATE_DIALOG_POPUP_TIME = "update_dialog_popup_time";
    /**
     * The service is named by a fully qualified class name held as a String, so renaming or moving
     * that class leaves this value unchanged.
     */
    public static final String UPDATE_APK_SERVICE_NAME = "com.selvito.feibotong.module_base.service.AppDownloadService";
    public static final String SHOW_NEW_USER_TIPS = "showedTips";
    public static final int REFRESH_DELAY = 100;
    public static final String USER_SEX_INT = "user_sex_int";

    public static final int ADVERTISE_SPLASH_TYPE = 1;
    public static final int ADVERTISE_HOME_TYPE = 2;

    public static final String FILE_NOT_FOUND_EXCEPTION = "FileNotFoundException";
    public static final String RUNTIME_EXCEPTION = "RuntimeException";

    /**
     * User-facing Chinese text kept as a Java constant rather than an Android string resource, so
     * the resource system does not localize it.
     */
    public static final String Net_Error = "网络有点不给力哦";

    public static final String WEBVIEW_URL = "url";
    public static final String WEBVIEW_TITLE = "title";

    /**
     * MALE is 1 and FEMALE is 0, so an int field left at Java's default of 0 reads as FEMALE.
     */
    public static final int MALE = 1;
    public static final int FEMALE = 0;

}
