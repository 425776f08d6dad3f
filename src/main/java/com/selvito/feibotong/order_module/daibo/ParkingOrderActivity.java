/*
 * Collects a parking booking (contact name and gender, car, departure terminal, pick-up time,
 * optional return and outbound trips) and passes the checked order to the next screen in mode "0"
 * (daibo) or "1" (zibo). Startup chains two requests: prepare data from the last order and
 * profile, then the terminal list, after which processAllData fills the form, falling back to the
 * located city or 深圳. Clicks, pickers and EventBus events all write shared fields such as
 * terminalId, timeChooserTime, updateReturnInfo and orderType. Most of these changes call
 * ParkingOrderGetForcast to refresh the price estimate. On submit, the mode's validator builds
 * ParkingOrder or ParkingOrderZibo.
 */
package com.selvito.feibotong.order_module.daibo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.BaseEntity;
import com.selvito.feibotong.bean.ParkingOrder;
import com.selvito.feibotong.bean.ParkingOrderZibo;
import com.selvito.feibotong.bean.UpdateFlightInfo;
import com.selvito.feibotong.bean.UpdateReturnInfoEntity4;
import com.selvito.feibotong.bean.event.AddCarEvent;
import com.selvito.feibotong.bean.event.ClearCarEvent;
import com.selvito.feibotong.bean.event.ClearReturnFlight;
import com.selvito.feibotong.bean.event.CreateDaiboOrderEvent;
import com.selvito.feibotong.bean.event.SelThirdServiceEvent;
import com.selvito.feibotong.bean.event.SelectCarEvent;
import com.selvito.feibotong.bean.event.UpdateFlightGoNoEvent;
import com.selvito.feibotong.bean.event.UpdateReturninfoEvent4;
import com.selvito.feibotong.bean.event.UpdateUserInfoEvent;
import com.selvito.feibotong.bean.event.UpdateuserAvatorEvent;
import com.selvito.feibotong.bean.resp.AddCarResp;
import com.selvito.feibotong.bean.resp.CarsResponse;
import com.selvito.feibotong.bean.resp.ComTerminalResp;
import com.selvito.feibotong.bean.resp.CreateDaiboOrderResp;
import com.selvito.feibotong.bean.resp.PrepareResp;
import com.selvito.feibotong.bean.resp.UserInfoResp;
import com.selvito.feibotong.bean.resp.UserLevelResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.BaseApplication;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.ActivityUtil;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.webview.H5Activity;
import com.selvito.feibotong.module_base.widget.CarListPopup;
import com.selvito.feibotong.module_base.widget.SexSwitchButton;
import com.selvito.feibotong.module_base.widget.picker.DatePickerPopup;
import com.selvito.feibotong.module_base.widget.picker.TerminalPickerPopup;
import com.selvito.feibotong.module_userinfo.AddOrEditCarActivityNew;
import com.selvito.feibotong.order_module.GoFlightActivity;
import com.selvito.feibotong.order_module.ParkSelServiceActivity;
import com.selvito.feibotong.order_module.ReturnFlightActivity4;
import com.selvito.feibotong.order_module.zibo.SelParkingActivity4;
import com.yalantis.taurus.PullToRefreshView;

import java.util.Calendar;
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
 * Fills in the initView, initDate and initEvent hooks of BaseActivityNew. fbtApi, tvTitle,
 * mContext, loadingDialog and showLoadingDialog are used here without being declared in this
 * class, so they come from the superclass chain.
 */
public class ParkingOrderActivity extends BaseActivityNew {
    /**
     * These fields are package-private because ParkingOrderActivity$$ViewBinder assigns them
     * directly. Making them private would break binding.
     */
    @Bind(R.id.name_edit)
    EditText mNameEdit;
    @Bind(R.id.car_tv)
    TextView mCarTv;
    @Bind(R.id.address_tv)
    TextView mAddressTv;
    @Bind(R.id.time_tv)
    TextView mTimeTv;
    @Bind(R.id.return_tv)
    TextView mReturnTv;
    @Bind(R.id.money_tv)
    TextView mMoneyTv;
    @Bind(R.id.protocal_cb)
    AppCompatCheckBox mProtocalCb;
    @Bind(R.id.protocal_tv)
    TextView mProtocalTv;
    @Bind(R.id.go_tv)
    TextView mGoTv;
    @Bind(R.id.switchBtn)
    SexSwitchButton mSexSwitch;
    @Bind(R.id.parking_type1_rl)
    ViewGroup mParkingType1Rl;
    @Bind(R.id.parking_type1_tv)
    TextView mParkingType1Tv;
    @Bind(R.id.parking_type1_ctv)
    AppCompatCheckedTextView mParkingType1Ctv;
    @Bind(R.id.parking_type2_rl)
    ViewGroup mParkingType2Rl;
    @Bind(R.id.parking_type2_tv)
    TextView mParkingType2Tv;
    @Bind(R.id.parking_type2_ctv)
    AppCompatCheckedTextView mParkingType2Ctv;
    @Bind(R.id.submit_btn)
    AppCompatButton mSubmitBtn;
    @Bind(R.id.go_info_rl)
    ViewGroup mGoInfoRl;
    @Bind(R.id.divider4)
    View mDivider4;
    /**
     * Set by the prepare request and read only later, in processAllData, once the terminal list
     * has also arrived.
     */
    private PrepareResp prepareResponse;
    private PrepareResp.UserEntity preUserInfo;
    /**
     * lastcar is the previous order's car and serves as the default. selectedCarInfo, set by the
     * car events, takes precedence over it in the car text and in both validators.
     */
    private CarsResponse.CarEntity lastcar;

    private CarsResponse.CarEntity selectedCarInfo;

    /**
     * -1 means no terminal is chosen yet. While it is -1, ParkingOrderGetForcast hides the
     * estimate instead of sending a request.
     */
    private int terminalId = -1;
    private int cityType;
    private String scrolledTerminalName;
    private String terminalName = "";
    private List<ComTerminalResp.TerminalsEntity> terminalsList;
    /**
     * The extra-service list from SelThirdServiceEvent, kept as given; it is null after a null
     * payload.
     */
    JSONArray moreArray;
    /**
     * The pick-up time. It stays null until onSelTime first runs, and from then on it holds the
     * picker's current value.
     */
    private Date timeChooserTime;
    private Dialog dialog;

    private View rootView;
    private ParkingOrder parkingOrder;
    private ParkingOrderZibo parkingOrderZibo;
    String city = "";
    /**
     * Positions in terminalsList (the city) and in that city's terminals list (the terminal). -1
     * means unknown, and both are passed unchanged to TerminalPickerPopup as its starting
     * selection.
     */
    private int terminalCityPos = -1;
    private int terminalInnerPos = -1;
    /**
     * Sent as the order's gender: 1 for the switch's right side, 0 for the left.
     */
    private int selectSex = 1;

    private boolean mStartAddressIsRailWay;
    private String airportName;
    private String chargerules;
    private String mLocCity;

    protected UpdateReturnInfoEntity4 updateReturnInfo;
    protected UpdateFlightInfo updateFlightGoInfo;
    /**
     * The booking time in epoch seconds, 0 until the picker confirms a time. The return and
     * outbound rows refuse to open while it is 0.
     */
    protected long minReturnDate;

