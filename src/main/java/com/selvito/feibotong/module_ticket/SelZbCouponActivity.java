/*
 * Lets the user choose a payment coupon for the serial number given in the launching intent.
 * refreshData requests the coupons, and PaymentCouponCallback passes the result straight to
 * processData, which builds the list. Tapping a row posts SelectParkingCouponEvent and closes the
 * screen, and the right-hand button posts ClearCouponEvent and closes it. Pull-to-refresh repeats
 * the request after a short delay.
 */
package com.selvito.feibotong.module_ticket;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.adapter.CouponAdapterNew;
import com.selvito.feibotong.bean.event.ClearCouponEvent;
import com.selvito.feibotong.bean.event.SelectParkingCouponEvent;
import com.selvito.feibotong.bean.resp.CouponZbResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback2;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.yalantis.taurus.PullToRefreshView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class SelZbCouponActivity extends BaseActivityNew {

    @Bind(R.id.ll_empty_layout)
    LinearLayout llEmptyLayout;
    @Bind(R.id.lv_coupon)
    ListView lvCoupon;
    @Bind(R.id.pull_to_refresh)
    PullToRefreshView pullToRefresh;
    private String serialnumber;
    /**
     * Set to -1 when the intent has no such extra; it is passed to the adapter to mark the current
     * coupon.
     */
    private int selectedCouponId;
    private Intent intent;

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_coupon_zb, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initDate() {
        intent = getIntent();

        tvTitle.setText(R.string.coupon);
        tvRightOperation.setText("不使用");
        tvRightOperation.setVisibility(View.VISIBLE);

        serialnumber = intent.getStringExtra("serialnumber");
        selectedCouponId = intent.getIntExtra("selected_coupon_id", -1);
        refreshData(true);
    }

    @Override
    protected void initEvent() {
        pullToRefresh.setOnRefreshListener(() -> {
            // The reload waits 100 ms after the pull gesture.
            pullToRefresh.postDelayed(() -> refreshData(false), 100);
        });

        ivBack.setOnClickListener(view -> {
            BusinessUtils.hideInputMethod(this);
            UIUtils.finishActivityWithAnim();
        });

        tvRightOperation.setText(R.string.unuse);
        tvRightOperation.setOnClickListener(view -> {
            EventBus.getDefault().post(new ClearCouponEvent(""));
            UIUtils.finishActivityWithAnim();
        });
    }

    private void refreshData(boolean first) {
        Call<CouponZbResp> mCall = fbtApi.zb_paymentCoupons(serialnumber);
        // The callback gets a null context; only the refresh view and the loading dialog are
        // passed to it.
        mCall.enqueue(new PaymentCouponCallback(null, pullToRefresh, loadingDialog));

        showLoadingDialog();
    }

    /**
     * The result is not filtered here, so an empty list still reaches processData and shows the
     * empty view.
     */
    private class PaymentCouponCallback extends MyHttpCallback2<CouponZbResp> {
        public PaymentCouponCallback(Context context, PullToRefreshView view, Dialog loadingDialog) {
            super(context, view, loadingDialog);
        }

        @Override
        public void onSuccess(Response<CouponZbResp> response) {
            CouponZbResp body = response.body();
            processData(body.result);
        }
    }

    private void processData(final List<CouponZbResp.CouponZbEntity> list) {
        try {
            final CouponAdapterNew adapter = new CouponAdapterNew(SelZbCouponActivity.this,
                    list, selectedCouponId);

            lvCoupon.setAdapter(adapter);
            lvCoupon.setEmptyView(llEmptyLayout);

            // With an empty result the adapter and empty view are still set, but no row or button
            // handlers are installed here.
            if (list == null || list.size() == 0) {
                return;
            }

            lvCoupon.setOnItemClickListener((parent, view, position, id) -> {
                CouponZbResp.CouponZbEntity selectedCoupon = list.get(position);
                EventBus.getDefault().post(new SelectParkingCouponEvent(selectedCoupon));
                // couponId is already an int and is used as it is.
                adapter.setSelectedCoupon(selectedCoupon.couponId);
                UIUtils.finishActivityWithAnim();
            });

            tvRightOperation.setText(R.string.unuse);
            tvRightOperation.setOnClickListener(view -> {
                EventBus.getDefault().post(new ClearCouponEvent(""));
                UIUtils.finishActivityWithAnim();
            });

        } catch (Exception e) {
            // Failures while setting up the list are only printed; the screen stays as it was.
            e.printStackTrace();
        }

    }
}
