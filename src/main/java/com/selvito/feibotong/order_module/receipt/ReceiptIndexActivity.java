/*
 * Shows a paged list of orders that can be invoiced and lets the user tick orders, showing their
 * count and summed amount. The chosen order ids and total go on to WriteReceiptActivity. initView
 * creates the adapter, so it must run before initEvent, whose listeners use that adapter. Pages of
 * 10 are fetched by loadData from the shared offset field. loadSuccess checks that offset to
 * decide whether to replace or append. Pull-to-refresh and NewInvoiceSuccEvent both reset offset
 * to 0 and clear the selection before reloading, so the summary never counts rows that were
 * replaced.
 */
package com.selvito.feibotong.order_module.receipt;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selvito.feibotong.R;
import com.selvito.feibotong.adapter.FapiaoAdapter;
import com.selvito.feibotong.bean.event.NewInvoiceSuccEvent;
import com.selvito.feibotong.bean.resp.InvoiceOrderResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.CusLoadMoreView;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.order_module.ILoadListData;
import com.yalantis.taurus.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * 开发票列表
 */
public class ReceiptIndexActivity extends BaseActivityNew implements ILoadListData, View.OnClickListener {


    @Bind(R.id.fapiao_recycler)
    RecyclerView mFapiaoRecycler;
    @Bind(R.id.pull_to_refresh)
    PullToRefreshView pullToRefresh;
    @Bind(R.id.fapiao_selall_cb)
    CheckedTextView mFapiaoSelAllCb;
    @Bind(R.id.fapiao_total_money_tv)
    TextView mFapiaoTotalMoneyTv;
    @Bind(R.id.fapiao_baoyou_tv)
    TextView mFapiaoBoayouTv;
    @Bind(R.id.fapiao_next_btn)
    Button mNextBtn;
    /**
     * Index of the first record to request; 0 means the first page and makes loadSuccess replace
     * the list instead of appending.
     */
    int offset = 0;
    private FapiaoAdapter mAdapter;

    private View rootView;


    @Override
    protected View initView() {
        // Kept in a field so the network callbacks can make the root visible again.
        rootView = View.inflate(this, R.layout.activity_fapiao_list, null);
        ButterKnife.bind(this, rootView);
        initRecyclerView();
        // Registers for onNewInvoiceSuccEvent; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initRecyclerView() {
        mAdapter = new FapiaoAdapter(new ArrayList<>());
        mFapiaoRecycler.setLayoutManager(new LinearLayoutManager(this));
        mFapiaoRecycler.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        // Scrolling to the end of the list calls loadMore, which moves offset past the rows
        // already loaded.
        mAdapter.setOnLoadMoreListener(ReceiptIndexActivity.this::loadMore, mFapiaoRecycler);
        mAdapter.setEmptyView(R.layout.empty_view_fapiao, mFapiaoRecycler);
        mAdapter.disableLoadMoreIfNotFullPage(mFapiaoRecycler);
        mAdapter.setLoadMoreView(new CusLoadMoreView());
    }

    @Override
    protected void initDate() {
        tvTitle.setText("按订单开票");
        tvRightOperation.setText("开票历史");
        tvRightOperation.setTextColor(getResources().getColor(R.color.new_com_accent));
        tvRightOperation.setVisibility(View.VISIBLE);
        tvRightOperation.setOnClickListener(this);
        loadData();
    }