    /**
     * "0" is daibo and "1" is zibo. The value picks the validator and next screen in onClickSubmit
     * and is also sent with the estimate request.
     */
    private String orderType = "0";
    private Dialog sureDialog;
    /**
     * Read from the launching intent. When true, switching to zibo is refused with a dialog.
     */
    private boolean mHaveOneZbOrder;
    /**
     * The star level, -1 until getUserLevle answers. Above 0 selects the 30-minute lead time and
     * VIP picker style; anything else gets two hours.
     */
    private int levers = -1;

    @Override
    protected View initView() {
        // Inflated without a parent. rootView is kept because it also anchors the picker and car
        // popups.
        rootView = View.inflate(this, R.layout.activity_parking_order, null);
        ButterKnife.bind(this, rootView);
        // Pairs with unregister in onDestroy. The @Subscribe handlers below receive events only
        // between these two calls.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    protected void initDate() {
        LogUtils.e("initData调用了……");
        BusinessUtils.hideInputMethod(this);
        tvTitle.setText("预约泊车");
        // Runs alongside the prepare chain. Until it answers, levers is -1 and the two-hour rule
        // applies.
        getUserLevle();
        mProtocalTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//下划线
        // locCity is the located city name that onLocSuccess matches by substring. haveOneZbOrder
        // decides whether zibo can be chosen.
        mLocCity = getIntent().getStringExtra("locCity");
        mHaveOneZbOrder = getIntent().getBooleanExtra("haveOneZbOrder", false);
        // Starts the chain prepare, then terminals, then processAllData.
        getPreOrderInfo(true);
    }

    @Override
    protected void initEvent() {
        // Keeps selectSex in step with the user's taps. Every place that calls setIsRight also
        // assigns selectSex itself, so the value does not depend on whether setIsRight fires this
        // listener.
        mSexSwitch.setOnSelSexListener(new SexSwitchButton.OnSelSexListener() {
            @Override
            public void onClick(boolean isRight) {
                if (isRight) {
                    selectSex = 1;
                } else {
                    selectSex = 0;
                }
            }
        });
    }


    //1.准备参数
    private void getPreOrderInfo(boolean isFirst) {
        // Requests the prepare data. Only onSuccess moves on to the terminal request, so
        // processAllData runs after both responses, and a failed prepare call leaves the form at
        // its defaults.
        LogUtils.d("获取订单准备参数");
        Map<String, String> commParaMap = new HashMap<>();
        if (BusinessUtils.isLogin()) {
            commParaMap.put("token", SharedPrefrenceUtils.getString("token"));
        }
        Call<PrepareResp> prepareCall;
        prepareCall = fbtApi.getPrepare();
        showLoadingDialog();
        prepareCall.enqueue(new MyHttpCallback<PrepareResp>(mContext, null, loadingDialog) {
            @Override
            public void onSuccess(Response<PrepareResp> response) {
                LogUtils.d("prepare response:" + response);
                // The body is stored even if null; processAllData then skips all its work.
                prepareResponse = response.body();
                getTerminalsInfo();
            }
        });
    }

