/*
 * Static helpers for the rent feature that turn server codes for car level, gear, order status and
 * membership tier into display text or image resources, format times and prices for display, and
 * open the screen that matches an order's state. The network helpers show a loading dialog,
 * enqueue a Retrofit call through MyHttpCallback3 with RENT_VERSION as the version argument, and
 * then either pass the result to a callback or navigate. getOrderDetail and getOwnerOrderStatus
 * produce the entity types that goOrderDetail and goOwnerOrderStatus accept. Two static fields
 * hold the most recent cancel and auth dialogs so that their own click listeners can dismiss them.
 */
package com.selvito.feibotong.order_module.rent;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.rent.RentCarConfigResp;
import com.selvito.feibotong.bean.resp.rent.RentDetailEntity;
import com.selvito.feibotong.bean.resp.rent.RentDetailResp;
import com.selvito.feibotong.bean.resp.rent.RentOwnerOrderStatusResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.ZMToast;
import com.selvito.feibotong.module_base.refrofit.FbtApiManager;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.PositionUtil;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.webview.H5Activity;
import com.selvito.feibotong.module_base.widget.RentPaymentPopup;
import com.selvito.feibotong.module_main.MainActivityNew;
import com.selvito.feibotong.module_userinfo.UserAuthActivity;
import com.selvito.feibotong.order_module.rent.callback.GetDetailCallBack;
import com.selvito.feibotong.order_module.rent.callback.GetOwnerOrderStatusCallBack;
import com.selvito.feibotong.order_module.rent.owner.OwnerAcceptFailActivity;
import com.selvito.feibotong.order_module.rent.owner.OwnerAcceptSuccActivity;
import com.selvito.feibotong.order_module.rent.owner.OwnerNewOrderActivity;
import com.selvito.feibotong.order_module.rent.owner.OwnerRefusedActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Holds no instance state beyond the two static dialog fields; every member is static, so callers
 * use the class name directly.
 */
public class RentHelper {
    public static final String RENT_TIME_FORMAT_STR = "yyyy-MM-dd HH:mm";
    /**
     * A single shared formatter built from RENT_TIME_FORMAT_STR; the other pattern constants are
     * plain strings that callers turn into formatters themselves.
     */
    public static final DateFormat RENT_TIME_FORMAT = new SimpleDateFormat(RENT_TIME_FORMAT_STR);
    public static final String RENT_TIME_FORMAT_START_END = "MM月dd日 HH:mm";
    public static final String RENT_TIME_FORMAT_SHORT = "MM月dd日";
    public static final String RENT_TIME_FORMAT_Y_M_D = "yyyy-MM-dd";
    public static final String RENT_TIME_MINUTE_SECOND = "HH:mm";
    /**
     * Set on each call to onClickCancelOrder and read inside that dialog's listeners, so only the
     * most recently shown cancel dialog can be reached.
     */
    private static AlertDialog cancelDialog;
    /**
     * Same pattern as cancelDialog, but for the dialog built by showNoAuthDialog.
     */
    private static Dialog authDialog;

    //驾照
    public static final String RENT_IMG_DRIVING_LICENSE = "rent/driving_license/";
    //行车证
    public static final String RENT_IMG_VEHICLE_LICENSE = "rent/vehicle_license/";
    //身份证照
    public static final String RENT_IMG_IDCARD = "rent/idcard/";
    /**
     * Storage path prefix for comment images, ending in "/" like the three prefixes above.
     */
    public static final String RENT_IMG_COMMENT = "rent/comment/";

    //用户版本，获取车列表
    public static final String VERTION_TYPE_USER_COMMON = "USER_COMMON";
    public static final String VERTION_TYPE_USER_USER_CUREEN = "USER_CUREENT";
    //车主版本
    public static final String VERTION_TYPE_DRIVER = "DRIVER";

