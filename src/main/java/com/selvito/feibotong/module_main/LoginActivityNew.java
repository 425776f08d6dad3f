/*
 * Provides a login screen where the user signs in with a phone number and a code sent by text or
 * voice. initView inflates the layout, binds the views and registers with EventBus, and initEvent
 * routes the buttons to onClick. onClick validates the number, then either requests a code through
 * getNewSmsCode or sends the login request. A 10006 reply to a code request opens a verification
 * dialog, and a StartCountDownEvent restarts the resend countdown. On login success, LoginCallBack
 * saves the token and profile, posts update events, notifies the static callback and closes the
 * screen.
 */
package com.selvito.feibotong.module_main;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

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

public class LoginActivityNew extends BaseActivityNew implements View.OnClickListener {


    @Bind(R.id.et_phoneno)
    EditText etPhoneno;
    @Bind(R.id.et_smscode)
    EditText etSmscode;
    @Bind(R.id.btn_get_code)
    Button btnGetCode;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.tv_unreceive)
    Button tvUnreceiveSmscode;
    @Bind(R.id.ll_soundcode)
    LinearLayout llSoundSmscode;
    @Bind(R.id.btn_get_soundcode)
    Button btnGetSoundcode;


    /**
     * Set only by validatePhoneNumber, even when validation fails. Every request path in onClick
     * validates first, so the value it sends is the freshly checked input.
     */
    private String inputPhoneNum;
    /**
     * Static, so it is shared by all instances and outlives any one activity. LoginCallBack calls
     * it after a successful login, and it stays set until other code replaces it.
     */
    public static FbtLoginCallback callback;

    @Override
    protected void initDate() {
        tvTitle.setText(R.string.title_activity_login);

    }

    @Override
    protected View initView() {
        // ButterKnife.bind must come after inflation because the fields are looked up inside this
        // view. The register call here pairs with the unregister in onDestroy.
        View view = View.inflate(this, R.layout.activity_login_new, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initEvent() {
        btnGetCode.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        // The back icon hides the keyboard before finishing with the shared exit animation.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusinessUtils.hideSoftKeyBoard(LoginActivityNew.this, etPhoneno);
                UIUtils.finishActivityWithAnim();
            }
        });
        tvUnreceiveSmscode.setOnClickListener(this);
        btnGetSoundcode.setOnClickListener(this);
    }

    /**
     * Trims the input and stores it. It shows a toast and returns false if the result is empty or
     * fails StringUtils.isMobileNum; otherwise it returns true.
     */
    private boolean validatePhoneNumber() {
        inputPhoneNum = etPhoneno.getText().toString().trim();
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

    private void getTextCode() {
        BusinessUtils.countdown(60000L, btnGetCode, UIUtils.getString(R.string.get_sms_code));
        Call<BaseEntity> call = fbtApi.getSmsCode(inputPhoneNum, "text");
        showLoadingDialog();
        call.enqueue(new MyHttpCallback<BaseEntity>(this, null, loadingDialog) {
            @Override
            public void onSuccess(Response<BaseEntity> response) {

            }
        });
    }

    private void getSoundCode() {
        BusinessUtils.countdown(60000L, btnGetSoundcode, UIUtils.getString(R.string.get_sound_smscode));
        Call<BaseEntity> call = fbtApi.getSmsCode(inputPhoneNum, "voice");
        showLoadingDialog();
        call.enqueue(new MyHttpCallback<BaseEntity>(this, null, loadingDialog) {
            @Override
            public void onSuccess(Response<BaseEntity> response) {

            }
        });
    }

    /**
     * type is "text" or "voice", as passed from onClick. The overridden onResponse dismisses the
     * loading dialog itself and then branches on the code in the response body.
     */
    private void getNewSmsCode(final String type) {
        Call<BaseEntity> call = fbtApi.getNewSmsCode(inputPhoneNum, type);
        showLoadingDialog();
        call.enqueue(new MyHttpCallback<BaseEntity>(this, null, loadingDialog) {
            @Override
            public void onSuccess(Response<BaseEntity> response) {

            }

            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                dissmissLoadingDialog();
                BaseEntity entity = response.body();
                // A response with no body, such as one with an HTTP error status, ends here.
                if (entity == null) {
                    return;
                }
                int code = entity.code;//10006 要求图片验证码
                // On code 0, a 60000 ms (60 s) countdown starts on btnGetCode, whichever code type
                // was requested.
                if (code == 0) {
                    //启动倒计时
                    BusinessUtils.countdown(60000L, btnGetCode, UIUtils.getString(R.string.get_sms_code));
                } else if (code == 10006) {//需要验证码
                    // The dialog receives the number that was just validated.
                    LoginVerficationDialogFragment
                            .newInstance(inputPhoneNum)
                            .show(getSupportFragmentManager(), null);
                } else {
                    // For any other code, the server's message is shown as a toast.
                    String msg = entity.message;
                    DialogUtils.showInfoToast(LoginActivityNew.this, msg);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_code://点击获取文字验证码
                if (validatePhoneNumber()) {
                    getNewSmsCode("text");

                }
                break;
            case R.id.tv_unreceive://点击收不到验证码
                // Toggles the voice-code row between INVISIBLE and VISIBLE. Any other state, such
                // as GONE, becomes INVISIBLE.
                llSoundSmscode.setVisibility(llSoundSmscode.getVisibility() == View.INVISIBLE ? View.VISIBLE : View.INVISIBLE);
                break;
            case R.id.btn_get_soundcode://点击获取语音验证码
                if (validatePhoneNumber()) {
                    getNewSmsCode("voice");
                }
                break;
            case R.id.btn_login://点击登录
                // Returning here ends onClick exactly as break would.
                if (!validatePhoneNumber()) {
                    return;
                }
                String text = etSmscode.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    DialogUtils.showInfoToast(this, "验证码不能为空");
                    return;
                }
                // The login request is sent only after the number passes validation and the
                // entered code is non-empty.
                Call<UserInfoResp> call = fbtApi.login(inputPhoneNum, text);
                showLoadingDialog();
                call.enqueue(new LoginCallBack(this, null, loadingDialog));
                break;
        }
    }

    /**
     * Delivered on the main thread, which the countdown needs because it updates btnGetCode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartCount(StartCountDownEvent event) {
        BusinessUtils.countdown(60000L, btnGetCode, UIUtils.getString(R.string.get_sms_code));
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops further events from reaching this activity
        // once it is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Handles the login reply using the same loading dialog as the request. It overrides only
     * onSuccess, leaving every other outcome to MyHttpCallback.
     */
    private class LoginCallBack extends MyHttpCallback<UserInfoResp> {
        public LoginCallBack(Context context, PullToRefreshView view, Dialog dialog) {
            super(context, view, dialog);
        }

        @Override
        public void onSuccess(Response<UserInfoResp> response) {
            UserInfoResp resp = response.body();

            //保存token
            BusinessUtils.saveToken(response.headers());

            //取出数据
            final UserInfoResp.RecordEntity record = resp.record;
            //保存别名
            BusinessUtils.setJpushAlias(record.userid);
            //隐藏键盘
            BusinessUtils.hideSoftKeyBoard(LoginActivityNew.this, etPhoneno);
            //保存用户名
            SharedPrefrenceUtils.setString("user_name", record.name);
            SharedPrefrenceUtils.setString("user_phonenumber", record.phonenumber);
            SharedPrefrenceUtils.setBoolean("is_login", true);
            // Only genders 1 and 0 are stored; any other value leaves the previously saved
            // user_sex_int unchanged.
            if (record.gender == 1) {
                SharedPrefrenceUtils.setInt("user_sex_int", 1);
            } else if (record.gender == 0) {
                SharedPrefrenceUtils.setInt("user_sex_int", 0);
            }
            //保存头像
            if (!TextUtils.isEmpty(record.avatar)) {
                // An empty avatar keeps whatever avatar was stored before.
                SharedPrefrenceUtils.setString("user_avatar", record.avatar);
            }
            //通知更新个人信息
            EventBus.getDefault().post(new UpdateUserInfoEvent(record));
            EventBus.getDefault().post(new UpdateuserAvatorEvent(""));
            // Setting -1 clears any earlier confirmation before the fly-bean events below are
            // posted.
            SharedPrefrenceUtils.setInt("flybean_confirmed", -1);//重置飞豆确认状态
            // Exactly one follow-up event is posted: the new-user gift when newuserbonus is 1,
            // otherwise the fly-bean check.
            if (record.newuserbonus == 1) {//新用户， 发出新用户礼包的事件
                EventBus.getDefault().post(new ShowNewUserGiftEvent(""));
            } else {//检测飞豆数量
                EventBus.getDefault().post(new LoginCheckFlyBeanEvent(""));
            }
            // Runs after the login state is saved and the events are posted, so the receiver sees
            // the updated preferences.
            if (callback != null) {
                callback.onLogInSuccess();
            }

            // Closing comes last, so the keyboard is hidden and all state is written before the
            // screen goes.
            finish();//结束当前界面
        }
    }

    /**
     * Implemented by whatever object is assigned to LoginActivityNew.callback. onLogInSuccess
     * takes no arguments, so a receiver reads the user's details from shared preferences or the
     * posted events.
     */
    public interface FbtLoginCallback {
        public void onLogInSuccess();
    }
}
