/*
 * Supplies the shared screen shell. onCreate fills the base fields (API client, token, image
 * loader, loading dialog, empty view) and inflates a common layout with a title bar, back buttons
 * and message icons. It then calls the subclass's initView and puts that view into the layout's
 * content frame, or shows it alone for MainActivityNew. After that it calls initDate and
 * initEvent, in that order. Static helpers track the resumed instance, close recorded screens and
 * run a two-press exit, and getResources keeps text at a fixed scale.
 */
package com.selvito.feibotong.module_base;

import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaeger.library.StatusBarUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.refrofit.FbtApi;
import com.selvito.feibotong.module_base.refrofit.FbtApiManager;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.HStatusBarUtil;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_main.MainActivityNew;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Base for the app's screens. Every instance is recorded in mActivities from onCreate on, so
 * finishAll and getCurrentActivity can reach it; onDestroy removes the entry again.
 */
public abstract class BaseActivityNew extends AppCompatActivity{
    /**
     * Shared by all threads; add, remove and the copying in finishAll and getCurrentActivity lock
     * on this list, while hasActivity reads its size without the lock.
     */
    private static final List<BaseActivityNew> mActivities = new LinkedList<>();

    /**
     * Status codes 0 to 4, all distinct, for subclasses to tag the outcome of a load.
     */
    protected static final int ERROR=0;
    protected static final int EMPTY=1;
    protected static final int NETWORK_NOT_OPEN =2;
    protected static final int TIME_OUT =3;
    protected static final int SUCCESS=4;


    public FbtApi fbtApi;
    protected View emptyView;
    protected ImageLoader imageloader;
    //返回键
    protected LinearLayout backLl;
    protected ImageView ivBack;
    protected TextView tvTitle;
    protected TextView tvRightOperation;
    protected FrameLayout flBaseContent;
    /**
     * Always the same object as this, set in onCreate.
     */
    protected AppCompatActivity mContext;
    //标题
    protected View rl_title;
    protected Dialog loadingDialog;
    protected String token;
    public LinearLayout llRootView;

    //=============================== 新版 VIEW ================================
    //消息按钮
    protected ImageView home_msg_ivs;
    protected ImageView home_msg_red_point_ivs;

