/*
 * Lets the user choose a rent coupon. The serial number, the currently selected coupon id and a
 * useSuper flag are read from the launching intent and sent with the coupon-list request. A
 * non-empty result fills the ListView. Tapping a row posts SelectRentCouponEvent and closes the
 * screen, and the right-hand button posts ClearCouponEvent and closes it. Pull-to-refresh repeats
 * the same request.
 */
package com.selvito.feibotong.module_ticket;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.adapter.CouponAdapterRent;
import com.selvito.feibotong.bean.event.ClearCouponEvent;
import com.selvito.feibotong.bean.event.SelectRentCouponEvent;
import com.selvito.feibotong.bean.resp.rent.RentCouponListResp;
import com.selvito.feibotong.bean.resp.rent.RentFeeResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.yalantis.taurus.PullToRefreshView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class SelRentCouponActivity extends BaseActivityNew {
    @Bind(R.id.ll_empty_layout)
    LinearLayout llEmptyLayout;
    @Bind(R.id.lv_coupon)
    ListView lvCoupon;
    @Bind(R.id.pull_to_refresh)
    PullToRefreshView pullToRefresh;
    private String serialnumber;
    /**
     * Set to -1 when the intent has no such extra; it is handed to the adapter to mark the current
     * choice.
     */
    private int selectedCouponId;
    private boolean useSuper;
    private Intent intent;

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_coupon_rent, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initDate() {
        intent = getIntent();

        tvTitle.setText(R.string.coupon);
        // Both initEvent and processData set this label to R.string.unuse.
        tvRightOperation.setText("不使用");
        tvRightOperation.setVisibility(View.VISIBLE);

        serialnumber = intent.getStringExtra("serialnumber");
        selectedCouponId = intent.getIntExtra("selected_coupon_id", -1);
        useSuper = intent.getBooleanExtra("useSuper", false);
        refreshData();
    }

    @Override
    protected void initEvent() {
        pullToRefresh.setOnRefreshListener(() -> {
            // The reload waits 100 ms after the pull gesture.
            pullToRefresh.postDelayed(() -> refreshData(), 100);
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


    private void refreshData() {
        // The fixed "v1.0.0" is sent as the first argument along with the intent's serial number
        // and useSuper flag.
        Call<RentCouponListResp> call = fbtApi.rent_coupon_list("v1.0.0", serialnumber, useSuper);
        showLoadingDialog();
        call.enqueue(new MyHttpCallback3<RentCouponListResp>(mContext, pullToRefresh, loadingDialog) {
            @Override
            public void onSuccess(Response<RentCouponListResp> response) {
                // Only a non-empty result reaches processData, so with an empty or null result no
                // adapter, empty view or click handler is set.
                if (response.body().result != null && response.body().result.size() > 0)
                    processData(response.body().result);
            }
        });
    }

    private void processData(final List<RentFeeResp.RentCouponEntity> list) {
        try {
            // A new adapter is built on each refresh, replacing the one from the last load.
            final CouponAdapterRent adapter = new CouponAdapterRent(SelRentCouponActivity.this,
                    list, selectedCouponId);

            lvCoupon.setAdapter(adapter);
            lvCoupon.setEmptyView(llEmptyLayout);

            if (list == null || list.size() == 0) {
                return;
            }

            // This listener runs later on click, outside the surrounding try.
            lvCoupon.setOnItemClickListener((parent, view, position, id) -> {
                RentFeeResp.RentCouponEntity selectedCoupon = list.get(position);
                EventBus.getDefault().post(new SelectRentCouponEvent(selectedCoupon));
                // The coupon id is a string and is parsed to an int for the adapter.
                adapter.setSelectedCoupon(Integer.parseInt(selectedCoupon.id));
                UIUtils.finishActivityWithAnim();
            });

            tvRightOperation.setText(R.string.unuse);
            tvRightOperation.setOnClickListener(view -> {
                EventBus.getDefault().post(new ClearCouponEvent(""));
                UIUtils.finishActivityWithAnim();
            });

        } catch (Exception e) {
            // Any failure while setting up the list is only printed; the screen keeps whatever
            // state it had.
            e.printStackTrace();
        }

    }
}
