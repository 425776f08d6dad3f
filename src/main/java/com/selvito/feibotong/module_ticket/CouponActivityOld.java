/*
 * Lists coupons of a single kind, parking or wash, chosen by the COUPON_TYPE extra, for the
 * payment named by the serialnumber extra. initDate sets the title and starts refreshData, which
 * picks the request that matches the type. PaymentCouponCallback then passes the records unchanged
 * to processData. Tapping a row copies it into a CouponEntity4, posts a parking or wash selection
 * event and closes the screen, so each pick ends the screen at once. The right-hand action instead
 * posts the matching clear event.
 */
package com.selvito.feibotong.module_ticket;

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
import com.selvito.feibotong.adapter.CouponAdapterDbOld;
import com.selvito.feibotong.bean.event.ClearCouponEvent;
import com.selvito.feibotong.bean.event.ClearCouponWashEvent;
import com.selvito.feibotong.bean.event.SelectParkingCouponEvent;
import com.selvito.feibotong.bean.event.SelectWashCouponEvent;
import com.selvito.feibotong.bean.resp.CouponResp;
import com.selvito.feibotong.bean.resp.ParkOrderDetail4;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.yalantis.taurus.PullToRefreshView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class CouponActivityOld extends BaseActivityNew {

    @Bind(R.id.ll_empty_layout)
    LinearLayout llEmptyLayout;
    @Bind(R.id.lv_coupon)
    ListView lvCoupon;
    @Bind(R.id.pull_to_refresh)
    PullToRefreshView pullToRefresh;

    private Intent intent;
    private String serialnumber;
    /**
     * Set to -1 when the extra is missing, and handed to each new adapter as the initially
     * selected coupon.
     */
    private int selectedCouponId;
    private String couponType;

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_coupon_old, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initDate() {
        intent = getIntent();
        serialnumber = intent.getStringExtra("serialnumber");
        selectedCouponId = intent.getIntExtra("selected_coupon_id", -1);
        // Any value other than COUPON_TYPE_PARKING gets the wash title, but refreshData loads only
        // for the two exact type values.
        couponType = intent.getStringExtra("COUPON_TYPE");
        if("COUPON_TYPE_PARKING".equals(couponType)){
            tvTitle.setText("停车券");
        } else {
            tvTitle.setText("洗车券");
        }
        refreshData(true);
    }


    @Override
    protected void initEvent() {
        pullToRefresh.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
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
            public void onClick(View view) {
                BusinessUtils.hideInputMethod(CouponActivityOld.this);
                UIUtils.finishActivityWithAnim();
            }
        });
    }


    private void refreshData(boolean isInitial) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", SharedPrefrenceUtils.getString("token"));
        params.put("serialnumber", serialnumber);
        // Wash and parking coupons come from different endpoints. For any other type, a toast is
        // shown and no request is sent.
        if ("COUPON_TYPE_WASH".equals(couponType)) {
            Call<CouponResp> call = fbtApi.getWashCoupon(serialnumber);
            call.enqueue(
                    new PaymentCouponCallback(null, pullToRefresh, loadingDialog)
            );
        } else if ("COUPON_TYPE_PARKING".equals(couponType)) {
            Call<CouponResp> call = fbtApi.getPaymentCoupon(serialnumber);
            call.enqueue(
                    new PaymentCouponCallback(null, pullToRefresh, loadingDialog)
            );
        } else {
            DialogUtils.showInfoToast(this, "券类型不正确");
        }
        showLoadingDialog();
    }

    /*
     * 处理数据
     */
    private void processData(final List<CouponResp.RecordsEntity> records) {
        try {
            // A new adapter is built on every load, pull-to-refresh included, and it always starts
            // from the intent's selectedCouponId.
            final CouponAdapterDbOld adapter = new CouponAdapterDbOld(CouponActivityOld.this, records, selectedCouponId);
            lvCoupon.setAdapter(adapter);
            lvCoupon.setEmptyView(llEmptyLayout);

            // The adapter and empty view are already set, so a null or empty result shows
            // llEmptyLayout. The row click and the right-hand clear action are wired only when
            // records is non-empty.
            if(records==null||records.size()==0){
                return;
            }

            lvCoupon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // records is the same list given to this adapter, so position picks the tapped
                    // coupon.
                    CouponResp.RecordsEntity recordsEntity = records.get(position);
                    // Only the seven fields copied below reach the receiver of the event.
                    ParkOrderDetail4.CouponEntity4 couponEntity4 = new ParkOrderDetail4.CouponEntity4();
                    couponEntity4.money = recordsEntity.money;
                    couponEntity4.showname = recordsEntity.showname;
                    couponEntity4.coupondays = recordsEntity.coupondays;
                    couponEntity4.coupontype = recordsEntity.coupontype;
                    couponEntity4.couponid = recordsEntity.couponid;
                    couponEntity4.discount = recordsEntity.discount;
                    couponEntity4.coupondesc = recordsEntity.coupondesc;

                    // The event type follows couponType: parking posts SelectParkingCouponEvent,
                    // and any other value posts SelectWashCouponEvent.
                    if ("COUPON_TYPE_PARKING".equals(couponType)) {
                        EventBus.getDefault().post(new SelectParkingCouponEvent(couponEntity4));
                    } else {
                        EventBus.getDefault().post(new SelectWashCouponEvent(couponEntity4));
                    }
                    adapter.setSelectedCoupon(recordsEntity.couponid);
                    UIUtils.finishActivityWithAnim();
                }
            });
            tvRightOperation.setText(R.string.unuse);
            tvRightOperation.setVisibility(View.VISIBLE);
            tvRightOperation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The clear event uses the same split as selection: parking posts
                    // ClearCouponEvent, and anything else posts ClearCouponWashEvent.
                    if ("COUPON_TYPE_PARKING".equals(couponType)) {
                        EventBus.getDefault().post(new ClearCouponEvent(""));
                    } else {
                        EventBus.getDefault().post(new ClearCouponWashEvent(""));
                    }
                    UIUtils.finishActivityWithAnim();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    private class PaymentCouponCallback extends MyHttpCallback<CouponResp> {

        public PaymentCouponCallback(Context context, PullToRefreshView pullToRefresh, Dialog loadingDialog) {
            super(context, pullToRefresh, loadingDialog);
        }

        @Override
        public void onSuccess(Response<CouponResp> response) {
            // Unlike CouponActivity, there is no regrouping here: the records reach processData in
            // the order the server sent them.
            CouponResp body = response.body();
            processData(body.records);
        }
    }
}
