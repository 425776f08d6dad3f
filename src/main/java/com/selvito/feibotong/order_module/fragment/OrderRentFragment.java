/*
 * Shows the user's rental orders in a RecyclerView with pull-to-refresh and adapter-driven
 * load-more, ten rows per page. refreshData sets pageNo to 1 and calls loadData, while the
 * adapter's load-more callback calls loadMore, which increments pageNo first. loadData shows this
 * fragment's own loading dialog and passes the result to loadSuccess. loadSuccess replaces the
 * data for page 1, appends it for later pages, and ends load-more once a page comes back short.
 * Item clicks open the user or owner detail screen by order type, and a RefreshOrderListEvent
 * reloads from page 1.
 */
package com.selvito.feibotong.order_module.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.adapter.OrderHistoryRentAdapter;
import com.selvito.feibotong.bean.entity.RentOrderEntity;
import com.selvito.feibotong.bean.event.RefreshOrderListEvent;
import com.selvito.feibotong.bean.resp.rent.RentOrderListResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.FbtApi;
import com.selvito.feibotong.module_base.refrofit.FbtApiManager;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.ActivityUtil;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.order_module.ILoadListData;
import com.selvito.feibotong.order_module.receipt.ReceiptIndexActivity;
import com.selvito.feibotong.order_module.rent.RentHelper;
import com.selvito.feibotong.order_module.rent.owner.OwnerRentDetailActivity;
import com.yalantis.taurus.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class OrderRentFragment extends Fragment implements View.OnClickListener, ILoadListData {

  @Bind(R.id.pull_to_refresh)
  PullToRefreshView mPullToRefreshView;
  @Bind(R.id.recycler)
  RecyclerView      mRecyclerView;
  @Bind(R.id.ll_empty_layout)
  LinearLayout      llEmptyLayout;
  @Bind(R.id.tv_list_empty_desc)
  TextView          tvListEmptyDesc;
  @Bind(R.id.iv_list_empty)
  ImageView         ivListEmpty;

  private View                    rootView;
  private OrderHistoryRentAdapter mAdapter;

  /**
   * Created in onCreateView and owned by this fragment, not the host activity. The show and
   * dismiss helpers check for null and for its current state.
   */
  protected Dialog loadingDialog;

  /**
   * Page numbers start at 1, and loadSuccess uses 1 to tell a refresh from a load-more.
   */
  private int pageNo = 1;

  /**
   * The cast in onAttach assumes the host is a BaseActivityNew; any other host throws
   * ClassCastException there.
   */
  private BaseActivityNew activity;

  public static OrderRentFragment newInstance() {
    return new OrderRentFragment();
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_rentorder, container, false);
    this.loadingDialog = DialogUtils.createLoadingDialog(this.getActivity(), true);
    ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    EventBus.getDefault().register(this);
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
      this.activity = (BaseActivityNew) context;
    }
  }


  private ProgressDialog pd;

  public FbtApi fbtApi;

  private void initViews() {
    mAdapter = new OrderHistoryRentAdapter(new ArrayList<>());
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    mRecyclerView.setAdapter(mAdapter);
    mAdapter.setEnableLoadMore(true);
    // Reaching the end of the list calls loadMore, which is tied to this RecyclerView.
    mAdapter.setOnLoadMoreListener(this::loadMore, mRecyclerView);
    mAdapter.setEmptyView(R.layout.empty_view_fapiao_history_order, mRecyclerView);
    mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);

    mAdapter.setOnItemClickListener((adapter, view, position) -> {
      RentOrderEntity entity = mAdapter.getData().get(position);
      // Orders of type USER need their detail fetched before RentHelper picks the screen. Other
      // types open the owner detail screen with only the order id.
      if (entity.orderType.equals("USER")) {
        RentHelper.getOrderDetail(getActivity(), entity.id,
            orderDetail -> RentHelper.goOrderDetail(getActivity(), orderDetail));
      }
      else {
        Intent intent = new Intent(getActivity(), OwnerRentDetailActivity.class);
        intent.putExtra("id",entity.id);
        ActivityUtil.switchTo(getActivity(),intent);
      }
    });

  }

  private void initData() {
    fbtApi = FbtApiManager.getInstance().getFbtApi();
    ivListEmpty.setImageResource(R.drawable.empty_com);
    tvListEmptyDesc.setText(R.string.empty_order_history);
    refreshData(true);
  }

  private void initEvent() {
    this.mPullToRefreshView.setOnRefreshListener(() -> {
      final OrderRentFragment ordersFragment = OrderRentFragment.this;
      ordersFragment.mPullToRefreshView.postDelayed(new Runnable() {
        @Override
        public void run() {
          // 刷新数据
          ordersFragment.refreshData(true);
        }
      }, 100);
    });

  }

  @Override
  public void loadData() {
    // Requests page pageNo with 10 rows, passing the version string to the API as given.
    Call<RentOrderListResp> call = fbtApi.rent_order_list("v1.0.0", pageNo, 10);
    showLoadingDialog();
    call.enqueue(new MyHttpCallback3<RentOrderListResp>(activity, mPullToRefreshView,
        getLoadingDialog()) {
      @Override
      public void onSuccess(Response<RentOrderListResp> response) {
        // loadSuccess runs only when the body carries a result list.
        if (response.body().result != null) {
          loadSuccess(response.body().result);
        }
      }

      @Override
      public void onError(String error) {
        super.onError(error);
        // A failed load-more steps back, so the next load-more asks for the same page again.
        if (pageNo > 1) {
          pageNo--;
        }
        // Completing the load-more state lets the adapter ask again, and the view is made visible
        // even on failure.
        mAdapter.loadMoreComplete();
        rootView.setVisibility(View.VISIBLE);
      }
    });

  }

  @Override
  public void loadMore() {
    // pageNo is stepped back in onError, so a failed page is requested again on the next load-more.
    pageNo++;
    loadData();
  }


  @Override
  public void loadSuccess(Object rspBean) {
    rootView.setVisibility(View.VISIBLE);
    mAdapter.loadMoreComplete();
    List<RentOrderEntity> list = (List<RentOrderEntity>) rspBean;
    // Example: after a refresh pageNo is 1 and the list replaces the adapter's data; after two
    // load-mores pageNo is 3 and the rows are appended.
    if (pageNo == 1) {
      mAdapter.setNewData(list);
    }
    else {
      mAdapter.addData(list);
    }

    // A page of 7 rows is below the page size of 10, so the adapter is told there is nothing more
    // to load.
    if (list.size() < 10) {
      mAdapter.loadMoreEnd();
    }
  }

  final void refreshData(boolean showLoading) {
    // Resetting to page 1 makes loadSuccess replace the data rather than append it.
    pageNo = 1;
    loadData();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.tv_right_operation:
      UIUtils.startActivity(new Intent(activity, ReceiptIndexActivity.class));
      break;
    default:
      break;
    }
  }
  public void showLoadingDialog() {
    // The isShowing check keeps a second request from showing the dialog again.
    if (loadingDialog != null && !loadingDialog.isShowing()) {
      loadingDialog.show();
    }
  }

  public Dialog getLoadingDialog() {
    return loadingDialog;
  }

  public void dissmissLoadingDialog() {
    // Dismisses only a dialog that exists and is showing, so calling this twice is harmless.
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRefreshOrderList(RefreshOrderListEvent event) {
    // Refreshes from page 1 on the main thread when the event is posted.
    refreshData(false);
  }


}