    /**
     * Applies the prepare data once terminals are known. The last order supplies car, terminal and
     * city; without a last order, or with an empty last city, onLocSuccess picks a terminal from
     * the located city. Any exception is printed and swallowed, leaving whatever fields were
     * already set at that point.
     */
    private void processAllData() {
        try {
            if (prepareResponse != null) {
                preUserInfo = prepareResponse.user;
                PrepareResp.LastorderEntity lastOrderEntity = prepareResponse.lastorder;
                if (lastOrderEntity != null) {  //显示上次下单的信息
                    // carid -1 marks an absent last car. A real one is also copied into the static
                    // BaseApplication.lastCarId.
                    if (lastOrderEntity.lastcar.carid != -1) {
                        lastcar = lastOrderEntity.lastcar;
                        BaseApplication.lastCarId = lastcar.carid;
                    }
                    // A known last terminal pre-ticks the agreement box and restores terminalId,
                    // city and the city position. The inner position comes from the scan further
                    // down.
                    if (lastOrderEntity.lastterminalid != -1) {   //上次下单的航站楼
                        mProtocalCb.setChecked(true);
                        terminalId = lastOrderEntity.lastterminalid;
                        String lastCity = lastOrderEntity.lastcity;
                        city = lastOrderEntity.lastcity;
                        terminalCityPos = getLastCityPos(lastCity);
                    }
                    // This check runs even after a last terminal was restored, so an empty
                    // lastcity lets onLocSuccess overwrite terminalId with the located city's
                    // first terminal.
                    if (TextUtils.isEmpty(lastOrderEntity.lastcity)) {
                        onLocSuccess();//定位
                    }
                } else {
                    //没有上次下单的数据
                    mSexSwitch.setIsRight(true);
                    // With no last order, the gender switch defaults to the right side; the
                    // profile block below can still change it.
                    onLocSuccess();//定位
                }

                if (preUserInfo != null) {
                    if (!TextUtils.isEmpty(preUserInfo.name)) {
                        mNameEdit.setText(preUserInfo.name);
                    }
                    // Gender 1 maps to the right side. Any other value, including 0, selects the
                    // left side and selectSex 0.
                    if (prepareResponse.user.gender == 1) {
                        selectSex = 1;
                        mSexSwitch.setIsRight(true);
                    } else {
                        selectSex = 0;
                        mSexSwitch.setIsRight(false);
                    }
                }


                //选择了航站楼,还需要从列表里拿出航站楼的信息
                if (terminalsList != null && terminalId != -1) {
                    // Finds the terminal by id to fill the parking-type rows, prices, airport and
                    // name. break leaves only the inner loop, so the remaining cities are still
                    // scanned.
                    for (int i = 0; i < terminalsList.size(); i++) {  //城市
                        ComTerminalResp.TerminalsEntity outerEntity = terminalsList.get(i);
                        for (int j = 0; j < outerEntity.terminals.size(); j++) {  //航站楼
                            ComTerminalResp.TerminalsEntity.TerminalsEntityInner innerEntity = outerEntity.terminals.get(j);
                            if (innerEntity.terminalid == terminalId) {
                                terminalInnerPos = j;
                                cityType = innerEntity.cityType;
                                showTerminalType(innerEntity.type);
                                terminalName = innerEntity.terminalname;
                                String newTerminalName = innerEntity.terminalname;
                                airportName = innerEntity.airportname;
                                // The start counts as a railway station only when shortname equals
                                // that exact string. The flag controls the outbound row, the
                                // return-info rules in onClickZibo, and what is sent to the next
                                // screen.
                                mStartAddressIsRailWay = "火车站".equals(innerEntity.shortname);
                                isNeedShowGoInfoView();
                                if (!TextUtils.isEmpty(newTerminalName)) {
                                    mAddressTv.setText(newTerminalName);
                                } else {
                                    mAddressTv.setText("");
                                }
                                mParkingType1Tv.setText(innerEntity.dchargerules);
                                mParkingType2Tv.setText(innerEntity.zchargerules);
                                break;
                            }
                        }
                    }
                }
                // A picked car wins over the last-order car. With neither, the text is cleared,
                // which makes both validators ask for a car and makes onSelCar open the add-car
                // screen.
                if (selectedCarInfo != null) {
                    mCarTv.setText(selectedCarInfo.carNumber + " " + selectedCarInfo.color + selectedCarInfo.brand);
                } else if (lastcar != null) {
                    mCarTv.setText(lastcar.carNumber + " " + lastcar.color + lastcar.brand);
                } else {
                    mCarTv.setText("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For a railway start, hides the outbound row and its divider, drops any outbound info and
     * refreshes the estimate. Otherwise it shows both again, but cleared info is not restored.
     */
    private void isNeedShowGoInfoView() {
        if (mStartAddressIsRailWay) {
            updateFlightGoInfo = null;
            mGoInfoRl.setVisibility(View.GONE);
            mDivider4.setVisibility(View.GONE);
            mGoTv.setText("");
            ParkingOrderGetForcast();
        } else {
            mGoInfoRl.setVisibility(View.VISIBLE);
            mDivider4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps a terminal type to the visible parking-type rows. "0" keeps only row 1 and mode 0, "1"
     * keeps only row 2 and mode 1, and "2" shows both. For "2", the current choice is kept unless
     * neither box is ticked, in which case mode 0 is ticked. Any other value hides both rows and
     * leaves orderType and the boxes untouched.
     */
    private void showTerminalType(String type) {
        if ("0".equals(type)) {
            mParkingType1Rl.setVisibility(View.VISIBLE);
            mParkingType2Rl.setVisibility(View.GONE);

            // orderType, the ticks and the button label change together, so the visible mode
            // always matches what onClickSubmit will use.
            orderType = "0";
            mSubmitBtn.setText("立即下单");

            mParkingType1Ctv.setChecked(true);
            mParkingType2Ctv.setChecked(false);

        } else if ("1".equals(type)) {
            mParkingType1Rl.setVisibility(View.GONE);
            mParkingType2Rl.setVisibility(View.VISIBLE);

            orderType = "1";
            mSubmitBtn.setText("选择停车场");

            mParkingType1Ctv.setChecked(false);
            mParkingType2Ctv.setChecked(true);
        } else if ("2".equals(type)) {
            mParkingType1Rl.setVisibility(View.VISIBLE);
            mParkingType2Rl.setVisibility(View.VISIBLE);
            // Keeps a choice made earlier, for example mode 1 from a previous terminal, when the
            // new terminal supports both types.
            if (!mParkingType1Ctv.isChecked() && !mParkingType2Ctv.isChecked()) {
                orderType = "0";
                mSubmitBtn.setText("立即下单");

                mParkingType1Ctv.setChecked(true);
            }

        } else {
            mParkingType1Rl.setVisibility(View.GONE);
            mParkingType2Rl.setVisibility(View.GONE);
        }
    }

    private void getTerminalsInfo() {
        Call<ComTerminalResp> allTerminalsCall = fbtApi.getComTerminals();
        showLoadingDialog();
        allTerminalsCall.enqueue(new MyHttpCallback<ComTerminalResp>(ParkingOrderActivity.this, null, loadingDialog) {
            @Override
            public void onSuccess(Response<ComTerminalResp> response) {
                // An empty or missing records list ends the chain, so neither processAllData nor
                // the default-terminal logic runs and the address stays blank.
                terminalsList = response.body().records;
                if ((terminalsList == null) || (terminalsList.size() <= 0)) {
                    return;
                } else {
                    processAllData();
                }
            }
        });
    }

    /**
     * Returns the index of the first city whose name equals lastCity ignoring case, or -1. It
     * needs terminalsList to be loaded, which holds because processAllData only runs after the
     * list check in getTerminalsInfo.
     */
    private int getLastCityPos(String lastCity) {
        for (int i = 0; i < terminalsList.size(); i++) {
            if (terminalsList.get(i).cityname.equalsIgnoreCase(lastCity)) {
                return i;
            }
        }
        return -1;
    }

    //定位成功后:选中航站楼的信息
    private void onLocSuccess() {
        // Picks the first terminal of the first city whose name is contained in mLocCity; for
        // example, a located 深圳市 matches the entry 深圳. If nothing matches, or mLocCity is empty or
        // null, it falls back to the first terminal of 深圳 when that city is listed. If neither is
        // found, nothing changes. Unlike the picker path, it does not call showTerminalType.
        if (terminalsList == null || terminalsList.size() == 0) {
            return;
        }

        ComTerminalResp.TerminalsEntity defaultTerminal = null;
        ComTerminalResp.TerminalsEntity shenzhenCity = null;
        int shenzhenPos = -1;
        if (terminalsList != null && terminalsList.size() > 0) {
            for (int i = 0; i < terminalsList.size(); i++) {
                ComTerminalResp.TerminalsEntity entity = terminalsList.get(i);
                if (entity.cityname.equals("深圳")) {
                    shenzhenPos = i;
                    shenzhenCity = entity;
                }
                //注意模糊匹配的顺序
                if (!TextUtils.isEmpty(mLocCity) && mLocCity.contains(entity.cityname)) {
                    defaultTerminal = entity;
                    terminalCityPos = i;
                    terminalInnerPos = 0;
                    city = entity.cityname;
                    // Takes index 0, so each matched city is expected to have at least one
                    // terminal.
                    ComTerminalResp.TerminalsEntity.TerminalsEntityInner innerEntity = entity.terminals.get(0);
                    terminalId = innerEntity.terminalid;
                    cityType = innerEntity.cityType;
                    terminalName = innerEntity.terminalname;
                    String newTerminalName = innerEntity.terminalname;
                    mStartAddressIsRailWay = "火车站".equals(innerEntity.shortname);
                    isNeedShowGoInfoView();
                    if (!TextUtils.isEmpty(newTerminalName)) {
                        mAddressTv.setText(newTerminalName);
                    } else {
                        mAddressTv.setText("");
                    }
                    mParkingType1Tv.setText(innerEntity.dchargerules);
                    mParkingType2Tv.setText(innerEntity.zchargerules);
                    break;
                }
            }
        }

        //如果定位失败的话,就选中深圳所有航站楼中的第一个
        if ((defaultTerminal == null) && (shenzhenCity != null)) {
            defaultTerminal = shenzhenCity;
            terminalCityPos = shenzhenPos;
            terminalInnerPos = 0;
            city = defaultTerminal.cityname;
            ComTerminalResp.TerminalsEntity.TerminalsEntityInner innerEntity = shenzhenCity.terminals.get(0);
            terminalId = innerEntity.terminalid;
            cityType = innerEntity.cityType;
            terminalName = innerEntity.terminalname;
            mStartAddressIsRailWay = "火车站".equals(innerEntity.shortname);
            isNeedShowGoInfoView();
            if (!TextUtils.isEmpty(terminalName)) {
                mAddressTv.setText(terminalName);
            } else {
                mAddressTv.setText("");
            }
            mParkingType1Tv.setText(innerEntity.dchargerules);
            mParkingType2Tv.setText(innerEntity.zchargerules);
        }
    }

    @OnClick({R.id.carinfo_rl, R.id.address_rl, R.id.time_rl, R.id.return_info_rl, R.id.protocal_tv,
            R.id.submit_btn, R.id.parking_type1_shorttime_iv, R.id.parking_type1_tip,
            R.id.parking_type1_ctv, R.id.parking_type2_tip, R.id.parking_type2_ctv, R.id.go_info_rl})
    public void onViewClicked(View view) {
        // One handler serves every click bound in the view binder and dispatches on the view id.
        switch (view.getId()) {
            case R.id.carinfo_rl:
                onSelCar();
                break;
            case R.id.address_rl:
                onSelAddress();
                break;
            case R.id.time_rl:
                onSelTime();
                break;
            case R.id.return_info_rl:
                // minReturnDate is set only when the time picker confirms, so the return row needs
                // a booking time first. The outbound row below is guarded the same way.
                if (minReturnDate == 0) {
                    DialogUtils.showInfoToast(ParkingOrderActivity.this, "请先填写预约时间");
                    return;
                }
                onSelReturnInfo();
                break;
            case R.id.submit_btn:
                onClickSubmit();
                break;
            case R.id.parking_type1_shorttime_iv:
            case R.id.parking_type1_tip:
                Intent shortIntent = new Intent(this, H5Activity.class);
                String shortUrl = "http://static.parking-app.example/pick_free/home/#/daibo/order/price";
                // Once a time is chosen, the price page address carries it as a bookingTime
                // parameter in the HTimeUtil.date2Server_YearMonthDayHM format.
                if (timeChooserTime != null) {
                    LogUtils.e("booktime=" + HTimeUtil.date2Server_YearMonthDayHM(timeChooserTime));
                    shortUrl = "http://static.parking-app.example/pick_free/home/#/daibo/order/price?bookingTime="
                            + HTimeUtil.date2Server_YearMonthDayHM(timeChooserTime);
                }

                shortIntent.putExtra(H5Activity.URL, shortUrl);
                UIUtils.startActivityNextAnim(shortIntent);
                break;
            case R.id.parking_type1_ctv:
                // Choosing row 1 always switches to mode 0 and re-estimates; unlike row 2, it has
                // no checks.
                mParkingType1Ctv.setChecked(true);
                mParkingType2Ctv.setChecked(false);
                orderType = "0";
                mSubmitBtn.setText("立即下单");
                ParkingOrderGetForcast();
                break;
            case R.id.parking_type2_ctv:
                onClickZibo();
                break;
            case R.id.parking_type2_tip:
                Intent longIntent = new Intent(this, H5Activity.class);
                longIntent.putExtra(H5Activity.URL, "http://static.parking-app.example/pick_free/home/#/zibo/order/price");
                UIUtils.startActivityNextAnim(longIntent);
                break;
            case R.id.protocal_tv:
                Intent intent = new Intent(this, H5Activity.class);
                intent.putExtra(H5Activity.TITLE, "服务协议");
                intent.putExtra(H5Activity.URL, "http://m.parking-app.example/mobile/agreement/index.html");
                UIUtils.startActivity(intent);
                break;
            case R.id.go_info_rl:
                if (minReturnDate == 0) {
                    DialogUtils.showInfoToast(ParkingOrderActivity.this, "请先填写预约时间");
                    return;
                }
                onSelGoInfo();
                break;
        }
    }

    /**
     * Switches to mode 1 unless the user already holds a zibo order. Existing return info is
     * checked against the new mode: with a railway start it must return to the same terminal,
     * otherwise it must not be railway info. When the check fails, a dialog offers to drop it.
     * Confirming clears it and switches; the other button leaves the mode unchanged.
     */
    private void onClickZibo() {
        if (mHaveOneZbOrder) {

            // Both buttons only dismiss, so the mode stays as it was.
            sureDialog = DialogUtils.showTitleContentWith2Btn(ParkingOrderActivity.this, "温馨提示",
                    "自助泊车服务暂只可下一个订单", "取消", "确定",
                    view -> sureDialog.dismiss(),
                    view -> {
                        sureDialog.dismiss();
                    });
            return;
        }
        //切换到自驻时检测是否有返程信息
        if (updateReturnInfo != null
                && (updateReturnInfo.returntime != null
                || updateReturnInfo.returningdate != null)) {
            // Only return info holding a time or a date counts. An entity that onSelReturnInfo
            // created empty is passed over.
            boolean needRemoveReturnInfo;
            // Recomputes the outbound row from the current railway flag before the flag decides
            // which rule applies.
            isNeedShowGoInfoView();
            if (mStartAddressIsRailWay) {
                needRemoveReturnInfo =
                        !updateReturnInfo.terminalId.equals(updateReturnInfo.returnterminalid);
            } else {
                needRemoveReturnInfo = updateReturnInfo.isRailWay();
            }
            if (needRemoveReturnInfo) {
                sureDialog = DialogUtils.showTitleContentWith2Btn(ParkingOrderActivity.this, "温馨提示",
                        getResources().getString(R.string.park_change_type), "选择代泊", "确认",
                        view -> sureDialog.dismiss(),
                        view -> {
                            sureDialog.dismiss();
                            // The return text is cleared before switching, so the screen never
                            // shows info that the new mode would not accept.
                            updateReturnInfo = null;
                            showReturnInfo();

                            onChange2Zibo();
                        });
            } else {
                onChange2Zibo();
            }
        } else {
            onChange2Zibo();
        }
    }

    /**
     * Updates the ticks and the button label together with orderType, then re-estimates, since the
     * estimate request includes the type.
     */
    private void onChange2Zibo() {
        mParkingType1Ctv.setChecked(false);
        mParkingType2Ctv.setChecked(true);
        orderType = "1";
        mSubmitBtn.setText("选择停车场");

        ParkingOrderGetForcast();
    }

    /**
     * Reuses the existing return entity so earlier input goes back for editing, and refreshes its
     * terminal fields from the current selection. bookingtime is sent in milliseconds:
     * minReturnDate 1700000000 becomes 1700000000000. This leaves updateReturnInfo non-null even
     * without a date, which is why other checks test returntime and returningdate instead of null.
     * onUpdateFlightNo replaces the entity when an UpdateReturninfoEvent4 arrives.
     */
    private void onSelReturnInfo() {
        Intent intent = new Intent(this, ReturnFlightActivity4.class);
        if (updateReturnInfo == null) {
            updateReturnInfo = new UpdateReturnInfoEntity4();
        }

        updateReturnInfo.terminalId = String.valueOf(terminalId);
        updateReturnInfo.cityType = cityType;
        updateReturnInfo.terminalName = terminalName;
        updateReturnInfo.bookingtime = minReturnDate * 1000L;
        intent.putExtra("startIsRailway", mStartAddressIsRailWay);
        intent.putExtra("returnInfo", updateReturnInfo);
        intent.putExtra("isZibo", "1".equals(orderType));
        UIUtils.startActivityNextAnim(intent);
    }

    /**
     * minReturnDate goes in epoch seconds; existing outbound info is passed for editing when
     * present.
     */
    private void onSelGoInfo() {
        Intent intent = new Intent(this, GoFlightActivity.class);
        if (minReturnDate != 0) {
            intent.putExtra("minReturnDate", minReturnDate);
        }
        if (updateFlightGoInfo != null) {
            intent.putExtra("goFlightInfo", updateFlightGoInfo);
        }
        UIUtils.startActivityNextAnim(intent);
    }

    /**
     * Mode 0 validates into parkingOrder and opens ParkSelServiceActivity. Otherwise zibo
     * validation fills parkingOrderZibo and opens SelParkingActivity4. Return info is attached
     * only when it has a terminal id or a return date, while the railway flag is always sent.
     */
    private void onClickSubmit() {
        if (orderType == "0") {//代泊
            if (!validateInputData()) {
                return;
            } else {
                Intent intent = new Intent(this, ParkSelServiceActivity.class);
                intent.putExtra("data", parkingOrder);
                if (updateReturnInfo != null) {
                    if ((updateReturnInfo.terminalId != null) || (updateReturnInfo.returningdate != null)) {
                        intent.putExtra("returnInfo", updateReturnInfo);
                    }
                }
                intent.putExtra("startIsRailway", mStartAddressIsRailWay);
                ActivityUtil.switchTo(this, intent);
            }
        } else {//自驻
            if (!validateZiboInputData()) {
                return;
            } else {
                Intent intent = new Intent(mContext, SelParkingActivity4.class);
                intent.putExtra("data", parkingOrderZibo);
                if (updateReturnInfo != null) {
                    if ((updateReturnInfo.terminalId != null) || (updateReturnInfo.returningdate != null)) {
                        intent.putExtra("returnInfo", updateReturnInfo);
                    }
                }
                intent.putExtra("startIsRailway", mStartAddressIsRailWay);
                ActivityUtil.switchTo(this, intent);
            }

        }
    }

    /**
     * Success handler for creating a daibo order. It reads parkingOrder.gender, so it relies on
     * validateInputData having built parkingOrder.
     */
    private class initOrderCallback extends MyHttpCallback<CreateDaiboOrderResp> {
        public initOrderCallback(Context context, PullToRefreshView mPullToRefreshView, Dialog loadingDialog) {
            super(context, mPullToRefreshView, loadingDialog);
        }

        @Override
        public void onSuccess(Response<CreateDaiboOrderResp> response) {
            //存个性别
            int currentSex = Integer.parseInt(parkingOrder.gender);
            // Stores the chosen gender as user_sex_int before posting the avatar refresh event.
            if (1 == currentSex) {
                SharedPrefrenceUtils.setInt("user_sex_int", 1);
            } else if (currentSex == 0) {
                SharedPrefrenceUtils.setInt("user_sex_int", 0);
            }
            EventBus.getDefault().post(new UpdateuserAvatorEvent(""));

            CreateDaiboOrderResp fbtResponse = response.body();
            // When pick-up happens at another place, the dialog takes over navigation. Otherwise
            // the screen for the order's status opens and this one finishes. A null body or record
            // does nothing more.
            if (fbtResponse != null && fbtResponse.record != null)
                if (needShowOtherPlace(fbtResponse.record)) {
                    showOtherPlaceDialog(fbtResponse.record);
                } else {
                    Hutil.goActByOrderStatus(ParkingOrderActivity.this, fbtResponse.record.status, fbtResponse.record
                            .serialnumber);
                    finish();
                }
        }
    }

    /**
     * The dialog's button closes it, finishes this screen and opens the status screen for the new
     * order's serial number.
     */
    private void showOtherPlaceDialog(CreateDaiboOrderResp.RecordEntity record) {
        sureDialog = DialogUtils.showGetCarOtherPlace(ParkingOrderActivity.this, record.diffplaceInfo,
                view -> {
                    sureDialog.dismiss();
                    finish();
                    Hutil.goActByOrderStatus(ParkingOrderActivity.this, record.status, record
                            .serialnumber);
                }
        );

    }

    //跨地取车
    private boolean needShowOtherPlace(CreateDaiboOrderResp.RecordEntity record) {
        // Pick-up at another place is signalled by a non-null diffplaceInfo with a non-empty
        // serviceFee; a missing or empty fee means no dialog.
        if ((record.diffplaceInfo != null) && !TextUtils.isEmpty(record.diffplaceInfo.serviceFee)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks the daibo form in order (agreement, name, gender, car, terminal, time, lead time,
     * return day, outbound day) and stops at the first failure with a toast. A new parkingOrder is
     * created after the agreement check. Token and cityName are set only when every check passes,
     * so a failed call can leave parkingOrder partly filled.
     */
    private boolean validateInputData() {
        if (!mProtocalCb.isChecked()) {
            DialogUtils.showInfoToast(ParkingOrderActivity.this, "请同意服务协议");
            return false;
        }
        parkingOrder = new ParkingOrder();
        String name = mNameEdit.getText().toString().trim();
        // The local terminalName, read from the address text, shadows the field of the same name.
        String terminalName = mAddressTv.getText().toString().trim();
        String bookingTime = mTimeTv.getText().toString().trim();
        String carInfo = mCarTv.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            DialogUtils.showInfoToast(ParkingOrderActivity.this, "请填写姓名");
            return false;
        }
        if (selectSex == -1) {
            DialogUtils.showInfoToast(ParkingOrderActivity.this, "请选择性别");
            return false;
        }
        if (TextUtils.isEmpty(carInfo)) {
            DialogUtils.showInfoToast(ParkingOrderActivity.this, "请添加车辆信息");
            return false;
        }
        if (TextUtils.isEmpty(terminalName)) {
            DialogUtils.showInfoToast(ParkingOrderActivity.this, "请选择航站楼");
            return false;
        }
        if (TextUtils.isEmpty(bookingTime)) {
            DialogUtils.showInfoToast(ParkingOrderActivity.this, "请选择预约接车时间");
            return false;
        }
        // Lead time for VIP (levers > 0) is 30 min, or 1,800,000 ms; for others it is 120 min, or
        // 7,200,000 ms. Example: choosing 11:00 at 10:00 gives 3,600,000 ms, which is rejected for
        // non-VIP and accepted for VIP. timeChooserTime is non-null here because only the picker's
        // confirm fills the time text.
        if (levers > 0) {
            if (timeChooserTime.getTime() - System.currentTimeMillis() < 30 * 60 * 1000) {
                DialogUtils.showInfoToast(ParkingOrderActivity.this, "VIP只能预约半小时之后的时间");
                return false;
            }
        } else {
            if (timeChooserTime.getTime() - System.currentTimeMillis() < 120 * 60 * 1000) {
                DialogUtils.showInfoToast(ParkingOrderActivity.this, "只能预约两个小时之后的时间");
                return false;
            }
        }
        parkingOrder.name = name;
        parkingOrder.gender = String.valueOf(selectSex);
        // A picked or added car wins. Otherwise the last-order car becomes the selection, so later
        // submits and the zibo validator keep using it.
        if (selectedCarInfo != null) {
            parkingOrder.carid = String.valueOf(selectedCarInfo.carid);
            parkingOrder.carno = selectedCarInfo.carNumber;
            parkingOrder.carColor = selectedCarInfo.color;
            parkingOrder.carBrand = selectedCarInfo.brand;
            parkingOrder.brandTypeId = selectedCarInfo.brandTypeId;
        } else {//上次下单的车作为默认的
            selectedCarInfo = lastcar;
            parkingOrder.carid = String.valueOf(selectedCarInfo.carid);
            parkingOrder.carno = selectedCarInfo.carNumber;
            parkingOrder.carColor = selectedCarInfo.color;
            parkingOrder.carBrand = selectedCarInfo.brand;
            parkingOrder.brandTypeId = selectedCarInfo.brandTypeId;
        }

        // An empty brand type is sent as "-1".
        if (TextUtils.isEmpty(parkingOrder.brandTypeId)) {
            parkingOrder.brandTypeId = "-1";
        }

        parkingOrder.terminalid = String.valueOf(terminalId);
        parkingOrder.cityType = cityType;
        parkingOrder.terminalName = terminalName;
        parkingOrder.airportname = airportName;
        // In epoch seconds; the day comparisons below multiply it back by 1000.
        long bookingTimeUnix = timeChooserTime.getTime() / 1000L;

        parkingOrder.bookingtime = HTimeUtil.date2Server_YearMonthDayHM(timeChooserTime);
        parkingOrder.bookingtimeUnix = bookingTimeUnix;
        long returnInfoUnix = 0;
        if (updateReturnInfo != null) {
            // Railway return info keeps date and time in returntime, parsed with minutes. Flight
            // return info has only a date in returningdate, parsed without time.
            if (updateReturnInfo.isRailWay()) {
                parkingOrder.returningtime = updateReturnInfo.returntime;
                parkingOrder.returnterminalid = updateReturnInfo.returnterminalid;
                if (updateReturnInfo.returntime != null) {
                    returnInfoUnix = HTimeUtil.strTodate_YearMonthDayHM(updateReturnInfo.returntime).getTime() / 1000L;
                }
            } else {
                parkingOrder.returningflight = updateReturnInfo.returningflight;
                parkingOrder.returningdate = updateReturnInfo.returningdate;
                if (updateReturnInfo.returningdate != null) {
                    returnInfoUnix = HTimeUtil.strTodate_YearMonthDay(updateReturnInfo.returningdate).getTime() / 1000L;
                }
            }
            parkingOrder.returningdateUnix = returnInfoUnix;
        }
        // Compares calendar days only: both sides are set to midnight, and their milliseconds are
        // already 0 because they come from whole seconds. Booking at 22:00 and returning at 08:00
        // the same day passes; a return on the previous day fails.
        if (returnInfoUnix != 0) {
            Calendar bookCalendar = Calendar.getInstance();
            Calendar returnCalendar = Calendar.getInstance();
            bookCalendar.setTimeInMillis(bookingTimeUnix * 1000);
            returnCalendar.setTimeInMillis(returnInfoUnix * 1000);
            bookCalendar.set(bookCalendar.get(Calendar.YEAR), bookCalendar.get(Calendar.MONTH), bookCalendar.get
                    (Calendar.DATE), 0, 0, 0);
            returnCalendar.set(returnCalendar.get(Calendar.YEAR), returnCalendar.get(Calendar.MONTH), returnCalendar.get(Calendar.DATE), 0, 0, 0);
            if (returnCalendar.getTimeInMillis() < bookCalendar.getTimeInMillis()) {
                DialogUtils.showInfoToast(ParkingOrderActivity.this, "返程时间不能早于预约时间");
                return false;
            }
        }

        long goInfoUnix = 0;
        if (updateFlightGoInfo != null) {
            // returnFlightDateUnixTime is treated as epoch seconds, like bookingTimeUnix. A value
            // of 0 skips the day check.
            goInfoUnix = updateFlightGoInfo.returnFlightDateUnixTime;
            parkingOrder.leavingflight = updateFlightGoInfo.returnFlightNo;
            parkingOrder.leavingdate = String.valueOf(updateFlightGoInfo.returnFlightDate);
        }
        if (goInfoUnix != 0) {
            Calendar bookCalendar = Calendar.getInstance();
            Calendar goCalendar = Calendar.getInstance();
            bookCalendar.setTimeInMillis(bookingTimeUnix * 1000);
            goCalendar.setTimeInMillis(goInfoUnix * 1000);
            bookCalendar.set(bookCalendar.get(Calendar.YEAR), bookCalendar.get(Calendar.MONTH), bookCalendar.get
                    (Calendar.DATE), 0, 0, 0);
            goCalendar.set(goCalendar.get(Calendar.YEAR), goCalendar.get(Calendar.MONTH), goCalendar.get(Calendar
                    .DATE), 0, 0, 0);
            if (goCalendar.getTimeInMillis() < bookCalendar.getTimeInMillis()) {
                DialogUtils.showInfoToast(ParkingOrderActivity.this, "去程时间不能早于预约时间");
                return false;
            }
        }

        // Reached only after every check has passed.
        parkingOrder.token = SharedPrefrenceUtils.getString("token");
        parkingOrder.cityName=city;
        return true;
    }

    /**
     * The zibo checks skip agreement, name and gender. They test terminal, time and car in that
     * order, then apply the same lead-time and same-day rules as validateInputData. Return info
     * contributes only returningdate and returningflight, even for a railway entry.
     */
    private boolean validateZiboInputData() {
        String terminalName = this.mAddressTv.getText().toString().trim();
        if (TextUtils.isEmpty(terminalName)) {
            DialogUtils.showInfoToast(this, "请选择航站楼");
            return false;
        } else if (TextUtils.isEmpty(mTimeTv.getText().toString().trim())) {
            DialogUtils.showInfoToast(this, "请选择预约接车时间");
            return false;
        } else if (TextUtils.isEmpty(mCarTv.getText().toString().trim())) {
            DialogUtils.showInfoToast(this, "请添加车辆信息");
            return false;
        } else {
            if (levers > 0) {
                if (timeChooserTime.getTime() - System.currentTimeMillis() < 30 * 60 * 1000) {
                    DialogUtils.showInfoToast(ParkingOrderActivity.this, "VIP只能预约半小时之后的时间");
                    return false;
                }
            } else {
                if (timeChooserTime.getTime() - System.currentTimeMillis() < 120 * 60 * 1000) {
                    DialogUtils.showInfoToast(ParkingOrderActivity.this, "只能预约两小时之后的时间");
                    return false;
                }
            }

            this.parkingOrderZibo = new ParkingOrderZibo();
            this.parkingOrderZibo.terminalId = String.valueOf(this.terminalId);
            this.parkingOrderZibo.terminalName = terminalName;
            // Uses the same car fallback as the daibo path, which also makes the last-order car
            // the selection.
            if (this.selectedCarInfo != null) {
                this.parkingOrderZibo.carNo = this.selectedCarInfo.carNumber;
            } else {
                this.selectedCarInfo = this.lastcar;
                this.parkingOrderZibo.carNo = this.selectedCarInfo.carNumber;
            }
            this.parkingOrderZibo.bookingTime =
                    HTimeUtil.date2Server_YearMonthDayHM(this.timeChooserTime);

            long bookingTimeUnix = this.timeChooserTime.getTime() / 1000L;
            this.parkingOrderZibo.bookingtimeUnix = bookingTimeUnix;

            long returnInfoUnix = 0;
            if (updateReturnInfo != null) {
                // Copied whenever return info exists, even if empty; returningdateUnix stays 0
                // when there is no date.
                this.parkingOrderZibo.returningFlight = this.updateReturnInfo
                        .returningflight;
                this.parkingOrderZibo.returningDate = this.updateReturnInfo
                        .returningdate;
                if (this.updateReturnInfo.returningdate != null) {
                    returnInfoUnix = HTimeUtil.strTodate_YearMonthDay(this.updateReturnInfo
                            .returningdate).getTime() / 1000L;
                }
                this.parkingOrderZibo.returningdateUnix = returnInfoUnix;
            }


            // Same-day rule as in validateInputData: the return day may equal the booking day but
            // not fall before it.
            if (returnInfoUnix != 0) {
                Calendar bookCalendar = Calendar.getInstance();
                Calendar returnCalendar = Calendar.getInstance();
                bookCalendar.setTimeInMillis(bookingTimeUnix * 1000);
                returnCalendar.setTimeInMillis(returnInfoUnix * 1000);
                bookCalendar.set(bookCalendar.get(Calendar.YEAR),
                        bookCalendar.get(Calendar.MONTH),
                        bookCalendar.get(Calendar.DATE), 0, 0, 0);
                returnCalendar.set(returnCalendar.get(Calendar.YEAR),
                        returnCalendar.get(Calendar.MONTH),
                        returnCalendar.get(Calendar.DATE), 0, 0, 0);
                if (returnCalendar.getTimeInMillis() < bookCalendar.getTimeInMillis()) {
                    DialogUtils.showInfoToast(this, "返程时间不能早于预约时间");
                    return false;
                }
            }

            long goInfoUnix = 0;
            if (updateFlightGoInfo != null) {
                goInfoUnix = updateFlightGoInfo.returnFlightDateUnixTime;
                this.parkingOrderZibo.parkingFlight =
                        updateFlightGoInfo.returnFlightNo;
                // The outbound date is assigned as stored, while the daibo path converts it with
                // String.valueOf.
                this.parkingOrderZibo.parkingDate =
                        updateFlightGoInfo.returnFlightDate;
            }

            if (goInfoUnix != 0) {
                Calendar bookCalendar = Calendar.getInstance();
                Calendar goCalendar = Calendar.getInstance();
                bookCalendar.setTimeInMillis(bookingTimeUnix * 1000);
                goCalendar.setTimeInMillis(goInfoUnix * 1000);
                bookCalendar.set(bookCalendar.get(Calendar.YEAR),
                        bookCalendar.get(Calendar.MONTH),
                        bookCalendar.get(Calendar.DATE), 0, 0, 0);
                goCalendar.set(goCalendar.get(Calendar.YEAR),
                        goCalendar.get(Calendar.MONTH),
                        goCalendar.get(Calendar.DATE), 0, 0, 0);
                if (goCalendar.getTimeInMillis() < bookCalendar.getTimeInMillis()) {
                    DialogUtils.showInfoToast(this, "去程时间不能早于预约时间");
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * An empty car text sends the user to add a car. Otherwise the car list is fetched behind a
     * loading dialog created here and shown in CarListPopup.
     */
    private void onSelCar() {
        if (TextUtils.isEmpty(mCarTv.getText().toString())) {
            //跳转到添加车辆界面
            ActivityUtil.switchTo(this, AddOrEditCarActivityNew.class);
        } else {
            Dialog dialog = DialogUtils.createLoadingDialog(this, false);
            dialog.show();
            Call<CarsResponse> call = fbtApi.getCars();
            call.enqueue(new CarListCallback(ParkingOrderActivity.this, null, dialog));
        }

    }

    private void processCarList(CarsResponse response) {
        // A null body or null records list shows nothing. rootView anchors the popup.
        if (response != null && response.records != null) {
            CarListPopup carListPopup = new CarListPopup(this);
            carListPopup.show(this, rootView, response);
        }
    }

    //查询车辆的回调
    private class CarListCallback extends MyHttpCallback<CarsResponse> {

        public CarListCallback(Context context, PullToRefreshView mPullToRefreshView, Dialog loadingDialog) {
            super(context, mPullToRefreshView, loadingDialog);
        }

        @Override
        public void onSuccess(Response<CarsResponse> response) {
            processCarList(response.body());
        }
    }

    /**
     * Opens the terminal picker at the current city and terminal positions, or -1 when none is
     * set. Confirming copies the chosen terminal into the shared fields as processAllData does,
     * adds parking type and city, and drops return info tied to another return terminal. Then it
     * re-estimates.
     */
    private void onSelAddress() {
        TerminalPickerPopup terminalPickerPopup = new TerminalPickerPopup(this, terminalsList, terminalCityPos,
                terminalInnerPos);
        terminalPickerPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        terminalPickerPopup.setFinishPickerListener(new TerminalPickerPopup.OnFinishPickerListener() {
            @Override
            public void onConfirm(int citySelPos, int terminalSelPos) {
                // The positions are stored first so that reopening the picker starts at this
                // choice.
                terminalInnerPos = terminalSelPos;
                terminalCityPos = citySelPos;

                ComTerminalResp.TerminalsEntity outerEntity = terminalsList.get
                        (terminalCityPos);
                ComTerminalResp.TerminalsEntity.TerminalsEntityInner innerEntity = outerEntity
                        .terminals.get(terminalInnerPos);


                //设置停车方式
                showTerminalType(innerEntity.type);     //0代泊 1自助 2 全支持

                terminalId = innerEntity.terminalid;
                cityType = innerEntity.cityType;
                terminalName = innerEntity.terminalname;
                scrolledTerminalName = innerEntity.terminalname;
                airportName = innerEntity.airportname;
                mStartAddressIsRailWay = "火车站".equals(innerEntity.shortname);
                isNeedShowGoInfoView();
                mAddressTv.setText(scrolledTerminalName);

                mParkingType1Tv.setText(innerEntity.dchargerules);
                mParkingType2Tv.setText(innerEntity.zchargerules);
                city = outerEntity.cityname;
                //更改了航站楼, 返程信息置空
                if ((updateReturnInfo != null) && updateReturnInfo.returnterminalid != null
                        && !String.valueOf(terminalId).equals(updateReturnInfo.returnterminalid)) {
                    // Clears return info bound to a different return terminal. Info without a
                    // returnterminalid yet is kept.
                    updateReturnInfo = null;
                    showReturnInfo();
                }

                // Runs after every field, including orderType set through showTerminalType, has
                // been updated.
                ParkingOrderGetForcast();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Requests an estimate only when a booking time, a return time or date, and a terminal are all
     * set; otherwise it hides the amount. Railway return times are parsed and re-formatted to the
     * date-and-minute format, and flight dates are sent as stored. A null arrival time returns
     * without hiding an amount already shown.
     */
    public void ParkingOrderGetForcast() {
        if ((timeChooserTime == null) || (updateReturnInfo == null) || ((updateReturnInfo.returningdate == null) &&
                (updateReturnInfo.returntime == null)) || (terminalId == -1)) {
            mMoneyTv.setVisibility(View.GONE);
            return;
        }
        String bookingTime = HTimeUtil.date2Server_YearMonthDayHM(timeChooserTime);
        String arrivingTime;
        if (updateReturnInfo.isRailWay()) {
            arrivingTime = HTimeUtil.date2Server_YearMonthDayHM(HTimeUtil.strTodate_YearMonthDayHM(updateReturnInfo
                    .returntime));
        } else {
            arrivingTime = updateReturnInfo.returningdate;
        }
        if (arrivingTime == null) return;
        // terminalId is sent as a string, and orderType prices the same trip for the current mode.
        Call<BaseEntity> forcastCall = fbtApi.getForcast("" + terminalId, bookingTime, arrivingTime, orderType);
        showLoadingDialog();
        forcastCall.enqueue(new GetForcastCallback(ParkingOrderActivity.this, null, loadingDialog));
    }

    private class GetForcastCallback extends MyHttpCallback<BaseEntity> {

        public GetForcastCallback(Context context, PullToRefreshView mPullToRefreshView, Dialog loadingDialog) {
            super(context, mPullToRefreshView, loadingDialog);
        }

        @Override
        public void onSuccess(Response<BaseEntity> response) {

            try {
                BaseEntity entity = response.body();

                // Code 0 means message holds the amount as a decimal string; for example, "128.0"
                // parses to 128.0 and goes to Hutil.formatDouble with 0 decimals. additionMoney is
                // 0, so the sum equals curMoney. Other codes only log. Any exception, such as a
                // null body or a non-numeric message, leaves the amount view as it was.
                if (entity.code == 0) {
                    double curMoney = Double.parseDouble(entity.message);
                    double additionMoney = 0;

                    //设置代泊钱数控件的内容
                    mMoneyTv.setVisibility(View.VISIBLE);
                    mMoneyTv.setText("预估费用合计" + Hutil.formatDouble(curMoney + additionMoney + additionMoney, 0) + "元");
                } else {
                    LogUtils.e(entity.message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Opens the date picker styled "1" for VIP and "0" otherwise, starting at the previous time.
     * Reading getCurrentTime at once stores the picker's initial value in timeChooserTime before
     * any confirm. The time text and minReturnDate change only in the listener.
     */
    private void onSelTime() {
        BusinessUtils.hideInputMethod(ParkingOrderActivity.this);

        String styleName = "0";
        if (levers > 0) {
            styleName = "1";
        } else {
            styleName = "0";
        }
        DatePickerPopup datePickerPopup = new DatePickerPopup(this, styleName);
        datePickerPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        datePickerPopup.setCurrentPos(timeChooserTime);
        timeChooserTime = datePickerPopup.getCurrentTime(); //主动调用一次,给上一次选中的值
        // The lambda parameter shadows the field, hence the qualified access. minReturnDate gets
        // whole seconds: 1700000000123 ms becomes 1700000000.
        datePickerPopup.setOnSelectDateListener(timeChooserTime -> {
            ParkingOrderActivity.this.timeChooserTime = timeChooserTime;
            mTimeTv.setText(Hutil.getTimeWithWeek(ParkingOrderActivity
                    .this.timeChooserTime, true));
            minReturnDate = ParkingOrderActivity
                    .this.timeChooserTime.getTime() / 1000L;
            ParkingOrderGetForcast();
        });
    }


    /**
     * Stores the extra-service list and builds a label: first the type-1 name for each type-1
     * entry, then the type-10 name for each type-10 entry. The type-10 name gets a " + " prefix
     * whenever the list has more than one entry. For example, entries of types 1 and 10 give both
     * names joined by " + ". A null list skips everything, including the estimate.
     */
    private void onSelThirdService(JSONArray arrayThridService) {
        //洗车、加油等服务的列表信息
        this.moreArray = arrayThridService;
        if (this.moreArray != null) {
            String moreString = "";
            for (int i = 0; i < this.moreArray.size(); i++) {
                JSONObject serviceOrder = this.moreArray.getJSONObject(i);
                if (serviceOrder.getIntValue("servicetype") == 1) {
                    moreString = moreString + "洗车";
                }
            }

            for (int i = 0; i < this.moreArray.size(); i++) {
                JSONObject serviceOrder = this.moreArray.getJSONObject(i);
                if (serviceOrder.getIntValue("servicetype") == 10) {

                    if (this.moreArray.size() > 1) {
                        moreString = moreString + " + 加油";
                    } else {
                        moreString = moreString + "加油";
                    }
                }
            }
            ParkingOrderGetForcast();
        }
    }

    //获取用户的级别
    private void getUserLevle() {
        // Users who are not logged in skip the request, so levers stays -1 and the two-hour rule
        // applies.
        if (!BusinessUtils.isLogin()) return;
        fbtApi.getUserLevel().enqueue(new MyHttpCallback<UserLevelResp>(this, null, null) {
            @Override
            public void onSuccess(Response<UserLevelResp> response) {
                // stars above 0 selects the VIP hint. A null record keeps levers at -1 and shows
                // the two-hour hint.
                if (response.body().record != null) {
                    UserLevelResp.RecordEntity record = response.body().record;
                    levers = record.stars;
                    if (record.stars > 0) {
                        mTimeTv.setHint("VIP尊享提前半小时预约");
                    } else {
                        mTimeTv.setHint("提前两小时预约");
                    }
                } else {
                    mTimeTv.setHint("提前两小时预约");
                }
            }
        });
    }


    /**
     * MAIN mode runs handlers on the main thread, so they update views directly. A payload that is
     * not a CarsResponse.CarEntity throws ClassCastException from the cast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCar(SelectCarEvent event) {
        selectedCarInfo = (CarsResponse.CarEntity) event.mData;

        mCarTv.setText(selectedCarInfo.carNumber + " " + selectedCarInfo.color +
                selectedCarInfo.brand);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCar(AddCarEvent event) {
        // Converts the new car's record into a CarEntity, so the validators read it the same way
        // as a picked car.
        AddCarResp.RecordEntity entity = (AddCarResp.RecordEntity) event.mData;
        selectedCarInfo = new CarsResponse.CarEntity();
        selectedCarInfo.carid = entity.carid;
        selectedCarInfo.carNumber = entity.carno;
        selectedCarInfo.brand = entity.brand;
        selectedCarInfo.color = entity.color;
        selectedCarInfo.brandTypeId = entity.brandTypeId;

        mCarTv.setText(selectedCarInfo.carNumber + " " + selectedCarInfo.color +
                selectedCarInfo.brand);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserInfo(UpdateUserInfoEvent event) {
        try {
            // A profile update overwrites name and gender. A payload of another type is logged and
            // ignored.
            UserInfoResp.RecordEntity resp = (UserInfoResp.RecordEntity) event.mData;
            mNameEdit.setText(resp.name);
            if (resp.gender == 1) {
                mSexSwitch.setIsRight(true);
                selectSex = 1;
            } else {
                mSexSwitch.setIsRight(false);
                selectSex = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        }
    }

    //清空默认车辆
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearPreCar(ClearCarEvent event) {
        // Clears only the text; selectedCarInfo and lastcar keep their values. The empty text
        // still makes both validators stop and makes onSelCar open the add-car screen.
        mCarTv.setText("");
    }

    // 洗车加油
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelThridServiceEvent(SelThirdServiceEvent event) {
        LogUtils.e("onSelThridServiceEvent---");
        // Both branches pass the payload on; a null one sets moreArray to null.
        if (event.mData != null) {
            onSelThirdService((JSONArray) event.mData);
        } else {
            onSelThirdService(null);
        }
    }

    //更新返回的信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFlightNo(UpdateReturninfoEvent4 event) {
        // Replaces the whole return entity, so the next onSelReturnInfo edits this one.
        updateReturnInfo = (UpdateReturnInfoEntity4) event.mData;
        showReturnInfo();
        ParkingOrderGetForcast();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateGoFlightNo(UpdateFlightGoNoEvent event) {
        // A null payload clears outbound info. In both cases the estimate is refreshed.
        if (event.mData == null) {
            updateFlightGoInfo = null;
            mGoTv.setText("");
            ParkingOrderGetForcast();
        } else {
            updateFlightGoInfo = (UpdateFlightInfo) event.mData;
            mGoTv.setText(HTimeUtil.getTimeShow(updateFlightGoInfo.returnFlightDate) + " " +
                    updateFlightGoInfo.returnFlightNo);
            ParkingOrderGetForcast();
        }
    }

    /**
     * Railway info shows its formatted returntime. Flight info shows the date, then the flight
     * number, each only if non-empty; the whole string is upper-cased, so "ab123" shows as
     * "AB123".
     */
    private void showReturnInfo() {
        if (updateReturnInfo == null) {
            mReturnTv.setText("");
            return;
        }
        if (updateReturnInfo.isRailWay()) {
            mReturnTv.setText(HTimeUtil.getTimeShow(updateReturnInfo.returntime));
        } else {
            StringBuilder flightInfo = new StringBuilder();
            if (!TextUtils.isEmpty(updateReturnInfo.returningdate)) {
                flightInfo.append(HTimeUtil.getTimeShow(updateReturnInfo.returningdate)).append(" ");
            }
            if (!TextUtils.isEmpty(updateReturnInfo.returningflight)) {
                flightInfo.append(updateReturnInfo.returningflight);
            }
            mReturnTv.setText(flightInfo.toString().toUpperCase());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearReturnFlight(ClearReturnFlight event) {
        //清除 返回的信息
        updateReturnInfo = null;
        showReturnInfo();
        ParkingOrderGetForcast();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateOrderSucc(CreateDaiboOrderEvent event) {
        // Closes this screen when a CreateDaiboOrderEvent is posted.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no handler runs on a destroyed screen. Without
        // this, the bus would keep a reference to the activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
