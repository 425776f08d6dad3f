/*
 * Drives the home screen: an ad image, a horizontal strip of comments that scrolls by itself, a
 * reserve-parking button and a user-center button. initView inflates and binds the layout.
 * initData first shows the ad cached by AdvertiseDAO, then requests fresh comments and ads, and
 * the Retrofit callbacks fill the list and refresh the ad. Auto-scroll runs on a static MyHandler
 * that shares the static currentPos and mRecyclerView: each message moves one position further and
 * schedules the next step 3000 ms later. onPause removes pending messages, onResume restarts them,
 * and getComment and onDestroy reset the handler and position. Pull-to-refresh reloads the running
 * order and the comments.
 */
package com.selvito.feibotong.ui.fragment.parking;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.adapter.HomeCommentAdapter;
import com.selvito.feibotong.base.BaseApplication;
import com.selvito.feibotong.bean.event.ShowParkingOrderFragmentEvent;
import com.selvito.feibotong.bean.resp.AdvertiseResp;
import com.selvito.feibotong.bean.resp.HomeCommentResp;
import com.selvito.feibotong.module_base.NoDoubleClickListener;
import com.selvito.feibotong.manager.AdvertiseDAO;
import com.selvito.feibotong.refrofit.MyHttpCallback;
import com.selvito.feibotong.ui.CommentListActivity;
import com.selvito.feibotong.ui.LoginActivity;
import com.selvito.feibotong.ui.WebViewActivity;
import com.selvito.feibotong.ui.fragment.BaseFragment2;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.utils.WebStatueCheckUtils;
import com.selvito.feibotong.module_base.widget.ScrollSpeedLinearLayoutManager;
import com.yalantis.taurus.PullToRefreshView;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Home Page
 */
