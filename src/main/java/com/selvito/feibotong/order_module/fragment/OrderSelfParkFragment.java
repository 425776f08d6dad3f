/*
 * Shows the user's self-park orders as a paged list, ten records per request from
 * getSelfParkOrder. Once the view exists, it registers for EventBus, adds a footer row and loads
 * page 0. Pull-to-refresh, a RefreshOrderListEvent or a successful get-car request reloads page 0
 * through OrderHistoryCallback, which replaces the list and the adapter. Scrolling to the footer
 * calls addMore, which requests the next page through OrderHistoryAddMoreCallback and appends it.
 * pageNo, hasMore and shouldAddMore are shared between the scroll listener and both callbacks.
 */
package com.selvito.feibotong.order_module.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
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
import com.selvito.feibotong.adapter.OrderHistorySelfParkAdapter;
import com.selvito.feibotong.bean.BaseEntity2;
import com.selvito.feibotong.bean.event.RefreshOrderListEvent;
import com.selvito.feibotong.bean.resp.OrderItemSelfParkResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.FbtApi;
import com.selvito.feibotong.module_base.refrofit.FbtApiManager;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback2;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.widget.GetCarNowPopup;
import com.selvito.feibotong.order_module.IOrderListCallBack;
import com.selvito.feibotong.order_module.receipt.ReceiptIndexActivity;
import com.selvito.feibotong.order_module.zibo.SelfParkCancelOrderActivity;
import com.selvito.feibotong.order_module.zibo.SelfParkDetailActivity;
import com.selvito.feibotong.order_module.zibo.ZbPaymentActivity;
import com.yalantis.taurus.PullToRefreshView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class OrderSelfParkFragment extends Fragment implements View.OnClickListener, IOrderListCallBack {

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

    private View rootView;

    /**
     * Page index sent to the server: reset to 0 by refreshData, raised by addMore, and lowered
     * again when a load-more request fails.
     */
    private int pageNo = 0;
    private View footerView;
    private BaseActivityNew activity;
    public FbtApi fbtApi;


    private OrderHistorySelfParkAdapter orderHistoryAdapter;
    /**
     * The list the adapter displays; a refresh replaces it and each load-more page is appended to
     * it.
     */
    private List<OrderItemSelfParkResp.RecordsEntity> ordersList;
    /**
     * Reset to true on every refresh and set to false when a load-more page comes back null or
     * empty, which stops further scroll-triggered loads.
     */
    private boolean hasMore = true;
    /**
     * Cleared just before addMore and set again by either load-more callback, so only one
     * load-more request runs at a time.
     */
    private boolean shouldAddMore = true;
    private AlertDialog mCancelDialog;
    private ProgressDialog pd;

    public static OrderSelfParkFragment newInstance() {
        OrderSelfParkFragment fragment = new OrderSelfParkFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_parkorder, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView, so events are received only while the view
        // exists.
        EventBus.getDefault().register(this);
        // initViews must run before initEvent because it creates the footerView that initEvent
        // attaches a listener to; all three rely on the fields ButterKnife bound in onCreateView.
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
        if (context != null) {
            // The host must be a BaseActivityNew, or this cast throws; the loading dialog and
            // every callback use this reference.
            activity = (BaseActivityNew) context;
        }
    }

    private void initViews() {
        footerView = View.inflate(getActivity(), R.layout.lv_footer_addmore, null);
        // The footer is added before any adapter is set; an adapter is set only later, in
        // OrderHistoryCallback. The footer then sits at index ordersList.size(), which the scroll
        // check depends on.
        lvOrderHistory.addFooterView(footerView);
    }

    private void initData() {
        fbtApi = FbtApiManager.getInstance().getFbtApi();

        ivListEmpty.setImageResource(R.drawable.empty_com);
        tvListEmptyDesc.setText(R.string.empty_order_history);
        // The first load passes true, so the activity's loading dialog is shown.
        refreshData(true);
    }

    private void initEvent() {
        footerView.setOnClickListener(this);
        mPullToRefreshView.setOnRefreshListener(() -> {
            // The reload is posted 100 ms after the pull gesture instead of running at once.
            mPullToRefreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshData(true);
                }
            }, 100);
        });
    }

    /**
     * isAddMore selects the callback that appends results instead of replacing them; isFirst only
     * decides whether the loading dialog is shown first. Both paths request pageNo with a page
     * size of 10.
     */
    private void getOrderHistoryData(boolean isAddMore, boolean isFirst) {

        if (isFirst) {
            activity.showLoadingDialog();
        }

        Call<OrderItemSelfParkResp> call = fbtApi.getSelfParkOrder(pageNo, 10);
        if (!isAddMore) {
            call.enqueue(new OrderHistoryCallback(activity, mPullToRefreshView, activity.getLoadingDialog()));
        } else {
            call.enqueue(new OrderHistoryAddMoreCallback(activity, mPullToRefreshView, activity.getLoadingDialog()));
        }
    }

    /**
     * Sends the get-car request. On success it shows a toast, reloads page 0 without the loading
     * dialog, and opens ZbPaymentActivity.
     */
    public void doGetCar(String serialnumber, String cancelReason){

        Call<BaseEntity2> call = fbtApi.getCarNow(serialnumber, cancelReason);
        activity.showLoadingDialog();
        call.enqueue(new MyHttpCallback2<BaseEntity2>(activity, mPullToRefreshView, activity.getLoadingDialog()) {
            @Override
            public void onSuccess(Response<BaseEntity2> response) {
                DialogUtils.showOkToast(activity, "操作成功");
                refreshData(false);
                Intent intent = new Intent(activity, ZbPaymentActivity.class);
                UIUtils.startActivity(intent);

            }
        });
    }

    @Override
    public void onClickGetCar(String serialnumber) {
        // Opens the reason popup at the bottom of rootView. Selection index 2 is sent as "其他原因",
        // and any other index as "航班取消了".
        GetCarNowPopup widget = new GetCarNowPopup(activity,1);
        widget.setOnSelectReasonListener(i ->{

            doGetCar(serialnumber, i==2? "其他原因":"航班取消了");
        });
        widget.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onCancelOrder(String serialnumber) {
        // The order number travels under the extra key "serialnumber".
        Intent intent = new Intent(getActivity(),SelfParkCancelOrderActivity.class);
        intent.putExtra("serialnumber",serialnumber);
        UIUtils.startActivity(intent);
    }

    private void addMore() {
        // The footer stays visible as a loading row until either load-more callback hides it
        // again.
        footerView.setVisibility(View.VISIBLE);
        pageNo++;
        getOrderHistoryData(true, false);
    }

    /**
     * Resets hasMore and pageNo so that page 0 is fetched with the replacing callback. The event
     * and get-car paths pass false, so no loading dialog is shown.
     */
    void refreshData(boolean isFirst) {
        hasMore = true;
        pageNo = 0;
        getOrderHistoryData(false, isFirst);
    }

    @Override
    public void onClick(View v) {
        // Only a view with id tv_right_operation opens ReceiptIndexActivity; clicks from any other
        // view, the footer included, do nothing here.
        if (v.getId() == R.id.tv_right_operation) {
            Intent intent = new Intent(activity,ReceiptIndexActivity.class);
            UIUtils.startActivity(intent);
        }
    }

    /**
     * MAIN thread mode makes the reload, and the view updates that follow it, run on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOrderList(RefreshOrderListEvent event) {
        refreshData(false);
    }

    private class OrderHistoryAddMoreCallback extends MyHttpCallback2<OrderItemSelfParkResp> {
        public OrderHistoryAddMoreCallback(Context context, PullToRefreshView pullToRefreshView, Dialog dialog) {
            super(context, pullToRefreshView, dialog);
        }

        @Override
        public void onError(String exception) {
            // Undoes the increment from addMore: if page 2 fails, pageNo goes back to 1, and the
            // next scroll trigger requests page 2 again.
            super.onError(exception);
            footerView.setVisibility(View.INVISIBLE);
            DialogUtils.showInfoToast(activity, UIUtils.getString(R.string.connection_error_retry));
            pageNo--;
            shouldAddMore = true;
        }

        @Override
        public void onSuccess(Response<OrderItemSelfParkResp> response) {
            footerView.setVisibility(View.INVISIBLE);
            LogUtils.d("response" + response);
            shouldAddMore = true;
            // A null or empty page means there are no more orders, so hasMore turns false and the
            // scroll listener stops requesting pages.
            List<OrderItemSelfParkResp.RecordsEntity> result = response.body().result;
            if (result != null && result.size() != 0) {
                ordersList.addAll(result);
                orderHistoryAdapter.notifyDataSetChanged();
            } else {
                hasMore = false;
                DialogUtils.showInfoToast(activity, UIUtils.getString(R.string.addmore_empty_tips));
                footerView.setVisibility(View.INVISIBLE);
            }
        }
    }

    private class OrderHistoryCallback extends MyHttpCallback2<OrderItemSelfParkResp> {

        public OrderHistoryCallback(Context context, PullToRefreshView pullToRefreshView, Dialog dialog) {
            super(context, pullToRefreshView, dialog);
        }

        @Override
        public void onSuccess(Response<OrderItemSelfParkResp> response) {
            // Replaces ordersList with the response result and builds a new adapter. The adapter
            // receives this fragment as its IOrderListCallBack, which lets row actions reach
            // onClickGetCar and onCancelOrder.
            OrderItemSelfParkResp body = response.body();
            ordersList = body.result;
            orderHistoryAdapter = new OrderHistorySelfParkAdapter(ordersList, activity, OrderSelfParkFragment.this);
            lvOrderHistory.setAdapter(orderHistoryAdapter);
            // The empty layout appears whenever the adapter has no rows, including when the result
            // is null.
            lvOrderHistory.setEmptyView(llEmptyLayout);

            // With no orders, this refresh attaches neither the item click listener nor the scroll
            // listener.
            if (ordersList == null || ordersList.size() == 0) {
                return;
            }

            lvOrderHistory.setOnItemClickListener((parent, view, position, id) -> {
                // Each row opens the detail screen, passing that row's order number as
                // "serialnumber".
                OrderItemSelfParkResp.RecordsEntity item = orderHistoryAdapter.getItem(position);

                int orderState=item.status;
                Intent intent = new Intent(activity, SelfParkDetailActivity.class);
                intent.putExtra("serialnumber", item.orderNumber);
                UIUtils.startActivityNextAnim(intent);
            });
            // The footer row is at index ordersList.size(); with 10 orders, a last visible
            // position of 10 means the footer is on screen. A load starts only when there are more
            // than 2 orders and the state is idle or touch-scroll, not fling.
            lvOrderHistory.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                    // load the next page once the footer row becomes visible
                    if (lvOrderHistory.getLastVisiblePosition() == ordersList.size()
                            && ordersList.size() > 2
                            && (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)) {

                        // Clearing shouldAddMore before addMore stops repeated scroll-state
                        // changes from sending duplicate page requests.
                        if (hasMore && shouldAddMore) {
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
}
