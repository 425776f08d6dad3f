/*
 * Shows the user's parking order history as a paged list, lets the user tick one order, and on
 * confirm posts a CheckHistroyEvevt with that order's serial number and status before finishing.
 * initView inflates and binds the layout, and initEvent sets up the header, adapter and listeners,
 * then loads the first page. A refresh resets paging and rebuilds arrayList through
 * OrderHistoryCallback. Scrolling onto the footer calls addMore, which appends the next page
 * through OrderHistoryAddMoreCallback. Both paths share arrayList, offset, hasMore, shouldAddMore
 * and pos, and each row is a HashMap whose "select" key marks the ticked order.
 */
package com.selvito.feibotong.module_main;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.event.CheckHistroyEvevt;
import com.selvito.feibotong.bean.resp.OrderItemParkResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.FbtApi;
import com.selvito.feibotong.module_base.refrofit.FbtApiManager;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.order_module.daibo.DbHelper;
import com.yalantis.taurus.PullToRefreshView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements OnClickListener so that the confirm button and the footer can both use this activity
 * as their listener.
 */
public class CustomerServiceSelectOrderActivity extends BaseActivityNew implements View.OnClickListener {

    /**
     * Becomes false when a load-more page comes back empty, which stops further paging until
     * refreshData sets it back to true.
     */
    private boolean hasMore = true;

