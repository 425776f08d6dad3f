/*
 * Screen where a valet-parking order, received in the "data" extra, gets optional wash and oil
 * services and return-trip details before it is submitted. initDate reads the order and the return
 * info and shows them, then asks fbtApi for the terminal's service options; showInfo turns that
 * reply into visible sections. Choosing or clearing a service edits the shared infoArray, which
 * holds one entry per servicetype (1 for wash, 10 for oil). updateReturnInfo is shared by the
 * return-info text, the EventBus subscribers that replace it, and onClickSubmit, which merges both
 * into the request sent by initOrder. The reply from initOrder decides whether a dialog about a
 * different pickup place appears before the order status screen opens.
 */
package com.selvito.feibotong.order_module;

import android.app.Dialog;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.ParkingOrder;
import com.selvito.feibotong.bean.UpdateReturnInfoEntity4;
import com.selvito.feibotong.bean.entity.ThirdServiceEntity4;
import com.selvito.feibotong.bean.event.ClearReturnFlight;
import com.selvito.feibotong.bean.event.CreateDaiboOrderEvent;
import com.selvito.feibotong.bean.event.RefreshDaiboOrderEvent;
import com.selvito.feibotong.bean.event.UpdateReturninfoEvent4;
import com.selvito.feibotong.bean.event.UpdateuserAvatorEvent;
import com.selvito.feibotong.bean.resp.CreateDaiboOrderResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.StringUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.widget.OilPopup;
import com.selvito.feibotong.module_base.widget.WashPopup;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class ParkSelServiceActivity extends BaseActivityNew {
    @Bind(R.id.time_iv)
    ImageView timeIv;
    @Bind(R.id.time1_tv)
    TextView time1Tv;
    @Bind(R.id.time_word_tv)
    TextView timeWordTv;
    @Bind(R.id.time2_tv)
    TextView time2Tv;

    @Bind(R.id.time_outer)
    ConstraintLayout timeOuter;
    @Bind(R.id.oil_title_tv)
    TextView oilTitleTv;
    @Bind(R.id.wash_title_tv)
    TextView washTitleTv;
    @Bind(R.id.wash_type_tv)
    TextView mWashTypeTv;
    @Bind(R.id.wash_clear_iv)
    ImageView mWashClearIv;
    @Bind(R.id.wash_divider)
    View mWashDivider;
    @Bind(R.id.washtips_parent)
    LinearLayout mWashtipsParent;
    @Bind(R.id.cheap_tv)
    TextView mCheapTv;
    @Bind(R.id.oil_type_tv)
    TextView mOilTypeTv;
    @Bind(R.id.oil_divider)
    View mOilDivider;
    @Bind(R.id.remark_tip)
    TextView mRemarkTip;
    @Bind(R.id.remark_et)
    AppCompatEditText mRemarkEt;
    @Bind(R.id.oiltips_parent)
    LinearLayout mOiltipsParent;
    @Bind(R.id.submit_btn)
    AppCompatButton mSubmitBtn;
    @Bind(R.id.wash_fee_tv)
    TextView mWashFeeTv;
    @Bind(R.id.oil_fee_tv)
    TextView mOilFeeTv;
    @Bind(R.id.oil_clear_iv)
    ImageView mOilClearIv;
    @Bind(R.id.wash_outer)
    ViewGroup mWashOuter;
    @Bind(R.id.oil_outer)
    ViewGroup mOilOuter;
    @Bind(R.id.bottom_bg)
    ImageView mBototmBg;
    /**
     * Kept as a field so the dialog's own click lambda can dismiss it.
     */
    private Dialog confirmDialog;
    private ParkingOrder mParkingOrder;
    private String TAG = ParkSelServiceActivity.class.getSimpleName();
    /**
     * Stays null until getThirdService4 answers. onSelOil and onSelWash read it inside try blocks,
     * so a tap before the reply arrives only logs an exception.
     */
    ThirdServiceEntity4 recordBean;
    View rootView;
    /**
     * Stays null until a service is first chosen or cleared. Entries are keyed by servicetype, and
     * the whole array is sent as the serviceorders string.
     */
    public JSONArray infoArray;//需要提交的服务
    /**
     * Null means no return info. It is replaced only by onClickReturnInfo and the two event
     * subscribers.
     */
    protected UpdateReturnInfoEntity4 updateReturnInfo;//返程信息
    /**
     * Passed on unchanged to ReturnFlightActivity4.
     */
    private boolean startIsRailway = false;//出发地是否是高铁站

    @Override
    protected View initView() {
        rootView = View.inflate(this, R.layout.activity_park_sel_moreservice, null);
        ButterKnife.bind(this, rootView);
        // Registration is paired with unregister in onDestroy, so return-info events reach this
        // screen for as long as it exists.
        EventBus.getDefault().register(this);
        tvRightOperation.setBackground(null);
        return rootView;
    }

    @Override
    protected void initDate() {
        // If the extra is missing, the title and booking time stay unset, getMoreServiceInfo
        // returns early and onViewClicked ignores every click.
        mParkingOrder = (ParkingOrder) getIntent().getSerializableExtra("data");
        if (mParkingOrder != null) {
            tvTitle.setText(mParkingOrder.airportname + "代客泊车");
            // bookingtimeUnix is in seconds. Multiplying by 1000L gives milliseconds as a long, so
            // the product cannot overflow int.
            time1Tv.setText(HTimeUtil.dateToStr_MonthDayWeekHM(mParkingOrder.bookingtimeUnix * 1000L));
        }
        updateReturnInfo = (UpdateReturnInfoEntity4) getIntent().getSerializableExtra("returnInfo");
        startIsRailway = getIntent().getBooleanExtra("startIsRailway", false);
        // Passing true means return info handed in by the previous screen leaves time2Tv disabled,
        // so it cannot be edited from here.
        showReturnInfo(true);

        getMoreServiceInfo();
    }

    @Override
    protected void initEvent() {

    }

    private void getMoreServiceInfo() {
        if (mParkingOrder == null) {
            return;
        }
        loadingDialog.show();
        // Integer.parseInt throws on a non-numeric terminalid before any request is made, and this
        // call is not inside a try.
        fbtApi.getThirdService4(Integer.parseInt(mParkingOrder.terminalid), mParkingOrder.bookingtime, null).enqueue(new MyHttpCallback<JSONObject>(mContext, null, loadingDialog) {
            @Override
            public void onSuccess(Response<JSONObject> response) {

            }

            // The reply is handled here instead of in the empty onSuccess. Because super is not
            // called, MyHttpCallback's own onResponse logic does not run. A null body or a
            // conversion error is caught and logged, and showInfo is then skipped.
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                try {
                    dissmissLoadingDialog();
                    JSONObject object = response.body();
                    recordBean = JSONObject.toJavaObject(object, ThirdServiceEntity4.class);
                    showInfo();
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The wash section shows only when washconfig has at least one option. The oil section and its
     * tips show only when oilconfig and its oilgas are both present. Tips are appended to any tip
     * views already in place.
     */
    private void showInfo() {
        if ((recordBean.washconfig != null && recordBean.washconfig.size() > 0)) {
//            有洗车服务
            mWashOuter.setVisibility(View.VISIBLE);
            addTipsChild(recordBean.washingtips, mWashtipsParent);
        } else {
//            无洗车服务
            mWashOuter.setVisibility(View.GONE);
        }
        if ((recordBean.oilconfig != null && recordBean.oilconfig.oilgas != null)) {
            mOilOuter.setVisibility(View.VISIBLE);
            mOiltipsParent.setVisibility(View.VISIBLE);
            // The discount label shows only when oildiscounts is non-empty; otherwise it is
            // hidden.
            if (!TextUtils.isEmpty(recordBean.oildiscounts)) {
                mCheapTv.setVisibility(View.VISIBLE);
                mCheapTv.setText(recordBean.oildiscounts);
            } else {
                mCheapTv.setVisibility(View.GONE);
            }
            addTipsChild(recordBean.oiltips, mOiltipsParent);
        } else {
//            无加油服务
            mOilOuter.setVisibility(View.GONE);
            mOiltipsParent.setVisibility(View.GONE);
        }

        //洗车和加油都隐藏了
        if (mWashOuter.getVisibility() == View.GONE && mOilOuter.getVisibility() == View.GONE) {
            mBototmBg.setVisibility(View.VISIBLE);
        } else {
            mBototmBg.setVisibility(View.GONE);
        }
    }

    //添加洗车和加油tips
    private void addTipsChild(List<String> list, LinearLayout parent) {
        if (list == null || list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            TextView child = new TextView(ParkSelServiceActivity.this);
            child.setText(list.get(i));
            child.setTextSize(12);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = UIUtils.dip2px(4);
            parent.addView(child, params);
        }
    }

    /**
     * Starts the editor without waiting for a result. It creates an empty entity on first use and
     * fills the terminal fields from the order. bookingtime is parsed with the pattern "yyyy-MM-dd
     * HH:mm", so the order string has to follow that layout.
     */
    private void onClickReturnInfo() {
        //点击返程编辑
        Intent intent = new Intent(this, ReturnFlightActivity4.class);
        if (updateReturnInfo == null) {
            updateReturnInfo = new UpdateReturnInfoEntity4();
        }
        updateReturnInfo.terminalId = String.valueOf(mParkingOrder.terminalid);
        updateReturnInfo.terminalName = mParkingOrder.terminalName;
        updateReturnInfo.cityType = mParkingOrder.cityType;
        updateReturnInfo.bookingtime = TimeUtils.string2Millis(mParkingOrder.bookingtime,
                new SimpleDateFormat("yyyy-MM-dd HH:mm"));
        intent.putExtra("returnInfo", updateReturnInfo);
        intent.putExtra("isZibo", false);
        intent.putExtra("startIsRailway", startIsRailway);
        UIUtils.startActivityNextAnim(intent);
    }

    /**
     * Finds the current oil entry (servicetype 10) so the popup can preselect it, and falls back
     * to an empty object when there is none.
     */
    private void onSelOil() {
        try {
            JSONObject oil = new JSONObject();
            if (infoArray != null) {
                for (int i = 0; i < infoArray.size(); i++) {
                    JSONObject object = infoArray.getJSONObject(i);
                    if (object.getIntValue("servicetype") == 10) {
                        oil = object;
                    }
                }
            }
            OilPopup oilPopup = new OilPopup(ParkSelServiceActivity.this, recordBean.oilconfig, oil);
            oilPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // Runs later, on confirm, so it scans infoArray again and replaces the oil entry with
            // the popup's object as it is.
            oilPopup.setOnConfirmListener(oilJsonObject -> {
                StringBuilder text = new StringBuilder();
                text.append(oilJsonObject.getString("oiltype") + " " + oilJsonObject.getString("oillabel") + " " + oilJsonObject.getString("money"));
                // The amount gets the unit 元 unless it is "加满" (a full tank). For example, money
                // "200" shows "... 200元", while "加满" stays bare.
                if (!"加满".equals(oilJsonObject.getString("money"))) {
                    text.append("元");
                }
                mOilTypeTv.setText(text.toString());
                mOilFeeTv.setText("服务费(" + recordBean.oilservicefee + ")元");
                mOilFeeTv.setVisibility(View.VISIBLE);
                mOilClearIv.setVisibility(View.VISIBLE);
                if (infoArray != null) {
                    for (int i = 0; i < infoArray.size(); i++) {
                        JSONObject object = infoArray.getJSONObject(i);
                        if (object.getIntValue("servicetype") == 10) {
                            infoArray.remove(object);
                        }
                    }
                } else {
                    infoArray = new JSONArray();
                }
                infoArray.add(oilJsonObject);
            });
        } catch (Exception e) {
            com.blankj.utilcode.util.LogUtils.e(TAG, e.getMessage());
        }
    }

    /**
     * Returns at once when there are no wash options. Otherwise it passes the currently chosen
     * washtype to the popup, or "" when none is chosen.
     */
    private void onSelWash() {
        try {
            if (recordBean.washconfig == null || recordBean.washconfig.size() == 0) {
                return;
            }
            String washtype = "";
            if (infoArray != null) {
                for (int i = 0; i < infoArray.size(); i++) {
                    JSONObject object = infoArray.getJSONObject(i);
                    if (object.getIntValue("servicetype") == 1) {
                        if (object.containsKey("washtype")) {
                            washtype = object.getString("washtype");
                        }
                    }
                }
            }
            WashPopup washPopup = new WashPopup(ParkSelServiceActivity.this, recordBean.washconfig, washtype);
            washPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // Shows the chosen type and its price, then replaces the wash entry with a new object:
            // servicetype 1, the washtype, the price and servicestatus -1.
            washPopup.setOnSelectWashTypeListener(washType -> {
                mWashTypeTv.setText(washType.washtype);
                mWashFeeTv.setText("洗车费(" + washType.price + ")元");
                mWashFeeTv.setVisibility(View.VISIBLE);
                mWashClearIv.setVisibility(View.VISIBLE);
                if (infoArray != null) {
                    for (int i = 0; i < infoArray.size(); i++) {
                        JSONObject object = infoArray.getJSONObject(i);
                        if (object.getIntValue("servicetype") == 1) {
                            infoArray.remove(object);
                        }
                    }
                } else {
                    infoArray = new JSONArray();
                }
                JSONObject object = new JSONObject();
                object.put("servicetype", 1);
                object.put("washtype", washType.washtype);
                object.put("price", washType.price);
                object.put("servicestatus", -1);
                infoArray.add(object);
            });
        } catch (Exception e) {
            e.printStackTrace();
            com.blankj.utilcode.util.LogUtils.e(e.getMessage());
        }
    }

    /**
     * With railway return info, returntime (date plus time) and returnterminalid are copied into
     * the order; otherwise the flight number and returningdate (date only) are copied. unix is in
     * seconds and stays 0 when there is no info or the needed string is null, which skips the date
     * check below.
     */
    private void onClickSubmit() {
        //点击提交
        Gson gson = new Gson();
        long unix = 0;
        if (updateReturnInfo != null) {
            if (updateReturnInfo.isRailWay()) {//保存用户返程交通工具信息
                mParkingOrder.returningtime = updateReturnInfo.returntime;
                mParkingOrder.returnterminalid = updateReturnInfo.returnterminalid;
                if (updateReturnInfo.returntime != null) {
                    unix = HTimeUtil.strTodate_YearMonthDayHM(updateReturnInfo.returntime).getTime() / 1000;
                }
            } else {
                mParkingOrder.returningflight = updateReturnInfo.returningflight;
                mParkingOrder.returningdate = updateReturnInfo.returningdate;
                if (updateReturnInfo.returningdate != null) {
                    unix = HTimeUtil.strTodate_YearMonthDay(updateReturnInfo.returningdate).getTime() / 1000;
                }
            }
            // Written whenever return info exists, so a missing time string stores 0 here.
            mParkingOrder.returningdateUnix = unix;
        }

        // Both times are cut to midnight, so only calendar days are compared. A booking at 23:00
        // with a return at 01:00 the next day passes, and so does a return at 08:00 on the booking
        // day itself. A return on the day before the booking shows the toast and stops.
        if (unix != 0) {//判断返程日期
            Calendar y_calendar = Calendar.getInstance();//与预约日期比较
            Calendar c_calendar = Calendar.getInstance();
            y_calendar.setTimeInMillis(mParkingOrder.bookingtimeUnix * 1000L);
            c_calendar.setTimeInMillis(unix * 1000);
            y_calendar.set(y_calendar.get(Calendar.YEAR), y_calendar.get(Calendar.MONTH), y_calendar.get(Calendar.DATE), 0, 0, 0);
            c_calendar.set(c_calendar.get(Calendar.YEAR), c_calendar.get(Calendar.MONTH), c_calendar.get(Calendar.DATE), 0, 0, 0);
            if (c_calendar.getTimeInMillis() < y_calendar.getTimeInMillis()) {
                DialogUtils.showInfoToast(this, "返程时间不能早于预约时间");
                return;
            }
        }

        // The order is serialized by Gson and converted into a string map. serviceorders is left
        // out while infoArray is null; after a clear it is sent as an empty array.
        HashMap<String, String> info = StringUtils.toHashMap(gson.toJson(mParkingOrder));
        if (infoArray != null) {
            info.put("serviceorders", infoArray.toString());
        }
        initOrder(info);
    }

    /**
     * On success it stores the gender, posts three refresh events, and then chooses where to go
     * next. Gender values other than 1 and 0 leave the stored value unchanged, and a non-numeric
     * gender makes parseInt throw.
     */
    private void initOrder(HashMap info) {
        Call<CreateDaiboOrderResp> call = fbtApi.initOrder(info);
        showLoadingDialog();
        call.enqueue(new MyHttpCallback<CreateDaiboOrderResp>(mContext, null, loadingDialog) {
            @Override
            public void onSuccess(Response<CreateDaiboOrderResp> response) {
                int gender = Integer.parseInt(mParkingOrder.gender);
                if (1 == gender) {
                    SharedPrefrenceUtils.setInt("user_sex_int", 1);
                } else if (gender == 0) {
                    SharedPrefrenceUtils.setInt("user_sex_int", 0);
                }
                EventBus.getDefault().post(new UpdateuserAvatorEvent(""));
                EventBus.getDefault().post(new CreateDaiboOrderEvent(""));
                EventBus.getDefault().post(new RefreshDaiboOrderEvent(""));

                CreateDaiboOrderResp createDaiboOrderResp = response.body();
                // When the body or its record is null, the events have already been posted, but
                // the screen stays open.
                if (createDaiboOrderResp != null && createDaiboOrderResp.record != null) {
                    // The only path that keeps this screen open is a different-place fee together
                    // with railway return info, which shows the dialog first. Every other path
                    // finishes this screen and opens the status screen for the returned
                    // serialnumber.
                    if (needShowOtherPlace(createDaiboOrderResp.record)) {
                        if (null != updateReturnInfo) {
                            if (updateReturnInfo.isRailWay()) {//高铁，显示接站地
                                showOtherPlaceDialog(createDaiboOrderResp.record);
                            } else {//飞机
                                finish();
                                Hutil.goActByOrderStatus(mContext, createDaiboOrderResp.record.status, createDaiboOrderResp.record.serialnumber);
                            }
                        } else {//普通
                            finish();
                            Hutil.goActByOrderStatus(mContext, createDaiboOrderResp.record.status, createDaiboOrderResp.record.serialnumber);
                        }
                    } else {
                        Hutil.goActByOrderStatus(mContext, createDaiboOrderResp.record.status, createDaiboOrderResp.record.serialnumber);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * The screen is finished, and the status screen opened, only when the dialog's button is
     * pressed.
     */
    private void showOtherPlaceDialog(CreateDaiboOrderResp.RecordEntity record) {
        confirmDialog = DialogUtils.showGetCarOtherPlace(this, record.diffplaceInfo, v -> {
            confirmDialog.dismiss();
            finish();
            Hutil.goActByOrderStatus(mContext, record.status, record.serialnumber);
        });
    }

    //是否需要显示异地还车
    private boolean needShowOtherPlace(CreateDaiboOrderResp.RecordEntity record) {
        return record.diffplaceInfo != null && !TextUtils.isEmpty(record.diffplaceInfo.serviceFee);
    }

    /**
     * Clearing also creates infoArray when it is null, so a later submit sends an empty
     * serviceorders array.
     */
    private void onClearOil() {
        //清空加油
        mOilTypeTv.setText("");
        mOilFeeTv.setVisibility(View.GONE);
        mOilClearIv.setVisibility(View.GONE);

        if (infoArray != null) {
            for (int i = 0; i < infoArray.size(); i++) {
                JSONObject object = infoArray.getJSONObject(i);
                if (object.getIntValue("servicetype") == 10) {
                    infoArray.remove(object);
                }
            }
        } else {
            infoArray = new JSONArray();
        }
    }

    /**
     * Works like onClearOil, but targets the servicetype 1 entry and the wash views.
     */
    private void onClearWash() {
        mWashTypeTv.setText("");
        mWashFeeTv.setVisibility(View.GONE);
        mWashClearIv.setVisibility(View.GONE);

        if (infoArray != null) {
            for (int i = 0; i < infoArray.size(); i++) {
                JSONObject object = infoArray.getJSONObject(i);
                if (object.getIntValue("servicetype") == 1) {
                    infoArray.remove(object);
                }
            }
        } else {
            infoArray = new JSONArray();
        }
    }


    /**
     * Reached through the binder's debounced listeners for these six ids. Every click is ignored
     * while mParkingOrder is null.
     */
    @OnClick({R.id.time2_tv, R.id.wash_clear_iv, R.id.wash_type_tv, R.id.oil_type_tv, R.id.oil_clear_iv, R.id.submit_btn})
    public void onViewClicked(View view) {
        if (mParkingOrder == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.time2_tv:
                onClickReturnInfo();
                break;
            case R.id.wash_clear_iv:
                onClearWash();
                break;
            case R.id.wash_type_tv:
                onSelWash();
                break;
            case R.id.oil_type_tv:
                onSelOil();
                break;
            case R.id.oil_clear_iv:
                onClearOil();
                break;
            case R.id.submit_btn:
                onClickSubmit();
                break;
        }
    }

    /**
     * 显示返程信息
     *
     * @param isDisableLast 返程时间是否不可修改
     */
    private void showReturnInfo(boolean isDisableLast) {
        // Blue placeholder text appears when there is no entity, or when it has neither a date nor
        // a time.
        if (updateReturnInfo == null || (updateReturnInfo.returningdate == null && updateReturnInfo.returntime == null)) {
            time2Tv.setText("未填写返程信息");
            time2Tv.setTextColor(mContext.getResources().getColor(R.color.new_text_blue));
        } else {
            time2Tv.setTextColor(mContext.getResources().getColor(R.color.new_text_black));
            // This only ever disables time2Tv; calls with false leave its current enabled state as
            // it is.
            if (isDisableLast) {
                time2Tv.setEnabled(false);
            }
            if (updateReturnInfo.isRailWay()) {//乘坐高铁
                time2Tv.setText(HTimeUtil.getTimeShow(updateReturnInfo.returntime));
            } else {//飞机
                StringBuilder builder = new StringBuilder();
                if (!TextUtils.isEmpty(updateReturnInfo.returningdate)) {
                    builder.append(HTimeUtil.getTimeShow(updateReturnInfo.returningdate));
                    builder.append(" ");
                }
                if (!TextUtils.isEmpty(updateReturnInfo.returningflight)) {
                    builder.append(updateReturnInfo.returningflight);
                }
                // Shows the date and then the flight number, in upper case. For example, the
                // flight "ab123" is displayed as "AB123".
                time2Tv.setText(builder.toString().toUpperCase());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered here so the destroyed screen no longer receives return-info events.
        EventBus.getDefault().unregister(this);
    }

    //更新返程信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFlightNo(UpdateReturninfoEvent4 event) {
        updateReturnInfo = (UpdateReturnInfoEntity4) event.mData;
        showReturnInfo(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearReturnFlight(ClearReturnFlight event) {
        updateReturnInfo = null;
        showReturnInfo(false);
    }

}
