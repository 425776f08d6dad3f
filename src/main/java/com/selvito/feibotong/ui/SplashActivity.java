/*
 * Splash screen that shows either a cached advertisement from the local database or the plain
 * splash background, and meanwhile fetches fresh advertisement data. With no cached ad, a delayed
 * handler message moves to MainActivity after 2000 ms. With a cached ad, AdvertiseFragment is
 * placed in the container and this class schedules no move of its own. A successful request stores
 * the response and preloads the current ad's picture without changing what is on screen now.
 */
package com.selvito.feibotong.ui;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.AdvertiseResp;
import com.selvito.feibotong.manager.AdvertiseDAO;
import com.selvito.feibotong.refrofit.FbtApiManager;
import com.selvito.feibotong.refrofit.MyHttpCallback;
import com.selvito.feibotong.ui.fragment.AdvertiseFragment;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 闪屏
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * The only message id the handler acts on; it leads to the main screen.
     */
    private final static int SPLASH_FRAGMENT = 1;
    private final static int AD_FRAGMENT = 2;

    private FrameLayout flContainer;
    /**
     * Set before the first move to the main screen, so a repeated message does nothing.
     */
    private boolean networkError;
    private Gson gson;
    private AdvertiseFragment advertiseFragment;
    private long networkStartTime;
    private long networkEndTime;
    private long diffTime;

    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, so the
     * delayed message runs on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SPLASH_FRAGMENT:
                    if (!networkError) {
                        networkError = true;
                        enterMainActivity();
                    }
                    break;
            }

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initView();
        initData();
    }

    private void initView() {
        flContainer = (FrameLayout) findViewById(R.id.fl_splash_container);
        // 加载本地当前广告,如果数据库有广告,就显示广告fragment,否则显示闪屏背景
        AdvertiseDAO advertiseDAO = new AdvertiseDAO(this);
        advertiseDAO.printAll(); // 打印表
        // The same value 1 is passed to getAdvertisement and insertAdToDB below.
        AdvertiseResp.RecordsEntity currentAd = advertiseDAO.getCurrentAd(1);
        if (currentAd == null) {
            flContainer.setBackgroundResource(R.drawable.splash_bg);    // 显示闪屏
            // Waits 2000 ms on the splash background before moving on.
            mHandler.sendEmptyMessageDelayed(SPLASH_FRAGMENT, 2000);
        } else {
            // 显示广告fragment,  注意不能在子线程中 去调用fragmentManager.replace等方法
            FragmentManager fm = getFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();

            Bundle bundle = new Bundle();
            bundle.putSerializable("currentAd", currentAd);
            advertiseFragment = AdvertiseFragment.newInstance(this, bundle);
            transaction.replace(R.id.fl_splash_container, advertiseFragment);
            transaction.commit();
        }
    }

    private void initData() {
        requestAdData();
    }

    private void requestAdData() {
        FbtApiManager fbtApiManager = FbtApiManager.getInstance();
        Call<AdvertiseResp> advertisementCall = fbtApiManager.getFbtApi().getAdvertisement(1);
        // No loading dialog is given, and only onSuccess is handled here.
        advertisementCall.enqueue(new MyHttpCallback<AdvertiseResp>(this, null, null) {
            @Override
            public void onSuccess(Response<AdvertiseResp> response) {
                processADData(response.body());
            }
        });
    }

    private void processADData(final AdvertiseResp advertiseResponse) {
        // 存储当前数据到数据库
        BusinessUtils.insertAdToDB(this, advertiseResponse, 1);

        // 开始加载图片
        AdvertiseDAO advertiseDAO = new AdvertiseDAO(this);
        AdvertiseResp.RecordsEntity currentAd = advertiseDAO.getCurrentAd(1);
        if (currentAd != null) {
            // Preloads the picture with no callback; the current screen is not updated.
            BusinessUtils.loadADBitmap(currentAd.pictureurl, null);
        }

    }

    /**
     * 退出SplashActivity, 进入Main
     */
    private void enterMainActivity() {
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        UIUtils.startActivityNextAnim(intent);
        // Finishing keeps the splash out of the back stack.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending message so a destroyed activity never starts MainActivity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
