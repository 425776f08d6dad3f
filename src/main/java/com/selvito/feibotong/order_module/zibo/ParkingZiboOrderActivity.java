/*
 * Runs a booking form for a self-parking order. On start it fetches the user's previous order and
 * prefills the form, then loads the tree of cities and terminals. It resolves the current terminal
 * from that order, or else from the located city with a fixed fallback city, and in that second
 * case it loads the terminal's lots and selects the first. The network steps run one after another
 * through the callback classes and share terminalsList, terminalId, the two picker positions and
 * mSelZiboParkingEntity. Row clicks open pickers, a lot screen for result, or the car list, and
 * car changes arrive as EventBus events. Submitting validates the form, builds a ParkingOrderZibo,
 * asks for confirmation, then posts the order and opens its detail screen on success.
 */
package com.selvito.feibotong.order_module.zibo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.ParkingOrderZibo;
import com.selvito.feibotong.bean.entity.ZiboParkingEntity;
import com.selvito.feibotong.bean.entity.ZiboParkingListEntity;
import com.selvito.feibotong.bean.entity.ZiboTerminalEntity;
import com.selvito.feibotong.bean.entity.ZiboTerminalListEntity;
import com.selvito.feibotong.bean.event.AddCarEvent;
import com.selvito.feibotong.bean.event.ClearCarEvent;
import com.selvito.feibotong.bean.event.RefreshZiboOrderEvent;
import com.selvito.feibotong.bean.event.SelectCarEvent;
import com.selvito.feibotong.bean.resp.AddCarResp;
import com.selvito.feibotong.bean.resp.CarsResponse;
import com.selvito.feibotong.bean.resp.ZiboLastOrderResp;
import com.selvito.feibotong.bean.resp.ZiboParkingListResp;
import com.selvito.feibotong.bean.resp.ZiboTerminalListResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.NoDoubleClickListener;
import com.selvito.feibotong.module_base.ZMToast;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback2;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.StringUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.webview.H5Activity;
import com.selvito.feibotong.module_base.widget.CarListPopup;
import com.selvito.feibotong.module_base.widget.picker.DatePickerPopup;
import com.selvito.feibotong.module_base.widget.picker.TerminalPickerPopupZibo;
import com.yalantis.taurus.PullToRefreshView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Relies on BaseActivityNew for fbtApi, tvTitle, mContext, loadingDialog and the show/dismiss
 * loading helpers, and fills in its initView, initEvent and initDate hooks.
 */
public class ParkingZiboOrderActivity extends BaseActivityNew {

    @Bind(R.id.zb_address_tv)
    TextView mZbAddressTv;
    @Bind(R.id.zb_park_tv)
    TextView mZbParkTv;
    @Bind(R.id.zb_indoor_radio)
    AppCompatRadioButton mZbIndoorRadio;
    @Bind(R.id.zb_outdoor_radio)
    AppCompatRadioButton mZbOutdoorRadio;
    @Bind(R.id.zb_park_group)
    RadioGroup mZbParkGroup;
    @Bind(R.id.zb_park_price_tv)
    TextView mZbParkPriceTv;
    @Bind(R.id.zb_time_tv)
    TextView mZbTimeTv;
    @Bind(R.id.zb_carinfo_tv)
    TextView mZbCarinfoTv;
    @Bind(R.id.zb_seat_1_tv)
    AppCompatCheckedTextView mZbSeat1Tv;
    @Bind(R.id.zb_seat_2_tv)
    AppCompatCheckedTextView mZbSeat2Tv;
    @Bind(R.id.zb_seat_3_tv)
    AppCompatCheckedTextView mZbSeat3Tv;
    @Bind(R.id.zb_seat_4_tv)
    AppCompatCheckedTextView mZbSeat4Tv;
    @Bind(R.id.protocal_cb)
    AppCompatCheckBox mProtocalCb;
    @Bind(R.id.protocal_tv)
    TextView mProtocalTv;