    //罚单状态， 未检查
    public static final String VIOLATION_UNCHECK = "UNCHECK";
    //无罚单
    public static final String VIOLATION_NOVIOLATE = "NOVIOLATE";
    //用户罚单缴费成功
    public static final String VIOLATION_USERPAYED = "USERPAYED";
    //存在罚单,用户未缴费
    public static final String VIOLATION_UNPAY = "UNPAY";

    //意向订单状态， 车主角度意向订单列表， 和用户版本区分开
    public static final String ORDER_TYPE_USER = "USER";
    public static final String ORDER_TYPE_DRIVER = "DRIVER";



    /**
     * Sent as the version argument of every API call in this class (cancel, order detail, owner
     * order status).
     */
    public static final String RENT_VERSION = "v1.0.0";
    public static final String RENT_VERSION_CARLIST = "v3.5.0";


    /**
     * Returns a fixed slogan for each known level code and a generic slogan for any other code; a
     * null level throws NullPointerException because a String switch dereferences its argument.
     */
    public static String getCarLevelStr(String level) {
        String str = null;
        switch (level) {
            case "SMALL":
                str = "靓丽卓越，动感大方";
                break;
            case "MIDLE":
                str = "尊崇舒适，刚健杰出";
                break;
            case "LUXURY":
                str = "高贵典雅，稳重豪华";
                break;
            case "SUV":
                str = "经典强悍，尊贵奢侈";
                break;
            case "COM":
                str = "独立时尚，绚丽绽放";
                break;
            default:
                str = "稳重豪华 尊崇舒适";
                break;
        }
        return str;
    }

    /**
     * Starts from the small-car image so that "SMALL" and any unknown code both fall through to
     * it; a null level throws NullPointerException here as well.
     */
    public static int getCarLevelImgRes(String level) {
        int resId = R.mipmap.rent_car_small;
        switch (level) {
            case "SMALL":
                break;
            case "MIDLE":
                resId = R.mipmap.rent_car_middle;
                break;
            case "LUXURY":
                resId = R.mipmap.rent_car_haohua;
                break;
            case "SUV":
                resId = R.mipmap.rent_car_suv;
                break;
            case "COM":
                resId = R.mipmap.rent_car_com;
                break;
        }
        return resId;
    }

    /**
     * Copies terminalName from each config, keeping the input order; null or empty input yields an
     * empty list, never null, and null names are added unchanged.
     */
    public static List<String> getTerminalNameList(List<RentCarConfigResp.TerminalConfig> terminalConfigs) {
        List<String> list = new ArrayList<>();
        if (terminalConfigs != null && terminalConfigs.size() > 0) {
            int size = terminalConfigs.size();
            for (int i = 0; i < size; i++) {
                list.add(terminalConfigs.get(i).terminalName);
            }
        }
        return list;
    }

    /**
     * The first entry, meaning both gear types, is the label that getGearTypeByStr maps back to
     * "ALL".
     */
    public static List<String> getGearList() {
        List<String> list = new ArrayList<>();
        list.add("自动、手动");
        list.add("自动");
        list.add("手动");
        return list;
    }

    /**
     * Offers only the two concrete gear types, without the combined option used by getGearList.
     */
    public static List<String> getCarDetailGearList() {
        List<String> list = new ArrayList<>();
        list.add("自动");
        list.add("手动");
        return list;
    }

    /**
     * Empty or null input returns an empty string, and so does any code other than AUTO or MANUAL.
     */
    public static String getCarDetailGearTypeStr(String type) {
        if (TextUtils.isEmpty(type)) {
            return "";
        }
        String gearName = "";
        switch (type) {
            case "AUTO":
                gearName = "自动";
                break;
            case "MANUAL":
                gearName = "手动";
                break;
        }
        return gearName;
    }

