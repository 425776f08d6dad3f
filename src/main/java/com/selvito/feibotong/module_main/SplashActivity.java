/*
 * Runs the launch screen: on a first run, or after the stored guide version stops matching the
 * installed version name, it opens GuideActivity and closes; otherwise it waits two seconds and
 * then shows an ad fragment or opens MainActivityNew. The choice between ad and main screen
 * depends on whether the local ad table holds a current type-1 ad at startup. Meanwhile
 * requestAdData asynchronously fetches type-1 ads, writes them into that table and preloads the
 * current ad's picture. The handler, the DAO reads and the network callback all meet in the shared
 * local ad store.
 */
package com.selvito.feibotong.module_main;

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
import com.selvito.feibotong.module_base.refrofit.FbtApiManager;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.HSpUtil;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.UIUtils;

import retrofit2.Call;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    // 自定义的开屏页面标识---SPLASH_FRAGMENT（○）--AD_FRAGMENT（●）
    private static final int SPLASH_FRAGMENT = 1;
    private static final int AD_FRAGMENT = 2;

    private FrameLayout flContainer;


    private Gson gson;
    /**
     * Receives the single delayed message posted in initView; SPLASH_FRAGMENT leads to the main
     * activity, AD_FRAGMENT to the ad fragment.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case SPLASH_FRAGMENT:
                    // networkError acts as a one-shot latch, so whichever message is handled first
                    // navigates and any later one is ignored.
                    if(!networkError){
                        networkError=true;
                        enterMainActivity();
                    }
                    break;
                case AD_FRAGMENT:
                    if(!networkError){
                        networkError=true;
                        enterAd();
                    }
                    break;
            }

        }
    };

    private AdvertiseFragmentNew advertiseFragment;
    private boolean networkError;
    private long diffTime;
    private long networkStartTime;
    private long networkEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        initView();
        initData();
    }


    private void initView() {
        flContainer= (FrameLayout) findViewById(R.id.fl_splash_container);

        // Both branches wait 2 * 1000 = 2000 ms, giving the ad request started in initData time to
        // refresh the local table first.
        if (isAppLunchedBefore()) {// isAppLunchedBefore--发送延迟消息
            AdvertiseDAO dao=new AdvertiseDAO(this);
            dao.printAll();
            // This read happens before requestAdData is even enqueued, so the choice of message
            // reflects ads stored by an earlier launch.
            AdvertiseResp.RecordsEntity currentAd = dao.getCurrentAd(1);
            if(currentAd==null){
                mHandler.sendEmptyMessageDelayed(SPLASH_FRAGMENT,2*1000);
            }else {
                mHandler.sendEmptyMessageDelayed(AD_FRAGMENT,2*1000);
            }
        } else {// 第一次 跳转至引导界面
            Intent intent = new Intent(this, GuideActivity.class);
            startActivity(intent);
            // Finishing removes the splash from the back stack, so Back from the guide does not
            // return here.
            finish();
        }
    }

    // 进入广告
    private void enterAd() {
        AdvertiseDAO dao=new AdvertiseDAO(this);
        dao.printAll();
        // Read again at delivery time, two seconds later, so a response that already arrived may
        // supply a newer ad than the one that chose this branch.
        AdvertiseResp.RecordsEntity currentAd = dao.getCurrentAd(1);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        /*. --------- 初始化 Fragment ---------- .*/
        Bundle bundle=new Bundle();
        bundle.putSerializable("currentAd",currentAd);
        advertiseFragment = AdvertiseFragmentNew.newInstance(this, bundle);
        fragmentTransaction.replace(R.id.fl_splash_container, advertiseFragment);
        // Allowing state loss keeps a commit from a delayed handler message from throwing if the
        // activity has already saved its state.
        fragmentTransaction.commitAllowingStateLoss();

    }

    /**
     * True only when a stored guide version exists and equals the current version name; for
     * example, stored "1.2" with installed "1.3" gives false and shows the guide again.
     */
    private boolean isAppLunchedBefore() {

        String version_ = HSpUtil.instance.getGuideVersion();
        if (version_ != null) {
            String version = Hutil.getAppVersionName();
            return version.equals(version_);
        } else {

            return false;
        }
    }

    private void initData() {

        // Runs even when initView has just chosen the guide and called finish, because finish does
        // not stop the rest of onCreate.
        requestAdData();
    }

    private void requestAdData() {
        Call<AdvertiseResp> call = FbtApiManager.getInstance().getFbtApi().getAdvertisement(1);
        call.enqueue(new MyHttpCallback<AdvertiseResp>(this, null, null) {
            @Override
            public void onSuccess(final Response<AdvertiseResp> response) {

                 // Only success is handled here; on failure the table keeps its old rows and the
                 // splash still moves on when its timer fires.
                 processADData(response.body());

            }
        });
    }


    /** 处理广告 数据 */
    private void processADData(AdvertiseResp body) {
        // 更新 本地 数据库的数据
        BusinessUtils.insertAdToDB(this, body,1);

        AdvertiseResp.RecordsEntity currentAd = new AdvertiseDAO(this).getCurrentAd(1);

        if(currentAd!=null){
           // 下载此张图片（如果已缓存（不用从直接网上下载）的话，会直接获取缓存文件，比较针对advertiseFragment）
           BusinessUtils.loadADBitmap( currentAd.pictureurl,null);
        }

    }

    private void enterMainActivity() {
        Intent intent = new Intent();
        intent.setClass(this, MainActivityNew.class);
        // Starts the main screen through UIUtils, and finish then takes the splash off the back
        // stack.
        UIUtils.startActivityNextAnim(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the resume to the JPush SDK; onPause reports the matching pause.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending delayed message so no navigation fires after the activity has been
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
