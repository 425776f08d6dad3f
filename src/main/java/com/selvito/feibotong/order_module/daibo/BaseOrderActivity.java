/*
 * Base screen for valet-parking orders. It builds a pull-to-refresh scroll layout with the
 * subclass's order view on top, reads the order number from the intent, and loads the running
 * order. On each successful load it stores the record and lets the subclass render it, then may
 * add or hide a short-rent banner and may add a draggable share-location float. EventBus events
 * either reload the order or finish the screen; registration in initEvent is undone in onDestroy.
 */
package com.selvito.feibotong.order_module.daibo;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.event.ClearReturnFlight;
import com.selvito.feibotong.bean.event.RefreshDaiboOrderEvent;
import com.selvito.feibotong.bean.event.RefreshRentMixEvent;
import com.selvito.feibotong.bean.event.ShowHomeFragmentEvent;
import com.selvito.feibotong.bean.resp.OrderDetailResp4;
import com.selvito.feibotong.bean.resp.ParkOrderDetail4;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.NoDoubleClickListener;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.ActivityUtil;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.widget.CustomerScrollView;
import com.selvito.feibotong.module_base.widget.FloatDragView;
import com.selvito.feibotong.module_map.ShareLocActivityNew;
import com.selvito.feibotong.order_module.rent.RentDispatchSuccViewMgr;
import com.selvito.feibotong.order_module.rent.RentDispatchViewMgr;
import com.selvito.feibotong.order_module.rent.RentIndexActivity;
import com.selvito.feibotong.order_module.rent.RentIndexViewMgr;
import com.selvito.feibotong.order_module.rent.RentSettleViewMgr;
import com.selvito.feibotong.order_module.rent.RentWaitGetCarViewMgr;
import com.selvito.feibotong.order_module.rent.RentWaitReturnViewMgr;
import com.yalantis.taurus.PullToRefreshView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public abstract class BaseOrderActivity extends BaseActivityNew {
    private static final String TAG = "BaseOrderActivity";
    private ViewGroup mDaiboRootView;
    private ViewGroup mChangeRootView;

    /**
     * Static, so it is shared by every instance. While true, pull-to-refresh skips reloading.
     * initView and the finishing event handlers reset it to false.
     */
    public static boolean isDaiboHide;
    LinearLayout mContent_ll;

    private String mLastRentOrderStatus;
    private float mLastYPos;

    private RentWaitGetCarViewMgr mRentWatiGetViewMgr;
    private RentDispatchSuccViewMgr mRentDispatchSuccViewMgr;
    private RentWaitReturnViewMgr mRentWaitReturnViewMgr;
    private RentDispatchViewMgr mRentDispatchViewMgr;
    private RentIndexViewMgr mRentIndexViewMgr;
    private RentSettleViewMgr mRentSettleViewMgr;

    PullToRefreshView mPullToRefresh;
    public ParkOrderDetail4 mOrderDetail;
    public String mOrderNum;

    private CustomerScrollView mScrollview;
    private RelativeLayout mShareLocParent;
    private View mFloatDragView;
    private final int OFFSET = 100;

    private final int DURATION_SHORT = 300;
    private final int DURATION_LONG = 300;

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_base_order_new, null);
        mPullToRefresh = view.findViewById(R.id.pull_to_refresh);
        mShareLocParent = view.findViewById(R.id.shareloc_parent); //  浮标父容器
        mScrollview = view.findViewById(R.id.scrollview);
        mContent_ll = view.findViewById(R.id.content_ll);

        mDaiboRootView = initOrderContentLayout();
        // Inserted at index 0 so the order view stays above the rent banner that checkRentOrder
        // appends later to the same container.
        mContent_ll.addView(mDaiboRootView, 0);
        isDaiboHide = false;

        tvRightOperation.setOnClickListener(v -> DbHelper.callServer());// 呼叫客服
        tvRightOperation.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.com_server_call);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvRightOperation.setCompoundDrawables(drawable, null, null, null);
        tvRightOperation.setText(R.string.resgen_label_service);
        tvTitle.setText("代客泊车");

        return view;
    }


    abstract boolean isCurPage();

    /**
     * Called on the main callback after each successful load, once mOrderDetail already holds the
     * new record.
     */
    abstract void setData();

    /**
     * Called once from initView; the returned group becomes the first child of mContent_ll.
     */
    abstract ViewGroup initOrderContentLayout();

    // 查询进行中的短租订单, 没有时显示短租引导banner, 有时隐藏banner
    private void checkRentOrder() {
        // The query runs only once an order is loaded, while its status is below 25, and not on
        // the two excluded subclasses. For example, status 20 queries and status 25 does not.
        if (mOrderDetail != null && mOrderDetail.status < 25
                && !(mContext instanceof ParkingEarlyArriveActivity) && !(mContext instanceof PickingPreAllocateActivity)) {
            fbtApi.rent_running("v1.0.0", mOrderNum).enqueue(new MyHttpCallback3<JSONObject>(mContext, mPullToRefresh, loadingDialog) {
                @Override
                public void onSuccess(Response<JSONObject> response) {
                }

                @Override
                public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                    // This onResponse override stops the refresh spinner and dismisses the loading
                    // dialog itself.
                    if (BaseOrderActivity.this.mPullToRefresh != null) BaseOrderActivity.this.mPullToRefresh.setRefreshing(false);
                    if (BaseOrderActivity.this.loadingDialog != null && BaseOrderActivity.this.loadingDialog.isShowing()) BaseOrderActivity.this.loadingDialog.dismiss();

                    try {
                        JSONObject jsonObj = response.body();
                        // A code of 200 with a null result means no short-rent order is running,
                        // so the banner is shown; a non-null result hides it. Any other code shows
                        // the server message as a toast. A null body throws inside the try and is
                        // only printed.
                        int errorCode = jsonObj.getIntValue("errorCode");
                        if (errorCode == 200) {
                            JSONObject result = jsonObj.getJSONObject("result");
                            if (result == null) {
                                View viewById = findViewById(R.id.banner_layout);
                                // Looking the banner up by id first keeps repeated refreshes from
                                // appending a second copy.
                                if (viewById == null) {
                                    ViewGroup bannerLayout = (ViewGroup) View.inflate(BaseOrderActivity.this.mContext, R.layout.rent_guide_layout, null);
                                    bannerLayout.setOnClickListener(v -> {
                                        Intent intent = new Intent(BaseOrderActivity.this.mContext, RentIndexActivity.class);
                                        intent.putExtra("serialnumber", mOrderNum);
                                        ActivityUtil.switchTo(BaseOrderActivity.this.mContext, intent);
                                    });
                                    mContent_ll.addView(bannerLayout);
                                }
                            } else {
                                View view = findViewById(R.id.banner_layout);
                                if (view != null)
                                    view.setVisibility(View.GONE);
                            }
                        } else {
                            String errorMsg = jsonObj.getString("message");
                            DialogUtils.showInfoToast(BaseOrderActivity.this.mContext, errorMsg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }


    public PullToRefreshView getPullRefreshView() {
        return mPullToRefresh;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.e("BaseOrderActivity   onNewIntent...");
        // Replacing the intent lets initDate read the new serial number. initDate only updates
        // mOrderNum and does not reload the order.
        setIntent(intent);
        initDate();
    }

    @Override
    protected void initDate() {
        mOrderNum = getIntent().getStringExtra("serialnumber");
        // A missing number only shows a toast. mOrderNum stays null and is still passed to later
        // requests.
        if (mOrderNum == null) {
            DialogUtils.showInfoToast(this, "没有订单号");
        }
    }

    protected boolean useMixLayout() {
        return false;
    }


    private void isNeedShowShareLoc() {
        if (mOrderDetail == null)
            return;
        int curStatus = mOrderDetail.status;

        // The float is offered for statuses 5–14 and 30–34. For example, 8 and 32 qualify, while
        // 20 and 35 do not.
        if (curStatus >= 5 && curStatus < 15) {
            addShareLocView();
        } else if (curStatus >= 30 && curStatus < 35) {
            addShareLocView();
        }
    }

    private void addShareLocView() {
        // The null check makes repeated loads add the float only once. onClickShareLoc clears the
        // field to allow re-adding it.
        if (mFloatDragView == null) {
            // Defaults to true, so the float is first created in its tip-showing form.
            boolean isFirst = SharedPrefrenceUtils.getBoolean("show_shareloc_tip", true);
            mFloatDragView = FloatDragView.addFloatDragView(this, mShareLocParent, isFirst, new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    onClickShareLoc();
                }
            });
        }
    }

    private void onClickShareLoc() {
        // The first click only dismisses the tip. It clears the preference, hides and disables the
        // tipped float, and nulls the reference so the delayed addShareLocView passes its null
        // check and recreates the float without the tip.
        if (SharedPrefrenceUtils.getBoolean("show_shareloc_tip", true)) {
            SharedPrefrenceUtils.setBoolean("show_shareloc_tip", false);
            mFloatDragView.setVisibility(View.GONE);
            mFloatDragView.setEnabled(false);
            mFloatDragView = null;
            // 去掉带提示的浮标后重新添加
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    addShareLocView();
                }
            }, 300);
        } else {
            String parkingdriveravatar = mOrderDetail.parkingdriveravatar;
            String parkingdriverphone = mOrderDetail.parkingdriverphone;

            // From status 25 upward the returning driver's avatar and phone are shared instead of
            // the parking driver's. For example, status 32 uses the returning driver and status 8
            // uses the parking driver.
            if (mOrderDetail.status >= 25) {
                parkingdriveravatar = mOrderDetail.returningdriveravatar;
                parkingdriverphone = mOrderDetail.returningdriverphone;
            }

            Intent intent = new Intent(this, ShareLocActivityNew.class);
            intent.putExtra("serialNumber", mOrderDetail.serialnumber);
            intent.putExtra("driverPic", parkingdriveravatar);
            intent.putExtra("tel", parkingdriverphone);
            UIUtils.startActivityNextAnim(intent);
        }
    }

    @Override
    protected void initEvent() {
        EventBus.getDefault().register(this);
        BaseOrderActivity activity = this;
        // After a 100 ms delay the refresh reloads the order, unless the static hide flag is set.
        mPullToRefresh.setOnRefreshListener(() -> activity.mPullToRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDaiboHide)
                    activity.getRunningOrder();
            }
        }, 100));
        // Runs after EventBus registration and the refresh listener are set up, so subclass events
        // are attached last.
        initOrderEvent();
    }

    protected void getRunningOrder() {
        Call<OrderDetailResp4> call = fbtApi.getRunningOrder(mOrderNum);
        showLoadingDialog();
        call.enqueue(new MyHttpCallback<OrderDetailResp4>(mContext, mPullToRefresh, loadingDialog) {
            @Override
            public void onSuccess(Response<OrderDetailResp4> response) {
                OrderDetailResp4 orderDetailResp = response.body();
                // A null body, a null record, or a record with an empty car number and status 0
                // all count as no running order. The posted event is also received by this
                // activity, whose handler then finishes it.
                if (orderDetailResp == null || orderDetailResp.record == null
                        || (TextUtils.isEmpty(orderDetailResp.record.carNumber) && orderDetailResp.record.status == 0)) {
                    EventBus.getDefault().post(new ShowHomeFragmentEvent(null));
                    return;
                }
                // The record must be stored before these three calls, because setData,
                // checkRentOrder and isNeedShowShareLoc all read mOrderDetail.
                mOrderDetail = orderDetailResp.record;
                setData();
                checkRentOrder();
                isNeedShowShareLoc();
            }
        });
    }

    /**
     * Invoked once, at the end of initEvent.
     */
    abstract void initOrderEvent();


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initEvent.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDaiboOrderEvent(RefreshDaiboOrderEvent event) {
        // Exceptions thrown while starting the request are logged instead of crashing the event
        // dispatch.
        try {
            getRunningOrder();
        } catch (Exception e) {
            LogUtils.e("--- getRunningOrder()---" + e.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowHomeFragmentEvent(ShowHomeFragmentEvent event) {
        // Resetting the static flag before finishing keeps it false for the next instance of this
        // screen.
        isDaiboHide = false;
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMixOrder(RefreshRentMixEvent event) {
        isDaiboHide = false;
        // Nothing is done until an order has loaded; mOrderDetail.status is read after finish().
        if (mOrderDetail == null) return;
        finish();
        Hutil.goActByOrderStatus(this, mOrderDetail.status, mOrderNum);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)  // 清除返程航班
    public void onClearReturnFlight(ClearReturnFlight event) {
        // After a return flight is cleared, the order is reloaded so the screen shows the server's
        // current record.
        getRunningOrder();
    }
}