    /**
     * Unlike getCarDetailGearTypeStr, an empty or null code defaults to the automatic label, while
     * an unrecognized non-empty code still returns an empty string.
     */
    public static String getGearTypeStr(String type) {
        if (TextUtils.isEmpty(type)) {
            return "自动";
        }
        String gearName = "";
        switch (type) {
            case "AUTO":
                gearName = "自动";
                break;
            case "MANUAL":
                gearName = "手动";
                break;
            case "ALL":
                gearName = "自动、手动";
                break;
        }
        return gearName;
    }

    /**
     * Inverse of getGearTypeStr: the combined label gives "ALL", the manual label gives "MANUAL",
     * and anything else, including null, gives "AUTO".
     */
    public static String getGearTypeByStr(String str) {
        String result = "AUTO";
        if ("自动、手动".equals(str)) {
            result = "ALL";
        } else if ("手动".equals(str)) {
            result = "MANUAL";
        }
        return result;
    }

    /**
     * Starts the web page activity through UIUtils, so the context passed in is used only to build
     * the Intent.
     */
    public static void goH5Activity(Context context, String title, String url) {
        Intent i = new Intent(context, H5Activity.class);
        i.putExtra(H5Activity.TITLE, title);
        i.putExtra(H5Activity.URL, url);
        UIUtils.startActivity(i);
    }

    /**
     * Groups detailed order states into four display buckets, mirroring the groups goOrderDetail
     * routes on; "INIT" and unknown states give an empty string, and null throws.
     */
    public static String getRentOwnerStatusStr(String status) {
        String str = "";
        switch (status) {
            case "ACCEPTED":
            case "PAID":
            case "ASSIGN":
            case "STARTSEND":
                str = "待取车";
                break;
            case "RENT":
            case "STARTGET":
                str = "待还车";
                break;
            case "RETURNED":
            case "FINISH":
                str = "已完成";
                break;
            case "CANCEL":
                str = "已取消";
                break;
        }
        return str;
    }

