/*
 * Hosts the home screen in a content frame next to a left navigation drawer that shows the user's
 * name, title, avatar and VIP level. initView inflates and binds the layout and registers with
 * EventBus. initDate starts the share SDK, requests storage and location permission (granting
 * leads to a city lookup), schedules an update check, stores the list of non-editable orders,
 * checks the new-user bean offer and installs HomeFragmentNew. onResume and the drawer-open
 * listener refresh the drawer for logged-in users. Subscribers on the main thread forward order
 * and logout events to homeFragment or show dialogs. Menu clicks open screens only when the user
 * is logged in and send the user to login otherwise.
 */
package com.selvito.feibotong.module_main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.entity.VipDrawerSourceEntity;
import com.selvito.feibotong.bean.event.ClearReturnFlight;
import com.selvito.feibotong.bean.event.LoginCheckFlyBeanEvent;
import com.selvito.feibotong.bean.event.LogoutEvent;
import com.selvito.feibotong.bean.event.MainCheckFlyBeanEvent;
import com.selvito.feibotong.bean.event.RefreshBaseDataEvent;
import com.selvito.feibotong.bean.event.RefreshDaiboOrderEvent;
import com.selvito.feibotong.bean.event.ShareLocEvent;
import com.selvito.feibotong.bean.event.ShowNewUserGiftEvent;
import com.selvito.feibotong.bean.event.UpdateReturninfoEvent4;
import com.selvito.feibotong.bean.event.UpdateuserAvatorEvent;
import com.selvito.feibotong.bean.resp.CheckOrderResp4;
import com.selvito.feibotong.bean.resp.NoEditOrderResp;
import com.selvito.feibotong.bean.resp.OrderDetailResp4;
import com.selvito.feibotong.bean.resp.ServicePhoneResp;
import com.selvito.feibotong.bean.resp.UserLevelResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.BaseApplication;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.ActivityUtil;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.HSpUtil;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.webview.H5Activity;
import com.selvito.feibotong.module_base.widget.CircleImageView;
import com.selvito.feibotong.module_map.ShareLocActivityNew;
import com.selvito.feibotong.module_ticket.CouponExchangeActivity;
import com.selvito.feibotong.module_ticket.FlybeanActivity;
import com.selvito.feibotong.module_ticket.WalletActivity;
import com.selvito.feibotong.module_userinfo.CarListActivityNew;
import com.selvito.feibotong.module_userinfo.SettingActivity;
import com.selvito.feibotong.module_userinfo.UserAuthActivity;
import com.selvito.feibotong.module_userinfo.UserInfoActivity2;
import com.selvito.feibotong.module_userinfo.ViolationListActivity;
import com.selvito.feibotong.order_module.MyOrderActivity;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Response;

/**
 * The permissions library generates MainActivityNewPermissionsDispatcher from the annotated
 * methods below; initDate and onRequestPermissionsResult call into that class.
 */
@RuntimePermissions
public class MainActivityNew extends BaseActivityNew {
    private static final String TAG = MainActivityNew.class.getSimpleName();
    /**
     * The generated ViewBinder assigns these package-private fields directly, so they are null
     * before bind and again after unbind.
     */
    @Bind(R.id.fl_main_content)
    FrameLayout flMainContent;
    @Bind(R.id.drawer_head_iv)
    CircleImageView mDrawerHeadIv;
    @Bind(R.id.modify_iv)
    ImageView mModifyIv;
    @Bind(R.id.drawer_name_tv)
    TextView mDrawerNameTv;
    @Bind(R.id.drawer_sex_tv)
    TextView mDrawerSexTv;
    @Bind(R.id.drawer_vip_tv)
    TextView mDrawerVipTv;
    @Bind(R.id.drawer)
    DrawerLayout mDrawer;


    private HomeFragmentNew homeFragment;

    private Dialog newUserDialog;

    private Dialog newUserFlybeanDialog;


    private View rootView;
    private Dialog shareLocDialog;
    public static final int REQUEST_SDCARD = 0;
    public static final int REQUEST_LOCATION = 2;
    /**
     * Holds "--" until a valid location callback supplies a city. Callers of getmLocCityName
     * therefore see "--" when permission was refused or no fix has arrived yet.
     */
    private String mLocCityName = "--";
    private LocationClient locationClient;
    private int flybeanAmount;
    /**
     * Kept in a field because the button listeners are created before the dialog exists, and they
     * need it to dismiss the dialog later.
     */
    private AlertDialog goSertingDialog;

