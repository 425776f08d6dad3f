/*
 * Phone-number login screen: the user types a phone number, asks for a text or voice code, then
 * submits phone and code to the login endpoint. Asking for a code either starts a 60-second resend
 * timer on the send button, opens LoginVerficationDialogFragment when the server answers code
 * 10006, or shows the server's message. That dialog posts StartCountDownEvent when its image code
 * is accepted, and this activity receives it through EventBus to start the same timer. A
 * successful login stores the token and user details in shared preferences, posts update events,
 * calls the static callback if one is set, and closes the screen. validatePhoneNumber must run
 * before any request, because it is what fills inputPhoneNum.
 */
package com.selvito.feibotong.module_main;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.BaseEntity;
import com.selvito.feibotong.bean.event.LoginCheckFlyBeanEvent;
import com.selvito.feibotong.bean.event.ShowNewUserGiftEvent;
import com.selvito.feibotong.bean.event.StartCountDownEvent;
import com.selvito.feibotong.bean.event.UpdateUserInfoEvent;
import com.selvito.feibotong.bean.event.UpdateuserAvatorEvent;
import com.selvito.feibotong.bean.resp.UserInfoResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.StringUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.yalantis.taurus.PullToRefreshView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class LoginActivity extends BaseActivityNew implements View.OnClickListener {

    @Bind(R.id.phone_edit)
    AppCompatEditText mPhoneEdit;
    @Bind(R.id.code_send_tv)
    TextView mCodeSendTv;
    @Bind(R.id.show_voice_tv)
    TextView mShowVoiceTv;
    @Bind(R.id.code_edit)
    EditText mCodeEdit;
    @Bind(R.id.voice_outer)
    ViewGroup mVoiceOuter;
    @Bind(R.id.get_vioce_tv)
    TextView mGetVoiceTv;
    @Bind(R.id.login_outer)
    ViewGroup mLoginOuter;
    /**
     * Static, so whichever caller set it last is notified on each successful login; when it is
     * null, nobody is notified.
     */
    public static FbtLoginCallback callback;
    /**
     * Written only by validatePhoneNumber; the code and login requests read it right after a
     * successful validation.
     */
    private String inputPhoneNum;


    @Override
    protected void initDate() {
        // tvTitle comes from the base activity; only the screen title is set here.
        tvTitle.setText("登录");

    }

    @Override
    protected View initView() {
        View v = View.inflate(this, R.layout.activity_login, null);
        // Binding must come before initEvent, which attaches listeners to the bound fields.
        ButterKnife.bind(this, v);
        // Registered here so a countdown event from the image-code dialog can restart the
        // send-button timer; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        return v;
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops any further countdown events from reaching a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    protected void initEvent() {
        mCodeSendTv.setOnClickListener(this);
        mLoginOuter.setOnClickListener(this);
        final LoginActivity activity = this;
        // The back button hides the keyboard attached to the phone field before finishing with the
        // shared exit animation.
        ivBack.setOnClickListener((v) -> {
            BusinessUtils.hideSoftKeyBoard(activity, mPhoneEdit);
            UIUtils.finishActivityWithAnim();
        });
        mShowVoiceTv.setOnClickListener(this);
        mGetVoiceTv.setOnClickListener(this);
    }


    /**
     * Trims the input and stores it in inputPhoneNum even when it then fails a check. An empty
     * value or one StringUtils.isMobileNum rejects shows a toast and returns false.
     */
    private boolean validatePhoneNumber() {
        inputPhoneNum = mPhoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(inputPhoneNum)) {
            DialogUtils.showInfoToast(this, "手机号不能为空");
            return false;
        }
        if (!StringUtils.isMobileNum(inputPhoneNum)) {
            DialogUtils.showInfoToast(this, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * codeMode is "text" from the send button and "voice" from the voice link. onResponse is
     * overridden without calling super, so the result is decided here from the body's code, and
     * onSuccess is left empty.
     */
    private void getNewSmsCode(String codeMode) {
        Call<BaseEntity> call = fbtApi.getNewSmsCode(inputPhoneNum, codeMode);
        showLoadingDialog();
        call.enqueue(new MyHttpCallback<BaseEntity>(this, null, loadingDialog) {
            @Override
            public void onSuccess(Response<BaseEntity> response) {

            }

            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                // The loading dialog is dismissed first so it also closes when the body is null.
                dissmissLoadingDialog();
                if (response.body() == null)
                    return;
                BaseEntity mBaseEntity = response.body();
                // Code 0 starts a countdown of 60 * 1000 = 60000 ms on the send button, with
                // get_sms_code as the text to show. Code 10006 opens the image-code dialog for the
                // same number. Any other code shows the server's message.
                if (mBaseEntity.code == 0) {
                    BusinessUtils.countdown(60 * 1000, mCodeSendTv, UIUtils.getString(R.string.get_sms_code));
                }
                else if (mBaseEntity.code == 10006) {
                    LoginVerficationDialogFragment fragment = LoginVerficationDialogFragment.newInstance(inputPhoneNum);
                    fragment.show(getSupportFragmentManager(), null);
                }else {
                    String message = mBaseEntity.message;
                    DialogUtils.showInfoToast(LoginActivity.this, message);
                }
            }
        });
    }



    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.show_voice_tv:
                // Toggles the voice section: GONE becomes VISIBLE, and any other state, including
                // INVISIBLE, becomes GONE.
                mVoiceOuter.setVisibility(mVoiceOuter.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                break;

            case R.id.code_send_tv:
                // return and break have the same effect here, since nothing follows the switch.
                if (!validatePhoneNumber())
                    return;
                getNewSmsCode("text");

                break;
            case R.id.get_vioce_tv:
                if (!validatePhoneNumber())
                    return;
                getNewSmsCode("voice");
                break;

            case R.id.login_outer:
                if (!validatePhoneNumber())
                    return;
                // The code is trimmed, and an empty one stops with a toast before any request or
                // loading dialog.
                String authCode = mCodeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(authCode)) {
                    DialogUtils.showInfoToast(this, "验证码不能为空");
                    break;
                }
                // The result is handled by LoginCallBack, which is given the loading dialog shown
                // on the next line.
                Call<UserInfoResp> call = fbtApi.login(inputPhoneNum, authCode);
                showLoadingDialog();
                call.enqueue(new LoginCallBack(this, null, loadingDialog));
                break;


        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartCount(StartCountDownEvent event){
        BusinessUtils.countdown(60*1000,mCodeSendTv,UIUtils.getString(R.string.get_sms_code));
    }

    /**
     * Handles a successful login reply: it saves the session, notifies the rest of the app, then
     * closes the screen.
     */
    private class LoginCallBack extends MyHttpCallback<UserInfoResp> {

        public LoginCallBack(Context context, PullToRefreshView pullToRefreshView, Dialog dialog) {
            super(context, pullToRefreshView, dialog);
        }

        @Override
        public void onSuccess(Response<UserInfoResp> response) {
            UserInfoResp userInfoResp = response.body();
            // The token is taken from the response headers, not the body.
            BusinessUtils.saveToken(response.headers());
            UserInfoResp.RecordEntity userInfo = userInfoResp.record;
            // userid is used as the push alias.
            BusinessUtils.setJpushAlias(userInfo.userid);
            BusinessUtils.hideSoftKeyBoard(LoginActivity.this, mPhoneEdit);
            SharedPrefrenceUtils.setString("user_name", userInfo.name);
            SharedPrefrenceUtils.setString("user_phonenumber", userInfo.phonenumber);
            // 保存登录状态
            SharedPrefrenceUtils.setBoolean("is_login", true);
            // Only gender values 1 and 0 are written, so any other value leaves the previously
            // stored user_sex_int unchanged.
            if (userInfo.gender == 1) {
                SharedPrefrenceUtils.setInt("user_sex_int", 1);
            } else if (userInfo.gender == 0)
                SharedPrefrenceUtils.setInt("user_sex_int", 0);
            // 保存用户头像
            if (!TextUtils.isEmpty(userInfo.avatar)) {
                // An empty avatar is skipped, so the earlier stored avatar is kept.
                SharedPrefrenceUtils.setString("user_avatar", userInfo.avatar);
            }

            //更新用户信息
            EventBus.getDefault().post(new UpdateUserInfoEvent(userInfo));
            //更新用户头像
            EventBus.getDefault().post(new UpdateuserAvatorEvent(""));

            //登录后飞行豆确认状态重置
            SharedPrefrenceUtils.setInt("flybean_confirmed", -1);

            //新用户显示礼包
            if (userInfo.newuserbonus == 1) {
                EventBus.getDefault().post(new ShowNewUserGiftEvent(""));
            }
            //否则通知检查飞行豆
            else {
                EventBus.getDefault().post(new LoginCheckFlyBeanEvent(""));
            }

            // Runs after all preferences are written and events posted, so the callback sees the
            // logged-in state.
            if (callback != null) {
                callback.onLogInSuccess();
            }

            // Plain finish, unlike the back button, which uses finishActivityWithAnim.
            finish();
        }
    }

    /**
     * Set through the static callback field by any code that needs to react once login succeeds.
     */
    public interface FbtLoginCallback {
        void onLogInSuccess();
    }
}
