/*
 * Lets the user enter or clear the return leg of an order as either a flight (date plus flight
 * number) or a rail trip (pick-up time plus station). initDate reads the entity and a railway flag
 * from the intent and fills the screen through setInfo, and the radio listeners in initEvent keep
 * one info section visible. The date rows open pickers whose callbacks store the chosen Date
 * fields. On submit, onClickSubmit validates the selected mode, then either writes the values into
 * the entity and posts it on EventBus for the caller, when there is no serialnumber yet, or sends
 * them to the server through sendModifyReq; the title-bar clear action follows the same split.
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
import com.selvito.feibotong.bean.BaseEntity2;
import com.selvito.feibotong.bean.UpdateReturnInfoEntity4;
import com.selvito.feibotong.bean.entity.HPickerItemBean;
import com.selvito.feibotong.bean.entity.ReturnTerminalResp;
import com.selvito.feibotong.bean.event.ClearReturnFlight;
import com.selvito.feibotong.bean.event.UpdateReturninfoEvent4;
import com.selvito.feibotong.bean.resp.UpdateReturnFlightResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.ZMToast;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback2;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.widget.picker.DatePickerPopup;
import com.selvito.feibotong.module_base.widget.picker.DatePickerPopupNoTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class ZbReturnFlightActivity4 extends BaseActivityNew {
    @Bind(R.id.flight_radio)
    RadioButton mFlightRadio;
    @Bind(R.id.railway_radio)
    RadioButton mRailwayRadio;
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
     * Comes in through the intent: serialnumber decides between the local and the server path, and
     * bookingtime bounds the flight picker. It is non-null after a successful initDate.
     */
    private UpdateReturnInfoEntity4 mReturnInfoEntity;
    private View rootView;
    private Dialog mSureDialog;
    private AlertDialog mAlertDialog;
    private List<ReturnTerminalResp.ReturnTerminalEntity> mReturnTerminals;
    /**
     * Picker selections, where null means nothing has been chosen yet; submit validates these
     * fields, not the label texts.
     */
    private Date mChooseFlightDate, mChooseRailWayDate;
    private ReturnTerminalResp.ReturnTerminalEntity mChooseTerminal;
    /**
     * Read from the intent; when true the flight section is hidden and the station is fixed from
     * the entity.
     */
    private boolean startIsRailway = false;

    @Override
    protected View initView() {
        // The inflated root is kept because both pickers anchor their popups to it.
        rootView = View.inflate(this, R.layout.activity_zb_return_flight4, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    protected void initDate() {
        try {
            tvTitle.setText("返程信息");
            tvRightOperation.setVisibility(View.GONE);

            startIsRailway = getIntent().getBooleanExtra("startIsRailway", false);
            mReturnInfoEntity = (UpdateReturnInfoEntity4) getIntent().getSerializableExtra("returnInfo");
            // A missing entity or a bookingtime of 0 shows a toast and leaves the layout as
            // inflated, with setInfo skipped.
            if (mReturnInfoEntity == null || mReturnInfoEntity.bookingtime == 0) {
                ZMToast.info(mContext, "返程信息不正确");
                return;
            }
            if (startIsRailway) {
                mFlightCsl.setVisibility(View.GONE);
                mFlightRadio.setChecked(false);
                mRailwayCsl.setVisibility(View.VISIBLE);
                mRailwayRadio.setChecked(true);
                mRailwayInfoLl.setVisibility(View.VISIBLE);
                mRailwayAddressTv.setText(mReturnInfoEntity.terminalName);
                mRailwayAddressTv.setEnabled(false);
                // The station is preset from terminalName and terminalId and its label disabled;
                // setInfo then replaces mChooseTerminal when the entity already carries a
                // returnterminalName.
                mChooseTerminal = new ReturnTerminalResp.ReturnTerminalEntity(mReturnInfoEntity.terminalName, mReturnInfoEntity.terminalId);
            } else {
                mRailwayCsl.setVisibility(View.GONE);
                mFlightCsl.setVisibility(View.VISIBLE);
            }
            setInfo();
        } catch (Exception e) {
            // Any exception while filling the screen is logged and swallowed, leaving whatever was
            // set up to that point.
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        }
    }

    private void ifNeedShowClear() {
        if (mReturnInfoEntity != null) {
            // Counts as empty only when all three return fields are null or empty; any one of them
            // set shows the clear action.
            boolean isNoFillData = TextUtils.isEmpty(mReturnInfoEntity.returningdate) &&
                    TextUtils.isEmpty(mReturnInfoEntity.returntime) && TextUtils.isEmpty(mReturnInfoEntity.returningflight);
            if (isNoFillData) {
                tvRightOperation.setVisibility(View.GONE);
            } else {
                tvRightOperation.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setInfo() {
        // Railway data wins. The flight branch runs only when isRailWay is false and returningdate
        // is non-null; otherwise the radios and sections keep their state from the layout or
        // initDate.
        if (mReturnInfoEntity.isRailWay()) {
            if (mReturnInfoEntity.returnterminalName != null) {
                mChooseTerminal = new ReturnTerminalResp.ReturnTerminalEntity(mReturnInfoEntity.returnterminalName,
                        mReturnInfoEntity.returnterminalid);
            }
            if (mReturnInfoEntity.returntime != null) {
                // returntime is parsed as year-month-day hour-minute, so the railway picker can
                // open on the stored time.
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
        } else if (mReturnInfoEntity.returningdate != null) {
            // returningdate holds a date only, so it is parsed with the year-month-day form.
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
        }
    }

    private void onClickClear() {
        // Cancel only closes the dialog; confirm closes it, then sends a request built from the
        // current screen fields.
        mAlertDialog = DialogUtils.showAlertDoubleBtnDialog_new(this,
                "确认清除返程信息吗？", view -> {
            mAlertDialog.dismiss();
        }, view -> {
            mAlertDialog.dismiss();
            sendModifyReq(true);
        }, "取消", "确定");
    }

    @Override
    protected void initEvent() {
        tvRightOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A serialnumber means the return info is stored on the server, so clearing needs
                // a confirmation and a request. Without one, the info lives only with the caller,
                // which is told through ClearReturnFlight before this screen closes.
                if (!TextUtils.isEmpty(mReturnInfoEntity.serialnumber)) {
                    onClickClear();
                } else {
                    EventBus.getDefault().post(new ClearReturnFlight(""));
                    finish();
                }
            }
        });
        // Checking one radio unchecks the other and swaps the visible info block; the uncheck
        // callback does nothing, because the other radio's listener has already set the layout.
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

        // A transformation method only changes how text is displayed, so the Editable may still
        // hold lowercase letters, which the watcher accepts.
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
                    String text = s.toString();
                    int i = text.length();
                    // Only the final character is tested: typing "CA12-" deletes the "-". The
                    // delete re-enters afterTextChanged with the shorter text and repeats until
                    // the last character is a letter or digit or the text is empty. When the field
                    // is emptied, i is 0, substring throws and the empty catch ignores it.
                    char c = text.substring(i - 1, i).toCharArray()[0];
                    if ((c < '0' || c > '9') && (c < 'A' || c > 'Z') && (c < 'a' || c > 'z')) {
                        s.delete(i - 1, i);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 返程 航班
     */
    private void onSelFlightDate() {
        // The picker receives the entity's bookingtime as its bound and is then moved to the
        // earlier flight choice.
        DatePickerPopupNoTime pickerPopupNoTime = new DatePickerPopupNoTime(this, mReturnInfoEntity.bookingtime);
        pickerPopupNoTime.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        pickerPopupNoTime.setCurrentPos(mChooseFlightDate);
        // After setInfo, this callback is the only place mChooseFlightDate changes.
        pickerPopupNoTime.setOnSelectDateListener(date -> {
            mChooseFlightDate = date;
            mFlightDateTv.setText(Hutil.getTimeWithWeek(mChooseFlightDate, false));
        });
    }

    /**
     * Linear search matching terminalid against originValue: the first match wins, and no match
     * leaves mChooseTerminal and the label unchanged. It requires mReturnTerminals to be non-null.
     */
    private void findChooserTerminal(HPickerItemBean selectedview) {
        for (ReturnTerminalResp.ReturnTerminalEntity item : mReturnTerminals) {
            if (item.terminalid.equals(selectedview.originValue)) {
                mChooseTerminal = item;
                mRailwayAddressTv.setText(mChooseTerminal.terminalname);
                return;
            }
        }
    }

    /**
     * Pairs each terminal's name with its id, keeping list order; an empty list gives an empty
     * result.
     */
    private List<HPickerItemBean> convert2PickerBean() {
        List<HPickerItemBean> selectedList = new ArrayList<>();
        for (ReturnTerminalResp.ReturnTerminalEntity selectEntity : mReturnTerminals) {
            HPickerItemBean bean = new HPickerItemBean(selectEntity.terminalname, selectEntity.terminalid);
            selectedList.add(bean);
        }
        return selectedList;
    }

    /**
     * 返程 铁路
     */
    private void onSelReturnTime() {
        // The lower bound comes from the entity's getMinTime, not from bookingtime directly.
        DatePickerPopup pickerPopup = new DatePickerPopup(this, mReturnInfoEntity.getMinTime());
        pickerPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        pickerPopup.setCurrentPos(mChooseRailWayDate);
        pickerPopup.setOnSelectDateListener(date -> {
            mChooseRailWayDate = date;
            mRailwayDateTv.setText(Hutil.getTimeWithWeek(mChooseRailWayDate, true));
        });
    }

    @OnClick({R.id.flight_date_rl, R.id.railway_date_rl, R.id.submit_btn})
    public void onViewClicked(View view) {
        // Reached through the debounced listeners that the binder sets for these three ids.
        switch (view.getId()) {
            case R.id.flight_date_rl:
                onSelFlightDate();
                break;
            case R.id.railway_date_rl:
                onSelReturnTime();
                break;
            case R.id.submit_btn:
                onClickSubmit();
                break;
        }
    }

    /**
     * 提交
     */
    private void onClickSubmit() {
        // Validation follows the flight radio only: if it is unchecked, the railway checks run
        // whatever state the railway radio is in.
        if (mFlightRadio.isChecked()) {
            if (mChooseFlightDate == null) {
                ZMToast.info(mContext, "请选择返程航班起飞日期");
                return;
            }
            if ("".equals(mFlightNumberEdit.getText().toString().trim())) {
                ZMToast.info(mContext, "请填写返程航班号");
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

        // Without a serialnumber, the completed entity goes back to the caller over EventBus and
        // nothing is sent from here.
        if (TextUtils.isEmpty(mReturnInfoEntity.serialnumber)) {
            buildReturnInfo();
            EventBus.getDefault().post(new UpdateReturninfoEvent4(mReturnInfoEntity));
            finish();
        } else {
            sendModifyReq(false);
        }
    }

    /**
     * Fills the chosen mode's fields and nulls the other mode's, so the entity carries one kind of
     * return. For example, a flight submission sets returningdate and returningflight and clears
     * returntime, returnterminalid and returnterminalName.
     */
    private void buildReturnInfo() {
        if (mFlightRadio.isChecked()) {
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

    private void sendModifyReq(boolean isClear) {

        // All three values come from the screen whichever radio is checked; a blank number and
        // unset dates become null.
        String mFlightNumber = mFlightNumberEdit.getText().toString().trim();
        if (TextUtils.isEmpty(mFlightNumber)) {
            mFlightNumber = null;
        }
        String mFlightDate = mChooseFlightDate == null ? null : TimeUtils.date2String(mChooseFlightDate, new SimpleDateFormat("yyyy-MM-dd"));
        // A railway choice at 14:30 is sent as its date followed by "14:30" in "yyyy-MM-dd HH:mm"
        // form, while the flight date carries the date part only.
        String mRailwayDate = mChooseRailWayDate == null ? null : TimeUtils.date2String(mChooseRailWayDate, new SimpleDateFormat("yyyy-MM-dd HH:mm"));

        Call<BaseEntity2> call = fbtApi.zb_addreturningFlight(mReturnInfoEntity.serialnumber,
                mFlightNumber, mFlightDate, mRailwayDate);
        // The loading dialog is shown before enqueue and handed to the callback.
        showLoadingDialog();
        call.enqueue(new MyHttpCallback2<BaseEntity2>(mContext, null, loadingDialog) {
            @Override
            public void onSuccess(Response<BaseEntity2> response) {
                // The server path posts the event with an empty string rather than the entity,
                // then closes with the activity animation.
                EventBus.getDefault().post(new UpdateReturninfoEvent4(""));
                UIUtils.finishActivityWithAnim();
            }
        });
    }

    private void showGetCarDialog(UpdateReturnFlightResp.RecordEntity record) {
        // Pressing the dialog's button also finishes the activity.
        mSureDialog = DialogUtils.showGetCarOtherPlace(this, record, view -> {
            mSureDialog.dismiss();
            UIUtils.finishActivityWithAnim();
        });
        mSureDialog.show();
    }
}
