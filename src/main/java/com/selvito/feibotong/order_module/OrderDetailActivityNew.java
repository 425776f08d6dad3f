/*
 * Loads one order's detail using the serial number passed in the intent and shows it in three tabs
 * behind a TabSlidingIndicator. initDate reads the "serialnumber" extra and calls refreshData,
 * which enqueues getOrderNewDetail. On success, OrderDetailCallback passes the body to fillDate,
 * which rebuilds the tab fragments and the adapter from the response record. The activity
 * registers with EventBus in initView and unregisters in onDestroy. While registered, a
 * RefreshOrderDetailEvent reloads the data without the loading dialog and then moves to the
 * comment tab.
 */
package com.selvito.feibotong.order_module;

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
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.widget.TabSlidingIndicator;
import com.selvito.feibotong.order_module.fragment.BaseTabFragment;
import com.selvito.feibotong.order_module.fragment.OrderDetailCommentFragment;
import com.selvito.feibotong.order_module.fragment.OrderDetailParkingFragment;
import com.selvito.feibotong.order_module.fragment.OrderDetailReturningFragment;
import com.yalantis.taurus.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/***
 * 名称： OrderDetailActivityNew
 * <p/>
 * 描述： 订单详情界面
 */
public class OrderDetailActivityNew extends BaseActivityNew implements ViewPager.OnPageChangeListener {

    @Bind(R.id.indicator_order_detail)
    TabSlidingIndicator indicator;
    @Bind(R.id.vp_order_detail)
    ViewPager viewpager;
    private View rootView;
    private OrderDetailResp.RecordEntity orderdetail;
    private List<BaseTabFragment> tabFragmentList;
    private String serialNumber;  //订单号
    private static final String IMAGE_POSITION = "image_index";
    private static final String IMAGES = "images";
    private String[] imageUrls;

    @Override
    protected View initView() {
        rootView = View.inflate(this, R.layout.activity_order_detail_new, null);
        ButterKnife.bind(this, rootView);
        // Paired with the unregister in onDestroy, so events reach onRefreshOrderDetail only
        // during the activity's lifetime.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    protected void initDate() {

        tvTitle.setText(R.string.title_activity_order_detail);
        serialNumber = getIntent().getStringExtra("serialnumber");
        LogUtils.d("serialnumber" + serialNumber);
        refreshData(true, false);

    }

    /**
     * The flag pair picks the case. At startup, (true, false) shows loadingDialog and stays on the
     * first tab. From the event, (false, true) reloads without showing the dialog and ends on tab
     * index 2.
     */
    private void refreshData(boolean showDialog, boolean switchToCommentTab) {
        if (showDialog) {
            loadingDialog.show();
        }
        // The dialog goes to the callback, and the tab flag travels with it to fillDate.
        fbtApi.getOrderNewDetail(serialNumber).enqueue(new OrderDetailCallback(this, null, loadingDialog,switchToCommentTab));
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

    @Override
    protected void initEvent() {


    }

    /**
     * Runs on every successful load. It builds three new fragments from resp.record and a new
     * adapter, so a refresh replaces the earlier tabs rather than updating them.
     */
    private void fillDate(OrderDetailResp resp, boolean switchToCommentTab) {

        rootView.setVisibility(View.VISIBLE);

        orderdetail = resp.record;

        tabFragmentList = new ArrayList<>();

        tabFragmentList.add(OrderDetailParkingFragment.newInstance(orderdetail));
        tabFragmentList.add(OrderDetailReturningFragment.newInstance(orderdetail));
        // The comment fragment also receives the serial number, not just the record.
        tabFragmentList.add(OrderDetailCommentFragment.newInstance(orderdetail, serialNumber));

        FragmentManager fragmentManager = getSupportFragmentManager();
        OrderDetailPagerAdapter adapter = new OrderDetailPagerAdapter(fragmentManager, tabFragmentList);
        viewpager.setAdapter(adapter);
        indicator.setViewPager(viewpager);
        // Page changes are routed to this activity, whose three listener methods do nothing.
        indicator.setOnPageChangeListener(this);
        indicator.setScaleRadio(0f);
        indicator.setTextColor(UIUtils.getColor(R.color.global_hint_color), UIUtils.getColor(R.color.new_com_accent));

        if (switchToCommentTab) {
            // Index 2 is the OrderDetailCommentFragment, the third entry added above.
            viewpager.setCurrentItem(2);
        }
    }




    /**
     * Keeps the tab flag given at request time and hands it to fillDate with the response body.
     * The context, a null pull view and the dialog go to MyHttpCallback.
     */
    private class OrderDetailCallback extends MyHttpCallback<OrderDetailResp> {
        private boolean switchToCommentTab;

        public OrderDetailCallback(Context context, PullToRefreshView pull, Dialog progress,boolean switchToCommentTab) {
            super(context, pull, progress);
            this.switchToCommentTab = switchToCommentTab;
        }

        @Override
        public void onSuccess(Response<OrderDetailResp> response) {
            OrderDetailResp body = response.body();
            fillDate(body,switchToCommentTab);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ShareSDK.stopSDK(this);
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. The reload skips the dialog and switches to the comment tab
     * once the new data is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOrderDetail(RefreshOrderDetailEvent event) {
        refreshData(false, true);
    }
}
