/*
 * Static helpers for the valet-parking order screens: they turn an order status code into title
 * and description text and start the activities and calls that act on a ParkOrderDetail4. Most of
 * them treat status 25 as the switch from the parking driver to the returning driver and read the
 * matching phone, avatar or code. onSelParkTime, through sendModifyReq, sends a new booking time
 * to the server and posts RefreshDaiboOrderEvent so listening screens reload the order.
 */
package com.selvito.feibotong.order_module.daibo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.selvito.feibotong.bean.UpdateReturnInfoEntity4;
import com.selvito.feibotong.bean.event.RefreshDaiboOrderEvent;
import com.selvito.feibotong.bean.resp.ParkOrderDetail4;
import com.selvito.feibotong.bean.resp.UpdateReturnFlightResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.MyUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.widget.picker.DatePickerPopup2;
import com.selvito.feibotong.module_map.ParkingRouteActivity;
import com.selvito.feibotong.module_map.ShareLocActivityNew;
import com.selvito.feibotong.module_userinfo.CommentParkingDriverActivity;
import com.selvito.feibotong.order_module.MoreServiceActivity4;
import com.selvito.feibotong.order_module.ReturnFlightActivity4;
import com.selvito.feibotong.order_module.rent.owner.OwnerRentDetailActivity;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class DbHelper {

    public static final String DB_TIME_FORMAT_STR = "yyyy-MM-dd HH:mm";
    public static final String DB_TIME_FORMAT_STR_SHORT = "yyyy-MM-dd";

    /**
     * Returns a map with the keys "statusStr" and "statusDesc". The ranges are tested in order and
     * the first match wins. For example, status 12 gives the driving-to-garage text and status 14
     * gives the awaiting-photo text. Codes not listed, such as 6, 7, 9, 26 to 29, 31 to 37 and
     * negatives, fall to the final else branch.
     */
    public static HashMap<String, String> getStatusTip(int status) {
        String statusStr, statusDesc = "";

        HashMap<String, String> map = new HashMap<>();

        if (status >= 0 && status < 5) {
            statusStr = "预订成功";
            statusDesc = "";
        } else if (status == 5) {
            statusStr = "接车司机已确认";
            statusDesc = "接车司机将提前到达接车地点等待为您服务";
        } else if (status == 8) {
            statusStr = "接车司机已就位";
            statusDesc = "接车司机已到达接车地点随时准备为您服务";
        } else if (status >= 10 && status < 15) {

            if (status == 14) {
                statusStr = "入库待拍照";
                statusDesc = "已停车入库，等待司机上传车位信息和停车照片";
            } else {
                statusStr = "正在停往车库";
                statusDesc = "兹收到您的爱车，接车司机正停往飞泊通专属车库";
            }

        } else if (status >= 15 && status < 20) {
            statusStr = "车已停妥";
            statusDesc = "已停至飞泊通专属车库，我们将妥善保管至交回时";
        } else if (status >= 20 && status < 25) {
            statusStr = "临时调度";
            statusDesc = "临时调度";
        } else if (status == 25) {
            statusStr = "送车司机已确认";
            statusDesc = "送车司机将电话与您联系告知送车地点";
        } else if (status == 30) {
            statusStr = "送车司机已出发 ";
            statusDesc = "送车司机正前往送车地点,请与之汇合";
        } else if (status >= 38) {
            statusStr = "已支付";
        } else {
            statusStr = statusDesc = "待支付";
            statusDesc = "感谢您对飞泊通的信任与支持";
        }

        map.put("statusStr", statusStr);
        map.put("statusDesc", statusDesc);

        return map;
    }

    /**
     * 联系司机
     */
    public static void onContactDriver(BaseActivityNew activity, ParkOrderDetail4 orderDetail) {
        try {
            int status = orderDetail.status;
            String strTel = orderDetail.parkingdriverphone;
            // From status 25 on, the car is in the return phase, so the returning driver's number
            // is dialed. Status 30, for example, dials returningdriverphone and status 12 dials
            // parkingdriverphone.
            if (status >= 25) {
                strTel = orderDetail.returningdriverphone;
            }

            PhoneUtils.dial(strTel);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 共享位置(司机)
     */
    public static void onShareLoc(BaseActivityNew activity, ParkOrderDetail4 orderDetail) {
        try {

            String pic = orderDetail.parkingdriveravatar;
            String tel = orderDetail.parkingdriverphone;
            // The same threshold as onContactDriver: statuses of 25 and above share the returning
            // driver's avatar and phone instead of the parking driver's.
            if (orderDetail.status >= 25) {
                pic = orderDetail.returningdriveravatar;
                tel = orderDetail.returningdriverphone;
            }

            Intent intent = new Intent(activity, ShareLocActivityNew.class);
            intent.putExtra("serialNumber", orderDetail.serialnumber);
            intent.putExtra("driverPic", pic);
            intent.putExtra("tel", tel);

            UIUtils.startActivityNextAnim(intent);

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 查看停车取车凭
     */
    public static void onShowParkPickCode(BaseActivityNew activity, ParkOrderDetail4 orderDetail) {
        String code = orderDetail.parkingcode;
        boolean isHavePark = false;
        // isHavePark turns true once the status reaches 25, and returningcode then replaces
        // parkingcode in the dialog.
        if (orderDetail.status >= 25) {
            isHavePark = true;
            code = orderDetail.returningcode;
        }

        DialogUtils.showParkPickCode(activity, isHavePark, code);
    }

    public static void showDriveRoute(BaseActivityNew activity, ParkOrderDetail4 orderDetail) {
        //是否是停车司机
        boolean isParkingDriver = orderDetail.status < 25;
        Intent intent = new Intent(activity, ParkingRouteActivity.class);
        // The key here is "serialnumber", while onShareLoc sends the same value under
        // "serialNumber".
        intent.putExtra("serialnumber", orderDetail.serialnumber);
        intent.putExtra("isParking", isParkingDriver);
        UIUtils.startActivityNextAnim(intent);
    }

    /**
     * 停车司机评价
     */
    public static void parkAppraise(BaseActivityNew activity, String order_num) {
        Intent intent = new Intent(activity, CommentParkingDriverActivity.class);
        intent.putExtra("serialnumber", order_num);
        UIUtils.startActivity(intent);
    }

    /**
     * 去租车
     */
    public static void goRentOrder(BaseActivityNew activity, String id) {
        Intent intent = new Intent(activity, OwnerRentDetailActivity.class);
        intent.putExtra("id", id);
        UIUtils.startActivityNextAnim(intent);
    }

    public static void onGoReturnFlight(BaseActivityNew activity, ParkOrderDetail4 orderDetail) {
        // The return flight can be edited only when MyUtils accepts the order's comefrom and the
        // status is still below 25. Otherwise the method does nothing.
        if (!MyUtils.isNoEditComeFrom(orderDetail.comefrom) && !(orderDetail.status >= 25)) {
            Intent intent = new Intent(activity, ReturnFlightActivity4.class);
            UpdateReturnInfoEntity4 returnInfo = new UpdateReturnInfoEntity4();
            returnInfo.serialnumber = orderDetail.serialnumber;
            returnInfo.terminalId = String.valueOf(orderDetail.terminalid);
            returnInfo.terminalName = orderDetail.terminalname;
            // bookingtime must match "yyyy-MM-dd HH:mm" to be parsed into epoch milliseconds.
            returnInfo.bookingtime = TimeUtils.string2Millis(orderDetail.bookingtime, new SimpleDateFormat(DB_TIME_FORMAT_STR));

            returnInfo.returningflight = orderDetail.returningflight;
            returnInfo.returningdate = orderDetail.returningdate;
            returnInfo.returnterminalid = orderDetail.returningterminalid;
            returnInfo.returnterminalName = orderDetail.returningterminalname;
            returnInfo.returntime = orderDetail.returningtime;


            intent.putExtra("returnInfo", returnInfo);

            intent.putExtra("isZibo", false);
            // True when shortname contains the railway-station text. A null shortname gives false.
            intent.putExtra("startIsRailway", orderDetail.shortname != null && orderDetail.shortname.contains("火车站"));
            UIUtils.startActivityNextAnim(intent);
        }
    }

    public static void callServer() {
        try {
            PhoneUtils.dial("400-000-0000");
        } catch (Exception e) {
            LogUtils.e(e.getMessage());

        }
    }


    public static void goMoreService(BaseActivityNew activity, String type, ParkOrderDetail4 orderDetail) {
        Bundle bdl = new Bundle();
        // The receiving activity reads the type, order, status, terminal and city from these
        // extras.
        bdl.putString("showType", type);
        bdl.putString("serialnumber", orderDetail.serialnumber);
        bdl.putInt("orderStatus", orderDetail.status);
        bdl.putInt("terminalId", orderDetail.terminalid);
        bdl.putString("cityName", orderDetail.cityname);
        // A null serviceorders list is passed as an empty array.
        bdl.putString("infoArray", orderDetail.serviceorders == null ? "[]" : orderDetail.serviceorders.toJSONString());

        Intent intent = new Intent(activity, MoreServiceActivity4.class);
        intent.putExtras(bdl);

        UIUtils.startActivityNextAnim(intent);
    }

    /**
     * 地址不为空时返回 true
     */
    public static boolean isRailway(String address) {
        // TextUtils.isEmpty treats null as empty, so a null address returns false.
        return !TextUtils.isEmpty(address);
    }

    public static void onSelParkTime(BaseActivityNew activity, ParkOrderDetail4 orderDetail, int type) {
        // The booking time can be changed only before status 10 and only when MyUtils accepts
        // comefrom. Otherwise no popup opens.
        if (!MyUtils.isNoEditComeFrom(orderDetail.comefrom) && !(orderDetail.status >= 10)) {
            DatePickerPopup2 popup = new DatePickerPopup2(activity, type);
            popup.showAtLocation(activity.llRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // The listener fires after the user picks a date. The date is formatted by HTimeUtil
            // and sent straight to the server.
            popup.setOnSelectDateListener(selDate -> {
                    sendModifyReq(activity, orderDetail.serialnumber, HTimeUtil.date2Server_YearMonthDayHM(selDate));
            });
        }
    }

    /**
     * 提交修改订单
     *
     * @param serialnumber
     * @param bookTime
     */
    private static void sendModifyReq(BaseActivityNew activity, String serialnumber, String bookTime) {
        Map<String, String> map = new HashMap<>();
        map.put("serialnumber", serialnumber);
        map.put("bookingtime", bookTime);
        map.put("isclear", "false");

        // The request goes to modifyReturnInfo and carries only the serial number, the new booking
        // time and isclear set to "false".
        Call<UpdateReturnFlightResp> call = activity.fbtApi.modifyReturnInfo(map);
        // The loading dialog is shown before the call is queued, and the same dialog is handed to
        // MyHttpCallback along with the activity.
        activity.showLoadingDialog();
        call.enqueue(new MyHttpCallback<UpdateReturnFlightResp>(activity, null, activity.getLoadingDialog()) {
            @Override
            public void onSuccess(Response<UpdateReturnFlightResp> response) {
                // Only the success path posts the refresh event, with an empty string, so
                // subscribers reload the order.
                EventBus.getDefault().post(new RefreshDaiboOrderEvent(""));
            }
        });
    }

    /**
     * True when either the returning date or the returning time is non-empty. False only when both
     * are null or empty.
     */
    public static boolean hasReturnInfo(ParkOrderDetail4 parkOrderDetail) {
        if (!TextUtils.isEmpty(parkOrderDetail.returningdate)) return true;
        if (!TextUtils.isEmpty(parkOrderDetail.returningtime)) return true;

        return false;
    }


}
