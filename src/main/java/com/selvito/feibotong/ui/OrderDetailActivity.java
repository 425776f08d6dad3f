/*
 * Shows one order's details as three swipeable tab fragments, all built from a single server
 * record fetched by the serial number in the launching intent. initView inflates and binds the
 * layout and registers with EventBus. initDate reads the serial number and calls refreshData,
 * whose OrderDetailCallback passes the response to fillDate, which rebuilds the fragments and the
 * pager adapter. A RefreshOrderDetailEvent posted on the bus reloads without a progress dialog and
 * then opens the third tab. onDestroy stops ShareSDK and unregisters from the bus, matching the
 * registration in initView.
 */
package com.selvito.feibotong.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;

import com.selvito.feibotong.R;
import com.selvito.feibotong.adapter.OrderDetailPagerAdapter;
import com.selvito.feibotong.bean.event.RefreshOrderDetailEvent;
import com.selvito.feibotong.bean.resp.OrderDetailResp;
import com.selvito.feibotong.refrofit.MyHttpCallback;
import com.selvito.feibotong.order_module.fragment.BaseTabFragment;
import com.selvito.feibotong.ui.fragment.OrderDetailCommentFragment;
import com.selvito.feibotong.ui.fragment.OrderDetailParkingFragment;
import com.selvito.feibotong.ui.fragment.OrderDetailReturningFragment;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.widget.TabSlidingIndicator;
import com.yalantis.taurus.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class OrderDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private static final String IMAGES = "images";
    private static final String IMAGE_POSITION = "image_index";
    @Bind(R.id.indicator_order_detail)
    TabSlidingIndicator indicator;
    @Bind(R.id.vp_order_detail)
    ViewPager viewpager;
    private String[] imageUrls;

    private OrderDetailResp.RecordEntity orderdetail;
    private List<BaseTabFragment> tabFragmentList;
    private String serialNumber;

    @Override
    protected View initView() {
        View rootView = View.inflate(this, R.layout.activity_order_detail, null);
        ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroy, so onRefreshOrderDetail can fire for as
        // long as the activity exists.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    protected void initDate() {
        tvTitle.setText(R.string.title_activity_order_detail);
        // The key "serialnumber" must match the extra that OrderHistoryActivity puts when it
        // launches this screen.
        serialNumber = getIntent().getStringExtra("serialnumber");
        LogUtils.d("serialnumber" + serialNumber);
        refreshData(true, false);
    }

    /**
     * The two flags separate the first load (dialog shown, stay on the first tab) from an
     * event-driven reload (no dialog, jump to the comment tab). The dialog is passed to the
     * callback in both cases.
     */
    private void refreshData(boolean showProgressDialog, boolean switchToCommentTab) {
        if (showProgressDialog) {
            loadingDialog.show();
        }
        Call<OrderDetailResp> orderDetail = fbtApi.getOrderDetail(serialNumber);
        // No pull-to-refresh view exists on this screen, so null is passed for it.
        orderDetail.enqueue(new OrderDetailCallback(this, null, loadingDialog, switchToCommentTab));
    }


    @Override
    protected void initEvent() {
    }


    /**
     * Each call builds a new fragment list and a new adapter, so a reload replaces the earlier
     * tabs rather than updating them.
     */
    private void fillDate(OrderDetailResp orderDetailResponse, boolean switchToCommentTab) {
        orderdetail = orderDetailResponse.record;
        tabFragmentList = new ArrayList<>();
        tabFragmentList.add(OrderDetailParkingFragment.newInstance(orderdetail));
        tabFragmentList.add(OrderDetailReturningFragment.newInstance(orderdetail));
        tabFragmentList.add(OrderDetailCommentFragment.newInstance(orderdetail, serialNumber));
        FragmentManager fm = getSupportFragmentManager();
        OrderDetailPagerAdapter orderDetailPagerAdapter = new OrderDetailPagerAdapter(fm, tabFragmentList);
        viewpager.setAdapter(orderDetailPagerAdapter);
        // The adapter is set first, so the indicator attaches to a pager that already has its
        // three pages.
        indicator.setViewPager(viewpager);
        indicator.setOnPageChangeListener(this);
        indicator.setScaleRadio(0.0f);
        indicator.setTextColor(UIUtils.getColor(R.color.global_hint_color), UIUtils.getColor(R.color.home_orange));
        // Index 2 is the third fragment added, the one built with both the record and the serial
        // number.
        if (switchToCommentTab) {
            viewpager.setCurrentItem(2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShareSDK.stopSDK(this);

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Delivered on the main thread because the reload ends in fillDate, which changes the pager
     * and indicator views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOrderDetail(RefreshOrderDetailEvent event) {
        refreshData(false, true);
    }

    /**
     * Carries the tab-switch flag from the request to the asynchronous response, since enqueue
     * returns before the data arrives.
     */
    private class OrderDetailCallback extends MyHttpCallback<OrderDetailResp> {

        private boolean switchToCommentTab;

        public OrderDetailCallback(Context context, PullToRefreshView pullToRefreshView, Dialog progressDailog, boolean switchToCommentTab) {
            super(context, pullToRefreshView, progressDailog);
            this.switchToCommentTab = switchToCommentTab;
        }

        @Override
        public void onSuccess(Response<OrderDetailResp> response) {
            OrderDetailResp orderDetailResponse = response.body();
            fillDate(orderDetailResponse, switchToCommentTab);
        }
    }
}
