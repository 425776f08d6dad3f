/*
 * Lets the user enter or change the return leg of an order, either as a flight (a date and an
 * optional number) or as a train arrival (a time and a return station), and then hands the result
 * back. initView picks one of two layouts from an intent flag. initDate loads the passed
 * return-info entity and fills the form through setInfo, which also uses the region flag and the
 * city type to decide which mode stays visible and whether stations are fetched. On submit, the
 * entity is rebuilt from the form and posted on EventBus, either at once or after a server update.
 * A typed flight number is first confirmed through a flight lookup popup. The clear button either
 * posts a clear event or asks the server to clear.
 */
package com.selvito.feibotong.order_module;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.UpdateReturnInfoEntity4;
import com.selvito.feibotong.bean.entity.HPickerItemBean;
import com.selvito.feibotong.bean.entity.ReturnTerminalResp;
import com.selvito.feibotong.bean.event.ClearReturnFlight;
import com.selvito.feibotong.bean.event.UpdateReturninfoEvent4;
import com.selvito.feibotong.bean.resp.FlightsResp;
import com.selvito.feibotong.bean.resp.UpdateReturnFlightResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.ZMToast;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.widget.picker.DatePickerPopup4;
import com.selvito.feibotong.module_base.widget.picker.DatePickerPopupNoTime;
import com.selvito.feibotong.module_base.widget.picker.FlightPopup;
import com.selvito.feibotong.module_base.widget.picker.HPickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class ReturnFlightActivity4 extends BaseActivityNew {
    //出发站点是否为火车站
    private boolean startIsRailway = false;

    /**
     * The initializer is overwritten in initDate by the intent extra, which defaults to false when
     * absent.
     */
    private boolean isZibo = true;//是否是淄博
    /**
     * Inflated layout root. After initView it is kept as the anchor that every bottom popup is
     * shown against.
     */
    private View rootView;
    @Bind(R.id.flight_radio)
    RadioButton mFlightRadio;
    @Bind(R.id.flight_tip_tv)
    TextView mFlightTipTv;
    @Bind(R.id.flight_divider)
    View mFlightDivider;
    @Bind(R.id.flight_date_tv)
    TextView mFlightDateTv;
    @Bind(R.id.flight_date_rl)
    RelativeLayout mFlightDateRl;
    @Bind(R.id.flight_number_edit)
    EditText mFlightNumberEdit;
    @Bind(R.id.flight_info_ll)
    LinearLayout mFlightInfoLl;
    @Bind(R.id.flight_csl)
    ConstraintLayout mFlightCsl;
    @Bind(R.id.railway_radio)
    RadioButton mRailwayRadio;
    @Bind(R.id.railway_divider)
    View mRailwayDivider;
    @Bind(R.id.railway_address_tv)
    TextView mRailwayAddressTv;
    @Bind(R.id.railway_date_tv)
    TextView mRailwayDateTv;
    @Bind(R.id.railway_date_rl)
    RelativeLayout mRailwayDateRl;
    @Bind(R.id.railway_info_ll)
    LinearLayout mRailwayInfoLl;
    @Bind(R.id.railway_csl)
    ConstraintLayout mRailwayCsl;

    @Bind(R.id.submit_btn)
    AppCompatButton mSubmitBtn;

    /**
     * Passed in by the caller. It is both the source for prefilling the form and the object that
     * buildReturnInfo rewrites and posts back, so its return fields change only on submit.
     */
    private UpdateReturnInfoEntity4 mReturnInfoEntity;
    /**
     * Null until the station request succeeds. processTerminals then replaces the server list with
     * the filtered one, so the picker and findChooserTerminal only ever see filtered entries.
     */
    private List<ReturnTerminalResp.ReturnTerminalEntity> mReturnTerminals;
    private ReturnTerminalResp.ReturnTerminalEntity mChooseTerminal;//选中的返程站点
    /**
     * Kept in a field so the dialog's own button lambdas can dismiss it.
     */
    private AlertDialog mAlertDialog;

    private Date mChooseFlightDate;//选中的航班时间
    private Date mChooseRailWayDate;//选中的火车时间
    /**
     * Held for the same reason as mAlertDialog: its button lambda dismisses it.
     */
    private Dialog mSureDialog;


    @Override
    protected View initView() {
        // The layout is chosen before binding. Both layouts go through the same binder, so each
        // must contain every bound id.
        startIsRailway = getIntent().getBooleanExtra("startIsRailway", false);
        if (startIsRailway) {
            rootView = View.inflate(this, R.layout.activity_return_flight4_2, null);
        } else {
            rootView = View.inflate(this, R.layout.activity_return_flight4, null);
        }
        // Binding has to follow inflation, since every @Bind field is looked up inside rootView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initDate() {
        try {
            tvTitle.setText("返程信息");
            tvRightOperation.setText("清除");
            isZibo = getIntent().getBooleanExtra("isZibo", false);
            mReturnInfoEntity = (UpdateReturnInfoEntity4) getIntent().getSerializableExtra("returnInfo");
            // With no entity, or with bookingtime 0, the form stays as the layout inflated it.
            // Nothing is prefilled, no stations are fetched, and the clear button's visibility is
            // not adjusted.
            if (mReturnInfoEntity == null || mReturnInfoEntity.bookingtime == 0) {
                ZMToast.info(mContext, "返程信息不正确");
                return;
            }
            setInfo();
            ifNeedShowClear();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        }
    }

    private void ifNeedShowClear() {
        if (mReturnInfoEntity != null) {
            // The clear action is shown only when the entity already carries return data, that is,
            // when any of the date, the time or the flight number is non-empty.
            boolean isEmpty = TextUtils.isEmpty(mReturnInfoEntity.returningdate) && TextUtils.isEmpty(mReturnInfoEntity.returntime)
                    && TextUtils.isEmpty(mReturnInfoEntity.returningflight);
            if (isEmpty) tvRightOperation.setVisibility(View.GONE);
            else tvRightOperation.setVisibility(View.VISIBLE);
        }
    }

    private void setInfo() {
        // Saved return data picks the starting mode. A flight date wins over a train time if both
        // are present, and with neither, the radios keep their layout defaults.
        if (!TextUtils.isEmpty(mReturnInfoEntity.returningdate)) {
            mChooseFlightDate = HTimeUtil.strTodate_YearMonthDay(mReturnInfoEntity.returningdate);
            mFlightRadio.setChecked(true);
            mRailwayRadio.setChecked(false);
            mFlightInfoLl.setVisibility(View.VISIBLE);
            mRailwayInfoLl.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mReturnInfoEntity.returningflight)) {
                mFlightNumberEdit.setText(mReturnInfoEntity.returningflight);
            }
            if (!TextUtils.isEmpty(mReturnInfoEntity.returningdate)) {
                mFlightDateTv.setText(HTimeUtil.getTimeShow(mReturnInfoEntity.returningdate));
            }
        } else if (!TextUtils.isEmpty(mReturnInfoEntity.returntime)) {
            if (mReturnInfoEntity.returnterminalName != null) {
                // The saved station becomes the preselected terminal, so a resubmit without
                // reopening the picker still has one. It is built from the name and id alone
                // rather than taken from the fetched list.
                mChooseTerminal = new ReturnTerminalResp.ReturnTerminalEntity(mReturnInfoEntity.returnterminalName, mReturnInfoEntity.returnterminalid);
            }
            if (mReturnInfoEntity.returntime != null) {
                mChooseRailWayDate = HTimeUtil.strTodate_YearMonthDayHM(mReturnInfoEntity.returntime);
            }

            mRailwayRadio.setChecked(true);
            mFlightRadio.setChecked(false);
            mRailwayInfoLl.setVisibility(View.VISIBLE);
            mFlightInfoLl.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mReturnInfoEntity.returntime)) {
                mRailwayDateTv.setText(HTimeUtil.getTimeShow(mReturnInfoEntity.returntime));
            }
            if (!TextUtils.isEmpty(mReturnInfoEntity.returnterminalName)) {
                mRailwayAddressTv.setText(mReturnInfoEntity.returnterminalName);
            }
        }

        // The region rules below run after the prefill and can override it. When isZibo and
        // startIsRailway are both set, railway mode is forced and the return station is fixed to
        // the departure terminal, with the address text disabled.
        if (isZibo) {
            mFlightTipTv.setText(getResources().getString(R.string.park_zibo_tip4));
            if (startIsRailway) {
                mFlightCsl.setVisibility(View.GONE);
                mRailwayInfoLl.setVisibility(View.VISIBLE);
                mRailwayCsl.setVisibility(View.VISIBLE);
                mRailwayRadio.setChecked(true);
                mFlightRadio.setChecked(false);

                mRailwayAddressTv.setText(mReturnInfoEntity.terminalName);
                mRailwayAddressTv.setEnabled(false);
                mChooseTerminal = new ReturnTerminalResp.ReturnTerminalEntity(mReturnInfoEntity.terminalName, mReturnInfoEntity.terminalId);
            } else {
                mFlightCsl.setVisibility(View.VISIBLE);
                mRailwayCsl.setVisibility(View.GONE);
            }
        } else {
            // cityType 1 returns before getReturnTerminals, so mReturnTerminals stays null. The
            // first tap on the station field then starts the fetch instead of opening the picker,
            // and a later tap opens it.
            if (mReturnInfoEntity.cityType == 1) {//只能选火车
                hideFlightLayout();
                return;
            } else if (mReturnInfoEntity.cityType == 0) {//只能选航班
                mRailwayCsl.setVisibility(View.GONE);
                mRailwayRadio.setChecked(false);
                mFlightRadio.setChecked(true);
            }
            mFlightTipTv.setText(getResources().getString(R.string.park_daibo_tip4));
        }

        getReturnTerminals();
    }


    private void onClickClear() {
        // Confirm starts a server-side clear through sendModifyReq(true), while cancel only
        // dismisses. The page closes only once that request succeeds.
        mAlertDialog = DialogUtils.showAlertDoubleBtnDialog_new(this, "确认清除返程信息吗？",
                v -> mAlertDialog.dismiss(), v -> {
                    mAlertDialog.dismiss();
                    sendModifyReq(true);
                }, "取消", "确定");
    }


    @Override
    protected void initEvent() {
        tvRightOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A serial number marks an order that already exists on the server, so clearing
                // goes through the confirm dialog and a request. Without one, the clear is only
                // announced locally and the page closes.
                if (!TextUtils.isEmpty(mReturnInfoEntity.serialnumber)) {
                    onClickClear();
                } else {
                    EventBus.getDefault().post(new ClearReturnFlight(""));
                    finish();
                }
            }
        });
        // The two radios are kept mutually exclusive by hand. Checking one unchecks the other,
        // whose listener then sees isChecked false and does nothing, so the calls do not loop.
        mFlightRadio.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mFlightInfoLl.setVisibility(View.VISIBLE);
                mRailwayInfoLl.setVisibility(View.GONE);
                mRailwayRadio.setChecked(false);
            }
        });

        mRailwayRadio.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mFlightInfoLl.setVisibility(View.GONE);
                mRailwayInfoLl.setVisibility(View.VISIBLE);
                mFlightRadio.setChecked(false);
            }
        });

        //使航班号输入框只能输入英文字母和数字，输入完成后自动转换为大写
        mFlightNumberEdit.setTransformationMethod(new BusinessUtils.AllCapTransformationMethod());
        mFlightNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Only the last character is checked, so each keystroke is judged as it
                    // arrives. For example, typing 'CA1-' removes the '-'; the delete re-enters
                    // this watcher, which then sees '1' and keeps it. On an empty field, substring
                    // gets index -1 and throws, and the empty catch leaves the text alone.
                    String newStr = s.toString();
                    String str = newStr.substring(newStr.length() - 1, newStr.length());
                    char[] chars = str.toCharArray();
                    if (!(chars[0] >= '0' && chars[0] <= '9')) {
                        if (!(chars[0] >= 'A' && chars[0] <= 'Z')) {
                            if (!(chars[0] >= 'a' && chars[0] <= 'z')) {
                                s.delete(newStr.length() - 1, newStr.length());
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    @OnClick({R.id.flight_date_rl, R.id.railway_date_rl, R.id.submit_btn, R.id.railway_address_rl, R.id.railway_address_tv})
    public void onViewClicked(View view) {
        // Five ids map to four actions. railway_address_rl and railway_address_tv both open the
        // station picker.
        switch (view.getId()) {
            case R.id.flight_date_rl:
                onSelFlightDate();
                break;
            case R.id.railway_address_rl:
            case R.id.railway_address_tv:
                showReturnTerminls();
                break;
            case R.id.railway_date_rl:
                onSelReturnTime();
                break;
            case R.id.submit_btn:
                onClickSubmit();
                break;
        }
    }

    private void onSelFlightDate() {
        // The picker is seeded with the current time and then positioned on the previous choice,
        // which stays null until a date is chosen or prefilled.
        DatePickerPopupNoTime timePickerPopupNoTime = new DatePickerPopupNoTime(this, System.currentTimeMillis());
        timePickerPopupNoTime.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        timePickerPopupNoTime.setCurrentPos(mChooseFlightDate);
        // The lambda parameter shadows the field, hence the explicit this when storing it. The
        // label is built with false, leaving out the time of day, whereas the railway picker
        // passes true.
        timePickerPopupNoTime.setOnSelectDateListener(mChooseFlightDate -> {
            this.mChooseFlightDate = mChooseFlightDate;
            mFlightDateTv.setText(Hutil.getTimeWithWeek(this.mChooseFlightDate, false));
        });
    }

    /**
     * 请求服务器获取返程站点
     */
    private void getReturnTerminals() {
        // Non-Zibo orders with cityType 0 never ask the server. mReturnTerminals stays null and
        // flight mode is forced.
        if (mReturnInfoEntity.cityType == 0 && !isZibo){
            mRailwayCsl.setVisibility(View.GONE);
            mRailwayRadio.setChecked(false);
            mFlightRadio.setChecked(true);
            return;
        }
        // Stations are requested for the order's departure terminalId. The loading dialog is shown
        // before enqueueing and is handed to the callback.
        Call<ReturnTerminalResp> returnTerminalRespCall = fbtApi.getReturningTerminals(mReturnInfoEntity.terminalId);
        showLoadingDialog();
        returnTerminalRespCall.enqueue(new MyHttpCallback<ReturnTerminalResp>(mContext, null, loadingDialog) {
            @Override
            public void onSuccess(Response<ReturnTerminalResp> response) {
                // A missing or empty list hides railway mode. Otherwise the list is filtered, and
                // the filtering can still hide one mode or the other.
                mReturnTerminals = response.body().records;
                if (mReturnTerminals == null || mReturnTerminals.size() == 0) {
                    hideRailwayLayout();
                } else {
                    processTerminals();
                }
            }
        });
    }

    /**
     * 隐藏火车选择
     */
    private void hideRailwayLayout() {
        mRailwayCsl.setVisibility(View.GONE);
        mRailwayRadio.setChecked(false);
        mFlightRadio.setChecked(true);
    }

    /**
     * 隐藏航班选择
     */
    private void hideFlightLayout() {
        mFlightCsl.setVisibility(View.GONE);
        mFlightRadio.setChecked(false);
        mRailwayRadio.setChecked(true);
        // setInfo can get here before initEvent sets the radios' listeners, which show the rows.
        mRailwayInfoLl.setVisibility(View.VISIBLE);
    }

    /**
     * 过滤站点
     */
    private void processTerminals() {
        // Builds a filtered copy. With isZibo, only stations of type "1" are kept. Otherwise each
        // station's cityType decides: 0 hides railway and stops the loop, keeping whatever was
        // collected before it; 1 or 2 keeps stations of type "0" or "2", and 1 also hides flight
        // mode. Example: [A(cityType 2, type "0"), B(cityType 1, type "1")] keeps only A and hides
        // flight mode.
        List<ReturnTerminalResp.ReturnTerminalEntity> temp = new ArrayList<>();
        for (ReturnTerminalResp.ReturnTerminalEntity returnTerminal : mReturnTerminals) {
            String type = returnTerminal.type;
            int cityType = returnTerminal.cityType;

            if (isZibo) {
                if ("1".equals(type)) {
                    temp.add(returnTerminal);
                }
                continue;
            } else {
                if (cityType == 0) {//只能选航班
                    hideRailwayLayout();
                    break;
                }

                if (cityType == 1 || cityType == 2) {//可以选火车
                    if ("0".equals(type) || "2".equals(type)) {
                        temp.add(returnTerminal);
                    }
                    if (cityType == 1) {//代表只能选火车
                        hideFlightLayout();
                    }
                }
            }


        }
        // The filtered list replaces the server list. If nothing survived, railway mode is hidden
        // and the flight radio is checked.
        mReturnTerminals = temp;
        if (mReturnTerminals.size() == 0) {
            hideRailwayLayout();
        }
    }

    /**
     * 选择返程站点
     */
    private void showReturnTerminls() {
        // Before the list exists, a tap only starts the fetch, and the picker opens on a later
        // tap. In the non-Zibo cityType 0 case that fetch returns at once without sending a
        // request.
        if (mReturnTerminals == null) {
            getReturnTerminals();
            return;
        }

        // The current terminal's position is found with indexOf, which depends on how
        // ReturnTerminalEntity defines equality. With no match, indexOf gives -1, and that value
        // goes to HPickerView unchanged.
        int currentPos = 0;
        if (mChooseTerminal != null) {
            currentPos = mReturnTerminals.indexOf(mChooseTerminal);
        }
        HPickerView pickerView = new HPickerView(mContext, "选择返程站点", convert2PickerBean(), currentPos);
        pickerView.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        pickerView.setSelListener(bean -> findChooserTerminal(bean));
    }

    /**
     * Maps the picked item back by id. convert2PickerBean stores terminalid as originValue, so the
     * first terminal with an equal id becomes the choice; with no match, the choice is left
     * unchanged.
     */
    private void findChooserTerminal(HPickerItemBean bean) {
        for (ReturnTerminalResp.ReturnTerminalEntity returnTerminalEntity : mReturnTerminals) {
            if (returnTerminalEntity.terminalid.equals(bean.originValue)) {
                mChooseTerminal = returnTerminalEntity;
                mRailwayAddressTv.setText(mChooseTerminal.terminalname);
                return;
            }
        }
    }

    /**
     * Items keep list order, so picker positions match indices in mReturnTerminals, which the
     * preselection in showReturnTerminls depends on.
     */
    private List<HPickerItemBean> convert2PickerBean() {
        List<HPickerItemBean> res = new ArrayList<>();
        for (ReturnTerminalResp.ReturnTerminalEntity mReturnTerminal : mReturnTerminals) {
            res.add(new HPickerItemBean(mReturnTerminal.terminalname, mReturnTerminal.terminalid));
        }
        return res;
    }

    private void onSelReturnTime() {
        // Unlike the flight picker, the earliest selectable time comes from the entity's
        // getMinTime rather than from the current time.
        DatePickerPopup4 timePickerPopup = new DatePickerPopup4(this, mReturnInfoEntity.getMinTime());
        timePickerPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        timePickerPopup.setCurrentPos(mChooseRailWayDate);
        // The label is built from the lambda parameter, the same value just stored, and true
        // includes the time of day.
        timePickerPopup.setOnSelectDateListener(mChooseRailWayDate -> {
            this.mChooseRailWayDate = mChooseRailWayDate;
            mRailwayDateTv.setText(Hutil.getTimeWithWeek(mChooseRailWayDate, true));
        });
    }

    private void onClickSubmit() {
        //航班：起飞日期必填，航班号可不填；火车：取车时间和返程站点必填
        if (mFlightRadio.isChecked()) {
            // Each mode checks only its own fields. When the flight radio is unchecked, the
            // railway requirements apply.
            if (mChooseFlightDate == null) {
                ZMToast.info(mContext, "请选择返程航班起飞日期");
                return;
            }
        } else {
            if (mChooseRailWayDate == null) {
                ZMToast.info(mContext, "请选择取车时间");
                return;
            }
            if (mChooseTerminal == null) {
                ZMToast.info(mContext, "请选择返程站点");
                return;
            }
        }
        // With no serial number the order is not yet placed, so the data only goes back by event.
        // With a serial number it is sent to the server. A typed flight number is first checked
        // through a flight lookup in flight mode, in both cases.
        if (TextUtils.isEmpty(mReturnInfoEntity.serialnumber)) {
            // With flight("1"), confirming the lookup popup posts the result locally, as the else
            // branch does. With flight("0") below, it is sent to the server after confirmation.
            if (mFlightRadio.isChecked() && !TextUtils.isEmpty(mFlightNumberEdit.getText().toString().trim())){
                flight("1");
            }else {
                buildReturnInfo();
                EventBus.getDefault().post(new UpdateReturninfoEvent4(mReturnInfoEntity));
                finish();
            }
        } else {
            if (mFlightRadio.isChecked()) {
                if (!TextUtils.isEmpty(mFlightNumberEdit.getText().toString().trim())){
                    flight("0");
                }else {
                    sendModifyReq(false);
                }
            } else if (mRailwayRadio.isChecked()) {//火车直接预约
                sendModifyReq(false);
            }
        }
    }

    private void buildReturnInfo() {
        // The entity carries one mode at a time. Fields of the other mode are set to null, so
        // values from an earlier choice of that mode are not posted back. The railway branch
        // relies on onClickSubmit having checked that mChooseTerminal is set.
        if (mFlightRadio.isChecked()) {//返程航班
            mReturnInfoEntity.returningdate = HTimeUtil.date2Server_YearMonthDay(mChooseFlightDate);
            mReturnInfoEntity.returningflight = mFlightNumberEdit.getText().toString().trim();
            mReturnInfoEntity.returntime = null;
            mReturnInfoEntity.returnterminalid = null;
            mReturnInfoEntity.returnterminalName = null;
        } else {
            mReturnInfoEntity.returningdate = null;
            mReturnInfoEntity.returningflight = null;
            mReturnInfoEntity.returntime = HTimeUtil.date2Server_YearMonthDayHM(mChooseRailWayDate);
            mReturnInfoEntity.returnterminalid = mChooseTerminal.terminalid;
            mReturnInfoEntity.returnterminalName = mChooseTerminal.terminalname;
        }
    }

    /**
     * @param isclear true 代表是清除操作
     */
    private void sendModifyReq(boolean isclear) {
        // A raw map in which every value is a String, including isclear, which is sent as "true"
        // or "false".
        Map paramMap = new HashMap<>();
        paramMap.put("serialnumber", mReturnInfoEntity.serialnumber);
        paramMap.put("isclear", isclear + "");

        if (isclear) {
            // The clear type comes from the saved entity rather than the radios, so it matches
            // what the server already holds even if the user switched modes on screen.
            if (mReturnInfoEntity.isRailWay()) {
                paramMap.put("cleartype", "railway");
            } else {
                paramMap.put("cleartype", "flight");
            }
        } else {
            if (mFlightRadio.isChecked()) {//选择返程航班
                if (!TextUtils.isEmpty(mFlightNumberEdit.getText().toString().trim()))
                    paramMap.put("returningflight", mFlightNumberEdit.getText().toString().trim());

                // The server gets flight dates as yyyy-MM-dd and train times as yyyy-MM-dd HH:mm.
                // A flight number is sent only when it is non-empty.
                paramMap.put("returningdate", TimeUtils.date2String(mChooseFlightDate, new SimpleDateFormat("yyyy-MM-dd")));
            } else {//选择返程火车
                paramMap.put("returnterminalid", mChooseTerminal.terminalid);
                paramMap.put("returntime", TimeUtils.date2String(mChooseRailWayDate, new SimpleDateFormat("yyyy-MM-dd HH:mm")));
            }
        }

        Call<UpdateReturnFlightResp> returnFlightRespCall = fbtApi.modifyReturnInfo(paramMap);
        showLoadingDialog();
        returnFlightRespCall.enqueue(new MyHttpCallback<UpdateReturnFlightResp>(mContext, null, loadingDialog) {
            @Override
            public void onSuccess(Response<UpdateReturnFlightResp> response) {
                //清除完成后通知并关闭页面
                if (isclear) {
                    EventBus.getDefault().post(new ClearReturnFlight(""));
                    finish();
                } else {//预定操作，构建返程信息跟手动修改时传递返程信息是一样的，所以可以调用这个方法
                    // The entity is rewritten and posted only after the server accepts. A
                    // non-empty serviceFee in the record opens a dialog whose button closes the
                    // page; otherwise the page closes at once.
                    buildReturnInfo();
                    EventBus.getDefault().post(new UpdateReturninfoEvent4(mReturnInfoEntity));
                    if (response.body().record != null) {
                        if (!TextUtils.isEmpty(response.body().record.serviceFee)) {
                            showGetCarDialog(response.body().record);
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                }
            }
        });
    }

    /**
     * @param isclear true 代表是清除操作
     */
    private void sendModifyReq_new(boolean isclear) {
        // Sends the same request as sendModifyReq. The difference is on success: a non-clear
        // update always closes the page without looking at serviceFee. It is called only from the
        // flight confirmation with type "0".
        Map paramMap = new HashMap<>();
        paramMap.put("serialnumber", mReturnInfoEntity.serialnumber);
        paramMap.put("isclear", isclear + "");

        if (isclear) {
            if (mReturnInfoEntity.isRailWay()) {
                paramMap.put("cleartype", "railway");
            } else {
                paramMap.put("cleartype", "flight");
            }
        } else {
            if (mFlightRadio.isChecked()) {//选择返程航班
                if (!TextUtils.isEmpty(mFlightNumberEdit.getText().toString().trim()))
                    paramMap.put("returningflight", mFlightNumberEdit.getText().toString().trim());

                paramMap.put("returningdate", TimeUtils.date2String(mChooseFlightDate, new SimpleDateFormat("yyyy-MM-dd")));
            } else {//选择返程火车
                paramMap.put("returnterminalid", mChooseTerminal.terminalid);
                paramMap.put("returntime", TimeUtils.date2String(mChooseRailWayDate, new SimpleDateFormat("yyyy-MM-dd HH:mm")));
            }
        }

        Call<UpdateReturnFlightResp> returnFlightRespCall = fbtApi.modifyReturnInfo(paramMap);
        showLoadingDialog();
        returnFlightRespCall.enqueue(new MyHttpCallback<UpdateReturnFlightResp>(mContext, null, loadingDialog) {
            @Override
            public void onSuccess(Response<UpdateReturnFlightResp> response) {
                //清除完成后通知并关闭页面
                if (isclear) {
                    EventBus.getDefault().post(new ClearReturnFlight(""));
                    finish();
                } else {//预定操作，构建返程信息跟手动修改时传递返程信息是一样的，所以可以调用这个方法
                    buildReturnInfo();
                    EventBus.getDefault().post(new UpdateReturninfoEvent4(mReturnInfoEntity));
                    finish();
                }
            }
        });
    }

    /**
     * 查询航班
     */
    private void flight(String flightType) {
        // Looks up the typed number for the chosen date and the order's departure terminalId. The
        // flag sets what confirming the popup does: "1" posts the rebuilt entity and closes, "0"
        // sends it through sendModifyReq_new, and any other value makes confirming do nothing.
        String returningflight = mFlightNumberEdit.getText().toString().trim();
        Call<FlightsResp> flightsRespCall = fbtApi.queryFlight(HTimeUtil.date2Server_YearMonthDay(mChooseFlightDate),
                returningflight, mReturnInfoEntity.terminalId);
        showLoadingDialog();
        flightsRespCall.enqueue(new MyHttpCallback<FlightsResp>(mContext, null, loadingDialog) {
            @Override
            public void onSuccess(Response<FlightsResp> response) {
                // When the response has no record, nothing is shown and the page stays open, so
                // the submit has no effect until it is retried.
                if (response.body().record != null) {
                    FlightPopup popup = new FlightPopup(ReturnFlightActivity4.this.mContext, response.body().record, returningflight,
                            new FlightPopup.confirmListener() {
                                @Override
                                public void confirm(boolean needRefresh) {
                                    if ("1".equals(flightType)){
                                        buildReturnInfo();
                                        EventBus.getDefault().post(new UpdateReturninfoEvent4(mReturnInfoEntity));
                                        finish();
                                    }else if ("0".equals(flightType)){
                                        sendModifyReq_new(false);
                                    }

                                }
                            });
                    popup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                }
            }
        });
    }

    private void showGetCarDialog(UpdateReturnFlightResp.RecordEntity recordEntity) {
        // The button both dismisses the dialog and finishes the activity through UIUtils. The
        // field is assigned before any click can reach the lambda.
        mSureDialog = DialogUtils.showGetCarOtherPlace(this, recordEntity, v -> {
            mSureDialog.dismiss();
            UIUtils.finishActivityWithAnim();
        });
        mSureDialog.show();

    }

}
