/*
 * Wires the dispatching screen's views into its activity fields and routes clicks on four of them
 * to one handler. bind runs first: it looks up each view by id inside source, casts it to its
 * field's declared type and stores it on target. unbind later clears the same fields, so a field
 * added to the activity needs a matching line in both methods. Only the owner info panel and the
 * three buttons get listeners, and each one calls target.onViewClicked, which tells them apart by
 * view id.
 */
package com.selvito.feibotong.order_module.rent;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

/**
 * The type parameter ties this binder to the dispatching activity, so it can write that activity's
 * package-private fields directly.
 */
public class RentDetailDispatchingActivity$$ViewBinder<T extends com
        .selvito.feibotong.order_module.rent.RentDetailDispatchingActivity> implements ButterKnife
        .ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every view is required. If the id is absent from source, findRequiredView throws, and
        // the quoted text names the field in that error. Binding therefore stops at the first
        // missing view instead of leaving a later field null.
        view = finder.findRequiredView(source, R.id.location_tv, "field 'mLocationTv'");
        // castView casts to the field's type, here TextView; a layout view of another class makes
        // it fail with the same field description.
        target.mLocationTv = finder.castView(view, R.id.location_tv, "field 'mLocationTv'");
        view = finder.findRequiredView(source, R.id.car_iv, "field 'mCarIv'");
        target.mCarIv = finder.castView(view, R.id.car_iv, "field 'mCarIv'");
        view = finder.findRequiredView(source, R.id.car_brand_tv, "field 'mCarBrandTv'");
        target.mCarBrandTv = finder.castView(view, R.id.car_brand_tv, "field 'mCarBrandTv'");
        view = finder.findRequiredView(source, R.id.car_no_tv, "field 'mCarNoTv'");
        target.mCarNoTv = finder.castView(view, R.id.car_no_tv, "field 'mCarNoTv'");
        view = finder.findRequiredView(source, R.id.car_geartype_bottom_tv,
                "field 'car_geartype_bottom_tv'");
        target.car_geartype_bottom_tv = finder.castView(view, R.id.car_geartype_bottom_tv,
                "field " +
                        "'car_geartype_bottom_tv'");
        view = finder.findRequiredView(source, R.id.car_price_tv, "field 'mCarPriceTv'");
        target.mCarPriceTv = finder.castView(view, R.id.car_price_tv, "field 'mCarPriceTv'");
        view = finder.findRequiredView(source, R.id.car_geartype_tv, "field 'mCarGeartypeTv'");
        target.mCarGeartypeTv = finder.castView(view, R.id.car_geartype_tv, "field " +
                "'mCarGeartypeTv'");
        view = finder.findRequiredView(source, R.id.owner_head_iv, "field 'mOwnerHeadIv'");
        target.mOwnerHeadIv = finder.castView(view, R.id.owner_head_iv, "field 'mOwnerHeadIv'");
        view = finder.findRequiredView(source, R.id.owner_name_tv, "field 'mOwnerNameTv'");
        target.mOwnerNameTv = finder.castView(view, R.id.owner_name_tv, "field 'mOwnerNameTv'");
        view = finder.findRequiredView(source, R.id.owner_info_rl, "field 'mOwnerInfoRl'");
        target.mOwnerInfoRl = finder.castView(view, R.id.owner_info_rl, "field 'mOwnerInfoRl'");
        // The description names both the field and the method because this view is also a click
        // source, so a missing view breaks the field and the listener alike.
        view = finder.findRequiredView(source, R.id.rent_car_owner_info,
                "field 'mRentCarOwnerInfo' and method 'onViewClicked'");
        target.mRentCarOwnerInfo = finder.castView(view, R.id.rent_car_owner_info, "field " +
                "'mRentCarOwnerInfo'");
        // DebouncingOnClickListener drops a click that follows another too quickly, so a double
        // tap reaches onViewClicked once; doClick only forwards the clicked view to the shared
        // handler.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.change_rule_btn,
                "field 'mChangeRuleBtn' and method 'onViewClicked'");
        target.mChangeRuleBtn = finder.castView(view, R.id.change_rule_btn, "field " +
                "'mChangeRuleBtn'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.user_notice_btn,
                "field 'mUserNoticeBtn' and method 'onViewClicked'");
        target.mUserNoticeBtn = finder.castView(view, R.id.user_notice_btn, "field " +
                "'mUserNoticeBtn'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        // Cancel gets the same debounced forwarding, which keeps a fast double tap from running
        // the cancel handling twice.
        view = finder.findRequiredView(source, R.id.cancel_btn,
                "field 'mCancelBtn' and method 'onViewClicked'");
        target.mCancelBtn = finder.castView(view, R.id.cancel_btn, "field 'mCancelBtn'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.time_htv, "field 'mTimeHtv'");
        target.mTimeHtv = finder.castView(view, R.id.time_htv, "field 'mTimeHtv'");
        view = finder.findRequiredView(source, R.id.predict_rent_fee_stv,
                "field 'mPredictRentFeeStv'");
        target.mPredictRentFeeStv = finder.castView(view, R.id
                .predict_rent_fee_stv, "field 'mPredictRentFeeStv'");
        view = finder.findRequiredView(source, R.id.service_fee_htv, "field 'mServiceFeeHtv'");
        target.mServiceFeeHtv = finder.castView(view, R.id.service_fee_htv, "field " +
                "'mServiceFeeHtv'");
        view = finder.findRequiredView(source, R.id.guarantee_fee_htv,
                "field 'mGuaranteeFeeHtv'");
        target.mGuaranteeFeeHtv = finder.castView(view, R.id.guarantee_fee_htv,
                "field 'mGuaranteeFeeHtv'");
        view = finder.findRequiredView(source, R.id.rent_foregigt_stv, "field 'mRentForegigtStv'");
        target.mRentForegigtStv = finder.castView(view, R.id
                .rent_foregigt_stv, "field 'mRentForegigtStv'");
        view = finder.findRequiredView(source, R.id.violation_foregift_stv,
                "field 'mViolatioinForegiftStv'");
        target.mViolatioinForegiftStv = finder.castView(view, R.id.violation_foregift_stv,
                "field 'mViolatioinForegiftStv'");
        view = finder.findRequiredView(source, R.id.scrollview, "field 'mScrollview'");
        target.mScrollview = finder.castView(view, R.id.scrollview, "field 'mScrollview'");
        // The activity's initEvent dereferences mPullToRefresh, so it can only run after this
        // assignment.
        view = finder.findRequiredView(source, R.id.pull_to_refresh, "field 'mPullToRefresh'");
        target.mPullToRefresh = finder.castView(view, R.id.pull_to_refresh,
                "field 'mPullToRefresh'");
    }

    @Override
    public void unbind(T target) {
        // Sets every field bound above back to null so the activity no longer holds the view tree;
        // the listeners set in bind are not removed here.
        target.mLocationTv = null;
        target.mCarIv = null;
        target.mCarBrandTv = null;
        target.mCarNoTv = null;
        target.car_geartype_bottom_tv = null;
        target.mCarPriceTv = null;
        target.mCarGeartypeTv = null;
        target.mOwnerHeadIv = null;
        target.mOwnerNameTv = null;
        target.mOwnerInfoRl = null;
        target.mRentCarOwnerInfo = null;
        target.mChangeRuleBtn = null;
        target.mUserNoticeBtn = null;
        target.mCancelBtn = null;
        target.mTimeHtv = null;
        target.mPredictRentFeeStv = null;
        target.mServiceFeeHtv = null;
        target.mGuaranteeFeeHtv = null;
        target.mRentForegigtStv = null;
        target.mViolatioinForegiftStv = null;
        target.mScrollview = null;
        target.mPullToRefresh = null;
    }
}
