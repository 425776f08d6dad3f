/*
 * Lists the coupons usable for paying the current order and returns the user's choice through
 * EventBus. initDate reads the order's serial number and the preselected coupon id, then
 * refreshData requests the coupons. PaymentCouponCallback passes the records to processData, which
 * builds the adapter and wires up item clicks and the right-hand "unuse" action. Picking a coupon
 * posts SelectCouponEvent with a ParkingcouponEntity copy of its fields, while "unuse" posts
 * ClearCouponEvent. Either choice then closes the page.
 */
package com.selvito.feibotong.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.adapter.CouponAdapter;
import com.selvito.feibotong.bean.event.ClearCouponEvent;
import com.selvito.feibotong.bean.event.SelectCouponEvent;
import com.selvito.feibotong.bean.resp.CouponResp;
import com.selvito.feibotong.bean.resp.RunningOrderResp;
import com.selvito.feibotong.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.yalantis.taurus.PullToRefreshView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 选择优惠券页面，加载当前订单“支付可用”优惠券
 */
public class CouponActivity extends BaseActivity {
    @Bind(R.id.ll_empty_layout)
    LinearLayout llEmptyLayout;
    @Bind(R.id.lv_coupon)
    ListView lvCoupon;
    @Bind(R.id.pull_to_refresh)
    PullToRefreshView pullToRefresh;
    /**
     * 当前订单的流水号
     */
    private String serialnumber;
    /**
     * 当前选中的优惠券的ID，如果为-1，那么表示没有选中
     */
    private int selectedCouponId;
    private Intent intent;

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_coupon, null);
        ButterKnife.bind(this, view);
        LinearLayout llHeader = (LinearLayout) View.inflate(this, R.layout.header_coupon_layout, null);
        // The header takes list position 0, so every coupon row sits one position after its index
        // in records.
        lvCoupon.addHeaderView(llHeader);
        return view;
    }

    @Override
    protected void initDate() {
        intent = getIntent();
        tvTitle.setText(R.string.coupon);
        serialnumber = intent.getStringExtra("serialnumber");
        // Passed to CouponAdapter in processData each time the list is rebuilt.
        selectedCouponId = intent.getIntExtra("selected_coupon_id", -1);
        refreshData(true);
    }

    @Override
    protected void initEvent() {
        pullToRefresh.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload is posted to run 100 ms after the pull.
                pullToRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshData(false);
                    }
                }, 100);
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input method is hidden before the page closes.
                BusinessUtils.hideInputMethod(CouponActivity.this);
                UIUtils.finishActivityWithAnim();
            }
        });
    }

    private void refreshData(boolean showProgressDialog) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPrefrenceUtils.getString("token"));
        map.put("serialnumber", serialnumber);

        //加载当前订单可用优惠券
        Call<CouponResp> AllCouponResponseCall = fbtApi.getPaymentCoupon(serialnumber);
        // The callback receives pullToRefresh and loadingDialog, along with a null context.
        AllCouponResponseCall.enqueue(new PaymentCouponCallback(null,pullToRefresh,loadingDialog));
        //显示加载对话框
        showLoadingDialog();
    }

    /**
     * 展示数据到界面上
     */
    private void processData(final List<CouponResp.RecordsEntity> records) {
        // Any exception while building the list is printed and swallowed, and the page keeps
        // whatever it showed before.
        try {

        // A new adapter is built on every load, marked with the coupon id passed in from the
        // intent.
        final CouponAdapter adapter = new CouponAdapter(this, records, selectedCouponId);
        lvCoupon.setAdapter(adapter);
        //没有数据时显示空布局
        lvCoupon.setEmptyView(llEmptyLayout);

        // Click handling and the "unuse" action are wired only when coupons exist.
        if (records != null && records.size() != 0) {
            lvCoupon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the header; a click on it selects nothing.
                    if (position > 0) {
                        // For example, the first coupon is clicked at list position 1 and maps to
                        // records index 0.
                        position -= 1;//listview加了headerview后，点击事件position也跟着加1了
                    } else {
                        return;
                    }
                    CouponResp.RecordsEntity couponEntity = records.get(position);
                    // Seven coupon fields are copied into the order's coupon type, which is the
                    // type the SelectCouponEvent carries.
                    RunningOrderResp.RecordEntity.ParkingcouponEntity parkingCouponEntity = new RunningOrderResp.RecordEntity.ParkingcouponEntity();
                    parkingCouponEntity.money = couponEntity.money;
                    parkingCouponEntity.showname = couponEntity.showname;
                    parkingCouponEntity.coupondays = couponEntity.coupondays;
                    parkingCouponEntity.coupontype = couponEntity.coupontype;
                    parkingCouponEntity.couponid = couponEntity.couponid;
                    parkingCouponEntity.discount = couponEntity.discount;
                    parkingCouponEntity.coupondesc = couponEntity.coupondesc;
                    EventBus.getDefault().post(new SelectCouponEvent(parkingCouponEntity));
                    // The adapter is marked with the picked coupon just before the page closes.
                    adapter.setSelectedCoupon(couponEntity.couponid);
                    UIUtils.finishActivityWithAnim();
                }
            });

            // The "unuse" text and its click action are set only in this non-empty branch.
            tvRightOperation.setText(R.string.unuse);
            tvRightOperation.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        //清除选中优惠券
                                                        EventBus.getDefault().post(new ClearCouponEvent(""));
                                                        UIUtils.finishActivityWithAnim();
                                                    }
                                                }
            );
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success, passes the response's records to processData.
     */
    private class PaymentCouponCallback extends MyHttpCallback<CouponResp>{

        public PaymentCouponCallback(Context context, PullToRefreshView pullToRefreshView, Dialog progressDailog) {
            super(context, pullToRefreshView, progressDailog);
        }

        @Override
        public void onSuccess(Response<CouponResp> response) {
                CouponResp allCouponResponse = response.body();
                processData(allCouponResponse.records);
        }
    }
}
