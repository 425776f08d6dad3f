/*
 * Lists the user's order history in pages of 20, loads the next page when the list is scrolled to
 * its end, and reloads from the start on pull-to-refresh. The first page arrives in
 * OrderHistoryCallback, which replaces ordersList and the adapter and installs the click and
 * scroll listeners. Later pages arrive in OrderHistoryAddMoreCallback, which appends to
 * ordersList. The paths share offset (the start index sent to the server), hasMore (false after an
 * empty page) and shouldAddMore (false while a page request is in flight). Tapping an order opens
 * OrderDetailActivity with its serial number.
 */
package com.selvito.feibotong.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.adapter.OrderHistoryAdapter;
import com.selvito.feibotong.bean.resp.OrderHistoryResp;
import com.selvito.feibotong.refrofit.MyHttpCallback;
import com.selvito.feibotong.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.yalantis.taurus.PullToRefreshView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class OrderHistoryActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.lv_order_history)
    ListView lvOrderHistory;
    @Bind(R.id.ll_empty_layout)
    LinearLayout llEmptyLayout;
    @Bind(R.id.tv_list_empty_desc)
    TextView tvListEmptyDesc;
    @Bind(R.id.iv_list_empty)
    ImageView ivListEmpty;

    private List<OrderHistoryResp.RecordsEntity> ordersList;
    private OrderHistoryAdapter orderHistoryAdapter;
    private View rootView;
    private View footerView;
    /**
     * Zero for the first page and after a refresh. addMore sets it to the number of orders already
     * loaded.
     */
    private int offset;
    private boolean hasMore = true;
    /**
     * Blocks a second page request until the current one succeeds or fails.
     */
    private boolean shouldAddMore = true;
    private PullToRefreshView mPullToRefreshView;
    private ProgressDialog pd;

    @Override
    protected View initView() {
        rootView = View.inflate(this, R.layout.activity_order_history, null);
        ButterKnife.bind(this, rootView);
        footerView = View.inflate(this, R.layout.lv_footer_addmore, null);
        // The footer takes list position ordersList.size(). For example, with 20 orders the rows
        // are 0 to 19 and the footer is 20, which the scroll check relies on.
        lvOrderHistory.addFooterView(footerView);
        return rootView;
    }

    @Override
    protected void initDate() {
        tvTitle.setText(R.string.order_history);

        getOrderHistoryData(false, true);
        ivListEmpty.setImageResource(R.drawable.img_list_empty_order_history);
        tvListEmptyDesc.setText(R.string.empty_order_history);
    }

    private void getOrderHistoryData(boolean isAddMore, boolean showProgressDialog) {

        if (showProgressDialog) {
            loadingDialog.show();
        }
        // Always asks for 20 records starting at offset.
        Call<OrderHistoryResp> commentResponseCall = fbtApi.getOrderHistory(offset, 20);

        // The flag picks the callback: a first-page load replaces the list, while an add-more load
        // appends to it.
        if (!isAddMore) {
            commentResponseCall.enqueue(new OrderHistoryCallback(this, mPullToRefreshView, loadingDialog));
        } else {
            commentResponseCall.enqueue(new OrderHistoryAddMoreCallback(this, mPullToRefreshView, loadingDialog));
        }

    }

    @Override
    protected void initEvent() {
        footerView.setOnClickListener(this);
        mPullToRefreshView = (PullToRefreshView) findViewById(R.id.pull_to_refresh);
        mPullToRefreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPullToRefreshView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Resetting both fields makes the reload fetch the first page and
                        // re-enables paging after an empty page.
                        hasMore = true;
                        offset = 0;
                        getOrderHistoryData(false, true);
                    }
                }, 100);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    /**
     * The footer stays visible while the request runs and either callback hides it. For example,
     * with 40 orders loaded, offset becomes 40 and the request asks for records 40 to 59 without a
     * progress dialog.
     */
    private void addMore() {
        footerView.setVisibility(View.VISIBLE);
        offset = ordersList.size();
        getOrderHistoryData(true, false);

    }

    private class OrderHistoryAddMoreCallback extends MyHttpCallback<OrderHistoryResp> {
        public OrderHistoryAddMoreCallback(Context context, PullToRefreshView pullToRefreshView, Dialog progressDailog) {
            super(context, pullToRefreshView, progressDailog);
        }

        @Override
        public void onError(String message) {
            super.onError(message);
            footerView.setVisibility(View.INVISIBLE);
            DialogUtils.showInfoToast(OrderHistoryActivity.this, UIUtils.getString(R.string.connection_error_retry));
            // hasMore is left unchanged and this flag is restored, so the next scroll to the end
            // retries the same offset.
            shouldAddMore = true;
        }

        @Override
        public void onSuccess(Response<OrderHistoryResp> response) {
            footerView.setVisibility(View.INVISIBLE);
            LogUtils.d("response" + response);
            shouldAddMore = true;
            OrderHistoryResp orderHistoryResponse = response.body();
            List<OrderHistoryResp.RecordsEntity> addOrders = orderHistoryResponse.records;
            // An empty page stops further add-more requests until a pull-to-refresh resets
            // hasMore.
            if (addOrders.size() == 0) {
                hasMore = false;
                DialogUtils.showInfoToast(OrderHistoryActivity.this, UIUtils.getString(R.string.addmore_empty_tips));
                footerView.setVisibility(View.INVISIBLE);
            } else {
                ordersList.addAll(addOrders);
                orderHistoryAdapter.notifyDataSetChanged();
            }
        }
    }


    private class OrderHistoryCallback extends MyHttpCallback<OrderHistoryResp> {

        public OrderHistoryCallback(Context context, PullToRefreshView pullToRefreshView, Dialog progressDailog) {
            super(context, pullToRefreshView, progressDailog);
        }

        @Override
        public void onSuccess(Response<OrderHistoryResp> response) {
            OrderHistoryResp orderHistoryResponse = response.body();
            ordersList = orderHistoryResponse.records;

            orderHistoryAdapter = new OrderHistoryAdapter(ordersList, OrderHistoryActivity.this);
            lvOrderHistory.setAdapter(orderHistoryAdapter);
            lvOrderHistory.setEmptyView(llEmptyLayout);
            // The click and scroll listeners are installed only when the first page has entries.
            // With an empty first page, the empty view shows and no paging happens.
            if (ordersList != null && ordersList.size() != 0) {
                //条目点击事件
                lvOrderHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        int itemViewType = orderHistoryAdapter.getItemViewType(position);
                        // Only rows of view type 0 open the detail screen, and position indexes
                        // ordersList directly.
                        if (itemViewType == 0) {
                            Intent intent = new Intent(OrderHistoryActivity.this, OrderDetailActivity.class);
                            intent.putExtra("serialnumber", ordersList.get(position).serialnumber);
                            UIUtils.startActivityNextAnim(intent);
                        }
                    }
                });

                //listview滚动事件
                lvOrderHistory.setOnScrollListener(new AbsListView.OnScrollListener() {

                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        int lastVisiblePosition = lvOrderHistory.getLastVisiblePosition();
                        // Fires when the footer row is the last visible one. For example, with 20
                        // orders that is position 20, and the list must hold more than 2 orders.
                        if (lastVisiblePosition == ordersList.size() && ordersList.size() > 2) {
                            // Fling state is excluded, so loading starts only when scrolling stops
                            // or is touch-driven.
                            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                                    || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                                if (hasMore && shouldAddMore) {
                                    // Cleared before addMore so repeated scroll-state changes
                                    // cannot issue duplicate requests for the same offset.
                                    shouldAddMore = false;
                                    addMore();
                                }
                            }
                        }
                    }


                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    }
                });
            }
        }
    }
}