    public DrawerLayout getDrawer() {
        return mDrawer;
    }

    public String getmLocCityName() {
        return mLocCityName;
    }

    @Override
    protected View initView() {
        // The layout is inflated with no parent and bound against rootView, so ids resolve within
        // this tree. The EventBus registration here is matched by unregister in onDestroy.
        rootView = View.inflate(this, R.layout.activity_main_new, null);
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        return rootView;
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initDate() {
        ShareSDK.initSDK(this);
        // The generated call runs getPermissions at once if both permissions are already granted,
        // and otherwise requests them. The answer returns through onRequestPermissionsResult.
        MainActivityNewPermissionsDispatcher.getPermissionsWithPermissionCheck(this);
        checkUpdate();
        getNoEditOrder();
        processNewUserFlyBeanDialog();

        // commitAllowingStateLoss lets the commit go through even after state has been saved, at
        // the cost of losing this transaction if the activity is restored.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Event handlers and showShareLoc read homeFragment, and they check for null because it
        // stays null until this line runs.
        homeFragment = new HomeFragmentNew();
        transaction.replace(R.id.fl_main_content, homeFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Runs only when both permissions are held, and its only job is to start the location request.
     */
    @NeedsPermission({
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION
    })
    public void getPermissions() {
        requestLocation();
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION})
    public void multiDenied() {
        Toast.makeText(this, "已拒绝一个或以上权限", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a two-button dialog: the left button only dismisses it, and the right button opens the
     * app's system details screen through Hutil.goAppDetail and then dismisses.
     */
    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION})
    public void multiNeverAsk() {
        LogUtils.e(TAG, "已拒绝一个或以上权限，并不再询问");
        goSertingDialog = DialogUtils.showAlertDoubleBtnDialog_new(this, "定位或存储权限被拒绝\n是否去打开？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goSertingDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hutil.goAppDetail(MainActivityNew.this);
                goSertingDialog.dismiss();
            }
        }, "取消", "确认");
    }

    /**
     * Passes the results to the dispatcher, which calls getPermissions, multiDenied or
     * multiNeverAsk depending on grantResults.
     */
    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MainActivityNewPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Does nothing for logged-out users. On success it maps record.level to a label and icon
     * through Hutil.getDrawerVipSourceEntity and draws the icon above the text. The null check on
     * mDrawerVipTv covers a response that arrives after unbind.
     */
    private void getUserLevle() {
        if (!BusinessUtils.isLogin()) {
            return;
        }


        fbtApi.getUserLevel().enqueue(new MyHttpCallback<UserLevelResp>(this, null, null) {
            @Override
            public void onSuccess(Response<UserLevelResp> response) {
                if (response.body().record != null && mDrawerVipTv != null) {
                    VipDrawerSourceEntity entity = Hutil.getDrawerVipSourceEntity(response.body().record.level);
                    mDrawerVipTv.setText(entity.vipGradeText);
                    Drawable drawable = getResources().getDrawable(entity.vipGradeIcon);
                    mDrawerVipTv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                }

            }
        });
    }

