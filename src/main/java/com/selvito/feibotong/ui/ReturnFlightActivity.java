/*
 * Lets the user enter, change or clear a return flight number and departure date. The launching
 * intent supplies serialNumber, an optional earlier UpdateFlightInfo and a minimum return date in
 * Unix seconds. The picker popup moves controllerShowDate, and only its save button copies that
 * into choseDate and onto the label. Submit needs both a date and a number, and clear needs a
 * confirmation. When serialNumber is non-empty, either action first calls upldateFlight and goes
 * on only on success; otherwise it goes on at once, posting UpdateFlightNoEvent or
 * ClearReturnFlight on EventBus and closing the screen.
 */
package com.selvito.feibotong.ui;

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
import com.selvito.feibotong.bean.BaseEntity;
import com.selvito.feibotong.bean.UpdateFlightInfo;
import com.selvito.feibotong.bean.event.ClearReturnFlight;
import com.selvito.feibotong.bean.event.UpdateFlightNoEvent;
import com.selvito.feibotong.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.StringUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.widget.picker.DatePickerPopupNoTime;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 返程信息
 */
public class ReturnFlightActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.et_return_flightno)
    EditText etReturnFlightno;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Kept from initView because the date popup is shown anchored to this view.
     */
    private View rootView;


    @Bind(R.id.ll_select_return_date)
    LinearLayout llSelectReturnDate;
    @Bind(R.id.tv_return_flight_date)
    TextView tvReturnFlightDate;

    private Date minReturnDate;
    private Date controllerShowDate;
    private Date choseDate;
    /**
     * When non-empty, submit and clear go to the server before the event is posted; when empty,
     * nothing is sent.
     */
    private String serialNumber;
    /**
     * Held in a field so the dialog's own cancel listener can dismiss it.
     */
    private AlertDialog alertDialog;


    @Override
    protected View initView() {
        rootView = View.inflate(this, R.layout.activity_return_flight, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initDate() {
        tvTitle.setText("返程信息");
        tvRightOperation.setText("清除");
        // The clear action stays hidden unless an earlier flight was passed in, which makes it
        // visible again just below.
        tvRightOperation.setVisibility(View.GONE);
        getSwipeBackLayout().setEnableGesture(false); // 不允许滑动返回
        Intent intent = getIntent();
        serialNumber = intent.getStringExtra("serialNumber");
        UpdateFlightInfo returnFlightNoDate = (UpdateFlightInfo) intent.getSerializableExtra("returnFlightNoDate");
        Date initDate = null;
        if (returnFlightNoDate != null) {
            // The stored time is in seconds and is multiplied into milliseconds as a long, e.g.
            // 1700000000 becomes 1700000000000.
            initDate = new Date(returnFlightNoDate.returnFlightDateUnixTime * 1000L);
            etReturnFlightno.setText(returnFlightNoDate.returnFlightNo);
            tvRightOperation.setVisibility(View.VISIBLE);
        }
        /**
         * controllerShowDate > 控件显示的日期
         *
         * choseDate > 根据initDate设置, 选择的时间, 为null表示尚未选择日期
         *
         * minReturnDate > 传入的最小返程日期, 控件的最小日期
         */
        Calendar calendar = Calendar.getInstance();
        // The extra is in seconds; if it is missing, the default 0 makes the minimum the Unix
        // epoch.
        minReturnDate = new Date(intent.getLongExtra("minReturnDate", 0) * 1000);
        calendar.setTime(minReturnDate);
        calendar.add(Calendar.MONTH, 1);

        if (initDate == null) {
            controllerShowDate = minReturnDate;
            choseDate = null;
        } else {
            choseDate = initDate;
            if (initDate.before(minReturnDate)) {     /*如果之前选的日期早于最小返程日期, 就默认显示最小返程日期*/
                controllerShowDate = minReturnDate;
            } else {
                controllerShowDate = initDate;
            }
        }

        // With no earlier flight choseDate is null, and fillDate leaves the label as the layout
        // set it.
        fillDate(choseDate);

    }

    @Override
    protected void initEvent() {
        tvRightOperation.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // A transformation only changes what is drawn, so the stored text keeps the case it was
        // typed in.
        etReturnFlightno.setTransformationMethod(new BusinessUtils.AllCapTransformationMethod());//设置小写自动变大写
        etReturnFlightno.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edt) {
                // 只允许输入数字和字母, 其它字符删除
                try{
                    String temp = edt.toString();
                    String tem = temp.substring(temp.length() - 1, temp.length());
                    char[] temC = tem.toCharArray();
                    int mid = temC[0];
                    if ((mid >= 48 && mid <= 57) || (mid >= 65 && mid <= 90) || (mid >= 97 && mid <= 122)) {
                    } else {
                        edt.delete(temp.length() - 1, temp.length());
                    }
                }catch (Exception e){

                }


            }
        });

        llSelectReturnDate.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right_operation:
                // The first listener only dismisses the dialog; the second performs the clear.
                alertDialog = DialogUtils.showAlertDoubleBtnDialog(this,
                        "确定清除返程信息吗？",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!TextUtils.isEmpty(serialNumber)) {
                                    Map<String, String> map = new HashMap<String, String>();
                                    // The clear request carries only the serial number, with no
                                    // token, flight number or date.
                                    map.put("serialnumber", serialNumber);
                                    Call<BaseEntity> clearFlightCall = fbtApi.upldateFlight(map);
                                    showLoadingDialog();
                                    // The event and the close happen only in onSuccess, so on any
                                    // other outcome the screen stays open.
                                    clearFlightCall.enqueue(new MyHttpCallback<BaseEntity>(ReturnFlightActivity.this, null, loadingDialog) {
                                        @Override
                                        public void onSuccess(Response<BaseEntity> response) {
                                            EventBus.getDefault().post(new ClearReturnFlight(""));
                                            UIUtils.finishActivityWithAnim();
                                        }
                                    });
                                } else {
                                    // Without a serial number nothing is sent; subscribers are
                                    // simply told through the event that the flight was cleared.
                                    EventBus.getDefault().post(new ClearReturnFlight(""));
                                    UIUtils.finishActivityWithAnim();
                                }
                            }
                        });
                break;
            case R.id.ll_select_return_date:
                // Hides the keyboard before the popup appears.
                BusinessUtils.hideSoftKeyBoard(this, etReturnFlightno);
                // The popup gets the minimum in milliseconds, taken from the same Date that is the
                // default shown date.
                final DatePickerPopupNoTime popWindow = new DatePickerPopupNoTime(this, minReturnDate.getTime());
                popWindow.setAnimationStyle(R.style.popwin_anim_style);

                // Dims the window from 1.0 to 0.5; the dismiss listener reverses this, so every
                // way of closing the popup restores the background.
                BusinessUtils.dimBackground(this, 1.0f, 0.5f);
                popWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // 关闭时重新设置背景
                        BusinessUtils.dimBackground(ReturnFlightActivity.this, 0.5f, 1.0f);
                    }
                });
                // Opens on the last picked date, or on minReturnDate when nothing was picked or
                // the earlier date was before it.
                popWindow.setCurrentPos(controllerShowDate);
                /**
                 * 回调获取时间
                 */
                popWindow.setFinishPickerListener(new DatePickerPopupNoTime.OnFinishPickerListener() {
                    @Override
                    public void onFinishPicker(Date date) {
                        // Each pick only moves controllerShowDate; cancel does not undo it, so the
                        // next opening starts there while choseDate and the label stay unchanged.
                        controllerShowDate = date;
                        LogUtils.d("controllerShowDate" + controllerShowDate.getTime() / 1000);
                    }
                });

                TextView btnSaveDate = (TextView) popWindow.getContentView().findViewById(R.id.tv_save_date);
                btnSaveDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saving is the only place a picked date becomes the chosen one.
                        choseDate = controllerShowDate;
                        fillDate(choseDate);
                        popWindow.dismiss();
                    }
                });

                TextView btnClearDate = (TextView) popWindow.getContentView().findViewById(R.id.tv_cancel);
                btnClearDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel turns off scrolling before dismissing and leaves choseDate as it
                        // was.
                        popWindow.enableScroll(false);
                        popWindow.dismiss();
                    }
                });

                break;
            case R.id.btn_submit:
                String flightno = etReturnFlightno.getText().toString().trim();
                // Upper-cased here because the field's transformation changes only the display,
                // not the stored text.
                flightno = flightno.toUpperCase();


                // The date is checked first, so with both missing only the date message shows.
                if (choseDate == null) {
                    DialogUtils.showInfoToast(this, "请选择返程航班起飞日期");
                    return;
                }

                if (TextUtils.isEmpty(flightno)) {
                    DialogUtils.showInfoToast(this, "请填写航班号");
                    return;
                }

                // 返程日期和航班号 封装起来
                long unixTime = choseDate.getTime() / 1000;
                // unixTime is in seconds, e.g. 1700000000000 ms gives 1700000000; the same value
                // is formatted for display and sent as returningdate.
                String flightDate = StringUtils.dateToStr(unixTime);
                // The event and the request both use this one object.
                final UpdateFlightInfo updateFlightInfo = new UpdateFlightInfo(flightno, flightDate,unixTime);

                if (!TextUtils.isEmpty(serialNumber)) {
                    Map<String, String> map = new HashMap<String, String>();
                    // Unlike clear, the update request also sends the stored token, the flight
                    // number and the date as a decimal string of seconds.
                    map.put("token", SharedPrefrenceUtils.getString("token"));
                    map.put("serialnumber", serialNumber);
                    map.put("flightnumber", updateFlightInfo.returnFlightNo);
                    map.put("returningdate", String.valueOf(updateFlightInfo.returnFlightDateUnixTime));
                    Call<BaseEntity> updateFlightCall = fbtApi.upldateFlight(map);
                    showLoadingDialog();
                    updateFlightCall.enqueue(new MyHttpCallback<BaseEntity>(this, null, loadingDialog) {
                        @Override
                        public void onSuccess(Response<BaseEntity> response) {
                            // updateFlightInfo is final so that this callback can post it once the
                            // response arrives.
                            EventBus.getDefault().post(new UpdateFlightNoEvent(updateFlightInfo));
                            UIUtils.finishActivityWithAnim();
                        }
                    });
                } else {
                    // With no serial number nothing is sent, and subscribers get the data straight
                    // from the event.
                    EventBus.getDefault().post(new UpdateFlightNoEvent(updateFlightInfo));
                    UIUtils.finishActivityWithAnim();
                }

                break;
        }
    }

    /**
     * Does nothing for null, so a missing choice never blanks the label.
     */
    private void fillDate(Date date) {
        if (date != null) {
            String str = StringUtils.dateToStr(date.getTime() / 1000);
            tvReturnFlightDate.setText(str);
        }
    }


}
