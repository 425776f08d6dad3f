/*
 * Shows the user's name, phone number and avatar, first from values cached in shared preferences
 * and then from the getUserInfo reply, which rewrites that cache and redraws the header. The bound
 * view fields are only set by the bind call in initView, so initDate and initEvent depend on it
 * having run first. While registered with the EventBus, avatar and user-info events redraw parts
 * of the header on the main thread. Taps on the header rows open the user-info screen, the car
 * list, or order history (or login when not signed in).
 */
package com.selvito.feibotong.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.event.UpdateUserInfoEvent;
import com.selvito.feibotong.bean.event.UpdateuserAvatorEvent;
import com.selvito.feibotong.bean.resp.UserInfoResp;
import com.selvito.feibotong.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.ActivityUtil;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.widget.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class UserCenterActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.civ_user_avatar)
    CircleImageView civUserAvatar;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.tv_userphone)
    TextView tvUserphone;
    @Bind(R.id.rl_order_history)
    RelativeLayout rlUserInfo;
    @Bind(R.id.rl_user_car)
    RelativeLayout rlUserCar;
    /**
     * Sent as the userInfo extra when the avatar is tapped.
     */
    private String userInfoResponseStr;

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_user_center,null);
        ButterKnife.bind(this,view);
        // Events reach the two @Subscribe methods only between this call and the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initDate() {
        // Cached values fill the header at once, before the network reply arrives.
        loadsavedData();
        tvTitle.setText(R.string.title_activity_user_center);
        Call<UserInfoResp> call = fbtApi.getUserInfo();
        call.enqueue(new MyHttpCallback<UserInfoResp>(this,null,loadingDialog) {

            @Override
            public void onSuccess(Response<UserInfoResp> response) {
                UserInfoResp.RecordEntity userinfo = response.body().record;
                // These keys are the same ones loadsavedData reads, so the redraw below shows the
                // server values and later visits start from them.
                SharedPrefrenceUtils.setInt("user_sex_int", userinfo.gender);
                SharedPrefrenceUtils.setString("user_name", userinfo.name);
                SharedPrefrenceUtils.setString("user_phonenumber", userinfo.phonenumber);
                SharedPrefrenceUtils.setString("user_avatar", userinfo.avatar);
                loadsavedData();
            }

        });
    }

    @Override
    protected void initEvent() {
        civUserAvatar.setOnClickListener(this);
        rlUserInfo.setOnClickListener(this);
        rlUserCar.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void loadsavedData() {
        // -1 is returned when no gender has been stored, and it selects the neutral avatar below.
        int sex = SharedPrefrenceUtils.getInt("user_sex_int", -1);
        tvUsername.setText(SharedPrefrenceUtils.getString("user_name"));
        tvUserphone.setText(SharedPrefrenceUtils.getString("user_phonenumber"));
        String userAvatar = SharedPrefrenceUtils.getString("user_avatar");
        // A non-empty avatar URL wins over gender; otherwise -1 gives the default drawable, 1 the
        // male one, and any other value, such as 0, the female one.
        if (!TextUtils.isEmpty(userAvatar)) {
            imageloader.displayImage(userAvatar,civUserAvatar);
        } else if (sex == -1) {
            civUserAvatar.setImageResource(R.drawable.img_default_avatar);
        } else if (sex == 1) {
            civUserAvatar.setImageResource(R.drawable.img_male_avatar);
        } else {
            civUserAvatar.setImageResource(R.drawable.img_female_avatar);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.civ_user_avatar:
                intent = new Intent(this, UserInfoActivity.class);
                intent.putExtra("userInfo", userInfoResponseStr);
                UIUtils.startActivityNextAnim(intent);
                break;
            case R.id.rl_user_car:
                intent = new Intent(this, CarListActivity.class);
                // Marks the car list as opened from this screen.
                intent.putExtra("fromUserCenter",true);
                UIUtils.startActivityNextAnim(intent);
                break;
            case R.id.rl_order_history:
                // Order history needs a login; without one the login screen opens instead.
                if (BusinessUtils.isLogin()) {
                    ActivityUtil.switchTo(this, OrderHistoryActivity.class);
                } else {
                    ActivityUtil.switchTo(this, LoginActivity.class);

                }
                break;
        }
    }

    private void updateUserInfo(UserInfoResp.RecordEntity userInfo) {
        // Gender and avatar are read from preferences, not from the record; only the name comes
        // from userInfo. Unlike loadsavedData, a gender other than 0 or 1 shows the default image
        // even when an avatar URL is saved.
        int userSex = SharedPrefrenceUtils.getInt("user_sex_int", -1);
        String userAvatar = SharedPrefrenceUtils.getString("user_avatar");
        if (userSex == 1) {
            if (!TextUtils.isEmpty(userAvatar)) {
                imageloader.displayImage(userAvatar,civUserAvatar);
            } else {
                civUserAvatar.setImageResource(R.drawable.img_male_avatar);
            }
            tvUsername.setText(userInfo.name);
        } else if (userSex == 0){
            if (!TextUtils.isEmpty(userAvatar)) {
                imageloader.displayImage(userAvatar, civUserAvatar);
            } else {
                civUserAvatar.setImageResource(R.drawable.img_female_avatar);
            }
            tvUsername.setText(userInfo.name);
        } else {
            civUserAvatar.setImageResource(R.drawable.img_default_avatar);
            tvUsername.setText(userInfo.name);
        }
    }

    /**
     * MAIN delivery lets the handler touch views whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserAvator(UpdateuserAvatorEvent event) {
        // An empty URL leaves the current image unchanged.
        String userAvatar = SharedPrefrenceUtils.getString("user_avatar");
        if (!TextUtils.isEmpty(userAvatar)) {
            imageloader.displayImage(userAvatar,civUserAvatar);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserInfo(UpdateUserInfoEvent event) {
        try {
            // If mData holds another type, or a null record reaches updateUserInfo, the exception
            // is caught and only logged.
            UserInfoResp.RecordEntity userInfo = (UserInfoResp.RecordEntity) event.mData;
            updateUserInfo(userInfo);
        } catch (Exception e) {
            LogUtils.e("---UpdateUserInfo---" + e.getMessage());
        }
    }
}
