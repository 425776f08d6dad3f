/*
 * Displays a cancelled rental order: location, car, owner, rental period, fees, violation deposit,
 * any cancellation fee and any refund. initDate takes the order id and an optional detail entity
 * from the intent. With the entity it renders at once through setData. Without it, it fetches the
 * order through RentHelper.getOrderDetail, and the callback either renders or closes and forwards
 * to another detail screen, depending on the status. mRentDetail is the shared state: the callback
 * writes it, setData reads it, and onViewClicked uses it to open the car detail or the fee dialog.
 */
package com.selvito.feibotong.order_module.rent;

import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.rent.RentDetailEntity;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.PictureOption;
import com.selvito.feibotong.module_base.widget.CircleImageView;
import com.selvito.feibotong.order_module.rent.callback.GetDetailCallBack;
import com.yalantis.taurus.PullToRefreshView;

/**
 * 已取消
 */
public class RentDetailCancelPaidActivity extends BaseActivityNew {
    @Bind(R.id.location_tv)
    TextView mLocationTv;
    @Bind(R.id.car_iv)
    ImageView mCarIv;
    @Bind(R.id.car_brand_tv)
    TextView mCarBrandTv;
    @Bind(R.id.car_no_tv)
    TextView mCarNoTv;
    @Bind(R.id.car_price_tv)
    TextView mCarPriceTv;
    @Bind(R.id.car_geartype_tv)
    TextView mCarGeartypeTv;
    @Bind(R.id.owner_head_iv)
    CircleImageView mOwnerHeadIv;
    @Bind(R.id.owner_name_tv)
    TextView mOwnerNameTv;
    @Bind(R.id.owner_info_rl)
    RelativeLayout mOwnerInfoRl;
    @Bind(R.id.rent_car_owner_info)
    ConstraintLayout mRentCarOwnerInfo;
    @Bind(R.id.time_htv)
    SuperTextView mTimeHtv;
    @Bind(R.id.total_fee_htv)
    SuperTextView mTotalFeeHtv;
    @Bind(R.id.rent_foregift_htv)
    SuperTextView mRentForegiftHtv;
    @Bind(R.id.violation_foregift_stv)
    SuperTextView mViolationForegiftStv;
    @Bind(R.id.break_fee_htv)
    SuperTextView mBreakFeeHtv;
    @Bind(R.id.return_fee_htv)
    SuperTextView mReturnFeeHtv;
    @Bind(R.id.pull_to_refresh)
    PullToRefreshView mPullToRefresh;
    @Bind(R.id.scrollview)
    ScrollView mScrollview;
    @Bind(R.id.return_ll)
    ViewGroup mReturnLl;
    /**
     * Order id from the intent extra "id"; it is only needed when the detail has to be fetched.
     */
    public String mId;
    /**
     * Null until passed in or fetched; setData returns early while it is null.
     */
    RentDetailEntity mRentDetail;
    private View rootView;


