/*
 * Shows the wallet balance and leads to the balance detail, top-up, withdrawal and FAQ screens.
 * The balance is taken from the "data" intent extra when present, and is fetched again from
 * wallet_info on every onResume. The result is kept in mWalletEntity, which the withdrawal path
 * reads. Before withdrawing, rent_userAuthInfo is asked whether an ID card is on file; if not, a
 * dialog offers to open UserAuthActivity. A WithDrawRealNameAuthSucc event on EventBus repeats
 * that check. The activity registers with EventBus when its view is built and unregisters in
 * onDestroy.
 */
package com.selvito.feibotong.module_ticket;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.event.WithDrawRealNameAuthSucc;
import com.selvito.feibotong.bean.resp.WalletResponse;
import com.selvito.feibotong.bean.resp.rent.AuthUserInfoResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.ZMToast;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.ActivityUtil;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_userinfo.UserAuthActivity;
import com.selvito.feibotong.order_module.rent.RentHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class BalanceActivity extends BaseActivityNew {

    @Bind(R.id.balance_tip)
    TextView mBalanceTip;
    @Bind(R.id.balance_tv)
    TextView mBalanceTv;
    @Bind(R.id.detail_tv)
    TextView mDetailTv;
    @Bind(R.id.charge_btn)
    AppCompatButton mChargeBtn;
    @Bind(R.id.withdraw_btn)
    AppCompatButton mWithdrawBtn;

    private View mRootView;
    private WalletResponse.WalletEntity mWalletEntity;
    private Dialog mGoAuthDialog;

    @Override
    protected View initView() {
        mRootView = View.inflate(this, R.layout.activity_balance, null);
        ButterKnife.bind(this, mRootView);

        // Registered here and unregistered in onDestroy; without that pairing the bus would keep
        // delivering events to a destroyed activity.
        EventBus.getDefault().register(this);

        return mRootView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume refreshes the balance when the user comes back from top-up or
        // withdrawal.
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initDate() {
        tvTitle.setText("账户余额");
        // If the extra is absent, the cast yields null and the balance is fetched from the server
        // instead.
        mWalletEntity = (WalletResponse.WalletEntity) getIntent().getSerializableExtra("data");
        if (null == mWalletEntity) {
            getData();
        } else {
            mBalanceTv.setText(mWalletEntity.balance);
        }
    }

    @Override
    protected void initEvent() {

    }

    private void getData(){
        Call<WalletResponse> call = fbtApi.wallet_info("v1.0.0");
        showLoadingDialog();
        call.enqueue(new MyHttpCallback3<WalletResponse>(
                mContext, null, loadingDialog) {

            @Override
            public void onSuccess(Response<WalletResponse> response) {
                // A null result leaves the previous balance and mWalletEntity unchanged.
                if (null != response.body().result) {
                    mWalletEntity = response.body().result;
                    mBalanceTv.setText(mWalletEntity.balance);
                }
            }
        });
    }

    /**
     * Until wallet data has loaded, a withdrawal request does nothing and shows no message.
     */
    private void toWithDraw() {
        if(null == mWalletEntity){
            return;
        }
        toWithDraw(mWalletEntity.nickName,mWalletEntity.headImgUrl);
    }

    private void toWithDraw(String nickName,String headImgUrl){
        if(null == mWalletEntity){
            return;
        }
        Intent intent = new Intent(mContext, WithDrawActivity.class);
        // WithDrawActivity receives the balance, nickname and head image URL as extras.
        intent.putExtra("balance",mWalletEntity.balance);
        intent.putExtra("nickName",nickName);
        intent.putExtra("img",headImgUrl);
        ActivityUtil.switchTo(mContext,intent);
    }

    private void onClickDetail() {
        Intent intent = new Intent(mContext,BalanceDetailActivity.class);
        ActivityUtil.switchTo(mContext,intent);
    }

    @OnClick({R.id.detail_tv, R.id.charge_btn, R.id.withdraw_btn,R.id.question_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.detail_tv:
                onClickDetail();
                break;
            case R.id.charge_btn:
                Intent intent = new Intent(mContext, BalanceChargeActivity.class);
                ActivityUtil.switchTo(mContext, intent);
                break;
            case R.id.withdraw_btn:
                // Withdrawal first goes through the ID check in getAuthInfo rather than straight
                // to the withdrawal screen.
                getAuthInfo();
                break;
            case R.id.question_tv:
                RentHelper.goH5Activity(mContext,"常见问题","http://static.app.example/pick_free/home/#/my/wallet/faq");
                break;
        }
    }

    private void showGoAuthDialog() {
        // The dialog is kept in a field so both button listeners can dismiss it. Each call builds
        // a new dialog.
        mGoAuthDialog = DialogUtils.showTitleContentWith2Btn(this, "提现", "提现需要先完成实名认证,是否前往认证？", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mGoAuthDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mGoAuthDialog.dismiss();
                Intent intent = new Intent(mContext, UserAuthActivity.class);
                intent.putExtra("fromWithDraw", true);
                ActivityUtil.switchTo(mContext, intent);
            }
        });
    }

    private void getAuthInfo() {
        Call<JSONObject> authInfoRespCall = fbtApi.rent_userAuthInfo("v1.0.0", null);
        showLoadingDialog();
        // onSuccess and onError are left empty and onResponse is overridden, so this callback
        // reads the raw JSON itself and dismisses the loading dialog first.
        authInfoRespCall.enqueue(new MyHttpCallback3<JSONObject>(mContext, null, loadingDialog) {

            @Override
            public void onSuccess(Response<JSONObject> response) {

            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                dissmissLoadingDialog();
                if (null != response && null != response.body()) {
                    try {
                        if (response.body() != null) {
                            JSONObject json = response.body();
                            // An errorCode of 200 means the query worked; a null or empty result
                            // then means no auth record, which leads to the auth prompt. Any other
                            // code shows the server's message as a toast.
                            if (json.getIntValue("errorCode") == 200) {
                                json = json.getJSONObject("result");
                                if (json == null || json.isEmpty()) {
                                    showGoAuthDialog();
                                } else {
                                    // 判断是否已填写身份证号
                                    AuthUserInfoResp.AuthUserInfoEntity authInfo =
                                            JSONObject.toJavaObject(json, AuthUserInfoResp.AuthUserInfoEntity.class);
                                    // Only whether idCard is non-null decides, not what it
                                    // contains: a record without idCard still leads to the auth
                                    // prompt.
                                    if (null != authInfo.idCard) {
                                        toWithDraw();
                                    } else {
                                        showGoAuthDialog();
                                    }
                                }

                            } else {
                                String msg = json.getString("message");
                                ZMToast.info(mContext, msg);
                            }
                        }
                    } catch (Exception e) {
                        // A parsing failure is only logged; the user sees no dialog or toast.
                        LogUtils.e(e.getMessage());
                    }
                }
            }
        });
    }


    /**
     * Delivered on the main thread because the check can show a dialog or open a screen. After the
     * user finishes real-name auth, the check runs again and moves on to withdrawal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealNameAuthSucc(WithDrawRealNameAuthSucc succ) {
        getAuthInfo();
    }
}
