/*
 * Screen for cancelling an order: the user picks one of three reasons or types a custom one,
 * confirms, and the zb_cancel_order API is called. initView inflates and binds the layout,
 * initEvent shows the text input only for the third reason, and initDate sets the title and reads
 * the order number from the serialnumber intent extra. The cancel button runs onClickCancel, which
 * works out the reason text and asks for confirmation. Confirming runs doCancelOrder, which on
 * success shows a toast, finishes the activity and posts RefreshOrderListEvent.
 */
package com.selvito.feibotong.order_module.zibo;

import android.app.Dialog;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.BaseEntity2;
import com.selvito.feibotong.bean.event.RefreshOrderListEvent;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.ZMToast;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback2;
import com.selvito.feibotong.module_base.utils.DialogUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 取消订单界面
 */
public class SelfParkCancelOrderActivity extends BaseActivityNew {

    @Bind(R.id.reason_edit)
    AppCompatEditText mReasonEdit;
    @Bind(R.id.reason_1_radio)
    AppCompatRadioButton mReason1Radio;
    @Bind(R.id.reason_2_radio)
    AppCompatRadioButton mReason2Radio;
    @Bind(R.id.reason_3_radio)
    AppCompatRadioButton mReason3Radio;
    @Bind(R.id.reason_edit_input)
    TextInputLayout mReasonEditInput;
    @Bind(R.id.cancel_btn)
    AppCompatButton mCancelBtn;
    @Bind(R.id.radio_group)
    RadioGroup mRadioGroup;
    @Bind(R.id.reason_ll)
    LinearLayoutCompat mReasonLl;

    private String mOrderNumber;  //订单号

    private View rootView;
    Dialog cancelDialog;

    @Override
    protected View initView() {
        rootView = View.inflate(this, R.layout.activity_selfpark_cancel_order,null);
        // Fills the @Bind fields from rootView; mRadioGroup and the other views stay null until
        // this runs.
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    protected void initEvent() {
        //只有选择第三个选项才需要输入原因
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // GONE hides the input so it takes no layout space. Text already typed is kept, but it
            // is read only when reason 3 is checked.
            switch (checkedId){
                case R.id.reason_1_radio:
                case R.id.reason_2_radio:
                    mReasonEditInput.setVisibility(View.GONE);
                    break;
                case R.id.reason_3_radio:
                    mReasonEditInput.setVisibility(View.VISIBLE);
                    break;
            }
        });
    }

    @Override
    protected void initDate() {
        tvTitle.setText("取消订单");
        // mOrderNumber is null if the extra is missing, and it is passed unchanged to
        // zb_cancel_order.
        mOrderNumber = getIntent().getStringExtra("serialnumber");
    }
    

    private void onClickCancel(){
        String reason;
        // Returns -1 when no button is checked, which falls to the final else and stops with a
        // prompt.
        int checkedId = mRadioGroup.getCheckedRadioButtonId();
        if(checkedId == R.id.reason_3_radio){
            reason = mReasonEdit.getText().toString().trim();
            // An empty custom reason falls back to a fixed default text, so the isEmpty check
            // below can only trigger on an empty radio button label.
            if(TextUtils.isEmpty(reason)){
                reason = "其他原因";
            }
        }else if(checkedId == R.id.reason_1_radio){
            reason = mReason1Radio.getText().toString();
        }else if(checkedId == R.id.reason_2_radio){
            reason = mReason2Radio.getText().toString();
        }else {
            ZMToast.info(this,"请选择取消原因");
            return;
        }

        if(reason.isEmpty()){
            ZMToast.info(this,"请输入取消原因");
            return;
        }

        // Copied into a final local because the lambda below captures it, and reason is reassigned
        // above.
        String finalReason = reason;
        // The first listener dismisses the dialog and closes the screen without cancelling. The
        // second dismisses it and sends the cancel request with the chosen reason.
        cancelDialog = DialogUtils.showAlertDoubleBtnDialog(this, "确认取消订单吗？", v -> {
            cancelDialog.dismiss();
            finish();
        }, v -> {
            cancelDialog.dismiss();
            doCancelOrder(finalReason);
        });
    }


    private void doCancelOrder(String reason){
        // fbtApi and loadingDialog come from BaseActivityNew. The loading dialog is shown after
        // the call is built and before it is enqueued.
        Call<BaseEntity2> call = fbtApi.zb_cancel_order(mOrderNumber,reason);
        showLoadingDialog();
        call.enqueue(new MyHttpCallback2<BaseEntity2>(this, null, loadingDialog) {
            @Override
            public void onSuccess(Response<BaseEntity2> result) {
               // The activity finishes before the refresh event is posted, so the order list is
               // told to reload while this screen is closing.
               DialogUtils.showOkToast(SelfParkCancelOrderActivity.this, "取消成功");
                SelfParkCancelOrderActivity.this.finish();
                //发送刷新事件
                EventBus.getDefault().post(new RefreshOrderListEvent(""));
            }

        });
    }

    @OnClick(R.id.cancel_btn)
    public void onViewClicked(View view) {
        // Only cancel_btn is bound to this handler, through @OnClick.
        switch (view.getId()) {
            case R.id.cancel_btn:
                onClickCancel();
                break;
        }
    }
}
