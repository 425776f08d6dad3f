/*
 * Lets the user enter, change or clear the return flight of an order. The flight number goes into
 * a field that accepts only letters and digits, and the date is chosen in a bottom picker that
 * cannot go earlier than a minimum date passed in the intent. initDate reads the intent extras and
 * seeds the selection, initEvent attaches the listeners, and onClick handles the clear, pick-date
 * and submit actions. When the intent carries a serial number, submit and clear first call
 * updateFlightNew and post their EventBus event only on success; otherwise they post the event at
 * once. Every path then finishes the screen, either directly or through a pick-up-elsewhere dialog
 * when the response record has a service fee.
 */
package com.selvito.feibotong.order_module;

import android.app.AlertDialog;
import android.app.Dialog;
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
import com.selvito.feibotong.bean.UpdateFlightInfo;
import com.selvito.feibotong.bean.event.ClearReturnFlight;
import com.selvito.feibotong.bean.event.UpdateFlightNoEvent;
import com.selvito.feibotong.bean.resp.UpdateReturnFlightResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.StringUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.widget.picker.DatePickerPopupNoTime;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class ReturnFlightActivityNew extends BaseActivityNew implements View.OnClickListener {
    private View rootView;
    private AlertDialog alertDialog;
    private Dialog mSureDialog;
    /**
     * Order serial number from the intent. When it is empty, submit and clear skip the server and
     * only post their event.
     */
    private String serialNumber;
    @Bind(R.id.et_return_flightno)
    EditText etReturnFlightno;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.ll_select_return_date)
    LinearLayout llSelectReturnDate;
    @Bind(R.id.tv_return_flight_date)
    TextView tvReturnFlightDate;
    /**
     * Date committed by the picker's confirm button or taken from the passed-in flight. Null means
     * no date has been chosen yet, which blocks submit.
     */
    private Date choseDate;
    private Date minReturnDate;
    /**
     * Date the picker opens on and tracks while the user scrolls. It becomes choseDate only when
     * the user confirms.
     */
    private Date controllerShowDate;

    @Override
    protected View initView() {
        rootView = View.inflate(this, R.layout.activity_return_flight_new, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initDate() {
        tvTitle.setText("返程信息");
        tvRightOperation.setText("清除");
        tvRightOperation.setVisibility(View.GONE);

        Intent intent = getIntent();
        // comeFrom defaults to 1, so only an explicit 0 selects the alternate date hint.
        if (getIntent().getIntExtra("comeFrom", 1) == 0) {
            tvReturnFlightDate.setHint(getResources().getString(R.string.return_flight_date_2));
        } else {
            tvReturnFlightDate.setHint(getResources().getString(R.string.return_flight_date));
        }

        serialNumber = intent.getStringExtra("serialNumber");

        UpdateFlightInfo returnFlightInfo = (UpdateFlightInfo) intent.getSerializableExtra("returnFlightNoDate");
        Date returnFlightDate = null;

        if (returnFlightInfo != null) {
            // The passed flight stores its date in Unix seconds, and Date needs milliseconds, so
            // 86400 becomes 86400000.
            returnFlightDate = new Date(returnFlightInfo.returnFlightDateUnixTime * 1000l);
            etReturnFlightno.setText(returnFlightInfo.returnFlightNo);
            // The clear action is shown only when an existing return flight was passed in.
            tvRightOperation.setVisibility(View.VISIBLE);
        }

        Calendar calendar = Calendar.getInstance();

        // A missing extra yields 0, which puts the minimum at the epoch. The long extra times 1000
        // is computed as a long, so large second counts do not overflow.
        minReturnDate = new Date(intent.getLongExtra("minReturnDate", 0) * 1000);
        calendar.setTime(minReturnDate);
        calendar.add(Calendar.MONTH, 1);

        // The picker's start date is never earlier than the minimum. With no passed flight it
        // opens at minReturnDate. A passed date earlier than the minimum is still kept as
        // choseDate, but the picker opens at the minimum.
        if (returnFlightDate == null) {
            controllerShowDate = minReturnDate;
            choseDate = null;
        } else {
            choseDate = returnFlightDate;
            if (returnFlightDate.before(minReturnDate)) {
                controllerShowDate = minReturnDate;
            } else
                controllerShowDate = returnFlightDate;
        }

        // With no passed flight this does nothing, and the hint set above stays visible.
        fillDate(choseDate);
    }

    @Override
    protected void initEvent() {
        tvRightOperation.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // A transformation method changes only how the text is displayed; the editable text keeps
        // its typed case, which is why submit calls toUpperCase itself.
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
                try {
                    String latestText = s.toString();
                    // Only the last character is checked, so each keystroke is filtered as it
                    // lands. Empty text makes substring throw, and the catch swallows the
                    // exception.
                    String latestChar = latestText.substring(latestText.length() - 1, latestText.length());
                    char[] charLatest = latestChar.toCharArray();
                    if (charLatest[0] >= '0' && charLatest[0] <= '9') {
                        return;
                    }
                    if (charLatest[0] >= 'A' && charLatest[0] <= 'Z') {
                        return;
                    }
                    if (charLatest[0] >= 'a' && charLatest[0] <= 'z') {
                        return;
                    }
                    // Deleting re-enters afterTextChanged with the shorter text. For example,
                    // "CA1-" loses the "-", and the second call sees "1" and returns.
                    s.delete(latestText.length() - 1, latestText.length());
                } catch (Exception e) {
                }
            }
        });
        llSelectReturnDate.setOnClickListener(this);
    }

    /**
     * 弹出异地取车提示
     */
    private void showGetCarDialog(UpdateReturnFlightResp.RecordEntity record) {
        // The dialog's button closes the dialog and then finishes the screen.
        mSureDialog = DialogUtils.showGetCarOtherPlace(this, record, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSureDialog.dismiss();
                UIUtils.finishActivityWithAnim();
            }
        });
        mSureDialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right_operation:
                alertDialog = DialogUtils.showAlertDoubleBtnDialog(ReturnFlightActivityNew.this, "确定清除返程信息吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The clear request carries only the serial number, while submit also
                        // sends the token, flight number and date.
                        if (!TextUtils.isEmpty(serialNumber)) {
                            Map<String, String> params = new HashMap<>();
                            params.put("serialnumber", serialNumber);

                            Call<UpdateReturnFlightResp> call = fbtApi.updateFlightNew(params);
                            showLoadingDialog();
                            call.enqueue(new MyHttpCallback<UpdateReturnFlightResp>(ReturnFlightActivityNew.this, null, loadingDialog) {
                                @Override
                                public void onSuccess(Response<UpdateReturnFlightResp> response) {
                                    // Posted before the body is inspected, so listeners learn of
                                    // the clear even when the fee dialog follows.
                                    EventBus.getDefault().post(new ClearReturnFlight(""));
                                    //serviceFee不为空时提示取车换乘点的信息
                                    if (response.body().record != null) {
                                        // A non-empty service fee keeps the screen open behind the
                                        // pick-up-elsewhere dialog, and that dialog finishes the
                                        // screen when its button is pressed.
                                        if (!TextUtils.isEmpty(response.body().record.serviceFee)) {
                                            showGetCarDialog(response.body().record);
                                        } else
                                            UIUtils.finishActivityWithAnim();
                                    } else
                                        UIUtils.finishActivityWithAnim();
                                }
                            });
                        } else {
                            EventBus.getDefault().post(new ClearReturnFlight(""));
                            UIUtils.finishActivityWithAnim();
                        }
                    }
                });
                break;
            case R.id.ll_select_return_date:
                BusinessUtils.hideSoftKeyBoard(this, etReturnFlightno);
                // The picker's lower bound is minReturnDate in milliseconds.
                final DatePickerPopupNoTime popWindow = new DatePickerPopupNoTime(ReturnFlightActivityNew.this, minReturnDate.getTime());
                popWindow.setAnimationStyle(R.style.popwin_anim_style);
                // Dims the window from full to half alpha. The dismiss listener below reverses
                // this, so confirm, cancel and any other dismissal all restore the background.
                BusinessUtils.dimBackground(this, 1f, 0.5f);
                popWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        BusinessUtils.dimBackground(ReturnFlightActivityNew.this, 0.5f, 1f);
                    }
                });
                // Opens on the seeded date or the last scrolled date. A cancelled pick keeps its
                // scrolled value in controllerShowDate for the next opening.
                popWindow.setCurrentPos(controllerShowDate);
                popWindow.setFinishPickerListener(new DatePickerPopupNoTime.OnFinishPickerListener() {
                    @Override
                    public void onFinishPicker(Date date) {
                        // Scrolling updates only the pending date; nothing is shown or committed
                        // until the user confirms.
                        controllerShowDate = date;
                        LogUtils.d("controllerShowDate" + date.getTime() / 1000);
                    }
                });
                TextView tvSure = (TextView) popWindow.getContentView().findViewById(R.id.tv_save_date);
                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Commits the pending date and shows it in the date row.
                        choseDate = controllerShowDate;
                        fillDate(choseDate);
                        popWindow.dismiss();
                    }
                });
                TextView tvCancel = (TextView) popWindow.getContentView().findViewById(R.id.tv_cancel);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel leaves choseDate and the shown date unchanged.
                        popWindow.enableScroll(false);
                        popWindow.dismiss();
                    }
                });
                break;
            case R.id.btn_submit:
                // Only the date is required below; the number is sent as the trimmed, upper-cased
                // text.
                String returnFlightNo = etReturnFlightno.getText().toString().trim().toUpperCase();
                if (choseDate ==null) {
                    DialogUtils.showInfoToast(this, "请选择返程航班起飞日期");
                    return;
                }
                // Converts back to Unix seconds for the request and the event, so 86400000 ms
                // becomes 86400.
                final long returnFlightDateUnixTime = choseDate.getTime() / 1000;
                String returnFlightDate = StringUtils.dateToStr(returnFlightDateUnixTime);
                final UpdateFlightInfo updateFlightInfo = new UpdateFlightInfo(returnFlightNo, returnFlightDate, returnFlightDateUnixTime);
                // With a serial number, the change is saved on the server first and the event is
                // posted only on success. Without one, the event is posted at once and no request
                // is made.
                if (!TextUtils.isEmpty(serialNumber)) {
                    Map<String, String> params = new HashMap<>();
                    params.put("token", SharedPrefrenceUtils.getString("token"));
                    params.put("serialnumber", serialNumber);
                    params.put("flightnumber", updateFlightInfo.returnFlightNo);
                    params.put("returningdate", String.valueOf(updateFlightInfo.returnFlightDateUnixTime));

                    Call<UpdateReturnFlightResp> call = fbtApi.updateFlightNew(params);
                    showLoadingDialog();
                    call.enqueue(new MyHttpCallback<UpdateReturnFlightResp>(ReturnFlightActivityNew.this, null, loadingDialog) {
                        @Override
                        public void onSuccess(Response<UpdateReturnFlightResp> response) {
                            EventBus.getDefault().post(new UpdateFlightNoEvent(updateFlightInfo));
                            //serviceFee不为空时提示取车换乘点的信息
                            if (response.body().record != null) {
                                if (!TextUtils.isEmpty(response.body().record.serviceFee)) {
                                    showGetCarDialog(response.body().record);
                                } else {
                                    UIUtils.finishActivityWithAnim();
                                }
                            }else {
                                UIUtils.finishActivityWithAnim();
                            }
                        }
                    });
                } else {
                    EventBus.getDefault().post(new UpdateFlightNoEvent(updateFlightInfo));
                    UIUtils.finishActivityWithAnim();
                }
                break;
        }
    }

    /**
     * Formats the date from Unix seconds. A null date leaves the current text or hint in place.
     */
    private void fillDate(Date date) {
        if (date == null)
            return;
        tvReturnFlightDate.setText(StringUtils.dateToStr(date.getTime() / 1000));
    }
}
