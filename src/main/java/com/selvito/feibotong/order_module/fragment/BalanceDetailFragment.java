/*
 * Shows a list of balance records for one type string, fetched from the server and reloaded by
 * pulling down. The type comes from the arguments set by newInstance, with ALL used when there are
 * no arguments. onViewCreated sets up the list, then the refresh listener, then the first request,
 * in that order. Each request shows the host activity's loading dialog and passes the result to
 * loadSuccess, which replaces the adapter's whole data set.
 */
package com.selvito.feibotong.order_module.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selvito.feibotong.R;
import com.selvito.feibotong.adapter.OrderHistorySelfParkAdapter;
import com.selvito.feibotong.bean.resp.BalanceDetailResp;
import com.selvito.feibotong.bean.resp.OrderItemSelfParkResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.FbtApi;
import com.selvito.feibotong.module_base.refrofit.FbtApiManager;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_ticket.adapter.BalanceDetailAdapter;
import com.selvito.feibotong.order_module.ILoadListData;
import com.yalantis.taurus.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class BalanceDetailFragment extends Fragment implements ILoadListData {
    @Bind(R.id.recycler)
    RecyclerView mRecycler;
    @Bind(R.id.pull_to_refresh)
    PullToRefreshView mPullToRefreshView;
    public FbtApi fbtApi;
    private View rootView;
    /**
     * Filter value sent with each request; initData overwrites it from the arguments.
     */
    private String balance_type = "ALL";
    private OrderHistorySelfParkAdapter orderHistoryAdapter;
    private List<OrderItemSelfParkResp.RecordsEntity> ordersList;
    private BaseQuickAdapter mQuickAdapter;
    private BaseActivityNew activity;


    /**
     * The value is stored under the key type, the same key initData reads, so it survives the
     * fragment being re-created.
     */
    public static BalanceDetailFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        BalanceDetailFragment fragment = new BalanceDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_balance_detail, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must set mQuickAdapter before initData starts a request whose result is
        // written into that adapter.
        initViews();
        initEvent();
        initData();

    }

    private void initEvent() {
        // A pull waits 100 ms, posted on the refresh view, before reloading; that view is also
        // handed to the request callback in loadData.
        mPullToRefreshView.setOnRefreshListener(() -> mPullToRefreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }, 100));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host is a BaseActivityNew, and loadData
        // needs this field for the loading dialog.
        if (context != null)
            activity = (BaseActivityNew) context;
    }

    //带layout的empty
    private void initViews() {
        mQuickAdapter = new BalanceDetailAdapter(new ArrayList());
        mRecycler.setLayoutManager(new LinearLayoutManager(activity));
        mRecycler.setAdapter(mQuickAdapter);
        // Paging is switched off, so each request delivers the full list in one call.
        mQuickAdapter.setEnableLoadMore(false);
        // The adapter shows this view in place of rows whenever its data is empty.
        View emptyView = View.inflate(getActivity(), R.layout.empty_com_layout, null);
        TextView textEmpty = (TextView) emptyView.findViewById(R.id.empty_tv);
        textEmpty.setVisibility(View.VISIBLE);
        mQuickAdapter.setEmptyView(emptyView);
        mQuickAdapter.disableLoadMoreIfNotFullPage(mRecycler);
    }


    private void initData() {
        fbtApi = FbtApiManager.getInstance().getFbtApi();
        if (getArguments() != null)
            balance_type = getArguments().getString("type");
        loadData();
    }


    @Override
    public void loadData() {
        activity.showLoadingDialog();
        // The API version string and the current type go with the call; the loading dialog and
        // refresh view are passed to the callback along with the activity.
        fbtApi.balance_type("v1.0.0", balance_type).enqueue(new MyHttpCallback3<BalanceDetailResp>(activity, mPullToRefreshView, activity.getLoadingDialog()) {
            @Override
            public void onSuccess(Response<BalanceDetailResp> response) {
                // A null result leaves the current list as it is instead of clearing it.
                if (response.body().result != null)
                    loadSuccess(response.body().result);
            }
        });
    }

    @Override
    public void loadSuccess(Object data) {
        // The result is cast to a raw List, so a non-list result throws ClassCastException here.
        List list = (List) data;
        mQuickAdapter.setNewData(list);
    }

    @Override
    public void loadMore() {

    }
}
