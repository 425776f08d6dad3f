/*
 * Signs a user in with a phone number and a code requested by text or voice. validatePhoneNumber
 * trims the input, shows a toast for an empty or malformed number and stores the trimmed value in
 * inputPhoneNum, which every request then sends, so it must run before each API call. After a
 * successful login, LoginCallBack saves the token and profile to shared preferences, posts update
 * events, picks either the new-user gift or the fly-bean check, notifies the static callback and
 * closes the screen.
 */
package com.selvito.feibotong.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.base.BaseApplication;
import com.selvito.feibotong.bean.BaseEntity;
import com.selvito.feibotong.bean.event.LoginCheckFlyBeanEvent;
import com.selvito.feibotong.bean.event.ShowNewUserGiftEvent;
import com.selvito.feibotong.bean.event.UpdateUserInfoEvent;
import com.selvito.feibotong.bean.event.UpdateuserAvatorEvent;
import com.selvito.feibotong.bean.resp.UserInfoResp;
import com.selvito.feibotong.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.StringUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.yalantis.taurus.PullToRefreshView;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 登录Activity
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.et_phoneno)
    EditText etPhoneno;
    @Bind(R.id.et_smscode)
    EditText etSmscode;
    @Bind(R.id.btn_get_code)
    Button btnGetCode;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.tv_unreceive)
    TextView tvUnreceiveSmscode;
    @Bind(R.id.ll_soundcode)
    LinearLayout llSoundSmscode;
    @Bind(R.id.btn_get_soundcode)
    Button btnGetSoundcode;
    private String inputPhoneNum;
    /**
     * Static, so it outlives any single LoginActivity; whoever sets it is told of each successful
     * login, and null means no one is told.
     */
    public static FbtLoginCallback callback;

    @Override
    protected void initDate() {
        tvTitle.setText(R.string.title_activity_login);
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_login, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initEvent() {
        btnGetCode.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        // Back hides the keyboard tied to the phone field, then finishes with an animation.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusinessUtils.hideSoftKeyBoard(LoginActivity.this, etPhoneno);
                UIUtils.finishActivityWithAnim();
            }
        });
        tvUnreceiveSmscode.setOnClickListener(this);
        btnGetSoundcode.setOnClickListener(this);
    }

    /**
     * 去除手机号文本输入框两端空格和手机合法性
     */
    private boolean validatePhoneNumber() {
        boolean isLegalPhoneNumber = false;
        // Stored in the field even when invalid; callers use it only after this method returns
        // true.
        inputPhoneNum = etPhoneno.getText().toString().trim();

        //手机号为空
        if (TextUtils.isEmpty(inputPhoneNum)) {
            DialogUtils.showInfoToast(this, "手机号不能为空");
            //手机号非法
        } else if (!StringUtils.isMobileNum(inputPhoneNum)) {
            DialogUtils.showInfoToast(this, "请输入正确的手机号");
        } else {
            isLegalPhoneNumber = true;
        }
        return isLegalPhoneNumber;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //获取验证码
            case R.id.btn_get_code:
                boolean isLegal = validatePhoneNumber();
                if (isLegal) {
                    // The 60000 ms countdown on the button starts before the request is sent, so
                    // it runs even when the request fails.
                    BusinessUtils.countdown(60000L, btnGetCode, UIUtils.getString(R.string.get_sms_code));
                    Call<BaseEntity> smsCode = fbtApi.getSmsCode(inputPhoneNum,"text");
                    showLoadingDialog();
                    // The success handler does nothing; the user then types the received code into
                    // etSmscode.
                    smsCode.enqueue(new MyHttpCallback<BaseEntity>(this, null, loadingDialog) {
                        @Override
                        public void onSuccess(Response<BaseEntity> response) {
                        }
                    });
                }
                break;
            //收不到短信
            case R.id.tv_unreceive:
                // Toggles the voice-code row: an INVISIBLE row becomes VISIBLE, and a VISIBLE or
                // GONE row becomes INVISIBLE.
                llSoundSmscode.setVisibility(llSoundSmscode.getVisibility() == View.INVISIBLE ? View.VISIBLE : View.INVISIBLE);
                break;
            //登录
            case R.id.btn_login:
                // Both a valid number and a non-empty code are required; either failure shows a
                // toast and sends nothing.
                if (validatePhoneNumber()) {//手机号合法
                    String inputSmsCode = etSmscode.getText().toString().trim();
                    if (TextUtils.isEmpty(inputSmsCode)) {
                        DialogUtils.showInfoToast(this, "验证码不能为空");
                        return;
                    }
                    Call<UserInfoResp> loginCall = fbtApi.login(inputPhoneNum, inputSmsCode);
                    loginCall.enqueue(new LoginCallBack(this, null, loadingDialog));
                }
                break;
            //语音验证码
            case R.id.btn_get_soundcode:
                if (validatePhoneNumber()) {
                    BusinessUtils.countdown(60000L, btnGetSoundcode, UIUtils.getString(R.string.get_sound_smscode));
                    // Same flow as the text code, but it passes "voice" as the channel and counts
                    // down on the voice-code button.
                    Call<BaseEntity> smsCode = fbtApi.getSmsCode(inputPhoneNum,"voice");
                    showLoadingDialog();
                    smsCode.enqueue(new MyHttpCallback<BaseEntity>(this, null, loadingDialog) {
                        @Override
                        public void onSuccess(Response<BaseEntity> response) {
                        }
                    });
                }
                break;

        }
    }

    /**
     * 登录回调
     */
    private class LoginCallBack extends MyHttpCallback<UserInfoResp> {
        public LoginCallBack(Context context, PullToRefreshView pullToRefreshView, Dialog progressDailog) {
            super(context, pullToRefreshView, progressDailog);
        }

        @Override
        public void onSuccess(Response<UserInfoResp> response) {
            UserInfoResp userInfoResponse = response.body();

            // Reads the token from the response headers, not from the body.
            BusinessUtils.saveToken(response.headers());

            UserInfoResp.RecordEntity userinfo = userInfoResponse.record;

            BusinessUtils.setJpushAlias(userinfo.userid);//设置Jpush需要的alias

            BusinessUtils.hideSoftKeyBoard(LoginActivity.this, etPhoneno);

            //保存信息
            SharedPrefrenceUtils.setString("user_name", userinfo.name);
            SharedPrefrenceUtils.setString("user_phonenumber", userinfo.phonenumber);
            BaseApplication.token = token;//赋值token
            SharedPrefrenceUtils.setBoolean("is_login", true);

            // Only genders 1 and 0 are stored; any other value keeps whatever user_sex_int held
            // before.
            if (userinfo.gender == 1) {//性别1
                SharedPrefrenceUtils.setInt("user_sex_int", 1);
            } else if (userinfo.gender == 0) {//性别0
                SharedPrefrenceUtils.setInt("user_sex_int", 0);
            }

            // An empty avatar leaves the previously stored user_avatar in place.
            if (!TextUtils.isEmpty(userinfo.avatar)) {
                SharedPrefrenceUtils.setString("user_avatar", userinfo.avatar);
            }

            // Posts the new profile, and an avatar-update event with an empty payload, to any
            // EventBus subscribers.
            EventBus.getDefault().post(new UpdateUserInfoEvent(userinfo));
            EventBus.getDefault().post(new UpdateuserAvatorEvent(""));
            // Resets the fly-bean confirmation to -1 on every login, before the new-user branch
            // below.
            SharedPrefrenceUtils.setInt("flybean_confirmed",-1);//新用户飞豆

            // A newuserbonus of 1 posts only the gift event; any other value posts the fly-bean
            // check and calls getRunningOrder(0) instead.
            if (userinfo.newuserbonus==1){
                EventBus.getDefault().post(new ShowNewUserGiftEvent(""));
            }else{
                EventBus.getDefault().post(new LoginCheckFlyBeanEvent(""));
                BaseApplication.getApplication().getRunningOrder(0);
            }


            // Called after all the preferences and events above are set, just before the screen
            // closes.
            if (callback != null)
                callback.onLogInSuccess();//调用接口方法

            LoginActivity.this.finish();//关闭登录界面
        }
    }


    /**
     * Implemented by any code that needs to react to a login; it must be assigned to the static
     * callback field before this screen is started.
     */
    public interface FbtLoginCallback {
        void onLogInSuccess();
    }
}