    //==========固定字体缩放比例，不随系统字体大小变化=================
    @Override
    public Resources getResources() {
        // Runs on every resource lookup: if the system font scale is, say, 1.3, the shared
        // Configuration is rewritten to 1.0 and applied, so later lookups already see 1.0 and skip
        // the update.
        Resources res = super.getResources();
        if (res != null && res.getConfiguration().fontScale != 1.0f) {
            Configuration newConfig = res.getConfiguration();
            newConfig.fontScale = 1.0f;
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * 初始化布局
     */
    protected abstract View initView();
    /**
     * 初始化数据
     */
    protected abstract void initDate();
    /**
     * 初始化事件
     */
    protected abstract void initEvent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        synchronized (mActivities)
        {
            mActivities.add(this);
        }

        // Every base field is assigned before initView runs, so subclasses may use fbtApi, token,
        // imageloader, tvTitle and the rest inside initView, initDate and initEvent.
        mContext= this;

        HStatusBarUtil.setWindowStatusBarColor(this,R.color.white);

        fbtApi = FbtApiManager.getInstance().getFbtApi();

        // Created once per screen; showLoadingDialog and dissmissLoadingDialog do nothing while
        // this is still null.
        loadingDialog = DialogUtils.createLoadingDialog(this, true);//创建dialog

        // Read once per screen, so a token saved later is not seen here until the screen is
        // created again.
        token =  SharedPrefrenceUtils.getString("token");
        imageloader = ImageLoader.getInstance();

        // Inflated without a parent, so a subclass must attach it itself before it shows.
        emptyView = View.inflate(this,R.layout.list_empty_view,null);


        llRootView = (LinearLayout) View.inflate(this,R.layout.activity_base_new,null);
        flBaseContent = llRootView.findViewById(R.id.fl_base_activity_content);

        rl_title = llRootView.findViewById(R.id.rl_title);
        backLl = llRootView.findViewById(R.id.ll_back);
        ivBack = llRootView.findViewById(R.id.iv_back);

        home_msg_ivs = llRootView.findViewById(R.id.home_msg_ivs);
        home_msg_red_point_ivs = llRootView.findViewById(R.id.home_msg_red_point_ivs);

        tvTitle=llRootView.findViewById(R.id.tv_title);
        tvRightOperation=llRootView.findViewById(R.id.tv_right_operation);
        // initView must return a view with no parent, since it is added to flBaseContent or set as
        // the content view.
        View base = initView();

        //主页面不使用公共标题栏布局
        if(getClass() == MainActivityNew.class){
            setContentView(base);
        }else{
            flBaseContent.addView(base);
            setContentView(llRootView);
        }

        StatusBarUtil.setLightMode(BaseActivityNew.this);

        // Both back views and the hardware back key in onKeyDown lead to the same UIUtils call.
        backLl.setOnClickListener(v -> {UIUtils.finishActivityWithAnim();});

        ivBack.setOnClickListener(v -> {UIUtils.finishActivityWithAnim();});

        // Runs after setContentView, so views found in initEvent are already attached to the
        // window.
        initDate();
        initEvent();

    }

    @Override
    protected void onResume() {

        // Set before super.onResume and cleared in onPause, so getForegroundActivity returns null
        // whenever no screen of this base is resumed.
        mForegroundActivity = this;

        super.onResume();
        MobclickAgent.onPageStart("SplashScreen");
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {

        mForegroundActivity = null;

        super.onPause();
        MobclickAgent.onPageEnd("SplashScreen");
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onStop() {

        super.onStop();

    }

    @Override
    protected void onDestroy() {
        synchronized (mActivities)
        {
            // Removed before super.onDestroy, so getCurrentActivity and hasActivity stop seeing
            // this screen once destruction begins.
            mActivities.remove(this);
        }
        super.onDestroy();
    }

    /**
     * 关闭所有已记录的Activity.
     */
    public static void finishAll()
    {
        List<BaseActivityNew> copy;
        // The list is copied under the lock and finish is called outside it, so the lock is not
        // held during finish and the loop is unaffected by later adds or removals; a finished
        // screen stays listed until its onDestroy.
        synchronized (mActivities)
        {
            copy = new ArrayList<>(mActivities);
        }
        for (BaseActivityNew ban : copy)
        {
            ban.finish();
        }
    }

    /**
     * 关闭除指定Activity以外的所有已记录的Activity.
     */
    public static void finishAll(BaseActivityNew except)
    {
        List<BaseActivityNew> copy;
        synchronized (mActivities)
        {
            copy = new ArrayList<>(mActivities);
        }
        for (BaseActivityNew ban : copy)
        {
            // Compares by identity; passing null finishes every recorded screen.
            if (ban != except)
            {
                ban.finish();
            }
        }
    }

    /**
     * 获取一个值，指示是否存在任何Activity列表.
     *
     * @return 如果存在一个Activity列表为真的话，否则为假。
     */
    public static boolean hasActivity()
    {
        // Counts activities that are finishing but not yet destroyed too.
        return mActivities.size() > 0;
    }

    /**
     * 当前处于前台的Activity.
     */
    private static BaseActivityNew mForegroundActivity = null;
    public static BaseActivityNew getForegroundActivity() {
        return mForegroundActivity;
    }

    /**
     * 获取当前的Activity.
     *
     * @return 当前的Activity.
     */
    public static BaseActivityNew getCurrentActivity()
    {
        // Returns the most recently created screen not yet destroyed, which may be finishing or
        // paused and is not necessarily the foreground one; null when none is recorded.
        List<BaseActivityNew> copy;
        synchronized (mActivities)
        {
            copy = new ArrayList<>(mActivities);
        }
        if (copy.size() > 0)
        {
            return copy.get(copy.size() - 1);
        }
        return null;
    }


    /**
     * Starts at 0, so the first call to exitApp always shows the toast.
     */
    private long exitTime;// 上一次点击返回键的时间

    /**
     * 程序两次返回键退出
     */
    public void exitApp() {
        // Example: a press at time t shows the toast and stores t; a second press at t+1500 exits;
        // one at t+2500 shows the toast again and stores the new time. A gap of exactly 2000 ms
        // exits.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "再按一次返回键退出程序！", Toast.LENGTH_LONG).show();
            exitTime = System.currentTimeMillis();
        } else {
            exit();
        }
    }

    public void exit() {
        finishAll();

        // finishAll only requests finishing, and the process is killed straight after, so the
        // screens' onDestroy may never run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    //back键控制
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed; onKeyDownMethod runs first but returns nothing, so it
        // cannot stop the UIUtils call that follows.
        if(keyCode == KeyEvent.KEYCODE_BACK){

            onKeyDownMethod(keyCode, event);
            UIUtils.finishActivityWithAnim();

            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    protected void onKeyDownMethod(int keyCode, KeyEvent event){

    }

    //=========================公用代码=========================

    public void showLoadingDialog() {
        // The isShowing checks make repeated show or dismiss calls no-ops.
        if(loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public Dialog getLoadingDialog() {
        return loadingDialog;
    }

    public void dissmissLoadingDialog() {
        if(loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

}
