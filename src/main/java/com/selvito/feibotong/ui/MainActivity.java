/*
 * Hosts the app's main screen: a left drawer menu and one content container whose fragment is
 * picked from the status of the running order held by the application. initView inflates and binds
 * the layout and registers for EventBus events; initDate then fills the version label and avatar,
 * runs a silent update check, picks the fragment, starts two async requests whose results are
 * stored in shared preferences, asks for permissions and may start the new-user bean check.
 * EventBus handlers on the main thread later swap fragments or open dialogs, reading the cached
 * runningOrderResponse and the fragmentManager that initFragment sets. Lifecycle callbacks keep
 * the "isBackground" preference in step, and onDestroy undoes the EventBus registration.
 */
package com.selvito.feibotong.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.selvito.feibotong.R;
import com.selvito.feibotong.base.BaseApplication;
import com.selvito.feibotong.bean.event.LoginCheckFlyBeanEvent;
import com.selvito.feibotong.bean.event.MainCheckFlyBeanEvent;
import com.selvito.feibotong.bean.event.RefreshToCurFragment;
import com.selvito.feibotong.bean.event.ShareLocEvent;
import com.selvito.feibotong.bean.event.ShowHomeFragmentEvent;
import com.selvito.feibotong.bean.event.ShowNewUserGiftEvent;
import com.selvito.feibotong.bean.event.ShowParkingOrderFragmentEvent;
import com.selvito.feibotong.bean.event.ShowPickingPreAllocateDriver;
import com.selvito.feibotong.bean.event.UpdateuserAvatorEvent;
import com.selvito.feibotong.bean.resp.NoEditOrderResp;
import com.selvito.feibotong.bean.resp.RunningOrderResp;
import com.selvito.feibotong.bean.resp.ServicePhoneResp;
import com.selvito.feibotong.constant.HttpUrl;
import com.selvito.feibotong.refrofit.MyHttpCallback;
import com.selvito.feibotong.ui.fragment.BaseFragment2;
import com.selvito.feibotong.module_main.UpdateCheckerFragmentNew;
import com.selvito.feibotong.ui.fragment.parking.HomeFragment;
import com.selvito.feibotong.ui.fragment.parking.ParkingDrivingFragment;
import com.selvito.feibotong.ui.fragment.parking.ParkingOrderFragment;
import com.selvito.feibotong.ui.fragment.parking.ParkingReserveSuccessFragment;
import com.selvito.feibotong.ui.fragment.parking.ParkingSuccessFragment;
import com.selvito.feibotong.ui.fragment.picking.PaymentFragment;
import com.selvito.feibotong.ui.fragment.picking.PickingAllocateDriver;
import com.selvito.feibotong.ui.fragment.picking.PickingPreAllocateDriver;
import com.selvito.feibotong.ui.parking.ShareLocActivity;
import com.selvito.feibotong.module_base.utils.ActivityUtil;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.widget.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Every drawer row is wired to this activity, so all menu clicks go through onClick below.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The three request codes must stay distinct, because onRequestPermissionsResult tells the
     * results apart by them alone.
     */
    public static final int REQUEST_SDCARD = 0;
    public static final int REQUEST_CALL_PHONE = 1;
    public static final int REQUEST_LOCATION = 2;
    public static final String PARKING_FRAGMENT = "0";
    @Bind(R.id.fl_main_content)
    FrameLayout flMainContent;
    @Bind(R.id.left_menu_title)
    RelativeLayout leftMenuTitle;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.rl_my_flybean)
    RelativeLayout rlMyFlybean;
    @Bind(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @Bind(R.id.rl_exchange_coupon)
    RelativeLayout rlExchangeCoupon;
    @Bind(R.id.rl_service_phone)
    RelativeLayout rlServicePhone;
    @Bind(R.id.rl_check_update)
    RelativeLayout rlCheckUpdate;
    @Bind(R.id.rl_comment_appstore)
    RelativeLayout rlCommentAppStore;
    @Bind(R.id.civ_user_avatar)
    CircleImageView civUserAvatar;
    @Bind(R.id.iv_check_update_point)
    ImageView ivCheckUpdatePoint;
    @Bind(R.id.drawer)
    DrawerLayout drawer;
    @Bind(R.id.tv_version_name)
    TextView tvVersionName;
    private View rootView;
    private AlertDialog serviceDialog;
    private FragmentManager fragmentManager;
    private HomeFragment homeFragment;
    private ParkingOrderFragment parkingOrderFragment;
    /**
     * Snapshot of the application's running order, copied in initFragment; showShareLoc and the
     * pre-allocate event handler read this copy rather than the application field.
     */
    private RunningOrderResp runningOrderResponse;

    private ParkingReserveSuccessFragment parkingReserveSuccessFragment;
    private Dialog shareLocDialog;
    private Dialog newUserdialog;
    private Dialog newUserDialog;
    private AlertDialog servicePhoneDialog;
    /**
     * Filled in onClick just before the call permission is requested, and read later by
     * callServicePhone, which may run directly or from the permission result.
     */
    private String servicePhoneHintFormat;
    private String phonenumber;
    private Dialog newUserFlybeanDialog;
    /**
     * Set only when the home fragment is first created or added in the no-order branch of
     * initFragment.
     */
    private BaseFragment2 mCurrentFragment;

    public DrawerLayout getDrawer() {
        return drawer;
    }

    @Override
    protected View initView() {
        rootView = View.inflate(this, R.layout.activity_main, null);
        ButterKnife.bind(this, rootView);
        // Paired with the unregister call in onDestroy; the @Subscribe methods below receive
        // events only while this registration is active.
        EventBus.getDefault().register(this);
        SwipeBackLayout swipeBackLayout = getSwipeBackLayout();
        // Turns off the swipe-back gesture, so a swipe cannot close this screen.
        swipeBackLayout.setEnableGesture(false);
        // The flag is set true in onStop and onDestroy and false again in onRestart.
        SharedPrefrenceUtils.setBoolean("isBackground", false);
        return rootView;
    }

    @Override
    protected void initDate() {
        String versionName = BusinessUtils.getVersionName(this);
        // A dev or test host adds a tag, so the label reads 版本：<name>(dev) or 版本：<name>(test); any
        // other host shows the bare name.
        if (HttpUrl.HOST == HttpUrl.HOST_DEV) {
            versionName = versionName + "(dev)";
        } else if (HttpUrl.HOST == HttpUrl.HOST_TEST) {
            versionName = versionName + "(test)";
        }
        tvVersionName.setText("版本：" + versionName);

        updateUserAvatar();

        // This is a silent startup check, with clickUpdate false. The drawer item passes true.
        UpdateCheckerFragmentNew.checkForDialog(this, HttpUrl.GET_APP_VERSION, false);

        // initFragment runs before the event-driven handlers can use fragmentManager, which it
        // assigns. The two requests that follow are asynchronous and only write preferences, so
        // they do not hold up the screen.
        initFragment();
        getServicePhone();
        getNoEditOrder();
        requestSDcardPermisstion();
        requestLocationPermisstion();

        processNewUserFlyBeanDialog();

    }

    private void processNewUserFlyBeanDialog() {
       // Runs the check only for a logged-in user whose confirmed type is still -1; any other
       // type, or a logged-out user, skips it.
       if (BusinessUtils.getFlyBeanConfirmedType() == -1 && BusinessUtils.isLogin()) {
           BusinessUtils.checkFlyBean("main_activity_check_flybean");
       }
    }


    private void showNewUserFlybeanDialog() {
        // The first button passes 0 to receiveFlyBean and closes the dialog. The second passes 1,
        // closes the dialog and opens FlybeanActivity. Both listeners read the field, which is
        // already assigned by the time a click can happen.
        newUserFlybeanDialog = DialogUtils.showNewUserFlybeanDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 忽略
                BusinessUtils.receiveFlyBean(0);
                newUserFlybeanDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 领取
                BusinessUtils.receiveFlyBean(1);
                newUserFlybeanDialog.dismiss();
                ActivityUtil.switchTo(MainActivity.this, FlybeanActivity.class);
            }
        });
    }

    /**
     * 获取定位权限
     */
    private void requestLocationPermisstion() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                LogUtils.i("之前拒绝过存储卡授权,请允许飞波通写入存储卡，否则部分功能将无法使用！");
            }
            // The answer arrives in onRequestPermissionsResult under REQUEST_LOCATION. Nothing is
            // requested when the permission is already granted.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    REQUEST_LOCATION);

        }
    }

    /**
     * 获取存储卡读写权限
     */
    private void requestSDcardPermisstion() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                LogUtils.i("之前拒绝过存储卡授权,请允许飞波通写入存储卡，否则部分功能将无法使用！");
            }
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_SDCARD);

        }

    }

    /**
     * 获取打电话权限
     */
    private void requestCallPhonePermisstion() {
        // When the permission is already granted the call dialog opens at once. Otherwise the
        // dialog opens only from onRequestPermissionsResult after the user grants it.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CALL_PHONE)) {
                LogUtils.i("之前拒绝过拨打电话授权,请允许飞波通拨打电话，否则部分功能将无法使用！");
            }
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    REQUEST_CALL_PHONE);

        } else {
            callServicePhone();
        }
    }

    /**
     * 调用外拨电话
     */
    private void callServicePhone() {
        // Left button only dismisses. Right button dismisses and starts ACTION_CALL with "tel:"
        // plus phonenumber, so both fields must be set first, as onClick does.
        servicePhoneDialog = DialogUtils.showAlertDoubleBtnDialog(this, servicePhoneHintFormat, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                servicePhoneDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                servicePhoneDialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);

                intent.setData(Uri.parse("tel:" + phonenumber));
                startActivity(intent);

            }
        });

    }


    /**
     * 告知用户请求权限结果的处理方法
     *
     * @param requestCode  要求代码
     * @param permissions  权限
     * @param grantResults 授权结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // An empty permissions array, as delivered for a cancelled request, is ignored. Only
        // grantResults[0] is checked, since each request above asks for one permission.
        if (permissions != null && permissions.length != 0) {
            if (requestCode == REQUEST_SDCARD) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "写入存储卡授权被拒绝", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == REQUEST_CALL_PHONE) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callServicePhone();
                } else {
                    Toast.makeText(this, "外拨电话授权被拒绝", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == REQUEST_LOCATION) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "定位权限被拒绝", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Codes this class does not own are left to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    private void getServicePhone() {
        Call<ServicePhoneResp> systemConfigCall = fbtApi.getSystemConfig();
        systemConfigCall.enqueue(new MyHttpCallback<ServicePhoneResp>(this, null, null) {
            @Override
            public void onSuccess(Response<ServicePhoneResp> response) {
                // Stored under "servicePhone", which onClick reads. Until this succeeds, onClick
                // falls back to the service_number string resource.
                SharedPrefrenceUtils.setString("servicePhone",
                        response.body().record.servicephonenumber);
            }
        });
    }

    /**
     * 获取订单列表，存到本地
     */
    private void getNoEditOrder() {
        Call<NoEditOrderResp> noOrderCall = fbtApi.getNoEditOrderList();
        noOrderCall.enqueue(new MyHttpCallback<NoEditOrderResp>(this, null, null) {
            @Override
            public void onSuccess(Response<NoEditOrderResp> response) {
                // Any exception, for example from a null body, is logged and leaves the stored
                // value unchanged.
                try {
                    Gson gson = new Gson();
                    String json = gson.toJson(response.body().records);
                    // The records are stored as one JSON string under "noeditOrderComefrom".
                    SharedPrefrenceUtils.setString("noeditOrderComefrom", json);

                    LogUtils.e("--------No_edit_order-------json=" + json);
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 初始化默认的Fragment
     */
    public void initFragment() {
        LogUtils.e("mainactivity initFragment");
        // The handlers for home, order and pre-allocate events reuse this field, so they rely on
        // initFragment having run once.
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The home fragment is created once and reused on later calls, including from
        // onRefreshToCurFragment.
        if (homeFragment == null) {
            LogUtils.e("mainactivity homeFragment==null");
            homeFragment = new HomeFragment();
            //同步标记当前的Fragment
            mCurrentFragment = homeFragment;
        }

        runningOrderResponse = BaseApplication.getApplication().runningOrderResponse;
        // Status ranges pick the fragment: 0-9 reserve success, 10-14 driving, 15-19 parking
        // success, 20-24 pre-allocate, 25-34 allocate, 35-37 payment, and anything else shows
        // home. Example: status 12 falls in 10-14, so ParkingDrivingFragment replaces the content
        // and "orderState" becomes 10.
        if (runningOrderResponse != null && runningOrderResponse.record != null) {
            int status = runningOrderResponse.record.status;
            LogUtils.e("当前的status:" + status);
            if (status >= 0 && status < 5) {
                parkingReserveSuccessFragment = ParkingReserveSuccessFragment.newInstance(runningOrderResponse);
                transaction.replace(R.id.fl_main_content, parkingReserveSuccessFragment);
                // commitAllowingStateLoss lets the switch go through even after the activity state
                // is saved, such as when an event arrives in the background; the change may then
                // be lost if the state is restored.
                transaction.commitAllowingStateLoss();
            } else if (status >= 5 && status < 8) {
                parkingReserveSuccessFragment = ParkingReserveSuccessFragment.newInstance(runningOrderResponse);
                transaction.replace(R.id.fl_main_content, parkingReserveSuccessFragment);
                transaction.commitAllowingStateLoss();

            } else if (status >= 8 && status < 10) {

                parkingReserveSuccessFragment = ParkingReserveSuccessFragment.newInstance(runningOrderResponse);
                transaction.replace(R.id.fl_main_content, parkingReserveSuccessFragment);
                transaction.commitAllowingStateLoss();

            } else if (status >= 10 && status < 15) {
                //司机代驾中
                ParkingDrivingFragment parkingDrivingFragment = ParkingDrivingFragment.newInstance(runningOrderResponse);
                transaction.replace(R.id.fl_main_content, parkingDrivingFragment);
                transaction.commitAllowingStateLoss();
                // Only the driving, parking success, pre-allocate and payment ranges write
                // "orderState" (10, 15, 23, 35); the other branches leave the stored value as it
                // was.
                SharedPrefrenceUtils.setInt("orderState", 10);

            } else if (status >= 15 && status < 20) {
                //代驾完成
                ParkingSuccessFragment parkingSuccessFragment = ParkingSuccessFragment.newInstance(runningOrderResponse);
                transaction.replace(R.id.fl_main_content, parkingSuccessFragment);
                transaction.commitAllowingStateLoss();
                SharedPrefrenceUtils.setInt("orderState", 15);

            } else if (status >= 20 && status < 25) {
                //预派司机中
                PickingPreAllocateDriver pickingPreAllocateDriver = PickingPreAllocateDriver.newInstance(runningOrderResponse);
                transaction.replace(R.id.fl_main_content, pickingPreAllocateDriver);
                transaction.commitAllowingStateLoss();
                SharedPrefrenceUtils.setInt("orderState", 23);

            } else if (status >= 25 && status < 30) {
                //派车中
                PickingAllocateDriver pickingAllocateDriver = PickingAllocateDriver.newInstance(runningOrderResponse);
                transaction.replace(R.id.fl_main_content, pickingAllocateDriver);
                transaction.commitAllowingStateLoss();
            } else if (status >= 30 && status < 35) {
                PickingAllocateDriver pickingAllocateDriver = PickingAllocateDriver.newInstance(runningOrderResponse);
                transaction.replace(R.id.fl_main_content, pickingAllocateDriver);
                transaction.commitAllowingStateLoss();

            } else if (status >= 35 && status < 38) {
                //待支付
                PaymentFragment paymentFragment = PaymentFragment.newInstance(runningOrderResponse);
                transaction.replace(R.id.fl_main_content, paymentFragment);
                transaction.commitAllowingStateLoss();
                SharedPrefrenceUtils.setInt("orderState", 35);

            } else {

                LogUtils.e("mainactivity 根据状态切换到了HomeFragment");
                transaction.replace(R.id.fl_main_content, homeFragment);
                transaction.commitAllowingStateLoss();

            }
        } else {
            // With no running order, home is placed only if it is not already added, so repeated
            // refreshes do not recreate it.
            if (!homeFragment.isAdded()) {
                transaction.replace(R.id.fl_main_content, homeFragment);
                transaction.commitAllowingStateLoss();
                mCurrentFragment = homeFragment;
            }


        }
    }


    /**
     * 显示共享司机位置的弹框
     */
    private void showShareLoc() {

        // No dialog is shown while ShareLocActivity is in the foreground.
        if (getForegroundActivity() != null && getForegroundActivity() instanceof ShareLocActivity) {
            //已经处于共享位置页面时不弹dialog
        } else {
            // Any dialog already showing is dismissed first, so repeated events never stack two
            // share dialogs.
            if (shareLocDialog != null && shareLocDialog.isShowing()) {
                shareLocDialog.dismiss();
                shareLocDialog = null;
            }

            String name = runningOrderResponse.record.parkingdrivername;
            String headPic = runningOrderResponse.record.parkingdriveravatar;
            // From status 25 the returning driver is shown, below it the parking driver. Example:
            // status 27 gives returningdrivername and returningdriveravatar.
            if (runningOrderResponse.record.status >= 25) {
                name = runningOrderResponse.record.returningdrivername;
                headPic = runningOrderResponse.record.returningdriveravatar;
            }
            final String finalHeadPic = headPic;
            shareLocDialog = DialogUtils.showShareLocBtnDialog(this, name, headPic, v -> shareLocDialog.dismiss(),
                    v -> {
                //立即上报
                shareLocDialog.dismiss();
                // 跳转到ShareLocActivity页面
                NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // All of this app's notifications are cleared before ShareLocActivity opens.
                nm.cancelAll();

                String driverPic = finalHeadPic;
                Intent intent = new Intent(this, ShareLocActivity.class);
                // ShareLocActivity receives the order serial number and the same avatar the dialog
                // showed.
                intent.putExtra("serialNumber", runningOrderResponse.record.serialnumber);
                intent.putExtra("driverPic", driverPic);
                UIUtils.startActivityNextAnim(intent);
            });
            shareLocDialog.show();


        }
    }

    private void updateUserAvatar() {
        // 头像
        int userSex = SharedPrefrenceUtils.getInt("user_sex_int", -1);
        String userAvatar = SharedPrefrenceUtils.getString("user_avatar");
        if (!TextUtils.isEmpty(userAvatar)) {
            imageloader.displayImage(userAvatar, civUserAvatar);
        } else {
            if (1 == userSex) {
                civUserAvatar.setImageResource(R.drawable.img_male_avatar);
            } else if (userSex == 0) {
                civUserAvatar.setImageResource(R.drawable.img_female_avatar);
            } else {
                civUserAvatar.setImageResource(R.drawable.img_default_avatar);
            }
        }
    }

    @Override
    protected void initEvent() {
        leftMenuTitle.setOnClickListener(this);
        rlMyFlybean.setOnClickListener(this);
        rlCoupon.setOnClickListener(this);
        rlExchangeCoupon.setOnClickListener(this);
        rlServicePhone.setOnClickListener(this);
        rlCheckUpdate.setOnClickListener(this);
        rlCommentAppStore.setOnClickListener(this);
        // Reloading the avatar each time the drawer opens shows changes made on other screens.
        drawer.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

                updateUserAvatar();
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

    }

    private void requestUserInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPrefrenceUtils.getString("token"));
    }

    private void processData(String info) {
    }

    @Override
    public void onClick(View v) {
        // Each account item sends a logged-out user to LoginActivity instead of its own screen.
        switch (v.getId()) {
            case R.id.left_menu_title:
                if (BusinessUtils.isLogin()) {
                    ActivityUtil.switchTo(this, UserCenterActivity.class);
                } else {
                    ActivityUtil.switchTo(this, LoginActivity.class);
                }
                break;
            case R.id.rl_my_flybean:
                if (BusinessUtils.isLogin()) {
                    ActivityUtil.switchTo(this, FlybeanActivity.class);
                } else {
                    ActivityUtil.switchTo(this, LoginActivity.class);
                }
                break;
            case R.id.rl_coupon:
                if (BusinessUtils.isLogin()) {
                    ActivityUtil.switchTo(this, AllCouponActivity.class);

                } else {
                    ActivityUtil.switchTo(this, LoginActivity.class);
                }
                break;
            case R.id.rl_exchange_coupon:
                if (BusinessUtils.isLogin()) {
                    ActivityUtil.switchTo(this, ExchangeCouponActivity.class);
                } else {
                    ActivityUtil.switchTo(this, LoginActivity.class);
                }

                break;
            case R.id.rl_service_phone:
                // The number comes from the stored server value, or else from the service_number
                // resource, and is inserted into the service_phone_Hint text with String.format
                // before permission is checked.
                phonenumber = SharedPrefrenceUtils.getString("servicePhone");

                if (TextUtils.isEmpty(phonenumber)) {
                    phonenumber = UIUtils.getString(R.string.service_number);
                }
                String servicePhoneHint = UIUtils.getString(R.string.service_phone_Hint);
                servicePhoneHintFormat = String.format(servicePhoneHint, phonenumber);
                requestCallPhonePermisstion();
                break;
            case R.id.rl_comment_appstore:
                openAppStore();
                break;
            case R.id.rl_check_update:
                UpdateCheckerFragmentNew.checkForDialog(this, HttpUrl.GET_APP_VERSION, true);
                break;
            default:
                break;
        }
        // Runs after every click, including ids matched by no case, so the drawer always closes.
        drawer.closeDrawer(Gravity.LEFT);
    }

    /**
     * 打开应用市场评论
     */
    private void openAppStore() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // If no app can handle the market link, startActivity throws; the catch shows the
            // no_app_store toast.
            intent.setData(Uri.parse("market://details?id=" + UIUtils.getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            DialogUtils.showInfoToast(this, UIUtils.getString(R.string.no_app_store));
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean onKeyDown;
        // Only the first back press counts, since auto-repeat events have a non-zero repeat count.
        // An open drawer is closed, otherwise exitApp runs; super is not called in either case, so
        // the default back handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            // 判断菜单是否打开
            if (drawer.isDrawerOpen(Gravity.LEFT)) {
                drawer.closeDrawer(Gravity.LEFT);
            } else {
                exitApp();
            }
            onKeyDown = false;
        } else {
            onKeyDown = super.onKeyDown(keyCode, event);
        }
        return onKeyDown;
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.d("mainactivity onstart");

    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d("mainactivity onresume");
    }

    @Override
    protected void onStop() {
        super.onStop();

        SharedPrefrenceUtils.setBoolean("isBackground", true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.d("mainactivity onRestart");
        SharedPrefrenceUtils.setBoolean("isBackground", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.d("mainactivity onDestroy");
        // Matches the register call in initView, so this activity gets no events after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        SharedPrefrenceUtils.setBoolean("isBackground", true);
    }

    public void showRedDot() {
        ivCheckUpdatePoint.setVisibility(View.VISIBLE);
    }

    public void hideRedDot() {
        // INVISIBLE keeps the dot's space in the layout, so the row does not shift when it hides.
        ivCheckUpdatePoint.setVisibility(View.INVISIBLE);
    }

    /**
     * 添加Fragment并加入回退栈
     *
     * @param myNewFragment
     */
    public void changeFragmentAddToStack(Fragment myNewFragment) {
        // add plus addToBackStack keeps the current fragment underneath, so back removes the new
        // one. Plain commit throws if called after the state is saved, unlike the other switches
        // here.
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.add(R.id.fl_main_content, myNewFragment);
        t.addToBackStack(null);
        t.commit();
    }

    //------订阅刷新首页的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshToCurFragment(RefreshToCurFragment event) {

        // Re-reads the application's running order and picks the fragment again by its status.
        initFragment();

    }

    //------订阅切换到首页的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowHomeFragment(ShowHomeFragmentEvent event) {
        // Does nothing until initFragment has created the home fragment.
        if (homeFragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fl_main_content, homeFragment);
            transaction.commitAllowingStateLoss();
        }

    }

    //订阅下单页面的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowParkingOrderFragment(ShowParkingOrderFragmentEvent event) {
        BusinessUtils.hideInputMethod(this);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A fresh instance is made for every event, so no order form state carries over.
        parkingOrderFragment = ParkingOrderFragment.newInstance();
        transaction.replace(R.id.fl_main_content, parkingOrderFragment);
        transaction.commitAllowingStateLoss();

    }

    //----订阅预派车页面事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowPickingPreAllocateFragment(ShowPickingPreAllocateDriver event) {
        // Uses the cached order from the last initFragment run, not a fresh copy from the
        // application.
        PickingPreAllocateDriver pickingPreAllocateDriver = PickingPreAllocateDriver.newInstance(runningOrderResponse);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_main_content, pickingPreAllocateDriver);
        transaction.commitAllowingStateLoss();
        SharedPrefrenceUtils.setInt("orderState", 23);

    }

    //订阅更换头像事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserAvator(UpdateuserAvatorEvent event) {

        updateUserAvatar();
    }


    /**
     * 新用户礼包弹出框
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowNewUserGift(ShowNewUserGiftEvent event) {

        newUserDialog = DialogUtils.showNewUserGiftDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newUserDialog.dismiss();
            }
        });
        newUserDialog.show();
    }

    /**
     * 登录界面检测飞豆之后显示新用户领取飞豆弹出框
     */


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginActCheckFlyBean(LoginCheckFlyBeanEvent event) {
        processNewUserFlyBeanDialog();

    }

    /**
     * 登录以及自动登录后在主界面检测飞豆之后显示新用户领取飞豆弹出框
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainActCheckFlyBean(MainCheckFlyBeanEvent event) {
        // mData must hold an Integer; only 0 opens the new-user bean dialog, and any other value
        // does nothing.
        int feidoustatus = (int) event.mData;
        if (feidoustatus == 0) {
            showNewUserFlybeanDialog();
        }

    }




    //---------发送分享位置请求
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showShareLocEvent(ShareLocEvent event) {

        // showShareLoc dereferences the order record, so it runs only when a foreground activity
        // exists and the cached order has a record.
        if (getForegroundActivity() != null) {
            if (runningOrderResponse != null && runningOrderResponse.record != null) {
                showShareLoc();
            }
        }
    }


}
