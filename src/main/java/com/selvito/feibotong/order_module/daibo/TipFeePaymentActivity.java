/*
 * Collects and pays a tip or speed-up fee for an order, using WeChat Pay, Alipay and optionally
 * the wallet balance. initOrderContentLayout inflates and binds the views, which initOrderEvent
 * and initDate then rely on. initDate reads the tip list and thanks type from the intent, sets the
 * titles, tallies gifts and the total in setData, and fetches the wallet. The balance switch and
 * the wallet response both run setBalanceInfo, which recomputes the amount due and hides the
 * third-party rows when the balance covers it. Paying posts tipPay; the reply either ends the
 * screen or goes to the WeChat SDK, or to Alipay on a worker thread whose result returns through
 * MyHandler.
 */
package com.selvito.feibotong.order_module.daibo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.entity.TipFeeEntity;
import com.selvito.feibotong.bean.event.WxPaySuccessEvent;
import com.selvito.feibotong.bean.resp.PayTipResp;
import com.selvito.feibotong.bean.resp.RunningOrderResp;
import com.selvito.feibotong.bean.resp.WalletResponse;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class TipFeePaymentActivity extends BaseOrderActivity implements View.OnClickListener {
    @Bind(R.id.order_content_pannel)
    View mOrderContentPanel;
    @Bind(R.id.tipfee_title_tv)
    TextView mTipfeeTitleTv;
    @Bind(R.id.tip_gift_1_tv)
    TextView mTipGift1Tv;
    @Bind(R.id.tip_gift_2_tv)
    TextView mTipGift2Tv;
    @Bind(R.id.tip_gift_3_tv)
    TextView mTipGift3Tv;
    @Bind(R.id.rb_wechatpay)
    RadioButton mRbWechatpay;
    @Bind(R.id.rb_alipay)
    RadioButton mRbAlipay;
    @Bind(R.id.tipfee_pay_btn)
    AppCompatButton mTipfeePayBtn;
    @Bind(R.id.rl_wechat_pay)
    RelativeLayout mRlWechatPay;
    @Bind(R.id.rl_alipay)
    RelativeLayout mRlAlipay;
    @Bind(R.id.rl_balance_pay)
    RelativeLayout mRlBalancePay;
    @Bind(R.id.balancepay_switch)
    SwitchCompat mBalancepaySwitch;
    @Bind(R.id.balance_real_tv)
    TextView mBalanceRealTv;

    private ViewGroup rootView;
    private List<TipFeeEntity> mTipFeeList;
    /**
     * Per gift slot, the value of the last matching tip entry seen in setData; the counts beside
     * them are how many entries fell in each slot.
     */
    private double mGift1Value, mGift2Value, mGift3Value;
    private int mGift1Count, mGift2Count, mGift3Count;
    private RunningOrderResp.RecordEntity paymentRecord;
    private IWXAPI weixinapi;
    private ProgressDialog pd;
    /**
     * Changed only by the row and radio clicks in onClick; it is sent as paymenttype and selects
     * the SDK branch after tipPay returns.
     */
    private String payType = "WEBCHAT_PAY";
    /**
     * The what code the Alipay worker thread posts, and that MyHandler switches on.
     */
    private static final int ALIPAY_RESULT = 0;
    /**
     * Created during field initialisation, so it is bound to the looper of the thread that builds
     * the activity, and Alipay results are handled there.
     */
    private Handler mHandler = new MyHandler(this);
    /**
     * Stays null until a wallet_info call returns a non-null result; setBalanceInfo does nothing
     * while it is null.
     */
    private WalletResponse.WalletEntity mWalletEntity;
    /**
     * Summed from every tip entry in setData without being reset first, so setData must run only
     * once per screen.
     */
    private double mTotalMoney;
    /**
     * Extra "thinkType": 1 and 2 select the speed-up titles and a single total line, while 0 (the
     * default) or any other value selects thanks mode.
     */
    private int mThinksType;

    @Override
    ViewGroup initOrderContentLayout() {
        rootView = (ViewGroup) View.inflate(this, R.layout.activity_tipfee_payment, null);
        // Pull-to-refresh is turned off because this screen has nothing to reload.
        getPullRefreshView().setEnableRefresh(false);
        // Binding here is required: initOrderEvent and initDate dereference these fields.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    boolean isCurPage() {
        return true;
    }

    @Override
    protected boolean useMixLayout() {
        return false;
    }

    @Override
    void initOrderEvent() {
        mRbAlipay.setOnClickListener(this);
        mRlAlipay.setOnClickListener(this);
        mRbWechatpay.setOnClickListener(this);
        mRlWechatPay.setOnClickListener(this);
        mTipfeePayBtn.setOnClickListener(this);
        // Toggling before the wallet has loaded starts a fetch instead. Its success path calls
        // setBalanceInfo, so the toggle still takes effect once data arrives.
        mBalancepaySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mWalletEntity == null) {
                getbalance();
            } else {
                setBalanceInfo();
            }
        });
    }


    @Override
    protected void initDate() {
        super.initDate();
        mTipFeeList = getIntent().getParcelableArrayListExtra("tipFeeList");
        mThinksType = getIntent().getIntExtra("thinkType", 0);
        if (mThinksType == 1) {
            tvTitle.setText("加速派遣");
            mTipfeeTitleTv.setText("提前接车");
        } else if (mThinksType == 2) {
            tvTitle.setText("加速派遣");
            mTipfeeTitleTv.setText("临时预约取车");
        } else {
            tvTitle.setText("答谢司机");
            mTipfeeTitleTv.setText("评价答谢");
        }
        // With a missing or empty list setData is skipped, mTotalMoney stays 0 and only a toast is
        // shown; the balance fetch below still runs.
        if (mTipFeeList != null && mTipFeeList.size() > 0) {
            setData();
        } else {
            DialogUtils.showInfoToast(this, "没有小费信息");
        }
        getbalance();
    }

    private void getbalance() {
        Call<WalletResponse> call = fbtApi.wallet_info("v1.0.0");
        showLoadingDialog();
        call.enqueue(new MyHttpCallback3<WalletResponse>(mContext, null, loadingDialog) {
            @Override
            public void onSuccess(Response<WalletResponse> response) {
                // A reply with a null result leaves mWalletEntity null, so the next switch toggle
                // requests the wallet again.
                if (response.body().result != null) {
                    mWalletEntity = response.body().result;
                    setBalanceInfo();
                }

            }
        });
    }

    /*根据支付开关设置信息*/
    private void setBalanceInfo() {
        // The balance arrives as text; it is parsed only when non-empty, and Double.parseDouble
        // throws on non-numeric text.
        if (mWalletEntity != null && !TextUtils.isEmpty(mWalletEntity.balance)) {
            double balanceValue = Double.parseDouble(mWalletEntity.balance);
            Hutil.setRealBalance(mBalanceRealTv, balanceValue, mBalancepaySwitch);
            if (mBalancepaySwitch.isChecked()) {
                //使用了，根据不同金额是否隐藏支付方式
                double realMoney = mTotalMoney - balanceValue;
                if (realMoney >= 0.001f) {
                    mTipfeePayBtn.setText("去支付（¥" + Hutil.formatDouble(realMoney, 2) + "）");
                    mRlWechatPay.setVisibility(View.VISIBLE);
                    mRlAlipay.setVisibility(View.VISIBLE);
                } else {
                    mTipfeePayBtn.setText("确认支付");
                    mRlWechatPay.setVisibility(View.GONE);
                    mRlAlipay.setVisibility(View.GONE);
                }
            } else {
                mTipfeePayBtn.setText("去支付（¥" + Hutil.formatDouble(mTotalMoney, 2) + "）");
                mRlWechatPay.setVisibility(View.VISIBLE);
                mRlAlipay.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    void setData() {
        for (int i = 0; i < mTipFeeList.size(); i++) {
            TipFeeEntity entity = mTipFeeList.get(i);
            // tipType 1 fills slot 2 and type 2 fills slot 1, while type 3 fills slot 3. Any other
            // type is added to the total but shown in no slot. Example: entries (1, 5), (1, 5),
            // (2, 10) give slot 2 "5 x 2", slot 1 "10 x 1", total 20.
            if (entity.tipType == 1) {
                mGift2Count++;
                mGift2Value = entity.tipValue;
            } else if (entity.tipType == 2) {
                mGift1Count++;
                mGift1Value = entity.tipValue;
            } else if (entity.tipType == 3) {
                mGift3Count++;
                mGift3Value = entity.tipValue;
            }
            mTotalMoney += entity.tipValue;
        }

        // In speed-up mode only the first text view is used, showing the whole total with the
        // speed-up icon above it. The gift 2 and 3 views keep their layout visibility.
        if (mThinksType == 1 || mThinksType == 2) {
            mTipGift1Tv.setText("￥" + Hutil.formatDouble(mTotalMoney, 2));
            mTipGift1Tv.setVisibility(View.VISIBLE);
            mTipGift1Tv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_speed_up_pay), null, null);
        } else {
            if (mGift1Count > 0) {
                mTipGift1Tv.setVisibility(View.VISIBLE);
                mTipGift1Tv.setText("￥" + Hutil.formatDouble(mGift1Value, 2) + " x " + mGift1Count);
            } else {
                mTipGift1Tv.setVisibility(View.GONE);
            }
            if (mGift2Count > 0) {
                mTipGift2Tv.setVisibility(View.VISIBLE);
                mTipGift2Tv.setText("￥" + Hutil.formatDouble(mGift2Value, 2) + " x " + mGift2Count);
            } else {
                mTipGift2Tv.setVisibility(View.GONE);
            }
            if (mGift3Count > 0) {
                mTipGift3Tv.setVisibility(View.VISIBLE);
                mTipGift3Tv.setText("￥" + Hutil.formatDouble(mGift3Value, 2) + " x " + mGift3Count);
            } else {
                mTipGift3Tv.setVisibility(View.GONE);
            }
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The row and its radio button act alike, and both radio buttons are set explicitly so
            // only the chosen one stays checked.
            case R.id.rb_wechatpay:
            case R.id.rl_wechat_pay:
                mRbWechatpay.setChecked(true);
                mRbAlipay.setChecked(false);
                payType = "WEBCHAT_PAY";
                break;
            case R.id.rb_alipay:
            case R.id.rl_alipay:
                mRbWechatpay.setChecked(false);
                mRbAlipay.setChecked(true);
                payType = "ALI_PAY";
                break;
            case R.id.tipfee_pay_btn:
                alipayOrWechatPay();
                break;
            default:
                break;
        }

    }

    private void alipayOrWechatPay() {
        Map<String, String> map = new HashMap<>();
        // mOrderNum comes from BaseOrderActivity; useBalance is sent as the literal text true or
        // false from the switch state.
        map.put("serialnumber", mOrderNum);
        map.put("paymenttype", payType);
        map.put("thanksType", "" + mThinksType);
        if (mBalancepaySwitch.isChecked()) {
            map.put("useBalance", "true");
        } else {
            map.put("useBalance", "false");
        }

        showLoadingDialog();
        Call<PayTipResp> call = fbtApi.tipPay(map);
        showLoadingDialog();
        call.enqueue(new MyHttpCallback<PayTipResp>(this, null, loadingDialog) {
            @Override
            public void onSuccess(Response<PayTipResp> response) {
                dissmissLoadingDialog();
                // With balance in use, a reply carrying neither a record nor a message means the
                // balance paid it all, so the screen closes. Otherwise the record holds WeChat's
                // signing fields and the message holds the Alipay order string.
                if (mBalancepaySwitch.isChecked() && (response.body().record == null && TextUtils.isEmpty(response.body().message))) {
                    //余额支付，使用了余额后状态转变为已支付
                    finish();
                    DialogUtils.showOkToast(getCurrentActivity(), "支付成功");
                } else {
                    //第三方支付返回的内容，状态空状态
                    if (payType == "WEBCHAT_PAY") {
                        processWechatPay(response.body().record);
                    } else {
                        processAlipay(response.body().message);
                    }
                }
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the WeChat app resumes this activity; the progress dialog shown before
        // sendReq is closed here.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    private void processWechatPay(PayTipResp.RecordEntity paymentRecord) {
        // Each server-signed field is copied as is; packageX fills the SDK's packageValue.
        PayReq request = new PayReq();
        request.appId = paymentRecord.appid;
        request.partnerId = paymentRecord.partnerid;
        request.prepayId = paymentRecord.prepayid;
        request.packageValue = paymentRecord.packageX;
        request.nonceStr = paymentRecord.noncestr;
        request.timeStamp = paymentRecord.timestamp;
        request.sign = paymentRecord.sign;

        weixinapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Returns before the progress dialog is created, so no dialog is left showing when WeChat
        // is absent.
        if (!weixinapi.isWXAppInstalled()) {
            DialogUtils.showInfoToast(this, UIUtils.getString(R.string.not_installed_wechat));
            return;
        }
        pd = new ProgressDialog(this);
        pd.setMessage(UIUtils.getString(R.string.loading));
        pd.show();
        weixinapi.sendReq(request);
    }

    /**
     * 支付宝支付
     */
    private void processAlipay(final String alipayConfig) {
        // payV2 blocks until Alipay returns, so it runs on a new thread and hands its result map
        // to mHandler. If it throws, the trace is printed and no message is posted, so the screen
        // gets no result.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    PayTask alipay = new PayTask(TipFeePaymentActivity.this);
                    Map<String, String> rsp = alipay.payV2(alipayConfig,true);
                    LogUtils.d("alipay result:" + rsp);
                    Message msg = new Message();
                    msg.what = ALIPAY_RESULT;
                    msg.obj = rsp;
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
     * Turns the Alipay result map posted by the worker thread into toasts, and closes the screen
     * on success.
     */
    private class MyHandler extends Handler {
        /**
         * Use WeakReference to avoid memory leak
         */
        private final WeakReference<Activity> mActivity;

        public MyHandler(Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case ALIPAY_RESULT:
                    Map<String, String> rsp = new HashMap<>();
                    rsp = (HashMap) msg.obj;
                    // resultStatus "9000" is handled as success and finishes the screen. "6001"
                    // and every other status show the memo text from the same map and keep the
                    // screen open.
                    String result = rsp.get("resultStatus");
                    if ("9000".equals(result)) {
                        //支付宝渠道返回的，目前不拿做验证
                        DialogUtils.showOkToast(mContext, "支付成功");
                        finish();
                    } else if ("6001".equals(result)) {
                        //用户取消支付
                        DialogUtils.showInfoToast(getCurrentActivity(), rsp.get("memo"));
                    } else {
                        //其他情况，网络错误，未安装钱包等
                        DialogUtils.showInfoToast(getCurrentActivity(), rsp.get("memo"));
                    }

                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPaySuccessEvent(WxPaySuccessEvent event) {
        try {
            finish();
            DialogUtils.showOkToast(getCurrentActivity(), "支付成功");
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

    }
}
