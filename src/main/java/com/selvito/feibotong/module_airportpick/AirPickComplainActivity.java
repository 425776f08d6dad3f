/*
 * Files a complaint about an airport pickup order. The user picks one reason radio button and may
 * add free text. A tap on the complain button runs onClickComplain, which checks that a reason is
 * chosen and shows a confirm dialog. Confirming calls doComplain, which sends the order id, the
 * radio label and the trimmed text in an AirPickComplainReq. On success it closes the screen and
 * posts AirPickRefreshEvent.
 */
package com.selvito.feibotong.module_airportpick;

import android.app.Dialog;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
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
import com.selvito.feibotong.bean.req.AirPickComplainReq;
import com.selvito.feibotong.bean.resp.airpick.AirPickComplainResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.ZMToast;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.DialogUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class AirPickComplainActivity extends BaseActivityNew {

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
    @Bind(R.id.reason_edit)
    AppCompatEditText mReasonEdit;
    @Bind(R.id.reason_edit_input)
    TextInputLayout mReasonEditInput;
    @Bind(R.id.reason_ll)
    LinearLayoutCompat mReasonLl;
    @Bind(R.id.complain_btn)
    AppCompatButton mComplainBtn;

    private View rootView;
    private String mOrderId;
    /**
     * Kept in a field so the lambdas can dismiss the dialog that showAlertDoubleBtnDialog returns.
     */
    Dialog sureDialog;

    @Override
    protected View initView() {
        rootView = View.inflate(this, R.layout.activity_airpick_complain, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initDate() {
        tvTitle.setText("投诉");
        // Read once here and copied into each request; it is null if the intent has no "orderId"
        // extra.
        mOrderId = getIntent().getStringExtra("orderId");
    }


    private void onClickComplain() {
        // NO_ID means no reason is checked, and the method returns after the prompt without
        // showing a dialog.
        int selectedId = mRadioGroup.getCheckedRadioButtonId();
        String reason = "";
        if (selectedId == RadioGroup.NO_ID) {
            ZMToast.info(this,"请选择投诉原因");
            return;
        } else {
            // The checked id is looked up in the activity's views, and the radio's visible label
            // becomes the complaint type.
            RadioButton selectedRadio = (RadioButton) findViewById(selectedId);
            reason = selectedRadio.getText().toString();
        }
        // The free text is trimmed, so whitespace-only input is sent as an empty string.
        String moreReason = mReasonEdit.getText().toString().trim();
        // reason is reassigned above, so it is not effectively final; this copy lets the lambda
        // capture it.
        String finalReason = reason;
        // The first listener dismisses the dialog and closes the screen without sending anything;
        // the second dismisses it and submits.
        sureDialog = DialogUtils.showAlertDoubleBtnDialog(this, "确认要投诉吗？",
                view -> {
                    sureDialog.dismiss();
                    finish();
                },
                view -> {
                    sureDialog.dismiss();
                    doComplain(finalReason,moreReason);
                });
    }

    private void doComplain(String complainInType, String reason) {
        AirPickComplainReq req = new AirPickComplainReq();
        req.orderId = mOrderId;
        // The radio label goes into complainInType and the typed text into reason, so the two
        // parameters map to differently named request fields.
        req.complainInType = complainInType;
        req.reason = reason;
        Call<AirPickComplainResp> call = fbtApi.jsj_complain(req);
        showLoadingDialog();
        // MyHttpCallback3 gets the loading dialog and decides when onSuccess runs; only the
        // success path is handled here.
        call.enqueue(new MyHttpCallback3<AirPickComplainResp>(this, null, loadingDialog) {
            @Override
            public void onSuccess(Response<AirPickComplainResp> response) {
                DialogUtils.showOkToast(AirPickComplainActivity.this, "投诉成功");
                finish();
                EventBus.getDefault().post(new AirPickRefreshEvent());
            }
        });
    }

    @Override
    protected void initEvent() {
    }

    @OnClick(R.id.complain_btn)
    public void onViewClicked() {
        onClickComplain();
    }
}
