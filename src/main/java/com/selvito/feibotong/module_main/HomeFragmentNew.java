/*
 * Drives the app's home screen: it builds the layout, fetches server data and keeps order cards, a
 * banner, a comment carousel and a flipping "finished rent order" card up to date. onCreateView
 * binds the views. onActivityCreated then runs initControl, which inflates the two pager pages and
 * fills the fields for their views, before initData and initEvent, which depend on those fields.
 * Network callbacks from fbtApi update the card manager lists (dbViewList, zbViewList,
 * rentViewList), and showBottomBg reads those lists together with viewpagerPostion. onResume
 * restarts the banner, the comment loop and the rent timer; onPause stops the banner and comment
 * loop, and onStop cancels the timer.
 */
package com.selvito.feibotong.module_main;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvito.feibotong.R;
import com.selvito.feibotong.adapter.HomeCommentAdapter;
import com.selvito.feibotong.bean.event.RefreshBaseDataEvent;
import com.selvito.feibotong.bean.resp.AdvertiseResp;
import com.selvito.feibotong.bean.resp.CheckOrderResp4;
import com.selvito.feibotong.bean.resp.HomeCommentResp;
import com.selvito.feibotong.bean.resp.rent.HomeFinishOrderResp;
import com.selvito.feibotong.bean.resp.rent.RentMessageResp;
import com.selvito.feibotong.bean.resp.rent.RentRunningOrderResp;
import com.selvito.feibotong.module_base.BannerViewHolder;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.FbtApi;
import com.selvito.feibotong.module_base.refrofit.FbtApiManager;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.BaseViewPager;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.PictureOption;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.webview.H5Activity;
import com.selvito.feibotong.module_base.widget.MyLinearLayout;
import com.selvito.feibotong.module_base.widget.ScrollSpeedLinearLayoutManager;
import com.selvito.feibotong.module_userinfo.CommentListActivity;
import com.selvito.feibotong.order_module.daibo.ParkingOrderActivity;
import com.selvito.feibotong.order_module.daibo.viewmgr.DbHomeCardViewMgr;
import com.selvito.feibotong.order_module.rent.RentHelper;
import com.selvito.feibotong.order_module.rent.RentHomeCardViewMgr;
import com.selvito.feibotong.order_module.rent.owner.OwnerSharedCarListActivity;
import com.selvito.feibotong.order_module.zibo.SelfParkDetailActivity;
import com.selvito.feibotong.order_module.zibo.ZiboHomeCardViewMgr;
import com.yalantis.taurus.PullToRefreshView;
import com.zhouwei.mzbanner.MZBannerView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class HomeFragmentNew extends Fragment
        implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Holds the latest non-null record from checkOrder4, which showOrderData4 renders.
     */
    public CheckOrderResp4.CheckOrderEntity4 checkOrderEntity;

    /**
     * Static so that the static MyHandler can scroll it. Every instance of this fragment shares
     * the one reference, and the most recent onCreateView sets it.
     */
    static RecyclerView mHomeComnentRecycler;
    private HomeCommentAdapter homeCommentAdapter;
    private static final String TAG = "HomeFragmentNew";

    /**
     * Adapter position the comment carousel last scrolled to. It is static and is reset to 0 in
     * getComment and onDestroy, so a new fragment starts from the first comment.
     */
    private static int currentPos = 0;
    private static final int COMMENT_AUTO_PLAY_DELAY = 3000;

    protected Gson gson;
    protected FbtApi fbtApi;
    protected Dialog loadingDialog;
    protected ImageLoader imageLoader;
    protected DrawerLayout drawer;

    @Bind(R.id.home_swipe) SwipeRefreshLayout mHomeSwipe;
    @Bind(R.id.home_user_iv) ImageView mHomeUserIv;
    @Bind(R.id.home_msg_iv) ImageView mHomeMsgIv;
    @Bind(R.id.home_banner) MZBannerView mHomeBanner;
    @Bind(R.id.home_banner_rl) RelativeLayout mHomeBannerRl;
    @Bind(R.id.rent_link_tv) TextView mRentLinkTv;
    @Bind(R.id.home_rent_go_tv) TextView mHomeRentGoTv;
    @Bind(R.id.home_comment_ll) MyLinearLayout mHomeCommentLl;
    @Bind(R.id.home_msg_red_point_iv) ImageView mHomeMsgRedPointIv;
    @Bind(R.id.statusbar_view) View statusbar_view;

    @Bind(R.id.rent_car_rl1) ViewGroup mRentCarRl1;
    @Bind(R.id.rent_car_logo_iv1) ImageView mRentCarLogoIv1;
    @Bind(R.id.rent_car_iv1) ImageView mRentCarIv1;
    @Bind(R.id.rent_car_rl2) ViewGroup mRentCarRl2;
    @Bind(R.id.rent_car_logo_iv2) ImageView mRentCarLogoIv2;
    @Bind(R.id.rent_car_iv2) ImageView mRentCarIv2;
    @Bind(R.id.rent_car_nameAndphone_tv) TextView mRentCarNameAndPhoneTv;
    @Bind(R.id.rent_car_money_tv) TextView mRentCarMoneyTv;
    /**
     * One pair of animators serves both flip directions: flipCardOne retargets them to whichever
     * card is leaving or entering.
     */
    private AnimatorSet mRightOutSet1;
    private AnimatorSet mLeftInSet1;
    /**
     * True while the second rent card (mRentCarRl2) is the one facing the user.
     */
    private boolean mIsShowBack1;
    @Bind(R.id.home_bottom_iv) ImageView mHomeBottomIv;
    private View rootView;

    private List<AdvertiseResp.RecordsEntity> records;
    Button btn_yuyue_daibo,btn_yuyue_boyou;
    @Bind(R.id.vpSlideView) BaseViewPager mViewPager;
    private SlideViewAdapter slideViewAdapter;
    private List<View> mViews;
    private View mView1, mView2;
    @Bind(R.id.tablayout) TabLayout tablayout;
    private List<String> mTitleList;
    LinearLayout mHomeDaiboParentLayout;
    ViewGroup mHomeDaiboYuyueLayout;
    ViewGroup mRentOuter;

    ViewGroup mHomeRentOrderParent;
    TextView mHomeAddParkIv;

    /**
     * Period in milliseconds between timer ticks that refetch finished rent orders.
     */
    private final int RENT_TIME = 5000;
    /**
     * Card managers whose root views are children of mHomeDaiboParentLayout (dbViewList and
     * zbViewList) or of mHomeRentOrderParent (rentViewList), kept in display order so they can be
     * reused by index.
     */
    private List<DbHomeCardViewMgr> dbViewList = new ArrayList<>();
    private List<ZiboHomeCardViewMgr> zbViewList = new ArrayList<>();
    private List<RentHomeCardViewMgr> rentViewList = new ArrayList<>();
    TimerTask mRentTimeTask;
    Timer mRentTimer;
    /**
     * Static so the static MyHandler can check whether the comment loop is still live. Setting it
     * to null stops the loop from rescheduling.
     */
    private static MyHandler mHandler;
    /** Whether the banner has more than one page and so auto-scrolls while the home screen is shown. */
    private boolean mBannerAutoPlay;
    /**
     * Timer ticks arrive on the Timer's background thread. Message 100 moves the work onto this
     * handler's thread, where getFinishOrder can later touch views.
     */
    Handler mRentHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                getFinishOrder();
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Stays null until the first non-empty response. That first response fills the hidden card
     * without flipping, and each later response triggers a flip.
     */
    private List<HomeFinishOrderResp.RentHomeFinishEntity> mFinishOrder;
    @Bind(R.id.tv_time) TextView tv_time;

    /**
     * The layout is inflated without a parent and bound before initView and setStatusBarHeight,
     * because both of them read bound fields.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.fragment_home_new, null);
        ButterKnife.bind(this, rootView);
        initView();
        setStatusBarHeight();
        return rootView;
    }

    /**
     * Sizes the spacer view to the device's status bar height so that the content below it sits
     * under the status bar.
     */
    private void setStatusBarHeight() {
        ViewGroup.LayoutParams layoutParams = statusbar_view.getLayoutParams();
        layoutParams.height = Hutil.getStatusBarHeight(getActivity());
        statusbar_view.setLayoutParams(layoutParams);
    }

    /**
     * The cast requires the hosting activity to be a MainActivityNew; any other host throws
     * ClassCastException here.
     */
    protected View initView() {
        mHomeComnentRecycler = (RecyclerView) rootView.findViewById(R.id.home_comnent_recycler);
        drawer = ((MainActivityNew) (getActivity())).getDrawer();
        initSwipe();
        return rootView;
    }

    private void initSwipe() {
        mHomeSwipe.setColorSchemeResources(R.color.new_text_blue, R.color.new_com_accent, R.color.new_text_red);
        // The user must pull 300 pixels before a refresh fires.
        mHomeSwipe.setDistanceToTriggerSync(300);
        mHomeSwipe.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.new_text_white));
        mHomeSwipe.setOnRefreshListener(this);
    }

    /**
     * Refreshes the greeting, the orders and the unread-message dot. The spinner is stopped by the
     * checkOrder4 callbacks in homeCheckOrder, or at once when the user is not logged in.
     */
    @Override
    public void onRefresh() {
        time(tv_time);
        homeCheckOrder();
        getUnReadMessage();
        EventBus.getDefault().post(new RefreshBaseDataEvent(""));
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.e("TGA","----onActivityCreated");
        time(tv_time);
        initControl();
        initData();
        initEvent();
    }

    protected void initData() {
        // fbtApi must be assigned before any of the request methods below are called, since each
        // of them calls through it.
        fbtApi = FbtApiManager.getInstance().getFbtApi();
        loadingDialog = DialogUtils.createLoadingDialog(getActivity(), true);
        imageLoader = ImageLoader.getInstance();

        homeCheckOrder();
        getComment();
        getBanner();
        getFinishOrder();

        getUnReadMessage();
        // The card's camera distance and animators are needed by flipCardOne, which runs on the
        // second and later finished-order responses.
        setCameraDistance();
        setAnimators();
    }

    /**
     * Shows the decorative bottom image only when the current page has little content. On page 0
     * it is hidden once there are two or more cards in total: for example, 1 valet card and 0
     * self-park cards gives a count of 1, so the image stays visible. On page 1 it is hidden as
     * soon as any rent card exists. Exceptions are logged rather than thrown.
     */
    private void showBottomBg() {
        try {
            if (viewpagerPostion == 0) {//代客泊车vp
                int count = zbViewList.size() + dbViewList.size();
                if (count > 1) {
                    mHomeBottomIv.setVisibility(View.GONE);
                } else {
                    mHomeBottomIv.setVisibility(View.VISIBLE);
                }
            } else if (viewpagerPostion == 1) {
                if (rentViewList.size() > 0) {
                    mHomeBottomIv.setVisibility(View.GONE);
                } else {
                    mHomeBottomIv.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, e.getMessage());
        }
    }

    //设置卡片动画
    private void setAnimators() {
        mRightOutSet1 = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.anim.rotate_right_out);
        mLeftInSet1 = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.anim.rotate_left_in);
    }

    /**
     * Scales the camera distance by screen density, so a density of 3 gives 48000. A larger camera
     * distance reduces the perspective stretching of the cards while they rotate.
     */
    private void setCameraDistance() {
        int distance = 16000;
        float scale = getResources().getDisplayMetrics().density * (float) distance;
        mRentCarRl1.setCameraDistance(scale);
        mRentCarRl2.setCameraDistance(scale);
    }

    //动画
    public void flipCardOne() {
        if (mIsShowBack1 == false) {
            int random = new Random().nextInt(mFinishOrder.size());
            setRentOrderInfo(mRentCarLogoIv2, mRentCarIv2, mFinishOrder.get(random));
            mRightOutSet1.setTarget(mRentCarRl1);
            mLeftInSet1.setTarget(mRentCarRl2);
            mRightOutSet1.start();
            mLeftInSet1.start();
            mIsShowBack1 = true;
        } else {
            int random = new Random().nextInt(mFinishOrder.size());
            setRentOrderInfo(mRentCarLogoIv1, mRentCarIv1, mFinishOrder.get(random));
            mRightOutSet1.setTarget(mRentCarRl2);
            mLeftInSet1.setTarget(mRentCarRl1);
            mRightOutSet1.start();
            mLeftInSet1.start();
            mIsShowBack1 = false;
        }
    }

    /**
     * The images go to the views passed in, but the money and name/phone text views are shared by
     * both cards, so their text changes as soon as a flip starts.
     */
    private void setRentOrderInfo(ImageView rentCarLogoIv2, ImageView rentCarIv2, HomeFinishOrderResp.RentHomeFinishEntity rentCarEntity) {
        imageLoader.displayImage(rentCarEntity.logo, rentCarLogoIv2, PictureOption.getSimpleOptionsEmpty());
        imageLoader.displayImage(rentCarEntity.photo, rentCarIv2, PictureOption.getSimpleOptionsEmpty());
        mRentCarMoneyTv.setText(rentCarEntity.descContent);
        mRentCarNameAndPhoneTv.setText(rentCarEntity.name + " " + rentCarEntity.phone);
    }

    //换享车成交记录
    private void getFinishOrder() {
        Call<HomeFinishOrderResp> homeFinishOrders = fbtApi.rent_home_order_show("v1.0.0");
        homeFinishOrders.enqueue(new MyHttpCallback3<HomeFinishOrderResp>(getActivity(), null, null) {
            @Override
            public void onSuccess(Response<HomeFinishOrderResp> response) {
                // A null or empty result is ignored, so the cards keep their previous content and
                // no flip happens.
                if (response.body().result == null || response.body().result.size() <= 0)
                    return;
                if (mFinishOrder == null) {
                    mFinishOrder = response.body().result;
                    setRentOrderInfo(mRentCarLogoIv2, mRentCarIv2, mFinishOrder.get(0));
                } else {
                    mFinishOrder = response.body().result;
                    flipCardOne();
                }
            }
        });
    }

    /**
     * Only queried when logged in. The red dot is shown if any message is unread: for flags [true,
     * false, true] the loop stops at the second message, isAllRead becomes false and the dot is
     * shown. An empty or missing list hides the dot.
     */
    private void getUnReadMessage() {
        try {
            if (BusinessUtils.isLogin()) {
                Call<RentMessageResp> call = fbtApi.rent_messages("v1.0.0");
                call.enqueue(new MyHttpCallback3<RentMessageResp>(getActivity(), null, loadingDialog) {
                    @Override
                    public void onSuccess(Response<RentMessageResp> response) {
                        //是否显示红点
                        boolean isAllRead = true;
                        if (response.body().result == null || response.body().result.size() <= 0) {
                            mHomeMsgRedPointIv.setVisibility(View.GONE);
                            return;
                        } else {
                            for (RentMessageResp.MessageEntity message : response.body().result) {
                                if (!message.readFlag) {
                                    isAllRead = message.readFlag;
                                    break;
                                }
                            }
                        }

                        if (isAllRead) {
                            mHomeMsgRedPointIv.setVisibility(View.GONE);
                        } else {
                            mHomeMsgRedPointIv.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }
                });
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    /**
     * Sends the parking-order and rent-order requests together. Their completion order is not
     * fixed, so each callback calls showBottomBg itself. Only the first request stops the refresh
     * spinner.
     */
    public void homeCheckOrder() {
        if (BusinessUtils.isLogin()) {
            Call<CheckOrderResp4> call = fbtApi.checkOrder4();
            call.enqueue(new MyHttpCallback<CheckOrderResp4>(getActivity(), null, loadingDialog) {
                @Override
                public void onSuccess(Response<CheckOrderResp4> response) {
                    mHomeSwipe.setRefreshing(false);
                    // A null record leaves the previously shown cards in place.
                    if (response.body().record != null) {
                        checkOrderEntity = response.body().record;
                        showOrderData4();
                        showBottomBg();
                    }
                }

                @Override
                public void onError(String msg) {
                    super.onError(msg);
                    mHomeSwipe.setRefreshing(false);
                }
            });
            Call<RentRunningOrderResp> call2 = fbtApi.rent_home_orders("v1.0.0");
            call2.enqueue(new MyHttpCallback3<RentRunningOrderResp>(getActivity(), null, loadingDialog) {
                @Override
                public void onSuccess(Response<RentRunningOrderResp> response) {
                    showRentOrders(response.body().result);
                    showBottomBg();
                }

            });
        } else {
            mHomeSwipe.setRefreshing(false);
        }
    }


    //显示最新的换享车订单
    private void showRentOrders(List<RentRunningOrderResp.RentHomeOrder> result) {
        //显示订单布局
        if (result == null || result.size() == 0) {
            mHomeRentOrderParent.setVisibility(View.GONE);
            mHomeRentOrderParent.removeAllViews();
            rentViewList.clear();
            return;
        }
        //订单数量发生变化 全删除
        if (result.size() != mHomeRentOrderParent.getChildCount()) {
            mHomeRentOrderParent.removeAllViews();
            rentViewList.clear();
        }
        mHomeRentOrderParent.setVisibility(View.VISIBLE);
        int childCount = rentViewList.size();
        for (int i = 0; i < result.size(); i++) {
            RentHomeCardViewMgr rentHomeCardViewMgr = null;
            if (i < childCount) {
                rentHomeCardViewMgr = rentViewList.get(i);
            }
            if (rentHomeCardViewMgr == null) {
                BaseActivityNew mActivity = (BaseActivityNew) getActivity();
                rentHomeCardViewMgr = new RentHomeCardViewMgr(mActivity, result.get(i));
                mHomeRentOrderParent.addView(rentHomeCardViewMgr.getRootView());
                rentViewList.add(rentHomeCardViewMgr);
            } else {
                rentHomeCardViewMgr.build(result.get(i));
            }
        }
        if (result.size() < rentViewList.size()) {
            int count = rentViewList.size();
            int chazhi = rentViewList.size() - result.size();
            for (int i = 0; i < chazhi; i++) {
                mHomeRentOrderParent.removeView(rentViewList.get(count - i - 1).getRootView());
            }
        }
    }

    /**
     * 显示订单列表
     */
    private synchronized void showOrderData4() {
        if (checkOrderEntity == null) return;
        //有未完成的订单, 显示订单布局
        if (checkOrderEntity.runingorders != null && checkOrderEntity.runingorders.size() > 0) {
            if (checkOrderEntity.runingorders.size() != dbViewList.size() + zbViewList.size()) {
                mHomeDaiboParentLayout.removeAllViews();
                dbViewList.clear();
                zbViewList.clear();
            }
            mHomeDaiboYuyueLayout.setVisibility(View.GONE);
            mHomeDaiboParentLayout.setVisibility(View.VISIBLE);

            int childCountDb = 0, childCountZb = 0;
            for (CheckOrderResp4.CheckRunningOrderEntity4 entity4 : checkOrderEntity.runingorders) {
                //代泊订单
                if ("0".equals(entity4.type)) {
                    DbHomeCardViewMgr mDbHomeCardViewMgr = null;
                    if (dbViewList.size() > childCountDb) {
                        mDbHomeCardViewMgr = dbViewList.get(childCountDb);
                    }
                    ++childCountDb;
                    if (mDbHomeCardViewMgr == null) {
                        BaseActivityNew mActivity = (BaseActivityNew)getActivity();
                        mDbHomeCardViewMgr = new DbHomeCardViewMgr(mActivity, entity4.orderNumber);
                        ViewGroup rootView = mDbHomeCardViewMgr.getRootView();
                        mHomeDaiboParentLayout.addView(rootView);
                        dbViewList.add(mDbHomeCardViewMgr);
                    } else {
                        mDbHomeCardViewMgr.setData(entity4.orderNumber);
                    }
                    //自驾订单
                } else if ("1".equals(entity4.type)) {
                    ZiboHomeCardViewMgr mZiboHomeCardViewMgr = null;
                    if (zbViewList.size() > childCountZb) {
                        mZiboHomeCardViewMgr = zbViewList.get(childCountZb);
                    }
                    ++childCountZb;
                    if (mZiboHomeCardViewMgr == null) {
                        BaseActivityNew mActivity = (BaseActivityNew)getActivity();
                        mZiboHomeCardViewMgr = new ZiboHomeCardViewMgr(mActivity,entity4.orderNumber);
                        ViewGroup rootView = mZiboHomeCardViewMgr.getRootView();
                        mHomeDaiboParentLayout.addView(rootView);
                        zbViewList.add(mZiboHomeCardViewMgr);
                    } else {
                        mZiboHomeCardViewMgr.setData(entity4.orderNumber);
                    }
                }
            }
            // Removes every surplus card past the last reused index in each list. This matches the
            // full rebuild above whenever the total count changes.
            while (childCountDb < dbViewList.size()) {
                mHomeDaiboParentLayout.removeView(dbViewList.get(childCountDb).getRootView());
                dbViewList.remove(childCountDb);
            }
            while (childCountZb < zbViewList.size()) {
                mHomeDaiboParentLayout.removeView(zbViewList.get(childCountZb).getRootView());
                zbViewList.remove(childCountZb);
            }
            // iscreate decides whether the user may add another booking, which is offered through
            // mHomeAddParkIv.
            if (checkOrderEntity.iscreate) {
                mHomeAddParkIv.setVisibility(View.VISIBLE);
            } else {
                mHomeAddParkIv.setVisibility(View.GONE);
            }
        } else {
            // With no running orders the booking entry is shown in place of the card list, and all
            // cards and managers are dropped.
            mHomeDaiboParentLayout.removeAllViews();
            zbViewList.clear();
            dbViewList.clear();

            mHomeDaiboYuyueLayout.setVisibility(View.VISIBLE);
            mHomeDaiboParentLayout.setVisibility(View.GONE);
            mHomeAddParkIv.setVisibility(View.GONE);
        }
    }



    //获取轮播图数据
    private void getBanner() {
        fbtApi.getAdvertisement(3).enqueue(new MyHttpCallback<AdvertiseResp>(getActivity(), null, loadingDialog) {
            @Override
            public void onSuccess(Response<AdvertiseResp> response) {
                // Each level of the response is null-checked; any null leaves the banner as it
                // was.
                if (response == null || response.body() == null || response.body().records == null)
                    return;

                records = response.body().records;
                initBanner();

            }
        });
    }

    /**
     * Builds the list of page image URLs from records. An empty list gets a single placeholder
     * page so the banner still has something to show. Auto-play and the indicator are enabled only
     * for more than one record, so a single ad stays still; pages switch every 2000 ms.
     */
    private void initBanner() {
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < records.size(); i++) {
            datas.add(records.get(i).pictureurl);
        }

        mHomeBanner.setBannerPageClickListener((view, index) -> {
            // The bounds check covers the placeholder page: with no records, index 0 is not less
            // than 0, so tapping does nothing. Pages without a link URL also do nothing.
            if (index < records.size()) {
                AdvertiseResp.RecordsEntity recordsEntity = records.get(index);
                if (!TextUtils.isEmpty(recordsEntity.linkurl)) {
                    Intent intent = new Intent(getActivity(), H5Activity.class);
                    intent.putExtra(H5Activity.TITLE, recordsEntity.name);
                    intent.putExtra(H5Activity.URL, recordsEntity.linkurl);
                    UIUtils.startActivityNextAnim(intent);
                }
            }
        });
        if (records.size() == 0) {
            datas.add("place holder");
        }
        mHomeBanner.setPages(datas, () -> new BannerViewHolder());
        mHomeBanner.setDelayedTime(2000);
        mBannerAutoPlay = records.size() > 1;
        if (mBannerAutoPlay) {
            mHomeBanner.start();
            //设置指示器的图片
            mHomeBanner.setIndicatorRes(R.drawable.ic_point_gray, R.drawable.ic_point_yellow);
        }
    }

    //轮播评论数据
    private void getComment() {
        // Stops any running comment loop and restarts the position at 0 before new comments
        // arrive, so two loops never run at once.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
            currentPos = 0;
        }
        Call<HomeCommentResp> call = fbtApi.homeComment();
        call.enqueue(new HomeCommentCallBack(getActivity(), null, null));
    }

    private class HomeCommentCallBack extends MyHttpCallback<HomeCommentResp> {
        public HomeCommentCallBack(Context context, PullToRefreshView refreshLayout, Dialog loadingDialog) {
            super(context, refreshLayout, loadingDialog);
        }

        @Override
        public void onSuccess(Response<HomeCommentResp> response) {
            HomeCommentResp entity = response.body();
            processHomeComment(entity);

        }
    }

    /**
     * Shows the comments in a horizontal list with a new adapter and starts the auto-scroll loop,
     * whose first step comes 3000 ms later. A null entity or an empty list leaves the carousel and
     * loop unstarted.
     */
    private void processHomeComment(HomeCommentResp entity) {
        if (entity == null) return;
        List<HomeCommentResp.RecordsEntity> list = entity.records;
        if (list == null || list.size() == 0) return;

        try {
            ScrollSpeedLinearLayoutManager linearLayoutManager = new ScrollSpeedLinearLayoutManager(UIUtils.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            mHomeComnentRecycler.setLayoutManager(linearLayoutManager);
            homeCommentAdapter = new HomeCommentAdapter(getActivity(), list);
            mHomeComnentRecycler.setAdapter(homeCommentAdapter);

            //自动轮播评论
            mHandler = new MyHandler(getActivity());
            mHandler.sendEmptyMessageDelayed(1, COMMENT_AUTO_PLAY_DELAY);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drives the comment auto-scroll. Each message advances currentPos by one and smooth-scrolls
     * to it; for example, position 0 becomes 1, and 3000 ms later 2. It then posts a runnable that
     * sends another message after the delay, which repeats the cycle for as long as mHandler is
     * non-null. The activity is held only weakly, so this handler does not keep it alive.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<Activity> mActivity;

        public MyHandler(Activity activity) {
            mActivity = new WeakReference<>(activity);
        }


        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            currentPos++;
            mHomeComnentRecycler.smoothScrollToPosition(currentPos);
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mHandler.obtainMessage().sendToTarget();
                    }
                }, COMMENT_AUTO_PLAY_DELAY);
            }

        }
    }

    /**
     * Every listener is this fragment, so all taps go through onClick. The last four views come
     * from initControl and must already be set.
     */
    protected void initEvent() {
        mHomeDaiboYuyueLayout.setOnClickListener(this);
        mHomeAddParkIv.setOnClickListener(this);
        mHomeUserIv.setOnClickListener(this);
        mHomeCommentLl.setOnClickListener(this);
        mHomeMsgIv.setOnClickListener(this);
        mRentLinkTv.setOnClickListener(this);
        mHomeRentGoTv.setOnClickListener(this);
        mRentOuter.setOnClickListener(this);

        btn_yuyue_daibo.setOnClickListener(this);
        btn_yuyue_boyou.setOnClickListener(this);
    }

    /**
     * Creates at most one timer: the first tick comes after 2000 ms and later ticks every
     * RENT_TIME ms. onStop cancels the timer and sets it to null, and a cancelled Timer cannot be
     * rescheduled, so the next onResume builds a fresh one here.
     */
    private void initTimer() {
        if (mRentTimer == null) {
            mRentTimer = new Timer();
            mRentTimeTask = new TimerTask() {
                @Override
                public void run() {
                    mRentHandler.sendEmptyMessage(100);
                }
            };
            mRentTimer.schedule(mRentTimeTask, 2000, RENT_TIME);
        }
    }

    /**
     * True when at least one self-park card is currently shown.
     */
    private boolean hasZbOrder(){
        return zbViewList!=null&&zbViewList.size()>=1;
    }
    //跳转到代泊预约下单
    private void goParkingDaiboOrder() {
        // The city comes from MainActivityNew, so this only works when that activity is the host.
        String locCity = ((MainActivityNew) getActivity()).getmLocCityName();
        Intent intent = new Intent(getActivity(), ParkingOrderActivity.class);
        intent.putExtra("locCity", locCity);
        intent.putExtra("haveOneZbOrder",hasZbOrder());
        UIUtils.startActivityNextAnim(intent);
    }

    /**
     * Opens the self-park order details for the given serial number.
     */
    private void onClickZiBoOrder(String orderNumber, int tag) {
        //自泊订单详情
        Intent intent = new Intent(getActivity(), SelfParkDetailActivity.class);
        intent.putExtra("serialnumber", orderNumber);
        UIUtils.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Every tap first checks the stored "is_login" flag, so even opening the drawer sends a
        // logged-out user to login. This flag is a different source from BusinessUtils.isLogin,
        // which the request methods use.
        if (!SharedPrefrenceUtils.getBoolean("is_login", false)) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            UIUtils.startActivityNextAnim(intent);
            return;
        }
        switch (v.getId()) {
            case R.id.home_user_iv:
                drawer.openDrawer(Gravity.LEFT);
                break;
            case R.id.home_msg_iv:
                String locCity = ((MainActivityNew) getActivity()).getmLocCityName();
                Intent intent = new Intent(getActivity(), CustomerServiceActivity.class);
                intent.putExtra("locCity", locCity);
                intent.putExtra("haveOneZbOrder", hasZbOrder());
                UIUtils.startActivityNextAnim(intent);
                break;
            case R.id.rent_link_tv:
                RentHelper.goH5Activity(getActivity(),"换享车介绍","http://static.parking-app.example/pick_free/home/#/rent_car/explain/rent");
                break;
            // Several entry points share one action: both booking buttons and the add button open
            // the parking order screen, and the rent entries open the shared-car list.
            case R.id.btn_yuyue_daibo:
            case R.id.home_daibo_yuyue_layout:
            case R.id.home_add_park_iv:
                goParkingDaiboOrder();
                break;
            case R.id.btn_yuyue_boyou:
            case R.id.rent_outer:
            case R.id.home_rent_go_tv://换享车
                UIUtils.startActivityNextAnim(new Intent(getActivity(), OwnerSharedCarListActivity.class));
                break;
            case R.id.home_comment_ll:
                UIUtils.startActivityNextAnim(new Intent(getActivity(), CommentListActivity.class));
                break;
            default:
                break;
        }
    }


    /**
     * Resets the screen to its logged-out state. The lists are cleared before showBottomBg runs,
     * so the bottom image reappears on either page.
     */
    public void onLogout() {
        mHomeDaiboYuyueLayout.setVisibility(View.VISIBLE);
        mHomeAddParkIv.setVisibility(View.GONE);
        rentViewList.clear();
        zbViewList.clear();
        dbViewList.clear();
        showBottomBg();
        mHomeDaiboParentLayout.removeAllViews();
        mHomeDaiboParentLayout.setVisibility(View.GONE);
        mHomeRentOrderParent.removeAllViews();
        mHomeRentOrderParent.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        // Refreshes the greeting and the order data each time the screen returns, and starts the
        // finished-order timer.
        LogUtils.e(TAG, "onResume。。。。");
        super.onResume();
        time(tv_time);
        // Restarts the banner and the comment loop that onPause stopped, the loop with a fresh
        // delay.
        if (mBannerAutoPlay) {
            mHomeBanner.start();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(1, COMMENT_AUTO_PLAY_DELAY);
        }

        // Orders and unread messages are refetched on every resume, so changes made on other
        // screens show up on return.
        homeCheckOrder();
        getUnReadMessage();
        initTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner and the comment loop are stopped while the screen is not visible; onResume
        // restarts them.
        mHomeBanner.pause();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onStop() {
        LogUtils.e(TAG, "onStop。。。。");
        try {
            // Setting the timer to null lets initTimer create a new one on the next resume.
            // Exceptions from cancelling are ignored.
            if (mRentTimer != null) {
                mRentTimer.cancel();
                mRentTimer = null;
            }
        } catch (Exception e) {
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        LogUtils.e(TAG, "onDestroy。。。。");
        super.onDestroy();
        // mHandler and currentPos are static and outlive this instance, so they are reset here for
        // the next fragment.
        mHandler = null;
        if (mRentTimer != null) {
            mRentTimer.cancel();
        }

        if (mRentHandler != null) {
            mRentHandler = null;
        }
        currentPos = 0;
    }

    //显示加载对话框
    protected void showLoadingDialog() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    //消除加载对话框
    protected void dissmissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Index of the selected pager page: 0 is the valet-parking page and 1 is the rent page. It is
     * updated by the page listener and read by showBottomBg.
     */
    private int viewpagerPostion = 0;

    /**
     * Inflates both pager pages up front, keeps their inner views in fields for the order and
     * click code, and links the tabs to the pager. The tab titles come from mTitleList by
     * position. The first child of the TabLayout is treated as a LinearLayout so that dividers can
     * be drawn between tabs, with 15 dp of divider padding.
     */
    private void initControl() {
        tablayout.setTabMode(TabLayout.MODE_FIXED);

        getLayoutInflater(null);
        LayoutInflater inflaterSlideView = LayoutInflater.from(getActivity());
        mView1 = inflaterSlideView.inflate(R.layout.view_daike, null);
        mView2 = inflaterSlideView.inflate(R.layout.view_boyou, null);
        mHomeDaiboYuyueLayout = (ViewGroup) mView1.findViewById(R.id.home_daibo_yuyue_layout);
        mHomeDaiboParentLayout = (LinearLayout) mView1.findViewById(R.id.home_daibo_order_parent);
        mHomeAddParkIv = (TextView) mView1.findViewById(R.id.home_add_park_iv);
        mHomeRentOrderParent = (ViewGroup) mView2.findViewById(R.id.home_rent_order_parent);
        btn_yuyue_daibo = (Button) mView1.findViewById(R.id.btn_yuyue_daibo);
        btn_yuyue_boyou = (Button) mView2.findViewById(R.id.btn_yuyue_boyou);
        mRentOuter = (ViewGroup) mView2.findViewById(R.id.rent_outer);

        mViews = new ArrayList<>();
        mViews.add(mView1);
        mViews.add(mView2);
        mTitleList = new ArrayList<>();
        mTitleList.add("代客泊车");
        mTitleList.add("泊友换享");
        mViewPager.setAdapter(new SlideViewAdapter(mViews, mTitleList));
        tablayout.setupWithViewPager(mViewPager);

        LinearLayout linearLayout = (LinearLayout) tablayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_bg));
        linearLayout.setDividerPadding(dip2px(15));

        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Records the page and shows or hides the bottom image for it, then passes the
                // page index to the pager's resetHeight.
                viewpagerPostion = position;
                showBottomBg();
                if (position == 0) {
                    mViewPager.resetHeight(0);
                } else if (position == 1) {
                    mViewPager.resetHeight(1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Serves a fixed list of pages that were inflated in advance. instantiateItem adds the stored
     * view and returns that same view as the page key, so isViewFromObject can compare by
     * identity. destroyItem only detaches the view, which lets it be added again later.
     */
    public class SlideViewAdapter extends PagerAdapter {
        private List<String> mTitleList;
        private List<View> mViews;

        public SlideViewAdapter(List<View> views, List<String> mTitleList) {
            super();
            mViews = views;
            this.mTitleList = mTitleList;
        }

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViews.get(position));
            return mViews.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleList.get(position);
        }
    }

    /**
     * Converts dp to pixels, adding 0.5 before truncating to round to the nearest pixel: 15 dp at
     * density 2.75 gives 41.25 + 0.5 = 41.75, which becomes 41.
     */
    public int dip2px(int val) {
        final float scale = this.getResources().getDisplayMetrics().density;
        return (int) (val * scale + 0.5);
    }

    /**
     * Picks the greeting from the current hour and minute. An hour at the top of a range stays in
     * the earlier greeting only at minute 0: 11:00 gives the morning greeting and 11:01 the noon
     * one, 13:00 stays noon, 18:00 stays afternoon and 18:01 is evening. For example, at 13:00 the
     * hour falls in the second branch and minute 0 selects the noon greeting.
     */
    private void time(TextView time_txt) {

        // 实例化一个SimpleDateFormat对象，使用默认的模式和语言环境
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH");
        SimpleDateFormat minFormat = new SimpleDateFormat("mm");
        String dateStr = dateFormat.format(new Date());
        String minStr = minFormat.format(new Date());
        Log.e("SimpleDateFormat", dateStr);
        Log.e("SimpleDateFormat", minStr);


//        ① 00:00至11:00，此为上午时段，显示早上好
//        ② 11:01至13:00，此为中午时段，显示中午好
//        ③ 13:01至18:00，此为下午时段，显示下午好
//        ④ 18:01至次日00:00，此为晚上时段，显示晚上好
        if (Integer.parseInt(dateStr) >= 0 && Integer.parseInt(dateStr) <= 11) {
            if (Integer.parseInt(dateStr) == 11) {
                if (Integer.parseInt(minStr) > 0) {
                    time_txt.setText("中午好");
                } else if (Integer.parseInt(minStr) == 0) {
                    time_txt.setText("早上好");
                }

            } else {
                time_txt.setText("早上好");
            }
        } else if (Integer.parseInt(dateStr) > 11 && Integer.parseInt(dateStr) <= 13) {
            if (Integer.parseInt(dateStr) == 13) {
                if (Integer.parseInt(minStr) > 0) {
                    time_txt.setText("下午好");
                } else if (Integer.parseInt(minStr) == 0) {
                    time_txt.setText("中午好");
                }

            } else {
                time_txt.setText("中午好");
            }
        } else if (Integer.parseInt(dateStr) > 13 && Integer.parseInt(dateStr) <= 18) {
            if (Integer.parseInt(dateStr) == 18) {
                if (Integer.parseInt(minStr) > 0) {
                    time_txt.setText("晚上好");
                } else if (Integer.parseInt(minStr) == 0) {
                    time_txt.setText("下午好");
                }

            } else {
                time_txt.setText("下午好");
            }
        } else if (Integer.parseInt(dateStr) > 18 && Integer.parseInt(dateStr) < 24) {
            // Hours 19 to 23 always get the evening greeting, whatever the minute.
            time_txt.setText("晚上好");
        }
    }
}