    public FbtApi fbtApi;
    private BaseActivityNew activity;
    private ProgressDialog pd;
    private CommonAdapter<HashMap<String, Object>> adapter;
    /**
     * Rows backing the adapter, built from the response fields plus a "select" flag of "0" or "1".
     * The adapter holds this same list, so it is cleared and added to in place and never replaced.
     */
    private ArrayList<HashMap<String, Object>> arrayList = new ArrayList<>();
    /**
     * Holds only the rows of the latest load-more page before they are appended to arrayList.
     */
    private ArrayList<HashMap<String, Object>> arrayListMore;
    private View rootView;
    /**
     * First argument of getParkOrderList. A refresh resets it to 0 and each load-more adds 1, so
     * after two extra pages it is 2.
     */
    private int offset = 0;
    /**
     * Guards against overlapping load-more requests. It is cleared when a request starts and set
     * again when that request succeeds or fails.
     */
    private boolean shouldAddMore = true;
    private View footerView;
    /**
     * Index in arrayList of the ticked row, which the confirm click reads. It starts at 0 and
     * changes only when a row moves from "0" to "1".
     */
    private int pos;
    @Bind(R.id.lv_select_order)
    ListView lv_select_order;
    @Bind(R.id.pull_to_refresh)
    PullToRefreshView mPullToRefreshView;
    @Bind(R.id.ll_empty_layout)
    LinearLayout llEmptyLayout;
    @Bind(R.id.tv_list_empty_desc)
    TextView tvListEmptyDesc;
    @Bind(R.id.iv_list_empty)
    ImageView ivListEmpty;

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_customer_service_select_order, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initEvent() {
        // activity is the context used for the loading dialog, the toasts and the callbacks. It
        // stays null if mContext is null.
        if (mContext != null) {
            activity = (BaseActivityNew) mContext;
        }
        footerView = View.inflate(mContext, R.layout.lv_footer_addmore, null);
        // The footer is added before setAdapter. Older ListView versions reject addFooterView once
        // an adapter is set, and the scroll check below depends on the footer sitting right after
        // the last data row.
        lv_select_order.addFooterView(footerView);
        tvTitle.setText("历史订单");
        tvRightOperation.setText("确定");
        // The confirm button starts grey and disabled, and it is enabled only after a row's tick
        // is tapped, so a confirm cannot fire before any row has been chosen.
        tvRightOperation.setBackgroundColor(getResources().getColor(R.color.btn_press_gray));
        tvRightOperation.setEnabled(false);
        tvRightOperation.setVisibility(View.VISIBLE);
        tvRightOperation.setTextColor(getResources().getColor(R.color.new_text_black));
        adapter = new CommonAdapter<HashMap<String, Object>>(this, R.layout.item_select_order, arrayList) {
            // Fills one row from its map, picking the labels from the numeric status. If status is
            // not -1 and below 38, the status text is shown and fees are hidden. If status is 38
            // or more, the pick-up and return times are shown with both fees. Status -1 shows the
            // booking and cancel times.
            @Override
            protected void convert(ViewHolder holder, final HashMap<String, Object> item, final int position) {
                TextView tv_serial_number = holder.getView(R.id.tv_serial_number);//订单编号
                TextView tv_parking_finished_time = holder.getView(R.id.tv_parking_finished_time);//下单时间
                TextView tvAirportName = holder.getView(R.id.tv_airportname);
                TextView tvPickTimeTip = holder.getView(R.id.picktime_tip);
                TextView tvTotalFee = holder.getView(R.id.tv_total_fee);
                TextView tvRealPay = holder.getView(R.id.tv_real_pay);
                TextView tvParkStartTime = holder.getView(R.id.tv_park_start_time);
                TextView tvStatus = holder.getView(R.id.status_tv);
                ImageView iv_select = holder.getView(R.id.iv_select);

                tv_serial_number.setText("订单号：" + item.get("serialnumber"));
                tv_parking_finished_time.setText("下单时间：" + item.get("createtime"));
                tvAirportName.setText("接车地址：" + item.get("terminalname"));
                if (Integer.parseInt(item.get("status").toString()) != -1) {          //非取消订单
                    // Example: status 20 takes this branch, shows "接车时间" because 20 is not below
                    // 10, and shows the booked return because 20 is below 35. Status 36 instead
                    // shows the finished return time.
                    if (Integer.parseInt(item.get("status").toString()) < 38) {
                        tvTotalFee.setVisibility(View.GONE);
                        tvRealPay.setVisibility(View.GONE);
                        tvStatus.setVisibility(View.VISIBLE);
                        tvStatus.setText((CharSequence) DbHelper.getStatusTip(Integer.parseInt(item.get("status").toString())).get("statusStr"));
                        if (Integer.parseInt(item.get("status").toString()) < 10) {
                            tvParkStartTime.setText("预约接车：" + HTimeUtil.getTimeShow(getStr(item.get("bookingtime").toString())));
                        } else {
                            tvParkStartTime.setText("接车时间：" + HTimeUtil.getTimeShow(getStr(item.get("parkingstartedtime").toString())));
                        }
                        // Below 35 only the booked return is known. From 35 up to 37 the finished
                        // return time is shown.
                        if (Integer.parseInt(item.get("status").toString()) < 35) {
                            // toString is called on returningtime, so that value must be non-null.
                            // An empty string falls back to the return date plus the upper-cased
                            // flight, if there is one.
                            String returningTime = item.get("returningtime").toString();//自定义时间
                            if (TextUtils.isEmpty(returningTime)) {
                                String date = item.get("returningdate").toString();//航班时间
                                String time;
                                if (item.get("returningflight") != null && !TextUtils.isEmpty(item.get("returningflight").toString())) {
                                    time = HTimeUtil.getTimeShow(date) + " " + item.get("returningflight").toString().toUpperCase();
                                } else {
                                    time = HTimeUtil.getTimeShow(date);
                                }
                                tvPickTimeTip.setText("预约送车：" + getStr(time));
                            } else {
                                tvPickTimeTip.setText("预约送车：" + getStr(HTimeUtil.getTimeShow(returningTime)));
                            }
                        } else {
                            tvPickTimeTip.setText("送车时间：" + HTimeUtil.getTimeShow(getStr(item.get("returningfinishedtime").toString())));

                        }

                    } else {
                        tvParkStartTime.setText("接车时间：" + HTimeUtil.getTimeShow(getStr(item.get("parkingstartedtime").toString())));
                        tvPickTimeTip.setText("送车时间：" + HTimeUtil.getTimeShow(getStr(item.get("returningfinishedtime").toString())));
                        tvStatus.setVisibility(View.GONE);
                        tvTotalFee.setVisibility(View.VISIBLE);
                        tvRealPay.setVisibility(View.VISIBLE);
                        // Both fees go through Hutil.formatDouble with 2 decimals before the 元
                        // suffix is added.
                        tvTotalFee.setText("费用总计：" + Hutil.formatDouble(item.get("totalfee").toString(), 2) + "元");
                        tvRealPay.setText("实际支付：" + Hutil.formatDouble(item.get("realfee").toString(), 2) + "元");
                    }
                } else {
                    tvParkStartTime.setText("预约时间：" + HTimeUtil.getTimeShow(getStr(item.get("bookingtime").toString())));
                    tvPickTimeTip.setText("取消时间：" + HTimeUtil.getTimeShow(getStr(item.get("cancelingtime").toString())));
                    tvStatus.setVisibility(View.GONE);
                    tvTotalFee.setVisibility(View.GONE);
                    tvRealPay.setVisibility(View.GONE);
                }
                // The tick image is set on every bind from the row's "select" value, because
                // recycled row views keep whatever image the previous row set.
                if (item.get("select").toString().equals("1")) {
                    iv_select.setImageResource(R.drawable.fapiao_cb_checked);
                } else {
                    iv_select.setImageResource(R.drawable.fapiao_cb_not_check);
                }
                // The listener is created on each bind and captures this row's position, so a tap
                // always acts on the row currently shown.
                iv_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvRightOperation.setBackgroundColor(getResources().getColor(R.color.white));
                        tvRightOperation.setEnabled(true);
                        // Makes the choice single: the tapped row becomes "1" and every other row
                        // becomes "0". Tapping a row that is already "1" leaves it ticked.
                        // Example: with rows 0 to 2 and row 1 ticked, tapping row 2 sets pos to 2
                        // and clears row 1.
                        for (int i = 0; i < arrayList.size(); i++) {
                            if (i == position) {
                                if (arrayList.get(position).get("select").toString().equals("0")) {
                                    arrayList.get(position).put("select", "1");
                                    pos = position;
                                }
                            } else {
                                arrayList.get(i).put("select", "0");
                            }
                        }
                        // Redraws all rows so that each tick image matches the updated flags.
                        adapter.notifyDataSetChanged();
                    }
                });

            }
        };
        // initEvents runs before initData, so the listeners are in place when the first page
        // arrives. initData also sets fbtApi, which every request needs.
        lv_select_order.setAdapter(adapter);
        initEvents();
        initData();
    }

    /**
     * Turns an empty string or "0" into NULL_STR so the row shows a dash. In some rows it is
     * applied to the raw value before formatting, and in others to the already formatted time.
     */
    private String getStr(String s) {
        if (TextUtils.isEmpty(s) || "0".equals(s)) {
            return NULL_STR;
        }
        return s;
    }

    private static final String NULL_STR = " -";
    /**
     * Sets fbtApi and the empty-state image and text, then loads the first page with the loading
     * dialog shown.
     */
    private void initData() {
        fbtApi = FbtApiManager.getInstance().getFbtApi();
        ivListEmpty.setImageResource(R.drawable.empty_com);
        tvListEmptyDesc.setText(R.string.empty_order_history);
        refreshData(true);
    }

    @Override
    protected void initDate() {

    }

    private void initEvents() {
        footerView.setOnClickListener(this);
        tvRightOperation.setOnClickListener(this);
        // The pull gesture schedules the reload 100 ms later on the view's message queue, and the
        // reload uses the dialog path.
        mPullToRefreshView.setOnRefreshListener(() -> mPullToRefreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshData(true);
            }
        }, 100));

    }

    /**
     * @param b true 弹出对话框  false 不弹出 刷新
     */
    final void refreshData(boolean b) {
        // Resetting hasMore and offset lets a refresh start paging again even after a previous
        // load-more found no more data.
        hasMore = true;
        offset = 0;
        getOrderHistoryData(false, b);
    }

    /**
     * @param addMore true 加载更多，false 刷新
     */
    private void getOrderHistoryData(boolean addMore, boolean showDialog) {

        // Each request asks for a page of 10 orders. The addMore flag decides whether the response
        // replaces the rows or is appended to them.
        if (showDialog) activity.showLoadingDialog();
        Call<OrderItemParkResp> call = fbtApi.getParkOrderList(offset, 10);
        if (addMore == false) {//刷新
            call.enqueue(new OrderHistoryCallback(activity, mPullToRefreshView, activity.getLoadingDialog()));
        } else {//加载更多
            call.enqueue(new OrderHistoryAddMoreCallback(activity, mPullToRefreshView, activity.getLoadingDialog()));

        }
    }

    /**
     * Reached only from the scroll listener, after shouldAddMore has already been cleared. The
     * footer stays visible until one of the load-more callbacks hides it.
     */
    private void addMore() {

        footerView.setVisibility(View.VISIBLE);
        // The offset moves before the request. A failed page is rolled back, so a retry asks
        // for the same page.
        offset++;
        getOrderHistoryData(true, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right_operation:
                // Posts the serial number and status of row pos, parsing the status from the row's
                // string form, then closes the screen.
                EventBus.getDefault().post(new CheckHistroyEvevt(arrayList.get(pos).get("serialnumber").toString(), Integer.parseInt(arrayList.get(pos).get("status").toString())));
                CustomerServiceSelectOrderActivity.this.finish();
                break;
        }
    }

    /**
     * Handles a first-page response. A non-empty list replaces arrayList and installs the scroll
     * listener that drives load-more.
     */
    private class OrderHistoryCallback extends MyHttpCallback<OrderItemParkResp> {

        public OrderHistoryCallback(Context mContext, PullToRefreshView mPullToRefreshView, Dialog loadingDialog) {
            super(mContext, mPullToRefreshView, loadingDialog);
        }

        @Override
        public void onSuccess(Response<OrderItemParkResp> response) {
            LogUtils.e("获取数据成功...........");

            footerView.setVisibility(View.INVISIBLE);
            // On an empty list the rows are not cleared. Only the empty layout is attached to the
            // list.
            if (response.body().historyList == null || response.body().historyList.size() == 0) {
                lv_select_order.setEmptyView(llEmptyLayout);
            } else {
                // Clearing in place keeps the adapter's reference valid. Every rebuilt row starts
                // with "select" set to "0".
                if (arrayList.size() > 0) arrayList.clear();

                for (int i = 0; i < response.body().historyList.size(); i++) {
                    // Orders with status -1 are skipped, so a page of 10 can add fewer than 10
                    // rows.
                    if (response.body().historyList.get(i).status != -1) {//去除所有取消订单
                        HashMap<String, Object> orderMap = new HashMap<>();
                        orderMap.put("refundstatus", response.body().historyList.get(i).refundstatus);
                        orderMap.put("returningstartedtime", response.body().historyList.get(i).returningstartedtime);
                        orderMap.put("orderid", response.body().historyList.get(i).orderid);
                        orderMap.put("bookingtime", response.body().historyList.get(i).bookingtime);
                        orderMap.put("cancelingtime", response.body().historyList.get(i).cancelingtime);
                        orderMap.put("carbrand", response.body().historyList.get(i).carbrand);
                        orderMap.put("carcolor", response.body().historyList.get(i).carcolor);
                        orderMap.put("carNumber", response.body().historyList.get(i).carNumber);
                        orderMap.put("createtime", response.body().historyList.get(i).createtime);
                        orderMap.put("parkingfinishedtime", response.body().historyList.get(i).parkingfinishedtime);
                        orderMap.put("parkingstartedtime", response.body().historyList.get(i).parkingstartedtime);
                        orderMap.put("realfee", response.body().historyList.get(i).realfee);
                        orderMap.put("refundflag", response.body().historyList.get(i).refundflag);
                        orderMap.put("returningdate", response.body().historyList.get(i).returningdate);
                        orderMap.put("returningfinishedtime", response.body().historyList.get(i).returningfinishedtime);
                        orderMap.put("returningflight", response.body().historyList.get(i).returningflight);
                        orderMap.put("returningtime", response.body().historyList.get(i).returningtime);
                        orderMap.put("serialnumber", response.body().historyList.get(i).serialnumber);
                        orderMap.put("status", response.body().historyList.get(i).status);
                        orderMap.put("terminalname", response.body().historyList.get(i).terminalname);
                        orderMap.put("totalfee", response.body().historyList.get(i).totalfee);
                        orderMap.put("select", "0");
                        arrayList.add(orderMap);
                    }
                }
                adapter.notifyDataSetChanged();

                // Installed on each successful refresh, replacing the previous listener.
                lv_select_order.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        // The footer's list position equals arrayList.size(), so this is true once
                        // the footer is the last visible item. Example: with 10 rows the footer is
                        // at position 10. Lists of 2 rows or fewer never page.
                        if (lv_select_order.getLastVisiblePosition() == arrayList.size() && arrayList.size() > 2) {//arrayList.size()为数据总个数，判断当前项是是否为最后一个
                            if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                                // Requires both that pages may remain and that no load-more
                                // request is already running.
                                if (hasMore && shouldAddMore) {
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

    /**
     * Handles load-more responses by appending rows, or by stopping paging when a page is empty.
     */
    private class OrderHistoryAddMoreCallback extends MyHttpCallback<OrderItemParkResp> {

        public OrderHistoryAddMoreCallback(Context mContext, PullToRefreshView mPullToRefreshView, Dialog loadingDialog) {
            super(mContext, mPullToRefreshView, loadingDialog);
        }

        @Override
        public void onError(String error) {
            super.onError(error);
            // Besides the base handling, a failure hides the footer and shows a retry toast.
            footerView.setVisibility(View.INVISIBLE);
            DialogUtils.showInfoToast(activity, UIUtils.getString(R.string.connection_error_retry));
            offset--;
            // Re-arms paging so that the next scroll onto the footer retries the same page.
            shouldAddMore = true;
        }

        @Override
        public void onSuccess(Response<OrderItemParkResp> response) {
            footerView.setVisibility(View.INVISIBLE);

            LogUtils.d("response" + response);
            // Re-armed on success whether or not the page had any rows. When it is empty, hasMore
            // alone stops further requests.
            shouldAddMore = true;
            if (response.body().historyList == null || response.body().historyList.size() == 0) {
                hasMore = false;
                DialogUtils.showInfoToast(activity, UIUtils.getString(R.string.addmore_empty_tips));
                footerView.setVisibility(View.INVISIBLE);

            } else {
                // Cancelled orders are filtered out as in the first-page handler, then the page is
                // appended after the rows already loaded.
                arrayListMore = new ArrayList<>();
                for (int i = 0; i < response.body().historyList.size(); i++) {
                    if (response.body().historyList.get(i).status != -1) {//去除所有取消订单
                        HashMap<String, Object> orderMap = new HashMap<>();
                        orderMap.put("refundstatus", response.body().historyList.get(i).refundstatus);
                        orderMap.put("returningstartedtime", response.body().historyList.get(i).returningstartedtime);
                        orderMap.put("orderid", response.body().historyList.get(i).orderid);
                        orderMap.put("bookingtime", response.body().historyList.get(i).bookingtime);
                        orderMap.put("cancelingtime", response.body().historyList.get(i).cancelingtime);
                        orderMap.put("carbrand", response.body().historyList.get(i).carbrand);
                        orderMap.put("carcolor", response.body().historyList.get(i).carcolor);
                        orderMap.put("carNumber", response.body().historyList.get(i).carNumber);
                        orderMap.put("createtime", response.body().historyList.get(i).createtime);
                        orderMap.put("parkingfinishedtime", response.body().historyList.get(i).parkingfinishedtime);
                        orderMap.put("parkingstartedtime", response.body().historyList.get(i).parkingstartedtime);
                        orderMap.put("realfee", response.body().historyList.get(i).realfee);
                        orderMap.put("refundflag", response.body().historyList.get(i).refundflag);
                        orderMap.put("returningdate", response.body().historyList.get(i).returningdate);
                        orderMap.put("returningfinishedtime", response.body().historyList.get(i).returningfinishedtime);
                        orderMap.put("returningflight", response.body().historyList.get(i).returningflight);
                        orderMap.put("returningtime", response.body().historyList.get(i).returningtime);
                        orderMap.put("serialnumber", response.body().historyList.get(i).serialnumber);
                        orderMap.put("status", response.body().historyList.get(i).status);
                        orderMap.put("terminalname", response.body().historyList.get(i).terminalname);
                        orderMap.put("totalfee", response.body().historyList.get(i).totalfee);
                        orderMap.put("select", "0");
                        arrayListMore.add(orderMap);
                    }
                }
                arrayList.addAll(arrayListMore);
                adapter.notifyDataSetChanged();
            }

        }


    }

}
