/*
 * Lets the user cancel an airport pickup order after picking one of the reason radio buttons. A
 * tap on the cancel button runs onClickCancel, which asks for confirmation; confirming runs
 * checkCancel, which sends the order id and the chosen button's label to a check endpoint. Code
 * 200 ends the screen, and code 204 opens a breach dialog whose confirm runs doCancelOrder, which
 * ends the screen on success. Every path that finishes after a request posts AirPickRefreshEvent,
 * so subscribers can reload order data. mOrderId is set in initDate and used by both requests.
 */
package com.selvito.feibotong.module_airportpick;

import android.app.Dialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.event.AirPickRefreshEvent;
import com.selvito.feibotong.bean.resp.airpick.AirPickCancelResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.ZMToast;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.DialogUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class AirPickCancelOrderActivity extends BaseActivityNew {

    @Bind(R.id.cancel_btn)
    AppCompatButton mCancelBtn;
    @Bind(R.id.reason_1_radio)
    AppCompatRadioButton mReason1Radio;
    @Bind(R.id.reason_2_radio)
    AppCompatRadioButton mReason2Radio;
    @Bind(R.id.reason_3_radio)
    AppCompatRadioButton mReason3Radio;
    @Bind(R.id.reason_4_radio)
    AppCompatRadioButton mReason4Radio;
    @Bind(R.id.reason_5_radio)
    AppCompatRadioButton mReason5Radio;
    @Bind(R.id.reason_6_radio)
    AppCompatRadioButton mReason6Radio;
    @Bind(R.id.reason_7_radio)
    AppCompatRadioButton mReason7Radio;
    @Bind(R.id.reason_8_radio)
    AppCompatRadioButton mReason8Radio;
    @Bind(R.id.radio_group)
    RadioGroup mRadioGroup;
    @Bind(R.id.reason_ll)
    LinearLayoutCompat mReasonLl;


    private View rootView;
    /**
     * Comes from the "orderId" intent extra; it is null if the extra is missing and is passed
     * unchanged to both requests.
     */
    private String mOrderId;
    /**
     * Kept in fields so the button lambdas can dismiss the dialog that showAlertDoubleBtnDialog
     * and showAirpickCancelBreachDialog return.
     */
    Dialog cancelDialog;
    Dialog cancelSureDialog;

    @Override
    protected View initView() {
        // The layout is inflated with no parent, and ButterKnife.bind fills the @Bind fields
        // before the view is returned, so initDate can already use them.
        rootView = View.inflate(this, R.layout.activity_airpick_cancel_order, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initDate() {
        tvTitle.setText("取消订单");
        mOrderId = getIntent().getStringExtra("orderId");

    }


    private void onClickCancel() {
        // getCheckedRadioButtonId returns RadioGroup.NO_ID (-1) when no reason is checked, and
        // then no dialog is shown.
        int selectedId = mRadioGroup.getCheckedRadioButtonId();
        if (selectedId == RadioGroup.NO_ID) {
            ZMToast.info(mContext, "请选择取消原因");
        } else {
            // The first listener dismisses the dialog and closes the screen without sending
            // anything; the second dismisses it and starts checkCancel.
            cancelDialog = DialogUtils.showAlertDoubleBtnDialog(this, "确认取消订单吗？",
                    view -> {
                        cancelDialog.dismiss();
                        finish();
                    },
                    view -> {
                        cancelDialog.dismiss();
                        checkCancel();

                    });
        }

    }


    private void checkCancel() {
        // The selection is checked again because this runs later, from a dialog callback.
        int selectedId = mRadioGroup.getCheckedRadioButtonId();
        if (selectedId == RadioGroup.NO_ID) {
            ZMToast.info(mContext, "请选择取消原因");
        } else {
            // The checked id is resolved through the activity's view tree, and the button's
            // visible text is the reason sent to the server.
            RadioButton selectedRadio = (RadioButton) findViewById(selectedId);
            showLoadingDialog();
            Call<AirPickCancelResp> call = fbtApi.jsj_cancel_check(mOrderId, selectedRadio.getText().toString());
            call.enqueue(new MyHttpCallback3<AirPickCancelResp>(mContext, null, loadingDialog) {
                @Override
                public void onSuccess(Response<AirPickCancelResp> response) {
                }

                @Override
                public void onResponse(Call<AirPickCancelResp> call, Response<AirPickCancelResp> response) {
                    if (AirPickCancelOrderActivity.this.loadingDialog != null) {
                        AirPickCancelOrderActivity.this.loadingDialog.dismiss();
                    }

                    if (response.body() != null) {
                        AirPickCancelResp resp = response.body();
                        // Code 200 shows the server's result text, posts a refresh and closes the
                        // screen. Code 204 opens the breach dialog with the server message. Any
                        // other code posts a refresh but leaves the screen open with the message
                        // shown.
                        if (resp.errorCode == 200) {
                            DialogUtils.showInfoToast(AirPickCancelOrderActivity.this.mContext, resp.result);
                            EventBus.getDefault().post(new AirPickRefreshEvent());
                            finish();
                        } else if (resp.errorCode == 204) {
                            //有违约
                            showBreachDialog(resp.message);
                        } else {
                            EventBus.getDefault().post(new AirPickRefreshEvent());
                            ZMToast.info(AirPickCancelOrderActivity.this.mContext, response.body().message);
                        }
                    } else {
                        // Retrofit gives a null body for a non-2xx HTTP status, and that case
                        // shows a generic failure toast.
                        ZMToast.info(AirPickCancelOrderActivity.this.mContext, "请求失败");
                    }
                }
            });

        }
    }

    /**
     * The first listener only dismisses, leaving the user on this screen; the second dismisses and
     * sends the actual cancel request.
     */
    private void showBreachDialog(String msg) {
        cancelSureDialog = DialogUtils.showAirpickCancelBreachDialog(mContext, msg,
                view -> {
                    cancelSureDialog.dismiss();
                },
                view -> {
                    cancelSureDialog.dismiss();
                    doCancelOrder();
                });
    }

    private void doCancelOrder() {
        int selectedId = mRadioGroup.getCheckedRadioButtonId();
        if (selectedId == RadioGroup.NO_ID) {
            ZMToast.info(mContext, "请选择取消原因");
        } else {
            // This request sends the order id with an empty reason string; the radio check above
            // only decides whether the request is sent at all.
            Call<AirPickCancelResp> call = fbtApi.jsj_cancel(mOrderId, "");
            showLoadingDialog();
            call.enqueue(new MyHttpCallback3<AirPickCancelResp>(this, null, loadingDialog) {
                // onResponse is not overridden here, so MyHttpCallback3, which is given
                // loadingDialog, decides when onSuccess runs.
                @Override
                public void onSuccess(Response<AirPickCancelResp> response) {
                    ZMToast.info(AirPickCancelOrderActivity.this.mContext, response.body().result);
                    finish();
                    EventBus.getDefault().post(new AirPickRefreshEvent());
                }
            });
        }
    }

    @Override
    protected void initEvent() {
    }

    @OnClick(R.id.cancel_btn)
    public void onViewClicked(View view) {
        // Only the cancel button is routed here, so the switch has a single case.
        switch (view.getId()) {
            case R.id.cancel_btn:
                onClickCancel();
                break;
        }
    }
}
