/*
 * Shows the user's coupons in a paged list, ten per request. initView inflates the layout and adds
 * a loading footer, initDate fetches the first page, and initEvent wires pull-to-refresh, which
 * resets paging and fetches again. The first-page callback replaces couponList and rebuilds the
 * adapter through processData, which also installs a scroll listener; when the footer comes into
 * view, that listener calls addMore, whose callback appends the next page to the same list. The
 * offset, hasMore and shouldAddMore fields are shared by these paths and decide whether another
 * page is requested.
 */
package com.selvito.feibotong.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.adapter.CouponAdapter;
import com.selvito.feibotong.bean.resp.CouponResp;
import com.selvito.feibotong.refrofit.MyHttpCallback;
import com.selvito.feibotong.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.yalantis.taurus.PullToRefreshView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 *
 * 全部优惠券页面
 *
 */
public class AllCouponActivity extends BaseActivity {

    /**
     * Handed to the adapter in processData; later pages are appended to this same list, so the
     * adapter shows them after notifyDataSetChanged.
     */
    private List<CouponResp.RecordsEntity> couponList;
    private List<CouponResp.RecordsEntity> addCoupons;


    @Bind(R.id.lv_coupon)
    ListView lvCoupon;
    @Bind(R.id.iv_list_empty)
    ImageView ivListEmpty;
    @Bind(R.id.ll_empty_layout)
    LinearLayout llEmptyLayout;
    @Bind(R.id.pull_to_refresh)
    PullToRefreshView pullToRefresh;

    private View footerView;

    /**
     * Start index of the next request: 0 for the first page and for a refresh, and the current
     * item count when loading more.
     */
    private int offset;

    private CouponAdapter couponAdapter;
    /**
     * Becomes false once a further page comes back empty, and is set to true again only by
     * pull-to-refresh.
     */
    private boolean hasMore = true;
    /**
     * Cleared when a load-more request starts and set again when it succeeds or fails, so later
     * scroll events cannot start a second request for the same page.
     */
    private boolean shouldAddMore = true;
    private ProgressDialog pd;


    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_all_coupon, null);
        ButterKnife.bind(this, view);
        footerView = View.inflate(this, R.layout.lv_footer_addmore, null);
        // The footer is added before any adapter is set; it stays in the list for good and is only
        // shown or hidden.
        lvCoupon.addFooterView(footerView);
        return view;
    }

    @Override
    protected void initDate() {
        tvTitle.setText("优惠券");
        refreshData(false, true);
    }

    @Override
    protected void initEvent() {
        pullToRefresh.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offset and hasMore are reset inside the delayed task, so the new request starts
                // again from the first page.
                pullToRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        offset = 0;
                        hasMore = true;
                        refreshData(false, false);
                    }
                }, 100);
            }
        });
    }

    private void refreshData(boolean addmore, boolean progressDailog) {
        if (progressDailog) {
            loadingDialog.show();
        }

        // The page size is fixed at 10; offset picks which slice is fetched.
        Call<CouponResp> allCouponResponseCall = fbtApi.couponList(offset, 10);

        // A first page or a refresh replaces the list, while a load-more appends to it, so the
        // choice of callback decides which happens.
        if (!addmore) {
            allCouponResponseCall.enqueue(new AllCouponCallback(this,pullToRefresh,loadingDialog));
        } else {
            allCouponResponseCall.enqueue(new AddMoreAllCouponCallback(this, pullToRefresh, loadingDialog));
        }


    }

    private void processData() {

        // A new adapter is built over the fresh list on every first-page load, which also drops
        // any items appended earlier.
        lvCoupon.setEmptyView(llEmptyLayout);
        couponAdapter = new CouponAdapter(this, couponList, -1);
        lvCoupon.setAdapter(couponAdapter);


        // If the first page is empty, no scroll listener is added, so load-more never starts.
        if (couponList != null && couponList.size() != 0) {
            lvCoupon.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    int lastVisiblePosition = lvCoupon.getLastVisiblePosition();
                    LogUtils.d("lastVisiblePosition:" + lastVisiblePosition + " ordersList.size()" + couponList.size());
                    // The footer comes after the items, so with 10 coupons it sits at position 10;
                    // when it is the last visible row, the end of the list has been reached.
                    if (lastVisiblePosition == couponList.size()) {
                        if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) && hasMore && shouldAddMore) {
                            // 加载更多数据

                            shouldAddMore = false;
                            addMore();
                        }
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                }
            });
        }
    }

    /**
     * 加载更多数据
     */
    private void addMore() {
        footerView.setVisibility(View.VISIBLE);
        // Example: after one full page couponList holds 10 items, so the next request asks for
        // offset 10 and size 10.
        offset = couponList.size();
        refreshData(true,false);
    }


    private class AllCouponCallback extends MyHttpCallback<CouponResp> {

        public AllCouponCallback(Context context, PullToRefreshView pullToRefreshView, Dialog progressDailog) {
            super(context, pullToRefreshView, progressDailog);
        }

        @Override
        public void onSuccess(Response<CouponResp> response) {
            couponList = response.body().records;
            processData();
        }
    }

    /**
     * 加载更多数据 所调用的回调
     */
    private class AddMoreAllCouponCallback extends MyHttpCallback<CouponResp> {

        public AddMoreAllCouponCallback(Context context, PullToRefreshView pullToRefreshView, Dialog progressDailog) {
            super(context, pullToRefreshView, progressDailog);
        }

        @Override
        public void onError(String msg) {
            super.onError(msg);
            shouldAddMore = true;
            footerView.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onSuccess(Response<CouponResp> response) {
            shouldAddMore = true;


            addCoupons = response.body().records;

            // 如果新的数据是0条，表示无新数据了，需要提示用户没有更多数据了
            if (addCoupons.size() == 0) {
                // An empty page ends paging until the next pull-to-refresh.
                hasMore = false;
                DialogUtils.showInfoToast(AllCouponActivity.this, UIUtils.getString(R.string.addmore_empty_tips));
                footerView.setVisibility(View.INVISIBLE);
            } else {
                // 否则将add的数据添加到已有的couponList集合中去
                couponList.addAll(addCoupons);
                // The items were appended to the list the adapter already holds, so only a redraw
                // is needed.
                couponAdapter.notifyDataSetChanged();

            }

        }
    }


}
