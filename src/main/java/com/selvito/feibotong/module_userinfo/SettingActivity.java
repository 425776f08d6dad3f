/*
 * Settings screen that shows the app version, checks for an update, opens the service agreement or
 * about page in a web view, and logs out. onViewClicked dispatches taps by view id. Logging out
 * asks for confirmation first. It then wipes the stored login and profile data, tells other
 * screens through EventBus, resets the API client and the persisted cookies, and closes the
 * screen.
 */
package com.selvito.feibotong.module_userinfo;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.event.LogoutEvent;
import com.selvito.feibotong.bean.event.UpdateUserInfoEvent;
import com.selvito.feibotong.bean.event.UpdateuserAvatorEvent;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.HttpUrl;
import com.selvito.feibotong.module_base.refrofit.FbtApiManager;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.HSpUtil;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.webview.H5Activity;
import com.selvito.feibotong.module_main.UpdateCheckerFragmentNew;

import org.greenrobot.eventbus.EventBus;

//我的--系统设置


public class SettingActivity extends BaseActivityNew {
    @Bind(R.id.setting_checkupdate_tv)
    TextView mSettingCheckupdateTv;
    @Bind(R.id.setting_version_tv)
    TextView mSettingVersionTv;
    @Bind(R.id.setting_version_rl)
    RelativeLayout mSettingVersionRl;
    @Bind(R.id.setting_protocal_rl)
    RelativeLayout mSettingProtocalRl;
    @Bind(R.id.setting_about_rl)
    RelativeLayout mSettingAboutRl;
    @Bind(R.id.setting_exit_btn)
    AppCompatButton mSettingExitBtn;
    private View rootView;
    private static final String TAG = "SettingActivity";
    /**
     * Kept as a field so both button listeners can dismiss the dialog; they only run after
     * showAlertDoubleBtnDialog has returned and the field is set.
     */
    private Dialog logoutDialog;

    @Override
    protected View initView() {
        rootView = View.inflate(this, R.layout.activity_setting, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initDate() {
        tvTitle.setText("系统设置");
        String versionName = BusinessUtils.getVersionName(this);
        // The version label gets a "(dev)" suffix when HttpUrl.HOST is HttpUrl.HOST_DEV.
        if (HttpUrl.HOST == HttpUrl.HOST_DEV) {
            versionName += "(dev)";
        }
        mSettingVersionTv.setText("当前版本 " + versionName);
    }

    @OnClick({R.id.setting_version_rl, R.id.setting_protocal_rl, R.id.setting_about_rl, R.id.setting_exit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.setting_version_rl:
                UpdateCheckerFragmentNew.checkForDialog(this, "http://api.vendor.example/api3/system/appversion", true);
                break;

            case R.id.setting_protocal_rl:
                // Both web pages open H5Activity, with the title and address passed as the TITLE
                // and URL extras.
                Intent protocalIntent = new Intent(this, H5Activity.class);
                protocalIntent.putExtra(H5Activity.TITLE, "服务协议");
                protocalIntent.putExtra(H5Activity.URL, "http://m.vendor.example/mobile/agreement/index.html");
                UIUtils.startActivity(protocalIntent);
                break;
            case R.id.setting_about_rl:
                Intent aboutintent = new Intent(this, H5Activity.class);
                aboutintent.putExtra(H5Activity.TITLE, "关于我们");
                aboutintent.putExtra(H5Activity.URL, "http://www.vendor.example/aboutus.html?type=history");
                UIUtils.startActivity(aboutintent);
                break;

            case R.id.setting_exit_btn:
                onClickLogout();
                break;
        }
    }

    //点击 ”退出登录“ 清楚相关数据
    private void onClickLogout() {
        logoutDialog = DialogUtils.showAlertDoubleBtnDialog(
                this, "确定退出账号吗？", new View.OnClickListener() {
                    // The first button only closes the dialog and leaves all stored data
                    // untouched.
                    @Override
                    public void onClick(View view) {
                        logoutDialog.dismiss();
                    }
                }, view -> {
                    // The second button confirms: it dismisses the dialog, then clears the push
                    // alias before wiping local data.
                    logoutDialog.dismiss();

                    //解除 极光推送绑定的别名
                    BusinessUtils.clearJpushAlias();


                    //清空用户信息
                    int uid = 0;
                    // Stored user data is reset to logged-out values: id 0, is_login false, an
                    // empty token, avatar and name, and sex -1.
                    SharedPrefrenceUtils.setInt("id", uid);
                    HSpUtil.instance.clearData();
                    SharedPrefrenceUtils.setBoolean("is_login", false);
                    SharedPrefrenceUtils.setString("token", "");
                    SharedPrefrenceUtils.setInt("user_sex_int", -1);
                    SharedPrefrenceUtils.setString("user_avatar", "");
                    SharedPrefrenceUtils.setString("user_name", "");
                    // Three events are posted so subscribers elsewhere can refresh user info,
                    // avatar and login state.
                    EventBus.getDefault().post(new UpdateUserInfoEvent(""));
                    EventBus.getDefault().post(new UpdateuserAvatorEvent(""));
                    EventBus.getDefault().post(new LogoutEvent(""));
                    Hutil.clearCache();
                    // The API client is reset and the cookies kept by SharedPrefsCookiePersistor
                    // are cleared before the screen closes.
                    FbtApiManager.reset();
                    new SharedPrefsCookiePersistor(SettingActivity.this).clear();
                    UIUtils.finishActivityWithAnim();
                });
        logoutDialog.show();

    }
}
