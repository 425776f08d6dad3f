/*
 * Shows airport pick-up orders in a paged list, fetched ten at a time through
 * fbtApi.jsj_orderList. A refresh runs on first view creation, on pull-to-refresh and on a
 * RefreshAirPickOrderListEvent. It resets pageNo to 1 and hands the reply to OrderHistoryCallback,
 * which replaces ordersList and the adapter and installs the click and scroll listeners. Scrolling
 * to the footer calls addMore, which raises pageNo so that OrderHistoryAddMoreCallback appends the
 * next page. The shared flags hasMore and shouldAddMore stop paging after the last page and keep
 * page loads from overlapping.
 */
package com.selvito.feibotong.order_module.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.adapter.OrderHistoryAirPickAdapter;
import com.selvito.feibotong.bean.event.RefreshAirPickOrderListEvent;
import com.selvito.feibotong.bean.resp.OrderItemAirPickResp;
import com.selvito.feibotong.module_airportpick.AirPickOrderDetailActivity;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.FbtApi;
import com.selvito.feibotong.module_base.refrofit.FbtApiManager;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.ActivityUtil;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.yalantis.taurus.PullToRefreshView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class OrderAirPickFragment extends Fragment {

    /**
     * Assigned in initData, which must run before any request is made.
     */
    public FbtApi fbtApi;
    /**
     * Set by a cast in onAttach, so a host that is not a BaseActivityNew fails there with a
     * ClassCastException. It supplies the loading dialog and the context for toasts.
     */
    private BaseActivityNew activity;
    private View rootView;
    @Bind(R.id.pull_to_refresh)
    PullToRefreshView mPullToRefreshView;
    @Bind(R.id.lv_order_history)
    ListView lvOrderHistory;
    @Bind(R.id.ll_empty_layout)
    LinearLayout llEmptyLayout;
    @Bind(R.id.tv_list_empty_desc)
    TextView tvListEmptyDesc;
    @Bind(R.id.iv_list_empty)
    ImageView ivListEmpty;
    private OrderHistoryAirPickAdapter orderHistoryAdapter;
    private ProgressDialog pd;
    /**
     * Guards against overlapping page loads: cleared when a scroll starts addMore, and set again
     * by both outcomes of OrderHistoryAddMoreCallback.
     */
    private boolean shouldAddMore = true;
    private boolean hasMore = true;// 是否还有更多历史订单，false表示没有更多历史订单了
    /**
     * 1-based number of the page to request next. refreshData sets it to 1, addMore raises it and
     * a failed add-more lowers it again.
     */
    private int pageNo = 1;
    /**
     * Rows shown by the list. A refresh replaces it only when the reply has a result, and add-more
     * appends to it.
     */
    private List<OrderItemAirPickResp.RecordsEntity> ordersList;
    private View footerView;

    public static OrderAirPickFragment newInstance() {
        OrderAirPickFragment fragment = new OrderAirPickFragment();
        return fragment;
    }

    public OrderAirPickFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_parkorder, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so refresh events are handled only
        // while the view exists.
        EventBus.getDefault().register(this);
        // initViews adds the footer before any adapter is set, since setAdapter only happens later
        // in the asynchronous refresh callback.
        initViews();
        initData();
        initEvent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a non-null context is cast. Otherwise activity keeps its previous value.
        if (context != null) {
            activity = (BaseActivityNew) context;
        }
    }



    private void initViews() {
        footerView = View.inflate(getActivity(), R.layout.lv_footer_addmore, null);
        lvOrderHistory.addFooterView(footerView);

    }

    private void initData() {
        fbtApi = FbtApiManager.getInstance().getFbtApi();
        //设置空数据时候的图片和提示
        ivListEmpty.setImageResource(R.drawable.empty_com);
        tvListEmptyDesc.setText(R.string.empty_order_history);
        // The first load shows the loading dialog. Event-driven refreshes pass false.
        refreshData(true);
    }

    private void initEvent() {

        mPullToRefreshView.setOnRefreshListener(
                () -> mPullToRefreshView.postDelayed(new Runnable() {
        @Override
        public void run() {
            refreshData(true);
        }
    }, 100));
    }

    /**
     * isAddMore picks the callback: false replaces the list, true appends to it. showDialog only
     * controls whether the loading dialog opens first.
     */
    private void getOrderHistoryData(boolean isAddMore, boolean showDialog) {
        if (showDialog) {
            activity.showLoadingDialog();
        }
        // pageNo is read here, so callers must set it first. The page size of 10 matches the check
        // in OrderHistoryCallback.
        Call<OrderItemAirPickResp> call = fbtApi.jsj_orderList(pageNo, 10);
        // 区分下拉刷新,加载更多
        if (!isAddMore) {
            call.enqueue(new OrderHistoryCallback(activity, mPullToRefreshView, activity.getLoadingDialog()));
        } else {
            call.enqueue(new OrderHistoryAddMoreCallback(activity, mPullToRefreshView,  activity.getLoadingDialog()));
        }
    }


    /**
     * Shows the footer as a loading hint and fetches the next page without a dialog. For example,
     * after the first page pageNo goes from 1 to 2.
     */
    private void addMore() {
        footerView.setVisibility(View.VISIBLE);
        pageNo++;
        getOrderHistoryData(true, false);

    }

    /**
     * Handles the reply to a next-page request by appending rows or ending paging.
     */
    private class OrderHistoryAddMoreCallback extends MyHttpCallback3<OrderItemAirPickResp> {

        public OrderHistoryAddMoreCallback(Context context, PullToRefreshView pullToRefresh, Dialog dialog) {
            super(context, pullToRefresh, dialog);
        }

        @Override
        public void onError(String msg) {
            super.onError(msg);
            // Hides the loading footer shown by addMore.
            footerView.setVisibility(View.INVISIBLE);
            DialogUtils.showInfoToast(activity,  UIUtils.getString(R.string.connection_error_retry));
            // Re-armed on error so the next scroll to the bottom retries; pageNo is stepped back,
            // so the retry asks for the failed page again.
            pageNo--;
            shouldAddMore = true;
        }

        @Override
        public void onSuccess(Response<OrderItemAirPickResp> response) {

            footerView.setVisibility(View.INVISIBLE);
            LogUtils.d("response" + response);
            // Re-armed before the body is read, so a later scroll may load again unless hasMore is
            // cleared below.
            shouldAddMore = true;
            OrderItemAirPickResp resp = response.body();
            if (resp.result != null) {
                List<OrderItemAirPickResp.RecordsEntity> orderList = resp.result.orderList;
                // An empty page means the server has no more orders. hasMore stays false until
                // refreshData resets it, so scrolling stops calling addMore.
                if(orderList == null || orderList.size() == 0) {
                    hasMore = false;
                    DialogUtils.showInfoToast(activity,  UIUtils.getString(R.string.addmore_empty_tips));
                    footerView.setVisibility(View.INVISIBLE);
                } else {
                    // New rows go after the existing ones, and the adapter is told to redraw.
                    ordersList.addAll(orderList);
                    orderHistoryAdapter.notifyDataSetChanged();
                }
            } else {
                // A reply without a result also ends paging, the same as an empty page.
                hasMore = false;
                DialogUtils.showInfoToast(activity,  UIUtils.getString(R.string.addmore_empty_tips));
                footerView.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * Handles the reply to a page-1 request by rebuilding the adapter and the list listeners.
     */
    private class OrderHistoryCallback extends MyHttpCallback3<OrderItemAirPickResp> {

        public OrderHistoryCallback(Context context, PullToRefreshView pullToRefresh, Dialog dialog) {
            super(context, pullToRefresh, dialog);
        }

        @Override
        public void onSuccess(Response<OrderItemAirPickResp> response) {
            OrderItemAirPickResp resp = response.body();
            if (resp.result != null) {
                // Without a result, ordersList keeps its earlier value, which is null before any
                // successful load.
                ordersList = resp.result.orderList;
            }
            // A new adapter is built on every refresh, even for a null or empty list. The empty
            // view then shows instead.
            orderHistoryAdapter = new OrderHistoryAirPickAdapter(ordersList, activity);
            lvOrderHistory.setAdapter(orderHistoryAdapter);
            //界面没有数据时的布局
            lvOrderHistory.setEmptyView(llEmptyLayout);
            if (ordersList != null && ordersList.size() != 0) {
                // A first page shorter than the page size is the last page. For example, 7 orders
                // hides the footer and clears hasMore. Exactly 10 leaves hasMore true, so
                // scrolling down requests page 2.
                if (ordersList.size() < 10) {
                    footerView.setVisibility(View.INVISIBLE);
                    hasMore = false;
                }
                // Listeners are installed only when the list has rows.
                lvOrderHistory.setOnItemClickListener((parent, view, position, id) -> {
                    String transferOrderId = orderHistoryAdapter.getItem(position).transferOrderId;
                    Intent intent = new Intent(activity, AirPickOrderDetailActivity.class);
                    // The detail screen receives the row's transferOrderId under the key
                    // "orderNo".
                    intent.putExtra("orderNo", transferOrderId);
                    ActivityUtil.switchTo(getActivity(), intent);
                });
                lvOrderHistory.setOnScrollListener(new AbsListView.OnScrollListener() {

                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        // The footer sits at index ordersList.size(), just after the last row. The
                        // last visible position equals that index only when the footer is on
                        // screen: with 10 orders at indices 0–9, the footer is at 10. Loading also
                        // needs more than 2 orders, an idle or touch-scroll state rather than a
                        // fling, more pages and no load in progress.
                        if (lvOrderHistory.getLastVisiblePosition() == (ordersList.size())
                                && ordersList.size() > 2 && (scrollState == SCROLL_STATE_IDLE || scrollState
                                == SCROLL_STATE_TOUCH_SCROLL)
                                && hasMore && shouldAddMore) {
                            // Cleared before the request starts, so further scroll events cannot
                            // start a second load until the callback re-arms it.
                            shouldAddMore = false;
                            addMore();

                        }
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem,
                                         int visibleItemCount, int totalItemCount) {
                    }
                });
            }

        }
    }

    /**
     * Resets paging so a refresh always starts at page 1. shouldAddMore is left as it is.
     */
    private void refreshData(boolean showDialog) {
        hasMore = true;
        pageNo = 1;
        getOrderHistoryData(false, showDialog);
    }

    /**
     * Delivered on the main thread because refreshing touches views. It refreshes without the
     * loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOrderList(RefreshAirPickOrderListEvent event) {
        refreshData(false);
    }

}
