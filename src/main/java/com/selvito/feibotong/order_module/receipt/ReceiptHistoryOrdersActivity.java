/*
 * Lists the orders that belong to one invoice, ten at a time. The invoice id arrives as the
 * "invoiceid" extra and is sent with every page request. Pull-to-refresh resets the offset field
 * to 0, loadMore sets it to the number of rows shown, and loadSuccess reads it to replace or
 * append rows. A reply with fewer than ten rows ends load-more.
 */
package com.selvito.feibotong.order_module.receipt;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.adapter.FapiaoHistoryOrderAdapter;
import com.selvito.feibotong.bean.resp.InvoiceOrderResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.CusLoadMoreView;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.order_module.ILoadListData;
import com.yalantis.taurus.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class ReceiptHistoryOrdersActivity extends BaseActivityNew implements ILoadListData {
    @Bind(R.id.fapiao_recycler)
    RecyclerView mFapiaoRecycler;
    @Bind(R.id.pull_to_refresh)
    PullToRefreshView pullToRefresh;


    private View rootView;
    private FapiaoHistoryOrderAdapter mAdapter;
    /**
     * Read once in initDate, before the first loadData; null if the extra is absent.
     */
    private String mInvoiceid;

    @Override
    protected View initView() {
        rootView = View.inflate(this, R.layout.activity_fapiao_history_order_list, null);
        ButterKnife.bind(this, rootView);
        initRecyclerView();

        return rootView;
    }

    private void initRecyclerView() {
        mAdapter = new FapiaoHistoryOrderAdapter(new ArrayList<>());
        mFapiaoRecycler.setLayoutManager(new LinearLayoutManager(this));
        mFapiaoRecycler.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(() -> loadMore(), mFapiaoRecycler);
        // This screen has its own empty layout, shown while the adapter has no rows.
        mAdapter.setEmptyView(R.layout.empty_view_fapiao_history_order, mFapiaoRecycler);
        mAdapter.disableLoadMoreIfNotFullPage(mFapiaoRecycler);
        mAdapter.setLoadMoreView(new CusLoadMoreView());
    }

    @Override
    protected void initDate() {
        tvTitle.setText("所含订单");
        mInvoiceid = getIntent().getStringExtra("invoiceid");
        loadData();
    }

    @Override
    protected void initEvent() {
        pullToRefresh.setOnRefreshListener(() -> pullToRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Returns to the first page after a 100 ms delay, so the reply replaces the list
                // rather than extending it.
                offset = 0;
                loadData();
            }
        },100));
    }

    int offset = 0;

    @Override
    public void loadData() {
        showLoadingDialog();
        fbtApi.getOneInvoiceOrderList(mInvoiceid, offset, 10).enqueue(new MyHttpCallback<InvoiceOrderResp>(this, pullToRefresh, loadingDialog) {
            @Override
            public void onSuccess(Response<InvoiceOrderResp> response) {
                // Null records skip loadSuccess, which leaves the list and its loading state as
                // they were.
                if (response.body().records != null)
                    loadSuccess(response.body().records);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // Clears the adapter's loading state on failure, so another load-more can start.
                mAdapter.loadMoreComplete();
                rootView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void loadMore() {
        // For example, with 20 orders shown, the next request starts at offset 20.
        offset = mAdapter.getData().size();
        loadData();
    }

    @Override
    public void loadSuccess(Object data) {
        rootView.setVisibility(View.VISIBLE);
        mAdapter.loadMoreComplete();
        List records = (List) data;
        if (offset == 0) {
            mAdapter.setNewData(records);
        } else {
            mAdapter.addData(records);
        }
        // A full page of 10 keeps load-more on; a reply of 0 to 9 rows marks the end.
        if (records.size() < 10) {
            mAdapter.loadMoreEnd();
        }

    }
}