    private void checkUpdate() {
        // The Handler is created on the calling thread, which is the main thread when this is
        // called from initDate. The update check therefore runs there about 2000 ms after start.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                UpdateCheckerFragmentNew.checkForDialog(MainActivityNew.this, "http://api.valet-service.example/api3/system/appversion", false);
            }
        }, 2000);
    }

    /**
     * Requires login, and stores the whethertransfer value through HSpUtil only when the response
     * has a record.
     */
    private void getSysConfig() {
        if (BusinessUtils.isLogin()) {
            fbtApi.getSystemConfig().enqueue(new MyHttpCallback<ServicePhoneResp>(mContext, null, null) {
                @Override
                public void onSuccess(Response<ServicePhoneResp> response) {
                    if (response.body().record != null) {
                        HSpUtil.instance.saveWeatherTransfer(response.body().record.whethertransfer);
                    }
                }
            });
        }
    }

    private void processNewUserFlyBeanDialog() {
        // Asks for a bean check only when the confirmed type is still -1 and the user is logged
        // in, passing a string tag. The same method runs again on LoginCheckFlyBeanEvent, so a
        // user who logs in later is checked too.
        if (BusinessUtils.getFlyBeanConfirmedType() == -1 && BusinessUtils.isLogin()) {
            BusinessUtils.checkFlyBean("main_activity_check_flybean");
        }
    }

    /**
     * The first button records choice 0 and closes the dialog. The second records choice 1, closes
     * the dialog and opens FlybeanActivity.
     */
    private void showNewUserFlybeanDialog() {
        newUserFlybeanDialog = DialogUtils.showNewUserFlybeanDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusinessUtils.receiveFlyBean(0);
                newUserFlybeanDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusinessUtils.receiveFlyBean(1);
                newUserFlybeanDialog.dismiss();
                ActivityUtil.switchTo(MainActivityNew.this, FlybeanActivity.class);
            }
        });
    }


    private void requestLocation() {
        // A new client on the application context is created on each grant, so the listener below
        // refers to the latest client through the field.
        locationClient = new LocationClient(BaseApplication.getApplication());
        initLocation(locationClient);
        // 设置定位监听
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // A fix counts as valid only when it is non-null and neither coordinate equals
                // Double.MIN_VALUE. The client stops after the first valid fix, so the city is set
                // once per request, while invalid fixes are only logged and the client keeps
                // running.
                if (bdLocation != null && bdLocation.getLatitude() != Double.MIN_VALUE && bdLocation.getLongitude() != Double.MIN_VALUE) {
                    mLocCityName = bdLocation.getCity();
                    locationClient.stop();
                } else {
                    LogUtils.e("定位失败");
                }
            }
        });
        locationClient.start();
    }

    private void initLocation(LocationClient locationClient) {

        // Requests bd09ll coordinates, battery-saving mode, GPS and address info. The address info
        // is needed so the result includes fields such as the city read in the listener.
        LocationClientOption locationOption = new LocationClientOption();

        //set coordinate type
        locationOption.setCoorType("bd09ll");

        locationOption.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);

        //get gps
        locationOption.setOpenGps(true);
        //get address info
        locationOption.setIsNeedAddress(true);

        locationOption.setIgnoreKillProcess(true);

        locationOption.SetIgnoreCacheException(true);

        locationClient.setLocOption(locationOption);
    }

    /**
     * For logged-in users, stores the records list as JSON under "noeditOrderComefrom". If records
     * is null, Gson writes the text "null". Any exception, such as a null body, is logged, and the
     * previously stored value is kept.
     */
    private void getNoEditOrder() {
        if (BusinessUtils.isLogin()) {
            fbtApi.getNoEditOrderList().enqueue(new MyHttpCallback<NoEditOrderResp>(this, null, null) {
                @Override
                public void onSuccess(Response<NoEditOrderResp> response) {
                    try {
                        SharedPrefrenceUtils.setString("noeditOrderComefrom", new Gson().toJson(response.body().records));
                    } catch (Exception e) {
                        LogUtils.e(e.getMessage());
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void showShareLoc(String orderNumber) {
        try {
            // With no order number given, this takes the first running order of type "0" from the
            // home fragment's last order check. If the number is still empty afterwards, nothing
            // is shown.
            if (TextUtils.isEmpty(orderNumber) && homeFragment != null && homeFragment.checkOrderEntity != null
                    && homeFragment.checkOrderEntity.runingorders != null) {
                for (CheckOrderResp4.CheckRunningOrderEntity4 runningEntity : homeFragment.checkOrderEntity.runingorders) {
                    if ("0".equals(runningEntity.type)) {
                        orderNumber = runningEntity.orderNumber;
                        break;
                    }
                }
            }

            if (TextUtils.isEmpty(orderNumber)) {
                return;
            }

            // Skips the dialog when ShareLocActivityNew is already in front, and dismisses any
            // dialog still showing so that at most one is open.
            if (getForegroundActivity() != null && getForegroundActivity() instanceof ShareLocActivityNew) {
                return;
            }

            if (shareLocDialog != null && shareLocDialog.isShowing()) {
                shareLocDialog.dismiss();
                shareLocDialog = null;
            }
            // The foreground activity is used as the callback context so that the request's UI
            // belongs to the screen the user is looking at.
            fbtApi.getRunningOrder(orderNumber).enqueue(new MyHttpCallback<OrderDetailResp4>(getForegroundActivity(), null, null) {
                @Override
                public void onSuccess(Response<OrderDetailResp4> response) {
                    if (response.body() != null && response.body().record != null) {
                            showShareLocDialog(response.body());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        }
    }

    private void showShareLocDialog(OrderDetailResp4 resp) {
        String driverName = resp.record.parkingdrivername;
        String avatar = resp.record.parkingdriveravatar;
        String tel = resp.record.parkingdriverphone;
        // Status 25 and above switches to the returning driver's details. For example, status 30
        // shows the returning driver, and status 20 keeps the parking driver.
        if (resp.record.status >= 25) {
            driverName = resp.record.returningdrivername;
            avatar = resp.record.returningdriveravatar;
            tel = resp.record.returningdriverphone;
        }
        // avatar and tel are reassigned above, so the lambdas need these final copies; driverName
        // is used only outside the lambdas.
        String finalAvatar = avatar;
        String finalTel = tel;
        // The left button closes the dialog. The right button closes it, cancels all of this app's
        // notifications and opens ShareLocActivityNew with the serial number, driver avatar and
        // phone.
        shareLocDialog = DialogUtils.showShareLocBtnDialog(getForegroundActivity(), driverName, avatar, view -> shareLocDialog.dismiss(), view -> {
            shareLocDialog.dismiss();
            NotificationManager nm = (NotificationManager) MainActivityNew.this.getSystemService(NOTIFICATION_SERVICE);
            nm.cancelAll();
            Intent intent = new Intent(MainActivityNew.this, ShareLocActivityNew.class);
            intent.putExtra("serialNumber", resp.record.serialnumber);
            intent.putExtra("driverPic", finalAvatar);
            intent.putExtra("tel", finalTel);

            UIUtils.startActivityNextAnim(intent);
        });
        shareLocDialog.show();
    }

    private void updateUserAvatar() {
        mDrawerNameTv.setText(SharedPrefrenceUtils.getString("user_name"));
        // -1 means no stored sex. Only 0 selects the first label, so -1 and 1 both get the other
        // label. For the avatar, a stored URL wins; otherwise 1, 0 and any other value each pick a
        // different default image. For example, -1 with no URL gives def_avatar with the second
        // label.
        int userSex = SharedPrefrenceUtils.getInt("user_sex_int", -1);
        if (userSex == 0) {
            mDrawerSexTv.setText("女士");
        } else {
            mDrawerSexTv.setText("先生");
        }
        String avatar_url = SharedPrefrenceUtils.getString("user_avatar");
        if (!TextUtils.isEmpty(avatar_url)) {
            imageloader.displayImage(avatar_url, mDrawerHeadIv);
        } else {
            if (1 == userSex) {
                mDrawerHeadIv.setImageResource(R.drawable.def_avatar_male);
            } else if (0 == userSex) {
                mDrawerHeadIv.setImageResource(R.drawable.def_avatar_female);
            } else {
                mDrawerHeadIv.setImageResource(R.drawable.def_avatar);
            }
        }
    }


    @Override
    protected void initEvent() {
        // Reloads name, sex and avatar each time the drawer finishes opening, so edits made on
        // other screens show up without an event.
        mDrawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                updateUserAvatar();
            }
        });

    }


    /**
     * Does nothing for logged-out users. Otherwise it refreshes the drawer text and avatar, starts
     * the VIP level request and fetches the system config.
     */
    public void refreshBaseData() {
        if (BusinessUtils.isLogin()) {
            updateUserAvatar();
            getUserLevle();
            getSysConfig();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled: it closes an open drawer, or otherwise calls
        // exitApp. It returns false without calling super, which skips the default finish.
        // Repeated key events go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (mDrawer.isDrawerOpen(Gravity.LEFT)) {
                mDrawer.closeDrawer(Gravity.LEFT);

            } else {
                exitApp();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override

    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshBaseData();
        getNoEditOrder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in initView and stops events from reaching
        // a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        if (homeFragment != null) {
            homeFragment.onLogout();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserAvator(final UpdateuserAvatorEvent event) {
        updateUserAvatar();
        getUserLevle();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowNewUserGift(ShowNewUserGiftEvent event) {
        // Creates a new dialog for each event and overwrites the field. Its only button dismisses
        // the dialog stored in the field at the moment it is clicked.
        newUserDialog = DialogUtils.showNewUserGiftDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newUserDialog.dismiss();
            }
        });
        newUserDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginActCheckFlyBean(final LoginCheckFlyBeanEvent event) {
        processNewUserFlyBeanDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainActCheckFlyBean(final MainCheckFlyBeanEvent event) {
        // mData must hold an Integer. Only 0 opens the bean dialog, and any other value is
        // ignored.
        if ((int) event.mData == 0) {
            showNewUserFlybeanDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showLocation(ShareLocEvent event) {
        if (getForegroundActivity() != null) {
            showShareLoc((String) event.mData);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDiaboOrderEvent(RefreshDaiboOrderEvent event) {
        if (homeFragment != null) {
            homeFragment.homeCheckOrder();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateReturnInfoEvent(UpdateReturninfoEvent4 event) {
        if (homeFragment != null) {
            homeFragment.homeCheckOrder();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearReturnInfo(ClearReturnFlight event) {
        if (homeFragment != null) {
            homeFragment.homeCheckOrder();
        }
    }

    /**
     * This overload lets other screens trigger the same logged-in drawer refresh through an event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshBaseData(RefreshBaseDataEvent event) {
        refreshBaseData();
    }

    @OnClick({R.id.drawer_head_iv, R.id.vip_csl, R.id.menu_test,
            R.id.menu_order_tv, R.id.menu_wallet_tv, R.id.menu_coupon_tv, R.id.menu_setting_tv,
            R.id.menu_car_tv, R.id.menu_auth_tv, R.id.menu_violation_tv, R.id.menu_activitys_tv})
    public void onViewClicked(View view) {
        if (!BusinessUtils.isLogin()) {
            ActivityUtil.switchTo(this, LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.drawer_head_iv:
                ActivityUtil.switchTo(this, UserInfoActivity2.class);
                break;
            case R.id.menu_order_tv:
                ActivityUtil.switchTo(this, MyOrderActivity.class);
                break;
            case R.id.menu_wallet_tv:
                ActivityUtil.switchTo(this, WalletActivity.class);
                break;
            case R.id.menu_coupon_tv:
                ActivityUtil.switchTo(this, CouponExchangeActivity.class);
                break;
            case R.id.menu_car_tv:
                ActivityUtil.switchTo(this, CarListActivityNew.class);
                break;
            case R.id.menu_violation_tv:
                ActivityUtil.switchTo(this, ViolationListActivity.class);
                break;
            case R.id.menu_auth_tv:
                ActivityUtil.switchTo(this, UserAuthActivity.class);
                break;
            case R.id.vip_csl:
                ActivityUtil.switchTo(this, VipCenterActivity.class);
                break;
            case R.id.menu_setting_tv:
                ActivityUtil.switchTo(this, SettingActivity.class);
                break;
            case R.id.menu_activitys_tv:
                // Opens a web page in H5Activity with a fixed title and URL instead of a native
                // screen, and the menu_test case below works the same way.
                Intent intent2 = new Intent(MainActivityNew.this, H5Activity.class);
                intent2.putExtra(H5Activity.TITLE, "活动中心");
                intent2.putExtra(H5Activity.URL, "http://static.valet-service.example/pick_free/home/#/my/activity/index");
                UIUtils.startActivity(intent2);
                break;
            case R.id.menu_test:
                Intent intent = new Intent(MainActivityNew.this, H5Activity.class);
                intent.putExtra(H5Activity.TITLE, "测试加油");
                intent.putExtra(H5Activity.URL, "https://static.am.xiaojukeji.com/cf-terminal/oil/thanos-fe-oil/pages/home/index.html?am_channel=980001");
                UIUtils.startActivity(intent);
                break;
        }
        mDrawer.closeDrawer(Gravity.LEFT);
    }
}
