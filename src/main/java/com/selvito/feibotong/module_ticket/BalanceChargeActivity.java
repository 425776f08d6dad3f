/*
 * Lets the user top up a wallet balance through WeChat Pay or Alipay, then shows the outcome on
 * BalanceChargeResultActivity. Picking a channel sets payType; the charge button validates the
 * amount, asks wallet_charge for payment parameters and hands them to the matching SDK. Alipay
 * runs on a worker thread and reports back through MyHandler, while WeChat results arrive as
 * EventBus events. On success both paths post RefreshRentMixEvent, open the result screen through
 * toChargeResult and finish this activity.
 */
package com.selvito.feibotong.module_ticket;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.event.RefreshRentMixEvent;
import com.selvito.feibotong.bean.event.WxPayCancelEvent;
import com.selvito.feibotong.bean.event.WxPayFailEvent;
import com.selvito.feibotong.bean.event.WxPaySuccessEvent;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.ActivityUtil;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class BalanceChargeActivity extends BaseActivityNew implements View.OnClickListener {


    @Bind(R.id.money_tip)
    TextView mMoneyTip;
    @Bind(R.id.money_edit)
    AppCompatEditText mMoneyEdit;
    @Bind(R.id.money_prefix)
    TextView mMoneyPrefix;
    @Bind(R.id.divider)
    View mDivider;
    @Bind(R.id.charge_tip)
    TextView mChargeTip;
    @Bind(R.id.paytype_tip)
    TextView mPaytypeTip;
    @Bind(R.id.wx_stv)
    SuperTextView mWxStv;
    @Bind(R.id.alipay_stv)
    SuperTextView mAlipayStv;
    @Bind(R.id.charge_btn)
    AppCompatButton mChargeBtn;
    private View mRootView;

    private static final int ALIPAY_RESULT = 0; //支付宝回调

    /**
     * Created during construction on the main thread, so the Alipay result that processAlipay
     * posts from its worker thread is handled on the UI thread.
     */
    private Handler mHandler = new BalanceChargeActivity.MyHandler(this);

    private IWXAPI weixinapi;
    //微信支付时,显示进度框
    private ProgressDialog pd;

    /**
     * Channel code sent to wallet_charge and checked again when its response arrives; only the
     * click handlers in initEvent change it, to WEBCHAT_PAY or ALI_PAY.
     */
    private String payType = "WEBCHAT_PAY";

    @Override
    protected View initView() {
        mRootView = View.inflate(this, R.layout.activity_balance_charge, null);
        ButterKnife.bind(this, mRootView);
        // Needed for the WeChat subscribers below to be called; onDestroy unregisters, and the two
        // must stay paired or EventBus keeps holding a destroyed activity.
        EventBus.getDefault().register(this);
        return mRootView;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }




    @Override
    protected void initDate() {
        tvTitle.setText("余额充值");

    }



    @Override
    protected void initEvent() {
        // The row and its checkbox share one handler, so a tap on either selects WeChat, unchecks
        // Alipay and keeps payType in step with the boxes.
        mWxStv.setOnClickListener(v -> {
            payType = "WEBCHAT_PAY";
            mWxStv.setCbChecked(true);
            mAlipayStv.setCbChecked(false);
        });
        mWxStv.getCheckBox().setOnClickListener(v -> {
            payType = "WEBCHAT_PAY";
            mWxStv.setCbChecked(true);
            mAlipayStv.setCbChecked(false);
        });

        mAlipayStv.setOnClickListener(v -> {
            payType = "ALI_PAY";
            mAlipayStv.setCbChecked(true);
            mWxStv.setCbChecked(false);
        });
        mAlipayStv.getCheckBox().setOnClickListener(v -> {
            payType = "ALI_PAY";
            mAlipayStv.setCbChecked(true);
            mWxStv.setCbChecked(false);
        });

        mChargeBtn.setOnClickListener(v -> onClickCharge());
    }

    private void onClickCharge() {

        if(!checkInput()) {
            ToastUtils.showShort("请输入有效的金额");
            return;
        }
        alipayOrWechatPay();
    }

    /**
     * Accepts 1 to 10000 inclusive: "1" and "10000" pass, "0.5" and "10000.01" fail. Text that
     * does not parse, such as an empty field, leaves money at 0 and fails the lower bound; the
     * request itself sends the trimmed text, not the parsed value.
     */
    private boolean checkInput() {
        String moneyStr = mMoneyEdit.getText().toString().trim();
        double money = 0;
        try {
            money = Double.parseDouble(moneyStr);
        }catch (Exception e) {
        }
        if (money < 1 || money > 10000) {
            return false;
        }

        return true;
    }

    /**
     * Turns the Alipay result map into navigation on the main thread. Any status other than
     * "9000", "6001" included, opens the failure result with the SDK's memo as reason and leaves
     * this screen open.
     */
    private class MyHandler extends Handler {
        private final WeakReference<Activity> mActivity;

        public MyHandler(Activity activity) {
            mActivity = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case ALIPAY_RESULT:
                    new HashMap<>();
                    @SuppressWarnings("unchecked")
                    HashMap<String, String> payResult = (HashMap<String, String>) msg.obj;
                    // 判断resultStatus 为“9000”则代表支付成功
                    if ("9000".equals(payResult.get("resultStatus"))) {
                        // Subscribers get RefreshRentMixEvent, the result screen opens, and this
                        // screen finishes so going back does not land on the filled form.
                        DialogUtils.showOkToast(mContext, "支付成功");

                        EventBus.getDefault().post(new RefreshRentMixEvent(""));

                        toChargeResult(true, null);
                        finish();
                    } else if ("6001".equals(payResult.get("resultStatus"))) {
                        toChargeResult(false, payResult.get("memo"));
                    } else {
                        toChargeResult(false, payResult.get("memo"));
                    }
                    break;
            }
        }
    }


    /**
     * Copies the server's result object into a PayReq field by field; key names must match the
     * response, as fastjson's getString returns null for a missing key. Without WeChat installed
     * it returns before the progress dialog is created. Exceptions are only logged, so the user
     * sees no message then.
     */
    private void processWechatPay(JSONObject result) {
        try {
            PayReq request = new PayReq();
            request.appId = result.getString("appid");
            request.partnerId = result.getString("partnerid");
            request.prepayId = result.getString("prepayid");
            request.packageValue = result.getString("package");
            request.nonceStr = result.getString("noncestr");
            request.timeStamp = result.getString("timestamp");
            request.sign = result.getString("sign");

            weixinapi = WXAPIFactory.createWXAPI(BalanceChargeActivity.this, request.appId);
            if (!weixinapi.isWXAppInstalled()) {
                DialogUtils.showInfoToast(BalanceChargeActivity.this, UIUtils.getString(R.string.not_installed_wechat));
                return;
            }


            // Each WeChat event subscriber below dismisses this dialog.
            pd = new ProgressDialog(this);
            pd.setMessage(UIUtils.getString(R.string.loading));
            pd.show();

            //拉起微信支付
            weixinapi.sendReq(request);

        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread and its result map goes
     * to mHandler under ALIPAY_RESULT. An exception is only printed, so no message is sent and the
     * screen stays as it is.
     */
    private void processAlipay(final String payOrder) {
        final String orderInfo = payOrder;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    PayTask alipay = new PayTask(mContext);
                    Map<String, String> result = alipay.payV2(orderInfo, true);

                    LogUtils.d("alipay result:" + result);

                    Message msg = new Message();
                    msg.what = ALIPAY_RESULT;
                    msg.obj = result;

                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Sends "v1.0.0", payType and the trimmed amount text to wallet_charge. A body is used only
     * when errorCode is 200 and it has a result key: an object of signing fields for WeChat, an
     * order string passed straight to the Alipay SDK.
     */
    private void alipayOrWechatPay() {
        Call<JSONObject> call = fbtApi.wallet_charge(
                "v1.0.0",
                payType,
                mMoneyEdit.getText().toString().trim()
        );

        showLoadingDialog();

        call.enqueue(new MyHttpCallback3<JSONObject>(this, null, loadingDialog) {
            @Override
            public void onSuccess(Response<JSONObject> response) {

            }

            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // Dismissed before any body check, so every response path clears the loading
                // dialog.
                BalanceChargeActivity.this.loadingDialog.dismiss();

                if(response.body() == null) {
                    ToastUtils.showShort("获取支付参数失败");
                    return;
                }

                JSONObject result = response.body();
                if(result.getIntValue("errorCode") ==200 && result.containsKey("result")) {

                    //微信支付
                    if(payType == "WEBCHAT_PAY") {
                        processWechatPay(result.getJSONObject("result"));
                    }else if(payType == "ALI_PAY") { //支付宝支付
                        processAlipay(result.getString("result"));
                    }else {
                        ToastUtils.showShort("获取支付参数失败");
                    }

                }else { //获取支付参数失败
                    ToastUtils.showShort("获取支付参数失败");
                }

            }
        });

    }

    /**
     * @param result 支付结果
     * @param reason 失败原因
     */
    private void toChargeResult(boolean result, String reason) {
        // Reads the amount again from the edit text and labels the channel from payType:
        // WEBCHAT_PAY gives 微信, any other value 支付宝. The reason extra is added only when non-null,
        // so success calls pass null.
        Intent intent = new Intent(mContext, BalanceChargeResultActivity.class);
        intent.putExtra("money", mMoneyEdit.getText().toString().trim());
        intent.putExtra("chargeType", payType.equals("WEBCHAT_PAY") ? "微信":"支付宝");
        intent.putExtra("result", result);
        if(reason != null) {
            intent.putExtra("reason", reason);
        }
        ActivityUtil.switchTo(mContext, intent);
    }

    /**
     * 支付成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPaySuccessEvent(WxPaySuccessEvent event) {
        // Runs on the main thread because of ThreadMode.MAIN; pd is null if no WeChat payment was
        // launched from this screen.
        if(pd != null) {
            pd.dismiss();
        }

        toChargeResult(true, null);

        EventBus.getDefault().post(new RefreshRentMixEvent(""));

        finish();
    }

    /**
     * 支付取消
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayCancelEvent(WxPayCancelEvent event) {
        // Cancel only closes the progress dialog; no result screen opens and the user stays on the
        // form.
        ToastUtils.showShort("支付取消");
        if(pd != null) {
            pd.dismiss();
        }
    }

    /**
     * 支付失败
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayFailEvent(WxPayFailEvent event) {
        try {
            if (pd != null) {
                pd.dismiss();
            }
            // The failure reason is event.mData cast to String; any exception here, a failed cast
            // included, is swallowed and the result screen then does not open.
            toChargeResult(false, (String)event.mData);
        }catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {

    }






}
