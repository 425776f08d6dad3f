/*
 * Shows a paged list of invoice history records. initView inflates the layout, binds the views and
 * builds the adapter. initDate requests the first page, and the adapter's load-more callback
 * requests later ones. The offset field is shared: a refresh resets it to 0, loadMore sets it to
 * the number of rows already shown, and loadSuccess reads it to decide between replacing and
 * appending. Tapping a row opens the detail screen with that record's id.
 */
package com.selvito.feibotong.order_module.receipt;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selvito.feibotong.R;
import com.selvito.feibotong.adapter.FapiaoHistoryAdapter;
import com.selvito.feibotong.bean.resp.InvoiceHistoryResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.CusLoadMoreView;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.order_module.ILoadListData;
import com.yalantis.taurus.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class InvoiceHistoryActivity extends BaseActivityNew implements ILoadListData {
    @Bind(R.id.fapiao_recycler)
    RecyclerView mFapiaoRecycler;

    /**
     * Created in initRecyclerView during initView. initEvent registers its click listener, so
     * initView must run before initEvent.
     */
    private FapiaoHistoryAdapter mAdapter;
    @Bind(R.id.pull_to_refresh)
    PullToRefreshView pullToRefresh;

    private View rootView;

    @Override
    protected View initView() {
        rootView = View.inflate(this, R.layout.activity_fapiao_history_list, null);
        ButterKnife.bind(this, rootView);
        initRecyclerView();

        return rootView;
    }

    private void initRecyclerView() {
        mAdapter = new FapiaoHistoryAdapter(new ArrayList<>());
        mFapiaoRecycler.setLayoutManager(new LinearLayoutManager(this));
        mFapiaoRecycler.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(() -> loadMore(), mFapiaoRecycler);
        // The adapter shows this layout while its data list is empty, for example when a refresh
        // returns no rows.
        mAdapter.setEmptyView(R.layout.empty_view_fapiao_his, mFapiaoRecycler);
        mAdapter.disableLoadMoreIfNotFullPage(mFapiaoRecycler);
        mAdapter.setLoadMoreView(new CusLoadMoreView());
    }

    @Override
    protected void initDate() {
        tvTitle.setText("开票历史");
        loadData();
    }

    @Override
    protected void initEvent() {
        // After a 100 ms delay the refresh restarts from offset 0, so loadSuccess replaces the
        // whole list instead of appending to it.
        pullToRefresh.setOnRefreshListener(() -> pullToRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                offset = 0;
                loadData();
            }
        },100));

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                InvoiceHistoryResp.InvoiceHistoryEntity invoiceHistoryEntity = (InvoiceHistoryResp.InvoiceHistoryEntity) adapter.getItem(i);
                Intent intent = new Intent(InvoiceHistoryActivity.this, ReceiptDetailActivity.class);
                // The id goes out as a string extra under "invoiceId", the key that
                // ReceiptDetailActivity reads in initDate.
                intent.putExtra("invoiceId", invoiceHistoryEntity.id + "");
                UIUtils.startActivity(intent);
            }
        });
    }

    int offset = 0;

    @Override
    public void loadData() {
        showLoadingDialog();
        // Asks for at most 10 records starting at offset. loadSuccess uses the same 10 to detect
        // the last page.
        fbtApi.getInvoiceHistoryList(offset, 10).enqueue(new MyHttpCallback<InvoiceHistoryResp>(this, pullToRefresh, loadingDialog) {
            @Override
            public void onSuccess(Response<InvoiceHistoryResp> response) {
                if (response.body() != null) {
                    loadSuccess(response.body().records);
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // Clears the adapter's loading state even on failure, so another load-more can
                // start.
                mAdapter.loadMoreComplete();
                rootView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void loadMore() {
        // Starts after the rows already shown. For example, after 10 rows the offset is 10, and the
        // next request asks for rows 10 to 19.
        offset = mAdapter.getData().size();
        loadData();
    }

    @Override
    public void loadSuccess(Object data) {
        rootView.setVisibility(View.VISIBLE);
        mAdapter.loadMoreComplete();
        List<InvoiceHistoryResp.InvoiceHistoryEntity> records = (List<InvoiceHistoryResp.InvoiceHistoryEntity>) data;
        // Offset 0 means a first load or a refresh, so the list is replaced; any other offset
        // appends. For example, with 10 rows shown and a 7-row reply, the list grows to 17 and
        // load-more ends because 7 < 10.
        if (offset == 0) {
            mAdapter.setNewData(records);
        } else {
            mAdapter.addData(records);
        }
        if (records.size() < 10) {
            mAdapter.loadMoreEnd();
        }

    }
}
