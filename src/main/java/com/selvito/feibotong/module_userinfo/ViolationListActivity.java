/*
 * Lists the user's rental violation records in a RecyclerView with pull-to-refresh. initView
 * inflates the layout and sets up the adapter with an empty list, initDate requests the records
 * once, and each pull repeats the request. A successful reply replaces the whole adapter list.
 * Load-more is switched off, so loadMore simply reloads everything.
 */
package com.selvito.feibotong.module_userinfo;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.adapter.ViolationAdapter;
import com.selvito.feibotong.bean.resp.rent.RentViolationResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.order_module.ILoadListData;
import com.yalantis.taurus.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class ViolationListActivity extends BaseActivityNew implements ILoadListData {

  @Bind(R.id.recycler)
  RecyclerView mRecycler;
  @Bind(R.id.pull_to_refresh)
  PullToRefreshView pullToRefresh;

  private ViolationAdapter mAdapter;
  private View rootView;

  @Override
  protected void initEvent() {
    final ViolationListActivity activity = this;
    // The reload runs 100 ms after the pull, posted on the refresh view.
    pullToRefresh.setOnRefreshListener(() -> pullToRefresh.postDelayed(new Runnable() {
          @Override
          public void run() {
            activity.loadData();
          }
        }
        , 100));
  }

  @Override
  protected void initDate() {
    tvTitle.setText("违章记录");
    loadData();
  }

  @Override
  protected View initView() {
    rootView = View.inflate(this, R.layout.activity_violation_list, null);
    ButterKnife.bind(this, rootView);
    initRecyclerView();
    return rootView;
  }

  private void initRecyclerView() {

    mAdapter = new ViolationAdapter(new ArrayList<>());
    mRecycler.setLayoutManager(new LinearLayoutManager(this));
    mRecycler.setAdapter(mAdapter);
    // Load-more is turned off. The empty-violation layout shows whenever the list has no rows, as
    // before the first reply or after an empty one.
    mAdapter.setEnableLoadMore(false);
    mAdapter.setEmptyView(R.layout.empty_violatoin, mRecycler);
    mAdapter.disableLoadMoreIfNotFullPage(mRecycler);
  }

  @Override
  public void loadData() {
    showLoadingDialog();
    fbtApi.rent_violation("v1.0.0").enqueue(
        new MyHttpCallback3<RentViolationResp>(ViolationListActivity.this, pullToRefresh,
            loadingDialog) {
          @Override
          public void onSuccess(Response<RentViolationResp> response) {
            // A null result leaves the list as it was.
            if (response.body().result != null) {
              loadSuccess(response.body().result);
            }
          }

          @Override
          public void onError(String msg) {
            super.onError(msg);
            // On failure the load-more state is closed and the root view is made visible, so the
            // empty view can show.
            mAdapter.loadMoreComplete();
            rootView.setVisibility(View.VISIBLE);
          }
        });
  }

  @Override
  public void loadMore() {
    loadData();
  }

  @Override
  public void loadSuccess(Object result) {
    rootView.setVisibility(View.VISIBLE);
    // result is cast to a raw List, so the adapter takes whatever element type the response holds.
    // setNewData replaces the list rather than appending to it.
    List list = (List) result;
    mAdapter.setNewData(list);
  }
}