    /**
     * City entries, each holding its own list of terminals. The field stays null until the
     * terminal list call returns a result, and onSelAddress checks for that before opening the
     * picker.
     */
    private List<ZiboTerminalListEntity> terminalsList;
    private ZiboParkingListEntity parkingList;
    /**
     * Set from the previous order, from the first lot of a fetched list, or from the lot screen's
     * result. While it is null the radio listener ignores changes.
     */
    private ZiboParkingEntity mSelZiboParkingEntity;//目前选中的停车场
    /**
     * Holds the previous order from the server. It is null when the response had no result, which
     * sends getLastOrderPosition to onLocSuccess.
     */
    private ZiboLastOrderResp.ZiBoLastOrderResult lastOrderResult;
    private View rootView;
    /**
     * Stays null until onSelTime runs. validateInputData checks the time text before reading this
     * field, and that text is only filled together with it.
     */
    private Date timeChooserTime;
    /**
     * Starts at 1, so submitting without tapping a seat button books one seat.
     */
    private int mSeatCount = 1;//座位数量，1~4
    private Dialog dialog;
    private static final String TAG = "ParkingZiboOrderActivity";
    /**
     * -1 means no terminal is chosen yet. getParkingList and the lot-row click do nothing while it
     * is -1.
     */
    private int terminalId = -1;
    String city = "";
    private String scrolledTerminalName;
    private static final int REQUEST_SEL_PARK = 17;//来自选择停车场的请求码
    /**
     * Built by validateInputData and serialized by submitParkingOrder. It is replaced only when
     * every check passes.
     */
    private ParkingOrderZibo parkingOrder;
    /**
     * Indexes into terminalsList and into that city's terminals; they preselect the address picker
     * and stay -1 until resolved.
     */
    private int terminalCityPos = -1;
    private int terminalInnerPos = -1;
    private String mLocCity;//定位到的城市


    /**
     * Binds the views before registering with EventBus, so car events delivered on the main thread
     * find the fields set. onDestroy undoes the registration.
     */
    @Override
    protected View initView() {
        rootView = View.inflate(this, R.layout.activity_parking_zibo_order, null);
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);

