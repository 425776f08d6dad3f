/*
 * Shows an airport-pickup order's details and takes payment through WeChat Pay or Alipay. initDate
 * reads the order id from the Intent and loads the order; its fields fill the labels. Tapping a
 * payment row or radio button sets payType, and submit asks the server for payment parameters for
 * that type and hands them to the matching SDK. Alipay blocks, so it runs on a worker thread and
 * reports back through MyHandler. The WeChat result arrives as a WxPaySuccessEvent on EventBus,
 * and both success paths end in toPaySuccess. The EventBus registration made in initView is paired
 * with the unregister in onDestroy.
 */
package com.selvito.feibotong.module_airportpick;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.PayResult;
import com.selvito.feibotong.bean.event.AirPickPaySuccEvent;
import com.selvito.feibotong.bean.event.RefreshDaiboOrderEvent;
import com.selvito.feibotong.bean.event.WxPaySuccessEvent;
import com.selvito.feibotong.bean.resp.PayAirPickAliResp;
import com.selvito.feibotong.bean.resp.PayAirPickWechatResp;
import com.selvito.feibotong.bean.resp.airpick.AirPickOrderInfoResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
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

/**
 * 接机订单支付
 */
public class AirpickPaymentActivity extends BaseActivityNew {
    /**
     * A new dialog is created in processWechatPay each time a WeChat request is sent.
     */
    private ProgressDialog pd;
    /**
     * This is the message code the Alipay thread sends and handleMessage matches.
     */
    private static final int ALIPAY_RESULT = 0;
    /**
     * Set in processWechatPay on each WeChat payment attempt.
     */
    private IWXAPI weixinapi;

    @Bind(R.id.name_tv)
    TextView mNameTv;
    @Bind(R.id.phone_tv)
    TextView mPhoneTv;
    @Bind(R.id.cartype_and_service_tv)
    TextView mCartypeAndServiceTv;
    @Bind(R.id.server_time_tv)
    TextView mServerTimeTv;
    @Bind(R.id.start_addr_tv)
    TextView mStartAddrTv;
    @Bind(R.id.end_addr_tv)
    TextView mEndAddrTv;
    @Bind(R.id.wechatpay_rb)
    RadioButton mWechatpayRb;
    @Bind(R.id.wechat_pay_rl)
    RelativeLayout mWechatPayRl;
    @Bind(R.id.alipay_rb)
    RadioButton mAlipayRb;
    @Bind(R.id.alipay_rl)
    RelativeLayout mAlipayRl;
    @Bind(R.id.money_tv)
    TextView mMoneyTv;
    @Bind(R.id.submit_btn)
    AppCompatButton mSubmitBtn;
    @Bind(R.id.pay_desc_tv)
    TextView mPayDescTv;
    private View rootView;
    private String mOrderId;
    /**
     * Sent to the server as paymentType. It starts as the WeChat value, so WeChat is the choice
     * until the user picks Alipay in onViewClicked.
     */
    private String payType = "WEBCHAT_PAY";
    /**
     * Stays null until getOrderInfo succeeds. setData checks for null before using it.
     */
    private AirPickOrderInfoResp.AirPickOrderInfoEntity mOrderInfo;

    /**
     * Built in a field initializer while the activity is constructed on the main thread. Its
     * messages are therefore handled on the main thread, where views and startActivity can be
     * used.
     */
    private Handler mHandler = new MyHandler(this);

