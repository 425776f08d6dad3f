/*
 * Runs the balance withdrawal screen: it shows the withdrawable balance and the bound WeChat
 * account, filters the amount typed into the edit field, and previews the 0.6% fee as the user
 * types. Balance, nickname and avatar come from the launching intent, or from the wallet_info call
 * when the balance extra is absent and again on every resume; both sources feed into showInfo.
 * Pressing withdraw runs showWithDrawTip, which checks the amount, sends an account without a
 * nickname through WeChat authorization and wallet_bind_wechat first, and then opens an SMS code
 * dialog. The code comes back through onGetCode, doWithDraw submits it with the amount, and the
 * response opens the success or failure screen.
 */
package com.selvito.feibotong.module_ticket;

import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.ToastUtils;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.BaseEntity3;
import com.selvito.feibotong.bean.req.rent.BindWechatReq;
import com.selvito.feibotong.bean.resp.WalletResponse;
import com.selvito.feibotong.bean.resp.WechatBandResponse;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.ZMToast;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.ActivityUtil;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.PictureOption;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.widget.InputCodeDialog;
import com.selvito.feibotong.order_module.rent.RentHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class WithDrawActivity extends BaseActivityNew implements InputCodeDialog.WithDrawCodeCallBack {
    @Bind(R.id.head_iv)
    ImageView mHeadIv;
    @Bind(R.id.nickname_tv)
    TextView mNicknameTv;
    @Bind(R.id.all_tv)
    TextView mAllTv;
    @Bind(R.id.money_edit)
    AppCompatEditText mMoneyEdit;
    @Bind(R.id.use_money_tv)
    TextView mUseMoneyTv;
    @Bind(R.id.withdraw_btn)
    AppCompatButton mWithdrawBtn;
    @Bind(R.id.wechat_info_csl)
    ConstraintLayout mWechatInfoCsl;
    private Dialog mBindDialog;
    private View mRootView;
    /**
     * Holds the balance as a string, taken from the intent extra or the wallet response. The text
     * watcher, checkInput and the all-amount button all parse or copy it, so those paths need it
     * to hold a number.
     */
    private String mBalance;
    private String mHeadImgUrl;
    /**
     * A non-empty nickname is the only sign this screen uses that a WeChat account is bound. It
     * shows the account card and lets showWithDrawTip go straight to the code dialog instead of
     * binding.
     */
    private String mNickName;
    private Dialog mWithDrawDialog;
    /**
     * These are withdraw-response error codes, and each one leads to the failure screen with a
     * different reason source; see doWithDraw.
     */
    private final int ERRORCODE_1 = 4084001;
    private final int ERRORCODE_2 = 4084002;

    @Override
    protected View initView() {
        // Binds the annotated fields against the inflated root, so they are set by the time the
        // root is returned.
        mRootView = View.inflate(this, R.layout.activity_balance_withdraw, null);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches wallet info each time the screen comes to the front, such as after WeChat
        // authorization or a result screen, so the balance shown stays current.
        getData();
    }

    @Override
    protected void initEvent() {
        mMoneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // A lone 0 or dot is cleared at once, so an amount typed key by key can't
                    // begin with either character.
                    if (s.toString().trim().equals("0") || s.toString().trim().equals(".")) {
                        mMoneyEdit.setText("");
                        return;
                    }
                    if (s.toString().contains(".")) {
                        // Counts the digits after the dot. For "12.345" the dot is at index 2, so
                        // 6 - 1 - 2 = 3. Since 3 is more than two, the text is kept up to index 2
                        // + 3, giving "12.34".
                        int s1 = s.length() - 1 - s.toString().indexOf(".");
                        if (s1 > 2) {
                            //截取
                            CharSequence cut = s.toString().subSequence(0, s.toString().indexOf(".") + 2 + 1);
                            // setText fires this watcher again with the shortened text, which then
                            // goes through the same checks.
                            mMoneyEdit.setText(cut);
                            mMoneyEdit.setSelection(cut.length());
                        }
                    }
                    // Empty text, for example after deleting the last digit, makes parseDouble
                    // throw. The catch below logs it and leaves the field as it is.
                    double val = Double.parseDouble(s.toString().trim());
                    double doubleBalance = RentHelper.Convert2DoubleFee(mBalance);
                    // An amount above the balance loses its last character. With a balance of 50,
                    // typing "500" turns back into "50".
                    if (val > doubleBalance) {
                        mMoneyEdit.setText(s.subSequence(0, s.length() - 1));
                        mMoneyEdit.setSelection(s.length() - 1);
                    }
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // An empty field brings back the plain withdrawable-balance line.
                    if (TextUtils.isEmpty(mMoneyEdit.getText().toString()))
                    {
                        String eFromDouble = Hutil.formatDouble(mBalance, 2);
                        mUseMoneyTv.setText(("可提现金额" + eFromDouble + "元").trim());
                    }
                    BigDecimal useDecimal = new BigDecimal(mMoneyEdit.getText().toString().trim());
                    // compareTo returns 1 only for a positive amount, so zero shows the balance
                    // line instead of a fee preview.
                    if (useDecimal.compareTo(BigDecimal.ZERO) == 1) {
                        // The fee is 0.6% rounded up to the cent, and the user receives the amount
                        // minus the fee. For 100 the fee is 0.600, kept as 0.60, so the user
                        // receives 99.40. For 10.5 the fee is 0.063, rounded up to 0.07, so the
                        // user receives 10.43.
                        BigDecimal feeDecimal = useDecimal.multiply(new BigDecimal("0.006"))
                                .setScale(2, RoundingMode.UP);
                        String eFromDouble = Hutil.formatDouble(feeDecimal.doubleValue(), 2);
                        String useFromDouble = Hutil.formatDouble(useDecimal.subtract(feeDecimal).doubleValue(),
                                2);
                        mUseMoneyTv.setText(("扣除¥" + eFromDouble + "手续费，您将获得¥" + useFromDouble + "(费率0.6%)").trim());
                    } else {
                        String eFromDouble = Hutil.formatDouble(mBalance, 2);
                        mUseMoneyTv.setText(("可提现金额" + eFromDouble + "元").trim());
                    }
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
            }
        });
    }

    @Override
    protected void initDate() {
        tvTitle.setText("余额提现");
        // These extras come from the launching screen. If the balance is absent, the screen
        // fetches it instead of showing an empty line.
        mBalance = getIntent().getStringExtra("balance");
        mNickName = getIntent().getStringExtra("nickName");
        mHeadImgUrl = getIntent().getStringExtra("img");
        if (TextUtils.isEmpty(mBalance)) {
            getData();
        } else {
            showInfo();
        }
    }

    private void showInfo() {
        StringBuilder s = new StringBuilder()
                .append("可提现金额")
                .append(Hutil.formatDouble(mBalance, 2))
                .append("元");

        // The avatar and nickname card is shown only for a bound account. Without a nickname the
        // card is hidden.
        if (!TextUtils.isEmpty(mNickName)) {
            mWechatInfoCsl.setVisibility(View.VISIBLE);
            imageloader.displayImage(mHeadImgUrl, mHeadIv, PictureOption.getSimpleOptions());
            mNicknameTv.setText(mNickName);
        } else {
            //无昵称
            mWechatInfoCsl.setVisibility(View.GONE);
        }

        mUseMoneyTv.setText(s.toString().trim());
    }

    private void getData() {
        // The three fields are updated only when the result is non-null. Otherwise they keep their
        // current values and nothing is redrawn.
        Call<WalletResponse> call = fbtApi.wallet_info("v1.0.0");
        showLoadingDialog();
        call.enqueue(new MyHttpCallback3<WalletResponse>(mContext, null, loadingDialog) {
            @Override
            public void onSuccess(Response<WalletResponse> response) {
                if (response.body().result != null) {
                    mBalance = response.body().result.balance;
                    mNickName = response.body().result.nickName;
                    mHeadImgUrl = response.body().result.headImgUrl;
                    showInfo();
                }
            }
        });
    }

    private void toBindWechat() {
        // Authorizes WeChat through ShareSDK. On completion, the returned profile map is turned
        // into a BindWechatReq.
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.SSOSetting(false);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                platform.getDb().exportData();
                BindWechatReq req=new BindWechatReq();
                req.bandChanel="APP";
                req.city=(String) hashMap.get("city");
                req.country=(String) hashMap.get("country");
                req.headImgUrl=(String) hashMap.get("headimgurl");
                req.sex=(Integer) hashMap.get("sex");
                req.nickName=(String) hashMap.get("nickname");
                req.openId=(String) hashMap.get("openid");
                req.province=(String) hashMap.get("province");
                // The profile arrives in the listener callback. sendBindRequest is posted to the
                // UI thread because it shows a loading dialog and updates views.
                runOnUiThread(() -> sendBindRequest(req));
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

                ToastUtils.showShort("获取信息失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.e("TAG", "获取信息取消");
                ToastUtils.showShort("获取信息取消");
            }
        });
        // Clears any stored authorization so that showUser asks the user again instead of reusing
        // an earlier account.
        wechat.removeAccount(true);
        //授权并获取用户信息
        wechat.showUser(null);
    }

    final void sendBindRequest(BindWechatReq req){
        Call<WechatBandResponse> call = fbtApi.wallet_bind_wechat("v1.0.0",req);
        showLoadingDialog();
        call.enqueue(new MyHttpCallback3<WechatBandResponse>(mContext, null, loadingDialog) {
            @Override
            public void onSuccess(Response<WechatBandResponse> response) {
                // After a successful bind the new nickname and avatar are shown, and
                // showWithDrawTip runs again. When the returned nickname is non-empty, it
                // continues to the SMS code dialog instead of binding again.
                if (response.body().result != null) {
                    ZMToast.ok(mContext,"微信绑定成功");
                    mNickName=response.body().result.nickName;
                    mHeadImgUrl=response.body().result.headImgUrl;
                    showInfo();
                    showWithDrawTip();
                }
            }
        });
    }

    @OnClick({R.id.withdraw_btn, R.id.all_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_tv:
                try {
                    // Copies the full balance into the field. The text watcher then trims it to
                    // two decimals and updates the fee preview.
                    mMoneyEdit.setText(mBalance);
                    mMoneyEdit.setSelection(mMoneyEdit.getText().toString().length());
                } catch (Exception e) {
                }
                break;
            case R.id.withdraw_btn:
                showWithDrawTip();
                break;
        }
    }

    /**
     * Accepts amounts from 1 up to the balance; unparsable text counts as 0 and fails. A null or
     * non-numeric mBalance counts as 0, so every amount fails.
     */
    private boolean checkInput() {
        double balance = 0;
        try {
            balance = Double.parseDouble(mBalance);
        } catch (Exception e) { }
        String money = mMoneyEdit.getText().toString().trim();
        double useMoney = 0;
        try {
            useMoney = Double.parseDouble(money);
        } catch (Exception e) { }
        if (useMoney < 1 || useMoney > balance) {
            return false;
        }
        return true;
    }

    private void showWithDrawTip() {
        // The steps run in order: first the amount, then the WeChat bind, then the SMS code. A
        // bind therefore starts only for an amount that checkInput accepts.
        if (!checkInput()) {
            ToastUtils.showShort("请输入大于0的提现金额");
            return;
        }
        if (TextUtils.isEmpty(mNickName)) {
            toBindWechat();
            return;
        }
        showCodeDialog();
    }

    private void showCodeDialog() {
        // The SMS code is sent to the stored login phone number; without that number no dialog
        // opens.
        String phoneNumber = SharedPrefrenceUtils.getString("user_phonenumber");
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showShort("没有获取到手机号，请重新登录");
            return;
        }
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.addToBackStack(null);
        // toSuccActivity and toFailActivity use the tag "input_code" to find this dialog and
        // dismiss it. addToBackStack lets the back key close the dialog.
        InputCodeDialog.getInstance(phoneNumber).show(ft, "input_code");
    }

    private void toSuccActivity() {
        // findFragmentByTag returns null when the dialog is already gone. The resulting exception
        // is logged, and the success screen still opens.
        try {
            ((InputCodeDialog) getFragmentManager().findFragmentByTag("input_code")).dismiss();
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        // The trimmed amount text and the nickname are passed as extras for the success screen to
        // display.
        String money = mMoneyEdit.getText().toString().trim();
        Intent intent = new Intent(mContext, WithDrawResultActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("name", mNickName);
        ActivityUtil.switchTo(mContext, intent);
    }

    private void toFailActivity(String reason) {
        try {
            ((InputCodeDialog) getFragmentManager().findFragmentByTag("input_code")).dismiss();
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        Intent intent = new Intent(mContext, WithDrawFailActivity.class);
        // The reason is either the fixed text or the server message chosen in doWithDraw.
        intent.putExtra("reason", reason);
        ActivityUtil.switchTo(mContext, intent);
    }

    private void doWithDraw(String smsCode) {
        String money = mMoneyEdit.getText().toString().trim();
        Call<BaseEntity3> call = fbtApi.wallet_withdraw("v1.0.0"
                ,Double.parseDouble(money),smsCode);
        // onResponse is overridden so that every errorCode is handled here, and onSuccess is left
        // empty. ERRORCODE_1 opens the failure screen with a fixed reason text, and ERRORCODE_2
        // opens it with the server's message. Code 200 opens the success screen, and any other
        // code shows the message in a toast. A null response or body does nothing.
        call.enqueue(new MyHttpCallback3<BaseEntity3>(mContext,null,loadingDialog) {
            @Override
            public void onResponse(Call<BaseEntity3> call, Response<BaseEntity3> response) {
                if (response != null && response.body() != null) {
                    BaseEntity3 body = response.body();
                    if (body.errorCode == ERRORCODE_1) {
                        String reason = "失败原因：微信实名与实名认证不一致";
                        toFailActivity(reason);
                    } else if (body.errorCode == ERRORCODE_2) {
                        String reason = body.message;
                        toFailActivity(reason);
                    } else if (body.errorCode == 200) {
                        toSuccActivity();
                    }else {
                        DialogUtils.showInfoToast(mContext,body.message);
                    }
                }
            }

            @Override
            public void onSuccess(Response<BaseEntity3> response) {

            }
        });
    }

    @Override
    public void onGetCode(String code) {
        // Called with the code the user entered in InputCodeDialog, it starts the withdrawal
        // request.
        doWithDraw(code);
    }
}