        return rootView;
    }

    @Override
    protected void initEvent() {
        // Updates the price when the user switches between the radios. It reads the Chinese key
        // first and falls back to INDOOR or OUTDOOR. For example, with a chargeRules map holding
        // only INDOOR, the first getString returns null, isEmpty is true and the INDOOR value is
        // shown.
        mZbParkGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (mSelZiboParkingEntity == null) {
                    return;
                }

                // The visibility checks skip a radio that was hidden because the lot has a single
                // charge rule.
                if (checkedId == R.id.zb_indoor_radio && mZbIndoorRadio.getVisibility() == View.VISIBLE) {
                    String indoor = mSelZiboParkingEntity.chargeRules.getString("室内");
                    if (TextUtils.isEmpty(indoor)) {
                        indoor = mSelZiboParkingEntity.chargeRules.getString("INDOOR");
                    }
                    mZbParkPriceTv.setText(indoor);
                } else if (checkedId == R.id.zb_outdoor_radio && mZbOutdoorRadio.getVisibility() == View.VISIBLE) {
                    String outdoor = mSelZiboParkingEntity.chargeRules.getString("室外");
                    if (TextUtils.isEmpty(outdoor)) {
                        outdoor = mSelZiboParkingEntity.chargeRules.getString("OUTDOOR");
                    }
                    mZbParkPriceTv.setText(outdoor);
                }
            }
        });
    }

    @Override
    protected void initDate() {
        LogUtils.e("initData调用了……");
        BusinessUtils.hideInputMethod(ParkingZiboOrderActivity.this);
        tvTitle.setText("自助泊车");
        // The extra may be absent. A null or empty city never matches in onLocSuccess, so the
        // fallback city is used.
        mLocCity = getIntent().getStringExtra("locCity");
        LogUtils.e(TAG, "定位城市是:" + mLocCity);
        getLastOrderInfo(true);
    }

    /**
     * 获取上一次的订单信息，作为初始数据。
     */
    private void getLastOrderInfo(boolean initial) {
        LogUtils.d("获取上一次的订单信息");
        Map<String, String> map1 = new HashMap<>();
        if (BusinessUtils.isLogin()) {
            map1.put("token", SharedPrefrenceUtils.getString("token"));
        }

        // The map built above is not passed to this call.
        Call<ZiboLastOrderResp> call = fbtApi.getLastZiboOrder();
        showLoadingDialog();
        // PrepareCallback.onSuccess fetches the terminal list next, with or without a previous
        // order. Its onError override only logs after the base handling, so the chain stops on
        // failure.
        call.enqueue(new PrepareCallback(this, null, loadingDialog));

    }

    /**
     * 显示上一次预约的信息
     */

    private void setLastOrderInfo() {
        // Everything sits in one try, so a failure on any field skips all the steps after it. For
        // example, a non-numeric terminalId throws at parseInt and leaves the address, lot, price
        // and car empty.
        try {
            mProtocalCb.setChecked(true);

            String terminalIdStr = lastOrderResult.terminalId;
            if (!TextUtils.isEmpty(terminalIdStr)) {
                terminalId = Integer.parseInt(terminalIdStr);
            }

            // Being non-null lets the lot row pass its parkingId and lets the radio listener run.
            // The setChecked calls below can therefore rewrite the price text that was set just
            // before them.
            mSelZiboParkingEntity = new ZiboParkingEntity(lastOrderResult);
            // 候车地点
            mZbAddressTv.setText(lastOrderResult.terminalName);
            // 停车场
            mZbParkTv.setText(lastOrderResult.parkingName);

            // The price is looked up by lastParkingType in the order's charges. For example, a
            // lastParkingType of INDOOR reads charges.getString("INDOOR").
            String charges = lastOrderResult.charges.getString(lastOrderResult.lastParkingType);

            mZbParkPriceTv.setText(charges);

            if ("INDOOR".equals(lastOrderResult.lastParkingType)) {
                mZbIndoorRadio.setChecked(true);
            } else {
                mZbOutdoorRadio.setChecked(true);
            }

            // With a single charge entry, the radio for the other type is hidden, leaving only the
            // priced type selectable.
            if (lastOrderResult.charges.size() == 1) {
                if ("INDOOR".equals(lastOrderResult.lastParkingType)) {
                    mZbOutdoorRadio.setVisibility(View.GONE);
                } else {
                    mZbIndoorRadio.setVisibility(View.GONE);
                }
            }

            mZbCarinfoTv.setText(lastOrderResult.carNo);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }

    }


    /**
     * 获取停车楼二级列表
     */
    private void getTerminalList() {
        LogUtils.d("获取航站楼列表的订信息");
        Map<String, String> map1 = new HashMap<>();
        if (BusinessUtils.isLogin()) {
            map1.put("token", SharedPrefrenceUtils.getString("token"));
        }

        // TerminalListCallBack stores the result and resolves positions. A null result leaves
        // terminalsList untouched and ends the chain.
        Call<ZiboTerminalListResp> call = fbtApi.getTerminalList();
        showLoadingDialog();
        call.enqueue(new TerminalListCallBack(this, null, loadingDialog));
    }

    /**
     * 计算城市与停车楼的下标
     */
    private void getLastOrderPosition() {
        try {
            // With no previous order, or no cities, it falls through to onLocSuccess to choose a
            // terminal from the located city.
            if (lastOrderResult != null && terminalsList != null && terminalsList.size() > 0) {
                String terminalIdStr = lastOrderResult.terminalId;
                if (!TextUtils.isEmpty(terminalIdStr)) {
                    terminalId = Integer.parseInt(terminalIdStr);

                    String cityName = lastOrderResult.cityName;
                    // city and terminalCityPos come from the order's cityName. getLastCityPos
                    // matches it ignoring case and returns -1 when no city has that name.
                    city = lastOrderResult.cityName;
                    //查询城市的位置
                    terminalCityPos = getLastCityPos(cityName);
                }

                // Searches every city's terminals for this id, storing its index within its own
                // city's list and showing its name. This path does not fetch a lot list, so the
                // lot prefilled by setLastOrderInfo stays selected.
                if (terminalId != -1) {
                    for (int i = 0; i < terminalsList.size(); i++) {
                        ZiboTerminalListEntity listEntity = terminalsList.get(i);
                        for (int j = 0; j < listEntity.terminals.size(); j++) {
                            ZiboTerminalEntity entity = listEntity.terminals.get(j);
                            if (entity.terminalid == terminalId) {
                                terminalInnerPos = j;
                                String terminalname = entity.terminalname;
                                if (!TextUtils.isEmpty(terminalname)) {
                                    mZbAddressTv.setText(terminalname);
                                } else {
                                    mZbAddressTv.setText("");
                                }
                                break;
                            }
                        }
                    }
                } else {
                    // The order gave no usable terminal id, so the terminal is chosen from the
                    // located city instead.
                    onLocSuccess();//定位
                }
            } else {
                onLocSuccess();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取停车楼里面的小停车场列表
     */
    private void getParkingList() {
        // Called after location resolution and after each address pick. It returns early while no
        // terminal is set.
        if (terminalId == -1) {
            return;
        }
        LogUtils.d("获取停车场列表的信息");
        Map<String, String> map1 = new HashMap<>();
        if (BusinessUtils.isLogin()) {
            map1.put("token", SharedPrefrenceUtils.getString("token"));
        }

        Call<ZiboParkingListResp> call = fbtApi.getTerminalParking(terminalId);
        showLoadingDialog();
        // ParkingListCallBack stores the result in parkingList and selects its first lot.
        call.enqueue(new ParkingListCallBack(this, null, loadingDialog));
    }

    /**
     * Takes the first lot and shows it as indoor. onSelectedParking switches to the only rule when
     * the lot has one. A null or empty list shows a toast and keeps whatever lot was selected
     * before.
     */
    private void processParkingList() {

        //拿到了第一个 直接填充
        if (parkingList.parking != null && parkingList.parking.size() > 0) {
            mSelZiboParkingEntity = parkingList.parking.get(0);
            //默认显示室内停车场
            onSelectedParking("室内");
        } else {
            ZMToast.info(this, "没有停车场信息");
        }

    }


    //改变UI，显示当前选中的停车场
    private void onSelectedParking(String parkingType) {
        // Expects mSelZiboParkingEntity to be set. With two rules, both radios show, the one named
        // by parkingType is checked and the price is read under that key. With one rule, whichever
        // key exists decides the radio and the price, and the other radio is hidden. For example,
        // a map holding only the Chinese outdoor key shows that value, hides indoor and checks
        // outdoor. Any other size leaves charges empty.
        mZbParkTv.setText(mSelZiboParkingEntity.parkingName);
        String charges = "";
        if (mSelZiboParkingEntity.chargeRules.size() == 2) {
            mZbIndoorRadio.setVisibility(View.VISIBLE);
            mZbOutdoorRadio.setVisibility(View.VISIBLE);
            charges = mSelZiboParkingEntity.chargeRules.getString(parkingType);

            // Any parkingType other than the Chinese indoor key checks the outdoor radio.
            if ("室内".equals(parkingType)) {
                mZbIndoorRadio.setChecked(true);
            } else {
                mZbOutdoorRadio.setChecked(true);
            }
        } else if (mSelZiboParkingEntity.chargeRules.size() == 1) {

            if (mSelZiboParkingEntity.chargeRules.containsKey("室内")) {
                charges = mSelZiboParkingEntity.chargeRules.getString("室内");
                mZbIndoorRadio.setVisibility(View.VISIBLE);
                mZbOutdoorRadio.setVisibility(View.GONE);
                mZbIndoorRadio.setChecked(true);
            } else {
                charges = mSelZiboParkingEntity.chargeRules.getString("室外");
                mZbOutdoorRadio.setVisibility(View.VISIBLE);
                mZbIndoorRadio.setVisibility(View.GONE);
                mZbOutdoorRadio.setChecked(true);
            }
        }

        // setChecked above fires the group listener, which may already have set the price. This
        // final setText decides what is shown.
        mZbParkPriceTv.setVisibility(View.VISIBLE);
        mZbParkPriceTv.setText(charges);
    }

    /**
     * 切换城市名字，获取城市下标
     */
    private int getLastCityPos(String cityName) {
        // Linear search over the city names ignoring case. It returns the first match, or -1 when
        // none matches, including when cityName is null.
        int cityPosition = -1;
        for (int i = 0; i < terminalsList.size(); i++) {
            if (terminalsList.get(i).cityname.equalsIgnoreCase(cityName)) {
                cityPosition = i;
                break;
            }
        }
        return cityPosition;
    }

    /**
     * 定位成功处理
     */
    private void onLocSuccess() {

        // Scans the cities once. The first city whose name is contained in mLocCity wins and its
        // first terminal becomes current. Otherwise the fixed fallback city, noted during the same
        // scan, supplies the first terminal.
        ZiboTerminalListEntity locEntity = null;
        ZiboTerminalListEntity result = null;
        int terminalPos = -1;
        if (terminalsList != null && terminalsList.size() > 0) {
            for (int i = 0; i < terminalsList.size(); i++) {
                ZiboTerminalListEntity entity = terminalsList.get(i);
                // Records the fallback entry and its index as the scan passes it. They are used
                // only when no city matches the location.
                if (entity.cityname.equals("深圳")) {
                    locEntity = entity;
                    terminalPos = i;

                }

                //匹配到定位上的城市
                if (!TextUtils.isEmpty(mLocCity) && mLocCity.contains(entity.cityname)) {
                    result = entity;
                    terminalCityPos = i;
                    terminalInnerPos = 0;
                    city = entity.cityname;
                    //获得第一个地址
                    ZiboTerminalEntity terminalEntity = entity.terminals.get(0);
                    terminalId = terminalEntity.terminalid;
                    String terminalname = terminalEntity.terminalname;
                    if (!TextUtils.isEmpty(terminalname)) {
                        mZbAddressTv.setText(terminalname);
                    } else {
                        mZbAddressTv.setText("");
                    }
                    break;
                }
            }
        }

        // When neither a located city nor the fallback exists, terminalId keeps its earlier value.
        if (result == null && locEntity != null) {//定位城市不在支持范围_默认深圳
            result = locEntity;
            terminalCityPos = terminalPos;
            terminalInnerPos = 0;
            city = result.cityname;
            //获得第一个地址
            ZiboTerminalEntity terminalEntity = result.terminals.get(0);
            terminalId = terminalEntity.terminalid;
            String terminalname = terminalEntity.terminalname;
            if (!TextUtils.isEmpty(terminalname)) {
                mZbAddressTv.setText(terminalname);
            } else {
                mZbAddressTv.setText("");
            }
        }

        // Loads the lots of the chosen terminal, which replaces the selected lot with the first
        // one.
        if (terminalId != -1)
        {
            getParkingList();
        }


    }

    //选择乘车人数
    private void onClickSeat(int resId) {
        // Resets all four seat views to the tip colour at 14sp, then shows the tapped one in black
        // at 16sp and stores its count. An unknown id leaves all four reset and mSeatCount
        // unchanged.
        int tipColor = getResources().getColor(R.color.new_com_tip);
        int blackColor = getResources().getColor(R.color.new_text_black);
        mZbSeat1Tv.setTextColor(tipColor);
        mZbSeat1Tv.setTextSize(14);
        mZbSeat2Tv.setTextColor(tipColor);
        mZbSeat2Tv.setTextSize(14);
        mZbSeat3Tv.setTextColor(tipColor);
        mZbSeat3Tv.setTextSize(14);
        mZbSeat4Tv.setTextColor(tipColor);
        mZbSeat4Tv.setTextSize(14);

        if (resId == R.id.zb_seat_1_tv) {
            mSeatCount = 1;
            mZbSeat1Tv.setTextColor(blackColor);
            mZbSeat1Tv.setTextSize(16);

        } else if (resId == R.id.zb_seat_2_tv) {
            mSeatCount = 2;
            mZbSeat2Tv.setTextColor(blackColor);
            mZbSeat2Tv.setTextSize(16);

        } else if (resId == R.id.zb_seat_3_tv) {
            mSeatCount = 3;
            mZbSeat3Tv.setTextColor(blackColor);
            mZbSeat3Tv.setTextSize(16);

        } else if (resId == R.id.zb_seat_4_tv) {
            mSeatCount = 4;
            mZbSeat4Tv.setTextColor(blackColor);
            mZbSeat4Tv.setTextSize(16);

        }
    }

    /**
     * Overrides onResponse without calling the base version, so the result is handled there and
     * onSuccess stays empty.
     */
    private class initOrderCallback extends MyHttpCallback2<JSONObject> {


        public initOrderCallback(Context context, PullToRefreshView pullToRefreshView, Dialog loadingDialog) {
            super(context, pullToRefreshView, loadingDialog);
        }

        @Override
        public void onSuccess(Response<JSONObject> response) {
            //结果在onResponse中处理
        }

        @Override
        public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
            try {
                dissmissLoadingDialog();
                JSONObject body = response.body();
                // A null body throws here and is caught, only logging. The loading dialog has
                // already been dismissed.
                int resultCode = body.getIntValue("resultCode");
                // On 200 the order list is told to refresh, this screen finishes and the detail
                // screen opens with the returned orderNumber. finish does not return, so the lines
                // after it still run.
                if (resultCode == 200) {
                    //刷新订单列表
                    EventBus.getDefault().post(new RefreshZiboOrderEvent(""));
                    finish();
                    //success
                    JSONObject resultJo = body.getJSONObject("result");
                    String serialnumber = resultJo.getString("orderNumber");
                    Intent intent = new Intent(ParkingZiboOrderActivity.this, SelfParkDetailActivity.class);
                    intent.putExtra("serialnumber", serialnumber);
                    UIUtils.startActivity(intent);


                } else {
                    // Any other code shows the server's message and keeps the form open for
                    // another try.
                    String message = body.getString("message");
                    DialogUtils.showInfoToast(ParkingZiboOrderActivity.this, message);
                }

            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    private class TerminalListCallBack extends MyHttpCallback2<ZiboTerminalListResp> {


        public TerminalListCallBack(Context context, PullToRefreshView pullToRefreshView, Dialog loadingDialog) {
            super(context, pullToRefreshView, loadingDialog);
        }

        @Override
        public void onSuccess(Response<ZiboTerminalListResp> response) {
            LogUtils.e(TAG, "TerminalList response:" + response);
            // A body with a null result is ignored, leaving terminalsList as it was.
            if (response.body().result != null) {
                terminalsList = response.body().result;
                getLastOrderPosition();
            }
        }

    }

    private class ParkingListCallBack extends MyHttpCallback2<ZiboParkingListResp> {


        public ParkingListCallBack(Context context, PullToRefreshView pullToRefreshView, Dialog loadingDialog) {
            super(context, pullToRefreshView, loadingDialog);
        }

        @Override
        public void onSuccess(Response<ZiboParkingListResp> response) {
            LogUtils.d("prepare response:" + response);

            if (response.body() != null && response.body().result != null) {
                parkingList = response.body().result;
                processParkingList();
            }
        }
    }


    private class PrepareCallback extends MyHttpCallback2<ZiboLastOrderResp> {


        public PrepareCallback(Context context, PullToRefreshView pullToRefreshView, Dialog loadingDialog) {
            super(context, pullToRefreshView, loadingDialog);
        }

        @Override
        public void onSuccess(Response<ZiboLastOrderResp> response) {
            LogUtils.e(TAG, "prepare response:" + response);
            if (response.body() != null && response.body().result != null) {
                // The terminal list is fetched after the last order, if any, has been shown.
                lastOrderResult = response.body().result;
                // This runs before terminalsList exists, so it fills only the form fields. The
                // picker positions are worked out later in getLastOrderPosition.
                setLastOrderInfo();
            }
            getTerminalList();//获取停车楼二级列表
        }

        @Override
        public void onError(String errorMsg) {
            super.onError(errorMsg);
            LogUtils.e(TAG, "prepare response Error!!!");
        }
    }

    @OnClick({R.id.zb_address_rl, R.id.zb_parkinfo_rl, R.id.zb_time_rl, R.id.zb_carinfo_rl,
            R.id.zb_submit_btn, R.id.zb_seat_1_tv, R.id.zb_seat_2_tv, R.id.zb_seat_3_tv,
            R.id.zb_seat_4_tv,R.id.zb_service_iv,R.id.protocal_tv})
    public void onViewClicked(View view) {
        // One handler for every click wired by the view binder, dispatched on the view id.
        switch (view.getId()) {
            case R.id.zb_address_rl://候车地点，二级菜单的选择
                onSelAddress();
                break;
            case R.id.zb_parkinfo_rl://停车场选项_选择停车场
                // The lot screen needs a terminal. The current parkingId is passed when known, and
                // the result is handled in onActivityResult under REQUEST_SEL_PARK.
                if(terminalId!=-1)
                {
                    Intent intent=new Intent(this,SelParkingActivity2.class);
                    intent.putExtra("terminalId",terminalId);
                    if(mSelZiboParkingEntity!=null)
                    {
                        intent.putExtra("parkingId",mSelZiboParkingEntity.parkingId);
                    }
                    UIUtils.startActivityForResult(intent,REQUEST_SEL_PARK);
                }
                break;
            case R.id.zb_time_rl:
                onSelTime();
                break;
            case R.id.zb_carinfo_rl:
                onSelCar();
                break;
            case R.id.zb_submit_btn:
                onClickSubmit();
                break;
            case R.id.zb_seat_1_tv:
            case R.id.zb_seat_2_tv:
            case R.id.zb_seat_3_tv:
            case R.id.zb_seat_4_tv:
                onClickSeat(view.getId());
                break;
            case R.id.zb_service_iv:
                onClickCallService();
                break;
            case R.id.protocal_tv:
                // Opens the service agreement page in H5Activity, with a title and a fixed page
                // address.
                Intent intent=new Intent(mContext, H5Activity.class);
                intent.putExtra(H5Activity.TITLE,"服务协议");
                intent.putExtra(H5Activity.URL,"https://static.app-host.example/pick_free/home/#/zibo/protocol");
                UIUtils.startActivity(intent);
        }
    }

    private void onClickCallService() {
        // ACTION_DIAL only opens the dialer with the number filled in. A failure such as having no
        // dialer app is logged.
        try {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0000-0000-0000")));
        } catch (Exception e) {
            LogUtils.e(TAG,e.getMessage());
        }
    }

    /**
     * 点击提交停车订单
     */
    private void onClickSubmit() {
        //提示对话框
        if (!mProtocalCb.isChecked()) {
            DialogUtils.showInfoToast(this, "请同意服务协议");
            return;
        }

        // validateInputData also builds parkingOrder, so it must succeed before submitParkingOrder
        // serializes that order.
        if (!validateInputData()) {
            return;
        }

        // These strings only feed the confirmation dialog, in this order: address, lot with its
        // type, time, car number, seat count. The request itself is built from parkingOrder.
        List<String> list = new ArrayList<>();
        list.add(mZbAddressTv.getText().toString());

        String parName = mZbParkTv.getText().toString();
        int checkedRadioButtonId = mZbParkGroup.getCheckedRadioButtonId();
        // Anything other than the indoor radio being checked is labelled outdoor.
        if (checkedRadioButtonId == R.id.zb_indoor_radio) {
            list.add(parName + "（室内）");
        } else {
            list.add(parName + "（室外）");
        }

        // The formatter takes seconds. For example, 1,700,000,000,000 ms becomes 1,700,000,000 s.
        String time = StringUtils.dateTimeToStr(timeChooserTime.getTime() / 1000);
        list.add(time);
        list.add(mZbCarinfoTv.getText().toString().trim());
        list.add(String.valueOf(mSeatCount));

        submitParkingOrder(list);
    }


    /**
     * 提交订单申请
     *
     * @param list 显示的数据
     */
    private void submitParkingOrder(List<String> list) {
        // Gson turns the order into JSON and StringUtils.toHashMap turns that JSON into the
        // request parameters.
        String json = new Gson().toJson(parkingOrder);

        final HashMap<String, String> map = StringUtils.toHashMap(json);
        // The dialog field is assigned before either button can be tapped, so both listeners can
        // dismiss it through the field. The first button only closes the dialog. The second closes
        // it, shows loading and posts the order to initOrderCallback.
        dialog = BusinessUtils.showZbConfirmationDialog(this, list, null, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        }, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialog.dismiss();
                Call<JSONObject> call = fbtApi.initOrderZibo(map);
                showLoadingDialog();
                call.enqueue(new initOrderCallback(ParkingZiboOrderActivity.this, null, loadingDialog));

            }
        });
    }

    /**
     * 获取用户填写的数据
     */
    private boolean validateInputData() {

        // Checks run in order: address, lot, time text, car text, plate length, lead time, seat
        // count. The first failure shows a toast and returns false.
        String addrStr = mZbAddressTv.getText().toString().trim();
        if (TextUtils.isEmpty(addrStr)) {
            DialogUtils.showInfoToast(this, "请选择预约地址");
            return false;
        }
        String parkStr = mZbParkTv.getText().toString().trim();
        if (TextUtils.isEmpty(parkStr)) {
            DialogUtils.showInfoToast(this, "请选择停车场");
            return false;
        }
        String time = mZbTimeTv.getText().toString().trim();
        if (TextUtils.isEmpty(time)) {
            DialogUtils.showInfoToast(this, "请选择预约接车时间");
            return false;
        }
        String carinfo = mZbCarinfoTv.getText().toString().trim();
        if (TextUtils.isEmpty(carinfo)) {
            DialogUtils.showInfoToast(this, "请添加车辆信息");
            return false;
        }

        // The trimmed car number must be 7 or 8 characters long; for example, a 6-character entry
        // is rejected.
        if (carinfo.length() != 7 && carinfo.length() != 8) {
            DialogUtils.showInfoToast(this, "车牌号不正确");
            return false;
        }

        // The booking must be at least 60*1000*60 = 3,600,000 ms, one hour, ahead of now. For
        // example, a time 59 minutes away is rejected.
        if (timeChooserTime.getTime() - System.currentTimeMillis() < 60 * 1000 * 60) {
            DialogUtils.showInfoToast(this, "只能预约1小时之后的时间");
            return false;
        }

        if (mSeatCount == 0) {
            DialogUtils.showInfoToast(this, "请选择乘车人数");
            return false;
        }
        // A local order is filled in and copied to the field only after every check passes, so a
        // failed validation keeps the previous parkingOrder.
        ParkingOrderZibo parkingOrder = new ParkingOrderZibo();
        parkingOrder.carNo = carinfo;
        parkingOrder.bookingTime = StringUtils.dateTimeToStrWithYear(timeChooserTime.getTime() / 1000);
        parkingOrder.terminalId = String.valueOf(terminalId);
        parkingOrder.bookingSeat = String.valueOf(mSeatCount);
        // The lot-name check above protects this read, because the lot text is only set together
        // with mSelZiboParkingEntity.
        parkingOrder.parkingId = String.valueOf(mSelZiboParkingEntity.parkingId);


        // Defaults to the Chinese indoor value unless the outdoor radio is checked.
        String parkingType = "室内";
        if (mZbParkGroup.getCheckedRadioButtonId() == R.id.zb_outdoor_radio) {
            parkingType = "室外";
        }
        parkingOrder.parkingType = parkingType;

        this.parkingOrder = parkingOrder;

        return true;

    }

    /**
     * 选择车辆信息
     */
    private void onSelCar() {
        // Creates its own loading dialog instead of the shared one and hands it to
        // CarListCallback.
        Dialog loadingDialog = DialogUtils.createLoadingDialog(this, false);
        loadingDialog.show();
        Call<CarsResponse> call = fbtApi.getCars();
        call.enqueue(new CarListCallback(this, null, loadingDialog));
    }

    private class CarListCallback extends MyHttpCallback<CarsResponse> {

        public CarListCallback(Context context, PullToRefreshView pullToRefreshView, Dialog loadingDialog) {
            super(context, pullToRefreshView, loadingDialog);
        }

        @Override
        public void onSuccess(Response<CarsResponse> response) {
            processCarList(response.body());
        }
    }

    private void processCarList(CarsResponse carsResponse) {
        // A null body or record list shows no popup. Otherwise the cars are shown in a
        // CarListPopup anchored to the root view.
        if (carsResponse == null || carsResponse.records == null) {
            return;
        }
        CarListPopup CarListPopup = new CarListPopup(this);
        CarListPopup.show(this, rootView, carsResponse);
    }

    /**
     * 点击二级地址
     */
    private void onSelAddress() {

        if (terminalsList == null)//数据还没有，不能调
        {
            return;
        }

        // The picker opens at the saved city and terminal indexes, which may still be -1 when
        // nothing was resolved.
        TerminalPickerPopupZibo terminalPickerPopup = new TerminalPickerPopupZibo(this, terminalsList, terminalCityPos, terminalInnerPos);

        terminalPickerPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


        terminalPickerPopup.setFinishPickerListener(new TerminalPickerPopupZibo.OnFinishPickerListener() {
            @Override
            public void onConfirm(int selectedCityPos, int selectedStreetPos) {
                int original = terminalCityPos;
                // Both indexes are saved so the next opening starts there. The terminal id and
                // name come from terminalsList, and the lot list is reloaded for the new terminal.
                terminalInnerPos = selectedStreetPos;
                terminalCityPos = selectedCityPos;

                ZiboTerminalListEntity cityEntity = terminalsList.get(terminalCityPos);
                ZiboTerminalEntity terminalEntity = cityEntity.terminals.get(terminalInnerPos);
                terminalId = terminalEntity.terminalid;
                scrolledTerminalName = terminalEntity.terminalname;
                mZbAddressTv.setText(scrolledTerminalName);

                city = cityEntity.cityname;

                getParkingList();//获取停车场列表

            }

            // Cancelling keeps the previous terminal and lot.
            @Override
            public void onCancel() {

            }
        });


    }


    /**
     * 选择用车时间
     */
    private void onSelTime() {
        BusinessUtils.hideInputMethod(ParkingZiboOrderActivity.this);

        DatePickerPopup timePickerPopup = new DatePickerPopup(this);

        timePickerPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Seeds the picker with the previous time, which is null the first time, and at once reads
        // its current value back. timeChooserTime therefore changes even before a date is picked,
        // while the time text changes only in onSelectDate.
        timePickerPopup.setCurrentPos(timeChooserTime);
        timeChooserTime = timePickerPopup.getCurrentTime();

        timePickerPopup.setOnSelectDateListener(new DatePickerPopup.OnSelectDateListener() {
            @Override
            public void onSelectDate(Date selDate) {
                // Stores the pick and shows it with the same seconds-based formatter that the
                // confirmation list uses.
                timeChooserTime = selDate;
                mZbTimeTv.setText(StringUtils.dateTimeToStr(timeChooserTime.getTime() / 1000) + "");
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the lot screen is handled. The returned lot and type refresh the lot
        // row, radios and price through onSelectedParking.
        if(resultCode==Activity.RESULT_OK)
        {
           if(requestCode==REQUEST_SEL_PARK)
           {
               //返回的信息需要获取
               ZiboParkingEntity ziboParkingEntity = (ZiboParkingEntity) data.getSerializableExtra("parking");
               mSelZiboParkingEntity= ziboParkingEntity;
               String parkingType = data.getStringExtra("parkingType");
               onSelectedParking(parkingType);
           }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCar(SelectCarEvent selectCarEvent) {
        // The payload is cast to CarEntity, and a payload of another type throws
        // ClassCastException.
        CarsResponse.CarEntity carEntity = (CarsResponse.CarEntity) selectCarEvent.mData;
        mZbCarinfoTv.setText(carEntity.carNumber);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCar(AddCarEvent addCarEvent) {
        // Shows the added car's carno, the same text that is length-checked at submit.
        AddCarResp.RecordEntity addCar = (AddCarResp.RecordEntity) addCarEvent.mData;
        mZbCarinfoTv.setText(addCar.carno);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearPreCar(ClearCarEvent event) {
        // Clearing empties the car text, so validation asks for a car again.
        mZbCarinfoTv.setText("");
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in initView, so events stop reaching this screen once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