    /**
     * When showDialog is false the cancel request is sent at once; otherwise it is sent only after
     * the user taps the confirm button.
     */
    public static void onClickCancelOrder(BaseActivityNew act, String orderId, boolean showDialog) {
        if (showDialog) {
            cancelDialog = DialogUtils.showAlertDoubleBtnDialog(act, "确定取消订单吗？", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener reads the static field at click time, so it dismisses whichever
                    // cancel dialog was stored last.
                    cancelDialog.dismiss();
                }
            }, (view) -> {
                // The dialog is dismissed before the request starts so the loading dialog shown by
                // doCancelOrder is not covered by it.
                cancelDialog.dismiss();
                doCancelOrder(act, orderId);
            });
        } else {
            doCancelOrder(act, orderId);
        }
    }

    /**
     * Sends the cancel request through the activity's own API instance; on errorCode 200 it shows
     * a toast and returns to the main screen, otherwise it shows the server message.
     */
    private static void doCancelOrder(BaseActivityNew act, String orderId) {
        Call<JSONObject> call = act.fbtApi.rent_cancel(RENT_VERSION, orderId);
        // Shown before enqueue and handed to the callback, so the same dialog instance is the one
        // dismissed in onResponse.
        act.showLoadingDialog();
        call.enqueue(new MyHttpCallback3<JSONObject>(act, null, act.getLoadingDialog()) {
            @Override
            public void onSuccess(Response<JSONObject> response) {

            }

            // Overriding onResponse means MyHttpCallback3's own onResponse does not run for this
            // call, which is why onSuccess is left empty and the loading dialog is dismissed by
            // hand.
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                act.getLoadingDialog().dismiss();
                if (response.body() != null) {
                    JSONObject body = response.body();
                    if (body != null) {
                        int errorCode = body.getIntValue("errorCode");
                        if (errorCode == 200) {
                            ToastUtils.showShort("取消成功");
                            Intent i = new Intent(act, MainActivityNew.class);
                            // CLEAR_TOP removes any activities above an existing main screen, so
                            // back navigation does not return to the cancelled order.
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            act.startActivity(i);
                        } else {
                            // Any code other than 200, for example 500, shows the body's message
                            // field instead of navigating.
                            String message = body.getString("message");
                            ZMToast.info(act, message);
                        }
                    }

                }
            }

        });
    }

    /**
     * Loads one order's detail with a cancelable loading dialog and passes the RentDetailEntity to
     * callBack; nothing is delivered when the result is null or callBack is null.
     */
    public static void getOrderDetail(Context context, String orderId, GetDetailCallBack callBack) {
        Dialog dialog = DialogUtils.createLoadingDialog(context, true);
        Call<RentDetailResp> call = FbtApiManager.getInstance().getFbtApi().rent_order_detail(RENT_VERSION, orderId);
        dialog.show();
        call.enqueue(new MyHttpCallback3<RentDetailResp>(context, null, dialog) {
            @Override
            public void onSuccess(Response<RentDetailResp> response) {
                dialog.dismiss();
                // Assumes response.body() is non-null once onSuccess runs; only the result field
                // is checked.
                if (response.body().result != null) {
                    RentDetailEntity entity = response.body().result;
                    if (callBack != null) {
                        callBack.onGetDetailSucc(entity);
                    }
                }
            }
        });
    }

    /**
     * 跳转到订单详情状态
     */
    public static void goOrderDetail(Context context, RentDetailEntity entity) {
        // Both detail screens read the order through the "id" and "detail" extras, whichever
        // screen is chosen below.
        Intent i = new Intent();
        i.putExtra("id", entity.id);
        i.putExtra("detail", entity);
        // Several states share a screen: PAID, ASSIGN and STARTSEND all open the wait-for-pickup
        // screen, and RENT and STARTGET both open the wait-for-return screen; a null status throws
        // NullPointerException.
        switch (entity.status) {
            case "INIT":
                i.setComponent(new ComponentName(context, RentDetailDispatchingActivity.class));
                break;
            case "ACCEPTED":
                i.setComponent(new ComponentName(context, RentDetailWaitPayActivity.class));
                break;
            case "PAID":
            case "ASSIGN":
            case "STARTSEND":
                i.setComponent(new ComponentName(context, RentDetailWaitGetCarActivity.class));
                break;
            case "RENT":
            case "STARTGET":
                i.setComponent(new ComponentName(context, RentDetailWaitReturnActivity.class));
                break;
            case "RETURNED":
                i.setComponent(new ComponentName(context, RentDetailSettleActivity.class));
                break;
            case "FINISH":
                i.setComponent(new ComponentName(context, RentDetailFinishedActivity.class));
                break;
            case "CANCEL":
                // A cancelled order is split by payment: with no paymentInfo the unpaid-cancel
                // screen is used, and with any paymentInfo the paid-cancel screen is used.
                if (entity.paymentInfo == null) {
                    //未支付、取消成功
                    i.setComponent(new ComponentName(context, RentDetailCanceldispatchActivity.class));
                } else {
                    //已进行标付、取消成功
                    i.setComponent(new ComponentName(context, RentDetailCancelPaidActivity.class));
                }
                break;
        }
        // An unrecognized status leaves the component unset, so nothing is started rather than an
        // implicit Intent being fired.
        if (i.getComponent() != null) {
            ActivityUtils.startActivity(i);
        }
    }

    /**
     * Uses the same status-to-screen mapping and extras as goOrderDetail and starts that screen;
     * it returns nothing.
     */
    public static void getStatusAndDesc(Context context, RentDetailEntity entity){
        Intent i = new Intent();
        i.putExtra("id", entity.id);
        i.putExtra("detail", entity);
        switch (entity.status) {
            case "INIT":
                i.setComponent(new ComponentName(context, RentDetailDispatchingActivity.class));
                break;
            case "ACCEPTED":
                i.setComponent(new ComponentName(context, RentDetailWaitPayActivity.class));
                break;
            case "PAID":
            case "ASSIGN":
            case "STARTSEND":
                i.setComponent(new ComponentName(context, RentDetailWaitGetCarActivity.class));
                break;
            case "RENT":
            case "STARTGET":
                i.setComponent(new ComponentName(context, RentDetailWaitReturnActivity.class));
                break;
            case "RETURNED":
                i.setComponent(new ComponentName(context, RentDetailSettleActivity.class));
                break;
            case "FINISH":
                i.setComponent(new ComponentName(context, RentDetailFinishedActivity.class));
                break;
            case "CANCEL":
                if (entity.paymentInfo == null) {
                    //未支付、取消成功
                    i.setComponent(new ComponentName(context, RentDetailCanceldispatchActivity.class));
                } else {
                    //已进行标付、取消成功
                    i.setComponent(new ComponentName(context, RentDetailCancelPaidActivity.class));
                }
                break;
        }
        if (i.getComponent() != null) {
            ActivityUtils.startActivity(i);
        }
    }

    /**
     * 车主-得到订单状态
     */
    public static void getOwnerOrderStatus(Context context, String carId, String orderId, GetOwnerOrderStatusCallBack callBack) {
        // Follows the same pattern as getOrderDetail: a cancelable loading dialog is shown before
        // enqueue and dismissed in onSuccess.
        Dialog dialog = DialogUtils.createLoadingDialog(context, true);
        Call<RentOwnerOrderStatusResp> call = FbtApiManager.getInstance().getFbtApi().rent_owner_order_status(RENT_VERSION, carId, orderId);
        dialog.show();
        call.enqueue(new MyHttpCallback3<RentOwnerOrderStatusResp>(context, null, dialog) {

            @Override
            public void onSuccess(Response<RentOwnerOrderStatusResp> response) {
                dialog.dismiss();
                // The callback fires only with a non-null result; with a null result the dialog
                // still closes but the caller hears nothing.
                if (response.body().result != null) {
                    RentOwnerOrderStatusResp.RentOwnerOrderStatusEntity entity = response.body().result;
                    if (callBack != null) {
                        callBack.onSucc(entity);
                    }
                }
            }
        });
    }

    /**
     * 跳转到订单状态
     */
    public static void goOwnerOrderStatus(Context context, String orderStatus, String orderId, String carId, RentOwnerOrderStatusResp.RentOwnerOrderStatusEntity  entity) {
        // The id and carId extras are always set, while "data" is added only when an entity is
        // supplied, so the target screens have to handle its absence.
        Intent i = new Intent();
        i.putExtra("id", orderId);
        i.putExtra("carId", carId);
        if(entity != null){
            i.putExtra("data", entity);
        }
        // Routes on orderStatus rather than on the entity, which lets callers navigate without
        // fetching the status first.
        switch (orderStatus) {
            case "INIT":
                i.setComponent(new ComponentName(context, OwnerNewOrderActivity.class));
                break;
            case "SUCCESS":
                i.setComponent(new ComponentName(context, OwnerAcceptSuccActivity.class));
                break;
            case "FAIL":
                i.setComponent(new ComponentName(context, OwnerAcceptFailActivity.class));
                break;
            case "REFUSE":
                i.setComponent(new ComponentName(context, OwnerRefusedActivity.class));
                break;
            // A cancelled owner order reuses the accept-failed screen, the same one used for FAIL.
            case "CANCEL":
                i.setComponent(new ComponentName(context, OwnerAcceptFailActivity.class));
                break;
        }
        if (i.getComponent() != null) {
            ActivityUtils.startActivity(i);
        }
    }

    /**
     * Maps a membership tier code to its display name; unknown codes keep the normal-tier default,
     * and null throws NullPointerException.
     */
    public static String getVipStr(String vip){
        String str = "飞泊通普通会员";
        switch (vip){
            case "NORMAL":
                str = "飞泊通普通会员";
                break;
            case "SILVER":
                str = "飞泊通白银会员";
                break;
            case "GOLD":
                str = "飞泊通黄金会员";
                break;
            case "SUPER":
                str = "飞泊通至尊会员";
                break;
        }
        return str;
    }

    /**
     * The digits 0 through 5 as strings, in ascending order.
     */
    public static List<String> getVolumeList1() {
        List<String> list = new ArrayList<>();
        list.add("0");
        list.add("1");
        list.add("2");
        list.add("3");
        list.add("4");
        list.add("5");
        return list;
    }

    /**
     * The digits 0 through 9 as strings, in ascending order.
     */
    public static List<String> getVolumeList2() {
        List<String> list = new ArrayList<>();
        list.add("0");
        list.add("1");
        list.add("2");
        list.add("3");
        list.add("4");
        list.add("5");
        list.add("6");
        list.add("7");
        list.add("8");
        list.add("9");
        return list;
    }

    /**
     * Two single-letter options, "T" then "L".
     */
    public static List<String> getVolumeList3() {
        List<String> list = new ArrayList<>();
        list.add("T");
        list.add("L");
        return list;
    }

    /**
     * Drops the first four characters of strings longer than five, so "ABCDxyz" becomes "xyz";
     * strings of five characters or fewer are returned unchanged, and null throws.
     */
    public static String getTimeShort(String startTimeStr) {
        String dateStr = startTimeStr;
        if (startTimeStr.length() > 5) {
            dateStr = startTimeStr.substring(4);
        }
        return dateStr;
    }

    /**
     * Each bound has its first four characters dropped, for example "ABCDxy" and "ABCDzw" give "xy
     * - zw"; a bound of five characters or fewer is left out, so the result may be just " - ".
     */
    public static String getTimeRange(String startTimeStr, String endTime) {
        StringBuilder builder = new StringBuilder();
        try {
            if (startTimeStr.length() > 5) {
                startTimeStr = startTimeStr.substring(4);
                builder.append(startTimeStr);
            }
            builder.append(" - ");
            // A null endTime throws here; the catch logs it and the text built so far, such as "xy
            // - ", is returned.
            if (endTime.length() > 5) {
                endTime = endTime.substring(4);
                builder.append(endTime);
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        return builder.toString();
    }

    /**
     * Builds a range such as "¥100 - ¥200/day" from "100.0", "200.0" and "/day"; a trailing ".0"
     * is stripped, and any empty part is skipped along with its symbol and separator.
     */
    public static String getPriceRange(String priceLowerLimit, String priceUpperLimit, String priceRangeDesc) {
        StringBuilder builder = new StringBuilder();
        try {
            if (!TextUtils.isEmpty(priceLowerLimit)) {
                // Only ".0" is stripped here, so "99.00" is shown as "¥99.00", unlike getPrice.
                if (priceLowerLimit.endsWith(".0")) {
                    priceLowerLimit = priceLowerLimit.substring(0, priceLowerLimit.length() - 2);
                }
                builder.append("¥");
                builder.append(priceLowerLimit);
                builder.append(" - ");
            }

            if (!TextUtils.isEmpty(priceUpperLimit)) {
                if (priceUpperLimit.endsWith(".0")) {
                    priceUpperLimit = priceUpperLimit.substring(0, priceUpperLimit.length() - 2);
                }
                builder.append("¥");
                builder.append(priceUpperLimit);
            }

            // The description is appended directly after the upper bound, with no separator.
            if (!TextUtils.isEmpty(priceRangeDesc)) {
                builder.append(priceRangeDesc);
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        return builder.toString();
    }

    /**
     * Prefixes "¥" and trims trailing zero decimals: "12.0" and "12.00" both give "¥12", while
     * "12.50" stays "¥12.50"; null or empty input returns an empty string.
     */
    public static String getPrice(String priceStr) {
        String price = "";
        if (!TextUtils.isEmpty(priceStr)) {
            if (priceStr.endsWith(".0")) {
                price = priceStr.substring(0, priceStr.length() - 2);
                price = "¥" + price;
            } else if (priceStr.endsWith(".00")) {
                price = priceStr.substring(0, priceStr.length() - 3);
                price = "¥" + price;
            } else {
                price = "¥" + priceStr;
            }
        }
        return price;
    }

    /**
     * Formats the fee to two decimals through Hutil with a "¥" prefix.
     */
    public static String getRealPayFeeStr(double realPayFee) {
        // This fallback, returned only when formatting throws, has no currency symbol.
        String str = "0.00";
        try {
            str = "¥" + Hutil.formatDouble(realPayFee, 2);
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * Shows a two-button dialog whose second button opens user authentication with the order id
     * and car number as extras; the button labels are the last two arguments.
     */
    public static void showNoAuthDialog(Context context, String rentOrderId, String rentCarNo) {
        String msg = "取车时间前一小时需要完成实名认证才可以取车，为了不影响您的取车时间，前去认证吧！";
        // Stored in the static field so the listeners below can dismiss it at click time.
        authDialog = DialogUtils.showNoAuthDialog(context, msg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                authDialog.dismiss();
            }
        }, new View.OnClickListener() {
            // Uses context.startActivity directly, so the context must be able to start an
            // activity from where the dialog is shown.
            @Override
            public void onClick(View view) {
                authDialog.dismiss();
                Intent i = new Intent(context, UserAuthActivity.class);
                i.putExtra("rentOrderId", rentOrderId);
                i.putExtra("rentCarNo", rentCarNo);
                context.startActivity(i);
            }
        }, "暂时不", "去认证");
    }

    /**
     * Centers the payment breakdown popup in the window of contentView, with no offset.
     */
    public static void showTotalFeeDialog(View contentView, Activity context, RentDetailEntity detailEntity) {
        RentPaymentPopup popup = new RentPaymentPopup(context, detailEntity);
        popup.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }

    /**
     * Converts WGS-84 coordinates through PositionUtil.wgs84ToBd09 and wraps the result in the
     * Baidu map SDK LatLng, keeping latitude and longitude in that order.
     */
    public static LatLng convert2BdLoc(double lat, double lng) {
        PositionUtil.LatLng bdLoc = PositionUtil.wgs84ToBd09(new PositionUtil.LatLng(lat, lng));
        return new LatLng(bdLoc.latitude, bdLoc.longitude);
    }

    /**
     * Parses the fee text; null or unparsable input is caught and gives 0 instead of throwing.
     */
    public static double Convert2DoubleFee(String feeStr) {
        double fee = 0;
        try {
            fee = Double.parseDouble(feeStr);
        } catch (Exception e) {
        }
        return fee;
    }

    /**
     * The comment text only gates navigation and is not passed to the next screen; only
     * rentOrderId and userHead are sent.
     */
    public static void goRentCarDetail(BaseActivityNew act, String comment, String rentOrderId, String userHead) {
        // An empty or null comment means there is nothing to open, so the method returns without
        // starting anything.
        if (TextUtils.isEmpty(comment)) {
            return;
        }
        Intent i = new Intent(act, RentCarDetailActivity.class);
        i.putExtra("rentOrderId", rentOrderId);
        i.putExtra("userHead", userHead);
        act.startActivity(i);
    }

    /**
     * Shows the pickup code in the dialog built by DialogUtils.showRentGetPassword.
     */
    public static void onShowPickCode(BaseActivityNew act, String code) {
        DialogUtils.showRentGetPassword(act, code);
    }

    /**
     * Passes the whole detail entity under "detail", with no separate "id" extra, unlike
     * goOrderDetail.
     */
    public static void goRentDetailFromHome(BaseActivityNew activity, RentDetailEntity detail) {
        Intent i = new Intent(activity, RentDetailFromHomeActivity.class);
        i.putExtra("detail", detail);
        UIUtils.startActivity(i);
    }
}