@SuppressWarnings("unchecked")
public class HomeFragment extends BaseFragment2
        implements View.OnClickListener {
    /**
     * Milliseconds between two auto-scroll steps, and also the wait before the first step.
     */
    private static final int COMMENT_AUTO_PLAY_DELAY = 3000;
    /**
     * Static, so every instance of this fragment shares one handler. handleMessage reads it to
     * decide whether to schedule the next step.
     */
    private static MyHandler mHandler;
    /**
     * Index of the comment the strip last scrolled to. It grows by one each step and is set back
     * to 0 only in getComment and onDestroy.
     */
    private static int currentPos = 0;
    /**
     * Static so the static MyHandler can scroll it. It is reassigned on every initView.
     */
    static RecyclerView mRecyclerView;
    @Bind(R.id.ll_fragment_home_comment)
    LinearLayout llFragmentHomeComment;
    @Bind(R.id.confirm_btn)
    TextView tvReserveParking;
    @Bind(R.id.iv_reserve_out_ring)
    ImageView ivReserveOutRing;
    @Bind(R.id.iv_home_ad)
    ImageView ivHomeAd;
    @Bind(R.id.tv_enter_comment)
    TextView tvEnterComment;
    @Bind(R.id.iv_user_center)
    ImageView ivChildUserCenter;
    /**
     * Ad currently shown. The ad click reads its link and name.
     */
    private AdvertiseResp.RecordsEntity currentAd;
    private View rootView;
    private HomeCommentAdapter homeCommentAdapter;

    @Override
    protected View initView() {
        rootView = View.inflate(getActivity(), R.layout.fragment_home, null);
        ButterKnife.bind(this, rootView);
        // The listener removes itself in its first callback, so it runs once per inflate.
        rootView.getViewTreeObserver()
                .addOnGlobalLayoutListener(ogll);

        // Hides title-bar views that this fragment inherits.
        tvRightOperation.setVisibility(View.GONE);

        rlTitle.setVisibility(View.GONE);
        // Looked up by hand instead of with @Bind, because a static field cannot be bound.
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_fragment_home);
        return rootView;
    }

    @Override
    protected void initData() {

        AdvertiseDAO advertiseDAO = new AdvertiseDAO(getActivity());
        // The argument 2 is the same one used in getAdvertisement and processADData, so the ad
        // read here is of the same kind that those calls fetch and store.
        currentAd = advertiseDAO.getCurrentAd(2);
        if (currentAd != null) {
            String pictureurl = currentAd.pictureurl;
            BusinessUtils.loadADBitmap(pictureurl, ivHomeAd);
        }

        // The cached ad shows at once. Both network requests then run in parallel and update the
        // screen when they answer.
        getComment();
        getAdvertisement();

    }

    private void getComment() {
        // Stops the old scroll loop and resets the position before a reload. Without this, the old
        // handler would keep scrolling the strip while the new list is loading.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
            currentPos = 0;
        }
        Call<HomeCommentResp> homeCommentResponseCall = fbtApi.homeComment();
        homeCommentResponseCall.enqueue(new HomeCommentCallBack(getActivity(), pullToRefresh, null));
    }

    private void getAdvertisement() {
        Call<AdvertiseResp> advertiseResponseCall =
                fbtApi.getAdvertisement(2);
        advertiseResponseCall
                .enqueue(new AdvertisementCallback(getActivity(), null, null));
    }

    private void processHomeComment(HomeCommentResp homeCommentResponse) {
        if (homeCommentResponse != null) {
            List<HomeCommentResp.RecordsEntity> records = homeCommentResponse.records;
            // A null or empty list leaves the strip and the handler unchanged, so nothing
            // auto-scrolls.
            if (records != null && records.size() != 0) {
                // An exception during setup is printed and swallowed. The handler is only created
                // if the adapter was set first.
                try {
                    ScrollSpeedLinearLayoutManager linearLayoutManager =
                            new ScrollSpeedLinearLayoutManager(UIUtils.getContext());
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    mRecyclerView.setLayoutManager(linearLayoutManager);
                    homeCommentAdapter = new HomeCommentAdapter(getActivity(), records);
                    mRecyclerView.setAdapter(homeCommentAdapter);
                    // The handler attaches to the looper of the thread running this callback. The
                    // first step fires 3000 ms later, and handleMessage ignores the message's what
                    // value.
                    mHandler = new MyHandler(getActivity());
                    mHandler.sendEmptyMessageDelayed(1, COMMENT_AUTO_PLAY_DELAY);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    private void processADData(AdvertiseResp advertiseResponse) {
        if (advertiseResponse != null) {
            // Stores the response first, then reads back through AdvertiseDAO. This way the ad
            // shown is picked by the same getCurrentAd rule used in initData.
            BusinessUtils.insertAdToDB(getActivity(), advertiseResponse,
                    2);
            AdvertiseDAO advertiseDAO = new AdvertiseDAO(getActivity());
            currentAd = advertiseDAO.getCurrentAd(2);
            if (currentAd != null) {
                String pictureurl = currentAd.pictureurl;
                BusinessUtils.loadADBitmap(pictureurl, ivHomeAd);
            }
        }
    }

    @Override
    protected void initEvent() {
        tvReserveParking.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Checks run in order: a network failure shows a toast, a logged-out user goes to
                // login, and only then is the event posted.
                if (!WebStatueCheckUtils.getInstance().checkWebStatue(mContext)) {
                    DialogUtils.showInfoToast(mContext,
                            UIUtils.getString(R.string.network_error));
                } else if (!BusinessUtils.isLogin()) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    UIUtils.startActivityNextAnim(intent);
                } else {
                    EventBus.getDefault()
                            .post(new ShowParkingOrderFragmentEvent(""));
                }
            }
        });
        // These two views go through onClick. The other clickable views use NoDoubleClickListener
        // inline.
        ivChildUserCenter.setOnClickListener(this);
        ivHomeAd.setOnClickListener(this);
        llFragmentHomeComment.setOnClickListener(new NoDoubleClickListener() {

            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(getActivity(), CommentListActivity.class);
                UIUtils.startActivityNextAnim(intent);
            }
        });

        pullToRefresh.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload runs 100 ms after the refresh gesture. getComment then resets the
                // scroll loop before it requests data.
                pullToRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BaseApplication.getApplication()
                                .getRunningOrder(0);
                        getComment();
                    }
                }, 100);
            }
        });
    }

    @Override
    protected boolean showThirdService() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_user_center:
                // Reads the login flag straight from preferences. When it is false the drawer
                // stays closed and the login screen opens instead.
                if (SharedPrefrenceUtils.getBoolean("is_login", false)) {
                    drawer.openDrawer(Gravity.LEFT);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    UIUtils.startActivityNextAnim(intent);
                }
                break;
            case R.id.iv_home_ad:
                // An ad with no link, or no ad at all, makes the tap do nothing.
                if (currentAd != null
                        && !TextUtils.isEmpty(currentAd.linkurl)) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra(WebViewActivity.TITLE, currentAd.name);
                    intent.putExtra(WebViewActivity.URL, currentAd.linkurl);
                    UIUtils.startActivityNextAnim(intent);
                }
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Removing pending messages first stops a resume from starting a second loop alongside a
        // still-queued step.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(1, COMMENT_AUTO_PLAY_DELAY);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops scrolling while the fragment is paused. currentPos is kept, so on resume the strip
        // continues from the same index.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once the handler field is null, a step that is still queued runs once more but does not
        // schedule another.
        mHandler = null;
        currentPos = 0;
    }

    private ViewTreeObserver.OnGlobalLayoutListener ogll =
            new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    boolean showedTips = SharedPrefrenceUtils.getBoolean("showedTips", false);
                    if (!showedTips) {
                    }
                    // Removes itself after the first layout pass, so this callback never runs
                    // twice for the same root view.
                    rootView.getViewTreeObserver()
                            .removeOnGlobalLayoutListener(ogll);
                }
            };

    /**
     * Passes the response body to processHomeComment, which handles a null body.
     */
    private class HomeCommentCallBack
            extends MyHttpCallback<HomeCommentResp> {

        public HomeCommentCallBack(Context context, PullToRefreshView pullToRefreshView,
                                   Dialog progressDailog) {
            super(context, pullToRefreshView, progressDailog);
        }

        @Override
        public void onSuccess(Response<HomeCommentResp> response) {
            HomeCommentResp homeCommentResponse = response.body();
            processHomeComment(homeCommentResponse);
        }
    }

    /**
     * Passes the response body to processADData, which ignores a null body.
     */
    private class AdvertisementCallback
            extends MyHttpCallback<AdvertiseResp> {

        public AdvertisementCallback(Context context, PullToRefreshView pullToRefreshView,
                                     Dialog progressDailog) {
            super(context, pullToRefreshView, progressDailog);
        }

        @Override
        public void onSuccess(Response<AdvertiseResp> response) {
            AdvertiseResp advertiseResponse = response.body();
            processADData(advertiseResponse);
        }
    }

    /**
     * Static nested class, so it holds no reference to the fragment. It reaches the shared state
     * only through the static fields.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<Activity> mActivity;

        public MyHandler(Activity activity) {
            mActivity = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each step moves one item further. Starting from 0, the strip is at position 1 after
            // about 3 s and at position 3 after about 9 s.
            currentPos++;
            mRecyclerView.smoothScrollToPosition(currentPos);
            // A new step is scheduled only while mHandler is set. The delayed runnable sends a
            // fresh message that lands back in this method, so the loop advances one item every
            // 3000 ms.
            if (mHandler != null)
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mHandler.obtainMessage()
                                .sendToTarget();
                    }
                }, COMMENT_AUTO_PLAY_DELAY);
        }
    }

}
