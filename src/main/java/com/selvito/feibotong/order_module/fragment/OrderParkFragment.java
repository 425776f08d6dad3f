/*
 * Shows the user's parking order history as a paged list that can be pulled to refresh or extended
 * by scrolling to its footer. refreshData resets the page to 0 and fetches a page of ten through
 * OrderHistoryCallback, which rebuilds the adapter and wires up item clicks and scrolling.
 * Scrolling to the footer calls addMore, which fetches the next page through
 * OrderHistoryAddMoreCallback and appends it to the same list. offset, hasMore and shouldAddMore
 * are shared by these paths and their callbacks, so that only one load-more runs at a time and
 * loading stops after an empty page. A RefreshOrderListEvent on EventBus reloads the first page
 * without a dialog.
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
import com.selvito.feibotong.adapter.OrderHistoryParkAdapter;
import com.selvito.feibotong.bean.event.RefreshOrderListEvent;
import com.selvito.feibotong.bean.resp.OrderItemParkResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.FbtApi;
import com.selvito.feibotong.module_base.refrofit.FbtApiManager;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.order_module.OrderDetailActivityNew;
import com.selvito.feibotong.order_module.receipt.ReceiptIndexActivity;
import com.yalantis.taurus.PullToRefreshView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class OrderParkFragment extends Fragment implements View.OnClickListener {

  @Bind(R.id.pull_to_refresh)
  PullToRefreshView mPullToRefreshView;
  @Bind(R.id.lv_order_history)
  ListView         lvOrderHistory;
  @Bind(R.id.ll_empty_layout)
  LinearLayout     llEmptyLayout;
  @Bind(R.id.tv_list_empty_desc)
  TextView         tvListEmptyDesc;
  @Bind(R.id.iv_list_empty)
  ImageView        ivListEmpty;

  private                   View rootView;
  /**
   * 当前页
   */
  private int                                      offset      = 0;
  /**
   * Holds the rows of the first page, and load-more appends to it; the scroll listener compares
   * the list's last visible position against its size.
   */
  private                   List<OrderItemParkResp.RecordsEntity> ordersList;
  private OrderHistoryParkAdapter orderHistoryAdapter;

  /**
   * 如果到最后,则提示
   */
  private boolean hasMore      = true;
  /**
   * Cleared when a load-more starts and set again by its success or error callback, so repeated
   * scrolling near the footer cannot start a second request while one is pending.
   */
  private boolean shouldAddMore = true;

  /**
   * Host activity captured in onAttach. Its loading dialog and context are used by every request
   * and navigation here.
   */
  private BaseActivityNew activity;

  public static OrderParkFragment newInstance() {
    return new OrderParkFragment();
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  private View footerView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_parkorder, container, false);
    // Binding before returning the view fills the @Bind fields, which the init methods called from
    // onViewCreated use at once.
    ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Pairs with the unregister in onDestroyView, so refresh events arrive only while the view
    // exists.
    EventBus.getDefault().register(this);
    // The order matters: initViews creates footerView, which initEvent then uses, and initData
    // starts the first request.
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
      // The cast assumes the host is a BaseActivityNew; any other host throws ClassCastException
      // here.
      this.activity = (BaseActivityNew) context;
    }
  }

  private void initViews() {
    footerView = View.inflate(getActivity(), R.layout.lv_footer_addmore, null);
    // The footer sits after the last data row, at index ordersList.size(), which is the position
    // the scroll listener tests for.
    lvOrderHistory.addFooterView(footerView);
  }

  private ProgressDialog pd;

  public FbtApi fbtApi;

  private void initData() {
    fbtApi = FbtApiManager.getInstance().getFbtApi();
    ivListEmpty.setImageResource(R.drawable.empty_com);
    tvListEmptyDesc.setText(R.string.empty_order_history);
    refreshData(true);
  }

  private void initEvent() {
    footerView.setOnClickListener(this);

    // A pull reloads the first page 100 ms later, with the loading dialog shown.
    this.mPullToRefreshView.setOnRefreshListener(() -> {
      final OrderParkFragment ordersFragment = OrderParkFragment.this;
      ordersFragment.mPullToRefreshView.postDelayed(new Runnable() {
        @Override
        public void run() {
          // 刷新数据
          ordersFragment.refreshData(true);
        }
      }, 100);
    });
  }

  /**
   * 请求列表数据
   */
  private void getOrderHistoryData(boolean isAddMore, boolean showLoading) {
    if (showLoading)
      this.activity.showLoadingDialog();
    // offset is a page index, not a row offset: each call asks for page offset with a page size of
    // 10.
    Call<OrderItemParkResp> call  = fbtApi.getParkOrderList(offset,10);

    // A refresh replaces the list and adapter, while a load-more appends to them, so each path has
    // its own callback.
    if (!isAddMore) {
      call.enqueue(
          new OrderHistoryCallback(activity, mPullToRefreshView, activity.getLoadingDialog()));
    }
    else {
      call.enqueue(new OrderParkFragment.OrderHistoryAddMoreCallback(activity, mPullToRefreshView,
          activity.getLoadingDialog()));
    }

  }

  /**
   *  加载更多
   */
  private void addMore() {

    footerView.setVisibility(View.VISIBLE);

    // Offset advances before the request and is rolled back on error, so a failed page is
    // requested again on the next load-more.
    offset = offset + 1;
    getOrderHistoryData(true, false);
  }

  final void refreshData(boolean showLoading) {
    // Resetting hasMore turns load-more back on after an earlier empty page ended it.
    this.hasMore = true;
    this.offset = 0;
    getOrderHistoryData(false, showLoading);
  }

  @Override
  public void onClick(View v) {
    // Only a view with id tv_right_operation opens the receipt screen; clicks from any other id
    // are ignored.
    switch (v.getId()) {
    case R.id.tv_right_operation:
      UIUtils.startActivity(new Intent(activity, ReceiptIndexActivity.class));
      break;
    default:
      break;
    }
  }

  private class OrderHistoryCallback extends MyHttpCallback<OrderItemParkResp> {


    public OrderHistoryCallback(Context context, PullToRefreshView pullToRefreshView, Dialog dialog) {
      super(context, pullToRefreshView, dialog);
    }

    /**
     * 只有请求成功
     */
    @Override
    public void onSuccess(Response<OrderItemParkResp> response) {
      LogUtils.e("获取数据成功...........");
      OrderItemParkResp parkOrderList = response.body();
      // A new adapter is built on every first-page load, so rows added by earlier load-mores are
      // dropped.
      ordersList = parkOrderList.historyList;
      orderHistoryAdapter = new OrderHistoryParkAdapter(ordersList, activity);
      lvOrderHistory.setAdapter(orderHistoryAdapter);
      // The empty layout shows in place of the list when the adapter has no rows.
      lvOrderHistory.setEmptyView(llEmptyLayout);

      // Click and scroll listeners are attached only when the first page has rows.
      if (ordersList != null && ordersList.size() != 0) {
        // 事件
        lvOrderHistory.setOnItemClickListener((parent, view, position, id) -> {

          OrderItemParkResp.RecordsEntity orderitem = orderHistoryAdapter.getItem(position);
          int status = orderitem.status;
          // Status 38 and above opens the order detail screen by serial number. Lower statuses are
          // routed by Hutil according to status, and -1 does nothing.
          if (status >= 38) {
            Intent intent = new Intent(activity, OrderDetailActivityNew.class);
            intent.putExtra("serialnumber", orderitem.serialnumber);
            UIUtils.startActivityNextAnim(intent);
          } else if(status != -1){
            Hutil.goActByOrderStatus(activity,orderitem.status,orderitem.serialnumber);
          }
        });

        lvOrderHistory.setOnScrollListener(new AbsListView.OnScrollListener() {

          @Override
          public void onScrollStateChanged(AbsListView view, int scrollState) {
            // With 10 rows at positions 0 to 9, the footer is at 10, so this holds once the footer
            // is the last visible item. Lists of one or two rows never load more.
            if (lvOrderHistory.getLastVisiblePosition() == ordersList.size()
                && ordersList.size() > 2) {
              // 滚动到最后一行
              if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                  || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                // 如果没有更多,则不处理,
                if (OrderParkFragment.this.hasMore) {
                  if (shouldAddMore) {
                    shouldAddMore = false;
                    addMore();
                  }
                }
              }
            }
          }

          @Override
          public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                               int totalItemCount) {
          }
        });
      }
    }
  }

  private class OrderHistoryAddMoreCallback extends MyHttpCallback<OrderItemParkResp> {


    public OrderHistoryAddMoreCallback(Context context, PullToRefreshView pullToRefreshView, Dialog dialog) {
      super(context, pullToRefreshView, dialog);
    }

    @Override
    public void onSuccess(Response<OrderItemParkResp> response) {
      // Hides the footer shown by addMore and allows the next load-more before the result is
      // checked.
      footerView.setVisibility(View.INVISIBLE);
      LogUtils.d("response" + response);
      shouldAddMore = true;
      List<OrderItemParkResp.RecordsEntity> addMoreList = response.body().historyList;
      // An empty or missing page marks the end. hasMore stays false until refreshData, so further
      // scrolling does nothing.
      if (addMoreList == null || addMoreList.size() == 0) {
        // 没有更多
        hasMore = false;
        DialogUtils.showInfoToast(activity, UIUtils.getString(R.string.addmore_empty_tips));
        footerView.setVisibility(View.INVISIBLE);
      }
      else {
        // Appends into the list the adapter was built from, then notifies the adapter to redraw.
        ordersList.addAll(addMoreList);
        orderHistoryAdapter.notifyDataSetChanged();
      }
    }

    @Override
    public void onError(String error) {
      super.onError(error);
      footerView.setVisibility(View.INVISIBLE);
      DialogUtils.showInfoToast(activity,UIUtils.getString(R.string.connection_error_retry));
      offset = offset - 1;
      shouldAddMore = true;

    }

  }



  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRefreshOrderList(RefreshOrderListEvent event) {
    // Reloads the first page without a loading dialog when another screen posts the event.
    refreshData(false);
  }
}