    @Override
    protected View initView() {
        rootView = View.inflate(this, R.layout.rent_act_detail_cancel_paid, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initEvent() {
        // Refreshing only runs the spinner. After 100 ms it posts a further 1500 ms delay and then
        // stops, about 1.6 s in total, without reloading the order.
        mPullToRefresh.setOnRefreshListener(() -> mPullToRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPullToRefresh.postDelayed(() -> mPullToRefresh.setRefreshing(false), 1500);
            }
        }, 100));
    }

    @Override
    protected void initDate() {
        tvTitle.setText("已取消");
        mId = getIntent().getStringExtra("id");
        mRentDetail = (RentDetailEntity) getIntent().getSerializableExtra("detail");
        if (mRentDetail == null) {
            getOrderDetail();
        } else {
            setData();
        }
    }

    private void setData() {
        if (mRentDetail == null) {
            return;
        }
        mLocationTv.setText(mRentDetail.terminalName);
        mCarBrandTv.setText(mRentDetail.carBrandName);
        mCarGeartypeTv.setText(RentHelper.getGearTypeStr(mRentDetail.gearbox));
        imageloader.displayImage(mRentDetail.carBrandPhoto, mCarIv, PictureOption.getSimpleOptions());
        mCarNoTv.setText(mRentDetail.plateNo);
        mCarPriceTv.setText(RentHelper.getPrice(mRentDetail.dayPrice) + "/天");

        // With no owner name the whole owner block is hidden, and the avatar is not loaded.
        if (TextUtils.isEmpty(mRentDetail.ownerName)) {
            mOwnerInfoRl.setVisibility(View.GONE);
        } else {
            mOwnerInfoRl.setVisibility(View.VISIBLE);
            imageloader.displayImage(mRentDetail.ownerAvtar, mOwnerHeadIv, PictureOption.getSimpleOptions());
            // The name is inserted into the rent_owner_name string resource and rendered as HTML,
            // so markup in that resource styles the name.
            String format = String.format(getResources().getString(R.string.rent_owner_name), mRentDetail.ownerName);
            mOwnerNameTv.setText(Html.fromHtml(format));
        }
        // The time row reads left to right: formatted start, duration text as received, formatted
        // end.
        mTimeHtv.setLeftString(HTimeUtil.getTimeShow(mRentDetail.startTime));
        mTimeHtv.setCenterString(mRentDetail.rentDuration);
        mTimeHtv.setRightString(HTimeUtil.getTimeShow(mRentDetail.endTime));
        if (mRentDetail.paymentInfo != null) {
            mTotalFeeHtv.setRightString(RentHelper.getRealPayFeeStr(mRentDetail.paymentInfo.realPayFee));
        }
        mRentForegiftHtv.setRightString("免押金");
        mViolationForegiftStv.setRightString(RentHelper.getPrice(mRentDetail.violationDeposit));
        // The cancellation row appears only when cancelFee converts to more than zero. It shows
        // cancelFeeText rather than the converted number.
        if (RentHelper.Convert2DoubleFee(mRentDetail.cancelFee) > 0) {
            mBreakFeeHtv.setVisibility(View.VISIBLE);
            mBreakFeeHtv.setRightString(mRentDetail.cancelFeeText);
        } else {
            mBreakFeeHtv.setVisibility(View.GONE);
        }
        // The refund section is shown only when orderRefund converts to more than zero, and it
        // then displays that amount.
        if (RentHelper.Convert2DoubleFee(mRentDetail.orderRefund) > 0) {
            mReturnLl.setVisibility(View.VISIBLE);
            mReturnFeeHtv.setRightString(RentHelper.getPrice(mRentDetail.orderRefund));
        } else {
            mReturnLl.setVisibility(View.GONE);
        }
    }

    protected void getOrderDetail() {
        // The callback parameter shadows the field of the same name, so the field is written
        // through the qualified RentDetailCancelPaidActivity.this.
        RentHelper.getOrderDetail(mContext, mId, new GetDetailCallBack() {
            @Override
            public void onGetDetailSucc(RentDetailEntity mRentDetail) {
                RentDetailCancelPaidActivity.this.mRentDetail = mRentDetail;
                // Only a "RETURNED" status is rendered here. Any other status is handed to
                // whatever screen RentHelper.goOrderDetail chooses for the entity.
                if (RentDetailCancelPaidActivity.this.mRentDetail.status.equals("RETURNED")) {
                    setData();
                } else {
                    // finish() does not end this method, so the next line still opens the
                    // replacement screen through mContext.
                    finish();
                    RentHelper.goOrderDetail(mContext, RentDetailCancelPaidActivity.this.mRentDetail);
                }
            }
        });
    }

    @OnClick({R.id.rent_car_owner_info, R.id.total_fee_htv})
    public void onViewClicked(View view) {
        // Taps are ignored until mRentDetail is loaded.
        if (mRentDetail == null) {
            return;
        }
        // The owner block opens the car detail with plate, order id and avatar. The fee row passes
        // rootView, the context and the whole entity to the fee dialog.
        switch (view.getId()) {
            case R.id.rent_car_owner_info:
                RentHelper.goRentCarDetail(this, mRentDetail.plateNo, mRentDetail.id, mRentDetail.ownerAvtar);
                break;
            case R.id.total_fee_htv:
                RentHelper.showTotalFeeDialog(rootView, mContext, mRentDetail);
                break;
        }
    }
}
