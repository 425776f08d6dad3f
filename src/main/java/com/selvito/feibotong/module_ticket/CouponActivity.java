/*
 * Shows the coupons that can be applied to one payment, named by the serialnumber extra, and lets
 * the user combine a parking, a parking-service and a wash coupon. initDate reads the serial
 * number and any preselected coupon ids, then starts refreshData. PaymentCouponCallback sorts the
 * returned list by deduction type and hands it to processData, which fills the adapter. Each
 * onSelCouponEvent makes calcuFee ask the server for the discount, and showTotalDiscount then
 * updates the tip line. The confirm button posts the chosen ids in a SelectCouponListEvent and
 * closes the screen.
 */
package com.selvito.feibotong.module_ticket;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.adapter.CouponAdapterDbNew;
import com.selvito.feibotong.bean.event.ClearCouponEvent;
import com.selvito.feibotong.bean.event.SelectCouponListEvent;
import com.selvito.feibotong.bean.event.onSelCouponEvent;
import com.selvito.feibotong.bean.resp.CouponResp;
import com.selvito.feibotong.bean.resp.UpdateRealPayResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.yalantis.taurus.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class CouponActivity extends BaseActivityNew {

    @Bind(R.id.ll_empty_layout)
    LinearLayout llEmptyLayout;
    @Bind(R.id.lv_coupon)
    ListView lvCoupon;
    @Bind(R.id.pull_to_refresh)
    PullToRefreshView pullToRefresh;
    @Bind(R.id.selected_tip_tv)
    TextView mSelectedTipTv;
    @Bind(R.id.sure_btn)
    Button mSureBtn;

    private Intent intent;
    private String serialnumber;
    /**
     * These are the coupon ids selected before this screen opened, and 0 means none of that kind,
     * which is also the default when an extra is missing. They are set only in initDate, so every
     * data load passes the adapter these starting ids.
     */
    private int parkingCouponId = 0;
    private int washCouponId = 0;
    private int parkingServiceCouponId = 0;

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_coupon, null);
        ButterKnife.bind(this, view);
        // This is paired with unregister in onDestroy. Without it, onClickCouponItem would never
        // receive selection events.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initDate() {
        intent = getIntent();
        serialnumber = intent.getStringExtra("serialnumber");
        parkingCouponId = intent.getIntExtra("parkingCouponId", 0);
        washCouponId = intent.getIntExtra("washCouponId", 0);
        parkingServiceCouponId = intent.getIntExtra("parkingServiceCouponId", 0);
        tvTitle.setText("选择优惠券");
        refreshData(true);
    }


    @Override
    protected void initEvent() {
        // The reload is posted 100 ms after the pull gesture instead of running inside the
        // listener, and it takes the same path as the first load.
        pullToRefresh.setOnRefreshListener(() -> pullToRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshData(false);
            }
        }, 100));

        ivBack.setOnClickListener(view -> {
            BusinessUtils.hideInputMethod(CouponActivity.this);
            UIUtils.finishActivityWithAnim();
        });

        // The right-hand title action drops the coupon choice. It posts a ClearCouponEvent with an
        // empty string and closes without sending any SelectCouponListEvent.
        tvRightOperation.setText(R.string.unuse);
        tvRightOperation.setVisibility(View.VISIBLE);
        tvRightOperation.setOnClickListener(view -> {
            EventBus.getDefault().post(new ClearCouponEvent(""));
            UIUtils.finishActivityWithAnim();
        });
        mSureBtn.setOnClickListener(view->{
            // The adapter exists only after the first successful load, so confirming earlier does
            // nothing and leaves the screen open.
            if (adapter == null) {
                return;
            }
            //后退并发送事件
            SelectCouponListEvent.CouponListData listData = new SelectCouponListEvent.CouponListData();
            if (adapter.getParkingItem() != null) {
                listData.parkingCouponId = adapter.getParkingItem().couponid;
            }
            if (adapter.getServiceItem() != null) {
                listData.parkingServiceCouponId = adapter.getServiceItem().couponid;
            }
            if (adapter.getWashItem() != null) {
                listData.washCouponId = adapter.getWashItem().couponid;
            }
            EventBus.getDefault().post(new SelectCouponListEvent(listData));
            finish();
        });
    }

    //刷新列表
    void refreshData(boolean isInitial) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", SharedPrefrenceUtils.getString("token"));
        params.put("serialnumber", serialnumber);
        // Only the serial number goes into the request. The call runs asynchronously, and its
        // result arrives in PaymentCouponCallback.
        Call<CouponResp> call = fbtApi.getPaymentCoupon(serialnumber);
        showLoadingDialog();
        call.enqueue(
                new PaymentCouponCallback(null, pullToRefresh, loadingDialog)
        );
    }

    /*
     * 处理数据
     */
    private void processData(List<CouponResp.RecordsEntity> records) {
        try {
            // The adapter is built once, on the first load. Later refreshes reuse it through
            // updateDatas and pass the intent's ids, not the adapter's current selection.
            if (adapter == null) {
                adapter = new CouponAdapterDbNew(CouponActivity.this, records, parkingCouponId, washCouponId, parkingServiceCouponId);
                lvCoupon.setAdapter(adapter);
            } else {
                adapter.updateDatas(records, parkingCouponId, washCouponId, parkingServiceCouponId);
            }
            // The empty view is attached before the early return, so a null or empty list shows
            // llEmptyLayout, and the item listener and fee calculation are skipped.
            lvCoupon.setEmptyView(llEmptyLayout);
            if(records==null||records.size()==0){
                return;
            }

            // The listener is set again on every non-empty load, and it only forwards the tapped
            // position to the adapter.
            lvCoupon.setOnItemClickListener((parent, view, position, id) -> {
                adapter.onClickItem(position);
            });
            // Computes the discount for the preselected coupons right after each non-empty load.
            calcuFee();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Reorders coupons by deductionType: A_REBATE first, then B_PARKING, C_PARKING_SERVICE and
     * D_WASH, each group keeping its incoming order. Records with any other or a null type are
     * left out, and null or empty input gives a new empty list. Example: types [D_WASH, A_REBATE,
     * X, B_PARKING] give [A_REBATE, B_PARKING, D_WASH].
     */
    private List groupByData(List<CouponResp.RecordsEntity> datas) {
        if (datas == null || datas.size() <= 0) {
            return new ArrayList();
        }
        List listType1 = new ArrayList();
        List listType2 = new ArrayList();
        List listType3 = new ArrayList();
        List listType4 = new ArrayList();
        for (CouponResp.RecordsEntity str : datas) {
            String deductionType = str.deductionType;
            if ("A_REBATE".equals(deductionType)) {
                listType1.add(str);
            } else if ("B_PARKING".equals(deductionType)) {
                listType2.add(str);
            } else if ("C_PARKING_SERVICE".equals(deductionType)) {
                listType3.add(str);
            } else if ("D_WASH".equals(deductionType)) {
                listType4.add(str);
            }
        }
        List resultList = new ArrayList();
        if (listType1.size() > 0) {
            resultList.addAll(listType1);
        }
        if (listType2.size() > 0) {
            resultList.addAll(listType2);
        }
        if(listType3.size() > 0){
            resultList.addAll(listType3);
        }
        if(listType4.size()> 0)
        {
            resultList.addAll(listType4);
        }
        return resultList;
    }
    /**
     * Null until processData first runs, and the confirm button checks for that before reading it.
     */
    CouponAdapterDbNew adapter;

    /**
     * When all three adapter ids are 0, nothing is requested and the tip is refreshed with a
     * discount of 0. Otherwise the server computes the discount for the chosen ids and
     * UpdateNeedPayCallback shows it. Example: parking 12 and the rest 0 sends parkingCouponId
     * "12", washCouponId "0" and parkingServiceCouponId "0", with usefeidou "0" and useBalance
     * "false".
     */
    private void calcuFee() {
        if(adapter.getParkingCouponId() == 0 && adapter.getParkingServiceCouponId() == 0
                && adapter.getWashCouponId() == 0){
            //不优惠，显示金额即可
            showTotalDiscount(0);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("serialnumber", serialnumber);
            map.put("parkingCouponId", String.valueOf(adapter.getParkingCouponId()));
            map.put("washCouponId", String.valueOf(adapter.getWashCouponId()));
            map.put("parkingServiceCouponId", String.valueOf(adapter.getParkingServiceCouponId()));
            //不使用飞豆
            map.put("usefeidou", "0");
            //不使用余额
            map.put("useBalance", "false");

            Call<UpdateRealPayResp> updateOrderCall = fbtApi.calculateOrderFee(map);
            showLoadingDialog();
            updateOrderCall.enqueue(new UpdateNeedPayCallback(this, pullToRefresh, loadingDialog));

        }
    }

    /**
     * Runs on the main thread because it ends in UI updates. The event's content is never read:
     * any non-null event only signals that the selection changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickCouponItem(onSelCouponEvent event){
        if( event != null){
            calcuFee();
        }
    }

    /**
     * 更新订单应付金额
     */
    private class UpdateNeedPayCallback extends MyHttpCallback<UpdateRealPayResp> {

        public UpdateNeedPayCallback(Context context, PullToRefreshView pullToRefresh, Dialog loadingDialog) {
            super(context, pullToRefresh, loadingDialog);
        }

        @Override
        public void onSuccess(Response<UpdateRealPayResp> response) {
            double discount = 0;
            try {
                discount = response.body().record.discountAmount;
            } catch (Exception e) {
                // 响应不完整时按无优惠显示
            }
            showTotalDiscount(discount);
        }
    }

    /**
     * The count comes from the selected items, not the ids: each non-null parking, service or wash
     * item adds one. With a count of 0, the "no coupon selected" text is shown whatever the
     * discount. Otherwise the discount is formatted to 2 digits by Hutil.formatDouble. Example: a
     * parking and a wash item give a count of 2.
     */
    private void showTotalDiscount(double discount) {
        try {
            CouponResp.RecordsEntity parkingItem = adapter.getParkingItem();
            CouponResp.RecordsEntity serviceItem = adapter.getServiceItem();
            CouponResp.RecordsEntity washItem = adapter.getWashItem();
            int count = 0;
            if(parkingItem != null){
                count++;
            }
            if(serviceItem != null){
                count++;
            }
            if(washItem != null){
                count++;
            }
            if(count > 0){
                String value = Hutil.formatDouble(discount, 2);
                mSelectedTipTv.setText("您已选中" + count + "张优惠券，共优惠" + value + "元");
            } else{
                mSelectedTipTv.setText("未选择优惠券");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Passes the response through groupByData before processData, so the adapter sees rebate,
     * parking, service and wash coupons in that order.
     */
    private class PaymentCouponCallback extends MyHttpCallback<CouponResp> {

        public PaymentCouponCallback(Context context, PullToRefreshView pullToRefresh, Dialog loadingDialog) {
            super(context, pullToRefresh, loadingDialog);
        }

        @Override
        public void onSuccess(Response<CouponResp> response) {
            CouponResp body = response.body();
            List listData = groupByData(body.records);
            processData(listData);
        }
    }
}
