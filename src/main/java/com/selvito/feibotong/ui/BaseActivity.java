/*
 * Base for the app's screens that sets up a shared frame and shared helpers before handing over to
 * the subclass. onCreate registers the activity and creates the API client, loading dialog, token
 * and image loader. It then calls initView and places that view either alone or inside the base
 * layout with its back button and title, and finally calls initDate and initEvent in that order. A
 * static list of live activities and a foreground reference support finishing every screen and
 * finding the current one. It also offers a double-press exit, a back-key hook and guarded
 * loading-dialog helpers.
 */
package com.selvito.feibotong.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.refrofit.FbtApi;
import com.selvito.feibotong.refrofit.FbtApiManager;
import com.selvito.feibotong.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public abstract class BaseActivity extends SwipeBackActivity {

	protected static final int ERROR = 0;
	protected static final int EMPTY = 1;
	protected static final int NETWORK_NOT_OPEN = 2;
	protected static final int TIME_OUT = 3;
	protected static final int SUCCESS = 4;


    protected TextView tvTitle ,tvRightOperation;
    protected ImageView ivBack;
    protected String token;


    protected View emptyView;
    protected Dialog loadingDialog;

    protected ImageLoader imageloader;
    protected FbtApi fbtApi;
    protected Gson gson = new Gson();
	/**
	 * Set in onResume and cleared in onPause, so it is null while no activity of this type is
	 * resumed.
	 */
	private static BaseActivity mForegroundActivity = null;
	/**
	 * Filled in onCreate and emptied in onDestroy, in creation order; every change or copy of it
	 * locks on the list itself.
	 */
	private static final List<BaseActivity> mActivities = new LinkedList<BaseActivity>();
	


	protected MyHandler handler = new MyHandler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		synchronized (mActivities) {
			mActivities.add(this);
		}

        FbtApiManager fbtApiManager = FbtApiManager.getInstance();
        fbtApi = fbtApiManager.getFbtApi();
        loadingDialog = DialogUtils.createLoadingDialog(this,true);
        token = SharedPrefrenceUtils.getString("token");
        imageloader = ImageLoader.getInstance();
        emptyView = View.inflate(this, R.layout.list_empty_view, null);
        LinearLayout llRootView = (LinearLayout) View.inflate(this, R.layout.activity_base, null);
        FrameLayout flBaseContent = (FrameLayout) llRootView.findViewById(R.id.fl_base_activity_content);
        ivBack = (ImageView) llRootView.findViewById(R.id.iv_back);
        tvTitle = (TextView) llRootView.findViewById(R.id.tv_title);
        tvRightOperation = (TextView) llRootView.findViewById(R.id.tv_right_operation);

        View childView = initView();
        // Only MainActivity gets its view as the whole content, without the title bar and back
        // button of the base layout.
        if (getClass() == MainActivity.class) {

            setContentView(childView);
        } else {
            flBaseContent.addView(childView);
            setContentView(llRootView);
        }
        // initDate runs after the view is attached and tvTitle has been found, and initEvent runs
        // last, so subclasses can use both the bound views and the title there.
        initDate();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtils.finishActivityWithAnim();
            }
        });
        initEvent();

	}


	@Override
	protected void onResume() {
		mForegroundActivity = this;
        super.onResume();
        // The same page name is reported for every screen.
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
    protected void onDestroy() {
        synchronized (mActivities) {
            mActivities.remove(this);
        }
        super.onDestroy();
    }

	public static void finishAll() {
		List<BaseActivity> copy;
		synchronized (mActivities) {
			// Finishing works on a snapshot, so the lock is not held while each activity finishes
			// and removals made in onDestroy do not affect the loop.
			copy = new ArrayList<>(mActivities);
		}
		for (BaseActivity activity : copy)
			activity.finish();
	}

    /**
     * Same as finishAll, but leaves the given activity running; activities are compared by
     * identity.
     */
    public static void finishAll(BaseActivity except) {
        List<BaseActivity> copy;
        synchronized (mActivities) {
            copy = new ArrayList<>(mActivities);
        }
        for (BaseActivity activity : copy) {
            if (activity != except)
                activity.finish();
        }
    }

    public static boolean hasActivity() {
        return mActivities.size() > 0;
    }

	public static BaseActivity getForegroundActivity() {
		return mForegroundActivity;
	}

    protected abstract void initEvent();

    public static BaseActivity getCurrentActivity() {
		List<BaseActivity> copy;
		synchronized (mActivities) {
			copy = new ArrayList<>(mActivities);
		}
		// The last entry is the most recently created activity still registered; the result is
		// null when none are.
		return copy.size() > 0 ? copy.get(copy.size() - 1) : null;
	}


	static class MyHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS:

				break;
			case ERROR:
				break;
			}

		}

	}

    protected abstract void initDate();

    protected abstract View initView();

	private long exitTime;
    protected View.OnClickListener onBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
            overridePendingTransition(R.anim.animprv_in, R.anim.animprv_out);
        }
    };

	public void exitApp() {
		// exitTime starts at 0, so the first press always shows the toast. Example: a press at
		// time t stores t; a second press before t+2000 ms exits, while a later one shows the
		// toast again and starts a new window.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(this, "再按一次返回键退出程序！", Toast.LENGTH_LONG).show();
			exitTime = System.currentTimeMillis();
		} else {
			exit();
		}
	}
	

	public void exit() {
		finishAll();
		// Every registered activity is asked to finish before the process is killed.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

    /**
     * Hook that subclasses override to act on the back key before the screen closes; it does
     * nothing by default.
     */
    protected void onKeyDownMethod(int keyCode, KeyEvent event){

    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key runs the hook and closes the screen through UIUtils; every key event is
		// still passed on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
            onKeyDownMethod(keyCode,event);
			UIUtils.finishActivityWithAnim();
		}
		return super.onKeyDown(keyCode, event);
	}

	
	/**
	 * Both helpers check for null and for the dialog's current state, so a repeated call or a call
	 * in the wrong state does nothing.
	 */
	protected void showLoadingDialog(){
		if(loadingDialog != null && !loadingDialog.isShowing()){
			  loadingDialog.show();
		}
	}
	
	protected void dissmissLoadingDialog(){
		if(loadingDialog != null && loadingDialog.isShowing()){
			 loadingDialog.dismiss();
		}
	}
	
}