    /**
     * Turns the raw Alipay result string from the pay thread into either success navigation or a
     * toast.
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
                    String result = (String) msg.obj;
                    PayResult payResult = new PayResult(result);
                    // Only status "9000" counts as success and leads to toPaySuccess. Every other
                    // status, "6001" included, shows the memo from the result as a toast.
                    if ("9000".equals(payResult.getResultStatus())) {
                        toPaySuccess();
                    } else if ("6001".equals(payResult.getResultStatus())) {
                        DialogUtils.showInfoToast(BaseActivityNew.getCurrentActivity(), payResult.getMemo());
                    } else {
                        DialogUtils.showInfoToast(BaseActivityNew.getCurrentActivity(), payResult.getMemo());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected View initView() {
        // Inflates the layout, binds views via the generated binder and registers with EventBus,
        // so onWxPaySuccessEvent can receive events from here on.
        rootView = View.inflate(this, R.layout.activity_airpick_payment, null);
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register in initView, so the bus stops delivering to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the success screen with the same orderId and posts two events so other subscribers can
     * react to the payment. It then finishes, so back does not return to this payment screen.
     */
    private void toPaySuccess() {
        Intent intent = new Intent(mContext, AirPickPaySuccActivity.class);
        intent.putExtra("orderId", mOrderId);
        startActivity(intent);
        EventBus.getDefault().post(new AirPickPaySuccEvent());
        EventBus.getDefault().post(new RefreshDaiboOrderEvent(""));
        finish();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initDate() {
        tvTitle.setText("接机订单待支付");
        // mOrderId is reused by the order lookup, both payment requests and the success screen.
        mOrderId = getIntent().getStringExtra("orderId");
        getOrderInfo();
    }

    private void getOrderInfo() {
        Call<AirPickOrderInfoResp> call = fbtApi.jsj_order_info(mOrderId);
        showLoadingDialog();
        // On success the order entity is stored and pushed into the views.
        call.enqueue(new MyHttpCallback3<AirPickOrderInfoResp>(mContext, null, loadingDialog) {
            @Override
            public void onSuccess(Response<AirPickOrderInfoResp> response) {
                // result may be null, which setData treats as nothing to show.
                mOrderInfo = response.body().result;
                setData();
            }
        });
    }

    private void setData() {
        if (mOrderInfo == null) {
            return;
        }
        mNameTv.setText(mOrderInfo.contactName);
        mPhoneTv.setText(mOrderInfo.phoneNumber);
        mPayDescTv.setText(mOrderInfo.payScopeTimeDesc);
        // The car level and product type are joined with one space, e.g. "Comfort" and "Pickup"
        // give "Comfort Pickup".
        mCartypeAndServiceTv.setText(mOrderInfo.carLevelName + " " + mOrderInfo.prodTypeName);
        mServerTimeTv.setText(mOrderInfo.serverTime);
        mStartAddrTv.setText(mOrderInfo.startAddress);
        mEndAddrTv.setText(mOrderInfo.endAddress);
        // The fee is shown with a yuan sign prefixed, e.g. a totalFee of 128 is shown as "¥128".
        mMoneyTv.setText("¥" + mOrderInfo.totalFee);
    }

    /**
     * 获取支付参数
     */
    private void alipayOrWechatPay() {

        // Both payment endpoints take the same body: the order id plus the selected payment type.
        final Map<String, String> map = new HashMap<>();
        map.put("orderId", mOrderId);
        map.put("paymentType", payType);

        // payType only ever holds string literals, which Java interns, so == matches the default
        // and the value set in onViewClicked. Any other value goes to the Alipay branch.
        if (payType == "WEBCHAT_PAY") {
            showLoadingDialog();
            fbtApi.jsj_wechat_pay(map).enqueue(new MyHttpCallback3<PayAirPickWechatResp>(mContext, null, loadingDialog) {
                @Override
                public void onSuccess(Response<PayAirPickWechatResp> response) {
                    processWechatPay(response.body().result);
                }
            });
        } else {
            showLoadingDialog();
            fbtApi.jsj_ali_pay(map).enqueue(new MyHttpCallback3<PayAirPickAliResp>(mContext, null, loadingDialog) {
                @Override
                public void onSuccess(Response<PayAirPickAliResp> response) {
                    // The result here is the order string handed unchanged to the Alipay SDK.
                    processAlipay(response.body().result);
                }
            });
        }
    }

    /**
     * Copies the server's signed parameters one-to-one into a WeChat PayReq.
     */
    private void processWechatPay(PayAirPickWechatResp.RecordEntity recordEntity) {
        PayReq request = new PayReq();
        request.appId = recordEntity.appid;
        request.partnerId = recordEntity.partnerid;
        request.prepayId = recordEntity.prepayid;
        request.packageValue = recordEntity.packageX;
        request.nonceStr = recordEntity.noncestr;
        request.timeStamp = recordEntity.timestamp;
        request.sign = recordEntity.sign;
        weixinapi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        // If WeChat is missing, a toast is shown and the method returns before the progress dialog
        // is created or any request is sent.
        if (!weixinapi.isWXAppInstalled()) {
            DialogUtils.showInfoToast(mContext, UIUtils.getString(R.string.not_installed_wechat));
            return;
        }
        pd = new ProgressDialog(mContext);
        pd.setMessage(UIUtils.getString(R.string.loading));
        pd.show();
        // The result does not come back here; success arrives later as a WxPaySuccessEvent.
        weixinapi.sendReq(request);
    }

    /**
     * PayTask.pay blocks until Alipay returns, so it runs on a new thread and the result is passed
     * to mHandler for the main thread.
     */
    private void processAlipay(final String orderInfo) {
        Thread payThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    PayTask alipay = new PayTask(mContext);
                    //客户端同步获取支付结果。
                    //支付功能函数
                    String result = alipay.pay(orderInfo, true);

                    LogUtils.d("alipay result:" + result);

                    // what tells handleMessage this is an Alipay result; obj carries the raw
                    // result string.
                    Message msg = new Message();
                    msg.what = ALIPAY_RESULT;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        payThread.start();
    }

    /**
     * The rows and radio buttons set both checked states by hand and update payType. Submit starts
     * payment with whatever payType is current at that moment.
     */
    @OnClick({
            R.id.wechat_pay_rl,
            R.id.wechatpay_rb,
            R.id.alipay_rl,
            R.id.alipay_rb,
            R.id.submit_btn,
    })

    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.wechat_pay_rl:
            case R.id.wechatpay_rb:
                mWechatpayRb.setChecked(true);
                mAlipayRb.setChecked(false);
                payType = "WEBCHAT_PAY";
                break;

            case R.id.alipay_rl:
            case R.id.alipay_rb:
                mWechatpayRb.setChecked(false);
                mAlipayRb.setChecked(true);
                payType = "ALI_PAY";
                break;

            case R.id.submit_btn:
                alipayOrWechatPay();
                break;
            default:
                break;

        }

    }

    /**
     * Runs on the main thread so toPaySuccess can start an activity. Any exception from it is
     * logged and not thrown further.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPaySuccessEvent(WxPaySuccessEvent event) {
        try {
            toPaySuccess();
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }
}
