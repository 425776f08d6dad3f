/*
 * Lets the user enter or edit a return flight number and departure date. initView inflates and
 * binds the layout, initDate restores any existing flight from the intent, and initEvent wires the
 * listeners. The date picker popup writes its pending position into controllerShowDate, and only
 * its save button copies that into choseDate. On submit the input is checked and packed into an
 * UpdateFlightInfo. With a serial number, the info goes to the server first and the event is
 * posted only on success; without one, it is posted at once. Either way the screen then closes.
 */
package com.selvito.feibotong.order_module.zibo;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.BaseEntity2;
import com.selvito.feibotong.bean.UpdateFlightInfo;
import com.selvito.feibotong.bean.event.UpdateFlightNoEvent;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback2;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.widget.picker.DatePickerPopupNoTime;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class ReturnFlightZbActivityNew extends BaseActivityNew implements View.OnClickListener {



    @Bind(R.id.et_return_flightno)
    EditText etReturnFlightno;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.ll_select_return_date)
    LinearLayout llSelectReturnDate;
    @Bind(R.id.tv_return_flight_date)
    TextView tvReturnFlightDate;

    /**
     * Confirmed return date. It stays null until restored from the extra or saved in the picker,
     * and submit refuses to proceed while it is null.
     */
    private Date choseDate;

    /**
     * A non-empty value from the "serialnumber" extra makes submit update the server, not just
     * post the event.
     */
    private String serialNumber;

    private View rootView;

    /**
     * 可选的最早起飞日期（当前时间）
     */
    private Date minReturnDate;
    /**
     * Date the picker opens at and last reported, so it can differ from choseDate until the save
     * button copies it over.
     */
    private Date controllerShowDate;

    private AlertDialog alertDialog;

    @Override
    protected View initView() {
        // Kept in a field because the date popup is anchored to this root view.
        rootView = View.inflate(this, R.layout.activity_return_flight_zb_new, null);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    protected void initDate() {
        tvTitle.setText("返程信息");
        Intent intent = getIntent();
        serialNumber = intent.getStringExtra("serialnumber");
        UpdateFlightInfo returnFlightNoDate = (UpdateFlightInfo) intent.getSerializableExtra("returnFlightNoDate");
        // A missing extra means a new entry, so the right-hand operation is hidden.
        if (returnFlightNoDate != null) {
            // The stored value is in seconds, so it is multiplied by 1000 to build the Date.
            choseDate = new Date(returnFlightNoDate.returnFlightDateUnixTime * 1000L);
            etReturnFlightno.setText(returnFlightNoDate.returnFlightNo);
            tvRightOperation.setVisibility(View.VISIBLE);
        } else {
            tvRightOperation.setVisibility(View.GONE);
        }
        Calendar c = Calendar.getInstance();
        // Captured once per screen open and passed to the picker constructor. It is also the
        // fallback opening position.
        minReturnDate = new Date();
        c.setTime(minReturnDate);
        c.add(Calendar.MONTH, 1);


        // Example: a stored date of yesterday leaves choseDate as yesterday but opens the picker
        // at now. The label and an immediate submit still use yesterday.
        if (choseDate == null) {
            controllerShowDate = minReturnDate;
            choseDate = null;
        }else {
            choseDate = choseDate;
            if(choseDate.before(minReturnDate)){
                controllerShowDate = minReturnDate;
            }else {
                controllerShowDate = choseDate;
            }
        }

        // fillDate does nothing for null, so a new entry keeps the layout's own date text.
        fillDate(choseDate);
    }

    @Override
    protected void initEvent() {
        tvRightOperation.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        // Display only. Submit still upper-cases the text itself before sending.
        etReturnFlightno.setTransformationMethod(new BusinessUtils.AllCapTransformationMethod());
        etReturnFlightno.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Only the last character is checked, against the ASCII digit (48–57), upper-case
                // (65–90) and lower-case (97–122) ranges. Any other character is deleted, and the
                // deletion re-enters this listener with the new last character. Example: typing
                // "MU5-" removes "-". Empty text makes substring throw, and the exception is
                // swallowed.
                try {
                    String editable = s.toString();
                    String str = editable.substring(editable.length() - 1, editable.length());
                    char[] ch = str.toCharArray();
                    if ((ch[0] >= 48) && (ch[0] <= 57)) {
                        return;
                    } else if ((ch[0] >= 65) && (ch[0] <= 90)) {
                        return;
                    } else if ((ch[0] >= 97) && (ch[0] <= 122)) {
                        return;
                    } else {
                        s.delete(editable.length() - 1, editable.length());
                    }
                } catch (Exception e) {
                }

            }
        });

        llSelectReturnDate.setOnClickListener(this);
    }


    /**
     * 点击了提交按钮
     */
    private void onClickSubmit() {

        // The date is checked before the flight number, so with both missing only the date toast
        // appears.
        final String flightNo = etReturnFlightno.getText().toString().trim().toUpperCase();
        if(choseDate == null){
            DialogUtils.showInfoToast(this, "请选择返程航班起飞日期");
            return;
        }
        if (TextUtils.isEmpty(flightNo)) {
            DialogUtils.showInfoToast(this, "请填写航班号");
            return;
        }

        // Stored as whole seconds, so milliseconds are dropped.
        long unixTime = choseDate.getTime() / 1000;
        String dateStr = HTimeUtil.date2Server_YearMonthDay(choseDate);
        final UpdateFlightInfo updateFlightInfo = new UpdateFlightInfo(flightNo, dateStr, unixTime);

        if (!TextUtils.isEmpty(serialNumber)) {   //说明是更新返程航班信息
            // The date string is rebuilt from the seconds value, which gives the same day as
            // dateStr.
            Call<BaseEntity2> call = fbtApi.zb_returningFlight(serialNumber, updateFlightInfo.returnFlightNo,
                    HTimeUtil.date2Server_YearMonthDay(new Date(updateFlightInfo.returnFlightDateUnixTime * 1000L )));

            showLoadingDialog();
            // The loading dialog goes to the callback, and the screen stays open unless onSuccess
            // runs.
            call.enqueue(new MyHttpCallback2<BaseEntity2>(this,null,loadingDialog) {
                @Override
                public void onSuccess(Response<BaseEntity2> response) {
                    EventBus.getDefault().post(new UpdateFlightNoEvent(updateFlightInfo));    //通知航班信息发生了变化
                    UIUtils.finishActivityWithAnim();
                }
            });
        } else {                    //是添加返程航班信息
            // Nothing is sent here. The caller receives the new info only through this event.
            EventBus.getDefault().post(new UpdateFlightNoEvent(updateFlightInfo)); // 通知航班信息发生了变化

            UIUtils.finishActivityWithAnim();
        }

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_submit:
                onClickSubmit();
                break;

            case R.id.ll_select_return_date:     //选择航班日期

                //隐藏键盘
                BusinessUtils.hideSoftKeyBoard(this, etReturnFlightno);

                final DatePickerPopupNoTime popWindow = new DatePickerPopupNoTime(this,minReturnDate.getTime());
                popWindow.setAnimationStyle(R.style.popwin_anim_style);
                // Dims the window from full to half brightness. The dismiss listener reverses
                // this, so saving and cancelling both restore it.
                BusinessUtils.dimBackground(this, 1.0f, 0.5f);

                popWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        BusinessUtils.dimBackground(ReturnFlightZbActivityNew.this, 0.5f, 1.0f);
                    }
                });


                // Opens at whatever onFinishPicker last reported, even if the popup was then
                // cancelled without saving.
                popWindow.setCurrentPos(controllerShowDate);

                popWindow.setFinishPickerListener(new DatePickerPopupNoTime.OnFinishPickerListener() {

                    @Override
                    public void onFinishPicker(Date dateTime) {
                        controllerShowDate = dateTime;
                        LogUtils.d("controllerShowDate"+(dateTime.getTime()/1000));
                    }
                });

                View v1 = popWindow.getContentView().findViewById(R.id.tv_save_date);
                v1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saving is the only place the pending picker date becomes the confirmed
                        // date.
                        choseDate = controllerShowDate;

                        fillDate(choseDate);
                        popWindow.dismiss();
                    }
                });

                v1 = popWindow.getContentView().findViewById(R.id.tv_cancel);
                v1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel leaves choseDate and the label untouched.
                        popWindow.enableScroll(false);
                        popWindow.dismiss();
                    }
                });

                break;

        }

    }


    private void fillDate(Date date){
        // Null means no date yet, so the current text is kept.
        if(date == null) return;
        tvReturnFlightDate.setText(HTimeUtil.dateToStr_MonthDayWeek(date));
    }


}