    @Override
    protected void initEvent() {
        // The delayed task resets offset to 0 so the next result replaces the list, and it clears
        // the selection first so the total and the next button match the new rows.
        pullToRefresh.setOnRefreshListener(() -> pullToRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                offset = 0;
                setAllChecked(false);
                loadData();
            }
        }, 100));

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the tapped row, then syncs the select-all box: it is checked and
                // labelled 反选 only when every row is checked. With two of three rows ticked, it
                // stays unchecked with 全选.
                mAdapter.setItemChecked(position, !mAdapter.isItemChecked(position));
                //更新全选
                if (mAdapter.isAllChecked()) {
                    mFapiaoSelAllCb.setChecked(true);
                    mFapiaoSelAllCb.setText("反选");
                } else {
                    mFapiaoSelAllCb.setChecked(false);
                    mFapiaoSelAllCb.setText("全选");
                }
                //更新总额
                setSelecTotalMoney();
            }
        });
        mNextBtn.setOnClickListener(this);
        mFapiaoSelAllCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CheckedTextView does not toggle itself on click, so this reads the state from
                // before the click: a checked box clears all rows, and an unchecked one selects
                // them all.
                if (mFapiaoSelAllCb.isChecked()) {
                    setAllChecked(false);
                } else {
                    setAllChecked(true);
                }
            }
        });

    }

    /**
     * Sums realfee over the selected rows. For 10.5 and 20 this gives a count of 2 and a total of
     * 30.5, formatted by Hutil.formatDouble with 2. With nothing selected, the text is hidden and
     * the next button is disabled.
     */
    private void setSelecTotalMoney() {
        List<InvoiceOrderResp.InvoiceOrderEntity> selectedItem = mAdapter.getSelectedItem();
        if (selectedItem.size() > 0) {
            double totalMoney = 0;
            mFapiaoTotalMoneyTv.setVisibility(View.VISIBLE);
            for (InvoiceOrderResp.InvoiceOrderEntity orderEntity : selectedItem) {
                totalMoney += orderEntity.realfee;
            }
            int selectedSize = selectedItem.size();
            String moneyFormat = Hutil.formatDouble(totalMoney, 2);
            mFapiaoTotalMoneyTv.setText(selectedSize + "个订单共" + moneyFormat + "元");
            mNextBtn.setEnabled(true);
        } else {
            mFapiaoTotalMoneyTv.setVisibility(View.GONE);
            mNextBtn.setEnabled(false);
        }
    }

    /**
     * Keeps the box, the adapter's row states and the label in step, then recomputes the total.
     */
    final void setAllChecked(boolean ischecked) {
        mFapiaoSelAllCb.setChecked(ischecked);
        mAdapter.setAllChecked(ischecked);
        mFapiaoSelAllCb.setText(ischecked ? "反选" : "全选");
        //更新总额
        setSelecTotalMoney();
    }

    @Override
    public void loadData() {
        showLoadingDialog();
        // Asks for 10 records starting at offset; the callback also receives pullToRefresh and
        // loadingDialog.
        fbtApi.getInvoiceOrderList(offset, 10).enqueue(new MyHttpCallback<InvoiceOrderResp>(this, pullToRefresh, loadingDialog) {
            @Override
            public void onSuccess(Response<InvoiceOrderResp> response) {
                // A null records list skips loadSuccess, so neither the list nor the load-more
                // state changes on that response.
                if (response.body().records != null) {
                    loadSuccess(response.body().records);
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                // Ends the load-more indicator so a later scroll can request the same page again.
                mAdapter.loadMoreComplete();
                rootView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void loadMore() {
        // the next page starts after all records already loaded
        offset = mAdapter.getData().size();
        // With 20 records loaded, offset becomes 20 and the request covers records 20 to 29.
        loadData();
    }

    @Override
    public void loadSuccess(Object t) {
        rootView.setVisibility(View.VISIBLE);
        mAdapter.loadMoreComplete();
        List<InvoiceOrderResp.InvoiceOrderEntity> records = (List<InvoiceOrderResp.InvoiceOrderEntity>) t;
        // Offset 0 comes from the first load, a refresh or the success event, so the old rows are
        // replaced rather than extended.
        if (offset == 0) {
            mAdapter.setNewData(records);
        } else {
            mAdapter.addData(records);
        }
        // A page shorter than the 10 requested marks the end. With 25 records, the pages are 10,
        // 10 and 5, and the third stops further loading. An exact multiple of 10 needs one more,
        // empty, request before loading ends.
        if (records.size() < 10) {
            mAdapter.loadMoreEnd();
        }

    }

    //点击下一步
    private void onClickNext() {
        // Collects each selected orderid as a string and sums realfee again, so the total sent
        // matches the shown one.
        if (mAdapter.getSelectedItem().size() > 0) {
            ArrayList<String> orderids = new ArrayList<>();
            double totalFee = 0;
            for (int i = 0, size = mAdapter.getSelectedItem().size(); i < size; i++) {
                orderids.add(mAdapter.getSelectedItem().get(i).orderid + "");
                totalFee += mAdapter.getSelectedItem().get(i).realfee;
            }
            Intent intent = new Intent(this, WriteReceiptActivity.class);
            intent.putStringArrayListExtra("orderids", orderids);
            intent.putExtra("totalFee", totalFee);
            UIUtils.startActivity(intent);
        }
    }

    //点击发票历史
    private void onClickHistory() {
        UIUtils.startActivity(new Intent(this, InvoiceHistoryActivity.class));
    }

    @Override
    public void onClick(View v) {
        // One listener serves both the next button and the view with id tv_right_operation,
        // telling them apart by id.
        switch (v.getId()) {
            case R.id.fapiao_next_btn:
                onClickNext();
                break;
            case R.id.tv_right_operation:
                onClickHistory();
                break;
        }
    }

    //开票成功后 刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewInvoiceSuccEvent(NewInvoiceSuccEvent event) {
        // Runs on the main thread because it touches views, and it repeats the pull-to-refresh
        // reset.
        offset = 0;
        setAllChecked(false);
        loadData();
    }


}
