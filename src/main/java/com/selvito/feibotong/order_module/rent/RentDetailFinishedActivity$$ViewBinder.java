/*
 * Binds each view field of RentDetailFinishedActivity and wires its click handling. bind looks up
 * every view by id in source, casts it to the field's type and stores it on the target. Four views
 * (owner info, fee total, comment entry, comment button) also get a listener that forwards the
 * clicked view to target.onViewClicked, which branches on the view id. unbind clears every field
 * that bind set, in the same order.
 */
package com.selvito.feibotong.order_module.rent;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvito.feibotong.R;

/**
 * The binder works for the activity or any subclass of it, since only the fields and onViewClicked
 * declared on RentDetailFinishedActivity are touched.
 */
public class RentDetailFinishedActivity$$ViewBinder<T extends RentDetailFinishedActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The found view is held in this local only for ids that need both a field and a listener,
        // so the same instance gets the cast assignment and the click handler.
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // the inflated layout; castView then converts the view to the field's declared type.
        target.mLocationTv = finder.castView((View) finder.findRequiredView(source, R.id.location_tv, "field 'mLocationTv'"), R.id.location_tv, "field 'mLocationTv'");
        target.mCarIv = finder.castView((View) finder.findRequiredView(source, R.id.car_iv, "field 'mCarIv'"), R.id.car_iv, "field 'mCarIv'");
        target.mCarBrandTv = finder.castView((View) finder.findRequiredView(source, R.id.car_brand_tv, "field 'mCarBrandTv'"), R.id.car_brand_tv, "field 'mCarBrandTv'");
        target.mCarNoTv = finder.castView((View) finder.findRequiredView(source, R.id.car_no_tv, "field 'mCarNoTv'"), R.id.car_no_tv, "field 'mCarNoTv'");
        target.mCarPriceTv = finder.castView((View) finder.findRequiredView(source, R.id.car_price_tv, "field 'mCarPriceTv'"), R.id.car_price_tv, "field 'mCarPriceTv'");
        target.mCarGeartypeTv = finder.castView((View) finder.findRequiredView(source, R.id.car_geartype_tv, "field 'mCarGeartypeTv'"), R.id.car_geartype_tv, "field 'mCarGeartypeTv'");
        target.mOwnerHeadIv = finder.castView((View) finder.findRequiredView(source, R.id.owner_head_iv, "field 'mOwnerHeadIv'"), R.id.owner_head_iv, "field 'mOwnerHeadIv'");
        target.mOwnerNameTv = finder.castView((View) finder.findRequiredView(source, R.id.owner_name_tv, "field 'mOwnerNameTv'"), R.id.owner_name_tv, "field 'mOwnerNameTv'");
        target.mOwnerInfoRl = finder.castView((View) finder.findRequiredView(source, R.id.owner_info_rl, "field 'mOwnerInfoRl'"), R.id.owner_info_rl, "field 'mOwnerInfoRl'");
        // The description names both the field and the click method, so a missing view reports
        // both bindings that depend on it.
        view = (View) finder.findRequiredView(source, R.id.rent_car_owner_info, "field 'mRentCarOwnerInfo' and method 'onViewClicked'");
        target.mRentCarOwnerInfo = finder.castView(view, R.id.rent_car_owner_info, "field 'mRentCarOwnerInfo'");
        // DebouncingOnClickListener drops a repeated click that arrives before clicks are
        // re-enabled, so a double tap does not open two screens or dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The original view is passed on unchanged because onViewClicked picks its action
                // from view.getId().
                target.onViewClicked(v);
            }
        });
        target.mTimeHtv = finder.castView((View) finder.findRequiredView(source, R.id.time_htv, "field 'mTimeHtv'"), R.id.time_htv, "field 'mTimeHtv'");
        // The fee total row is clickable; its click opens the fee breakdown through the activity's
        // handler.
        view = (View) finder.findRequiredView(source, R.id.fee_total_htv, "field 'mFeeTotalHtv' and method 'onViewClicked'");
        target.mFeeTotalHtv = finder.castView(view, R.id.fee_total_htv, "field 'mFeeTotalHtv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRefundStatusHtv = finder.castView((View) finder.findRequiredView(source, R.id.refund_status_htv, "field 'mRefundStatusHtv'"), R.id.refund_status_htv, "field 'mRefundStatusHtv'");
        target.mRentForegiftHtv = finder.castView((View) finder.findRequiredView(source, R.id.rent_foregift_htv, "field 'mRentForegiftHtv'"), R.id.rent_foregift_htv, "field 'mRentForegiftHtv'");
        target.mViolationForegiftStv = finder.castView((View) finder.findRequiredView(source, R.id.violation_foregift_stv, "field 'mViolationForegiftStv'"), R.id.violation_foregift_stv, "field 'mViolationForegiftStv'");
        target.mViolationFeeHtv = finder.castView((View) finder.findRequiredView(source, R.id.violation_fee_htv, "field 'mViolationFeeHtv'"), R.id.violation_fee_htv, "field 'mViolationFeeHtv'");
        target.mRefundLl = finder.castView((View) finder.findRequiredView(source, R.id.refund_ll, "field 'mRefundLl'"), R.id.refund_ll, "field 'mRefundLl'");
        // The comment entry and the comment button share one handler; the activity shows only one
        // of them at a time, depending on whether a comment exists.
        view = (View) finder.findRequiredView(source, R.id.comment_stv, "field 'mCommentStv' and method 'onViewClicked'");
        target.mCommentStv = finder.castView(view, R.id.comment_stv, "field 'mCommentStv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.comment_btn, "field 'mCommentBtn' and method 'onViewClicked'");
        target.mCommentBtn = finder.castView(view, R.id.comment_btn, "field 'mCommentBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The scroll view is bound as a field only; no listener is attached here.
        target.mScrollview = finder.castView((View) finder.findRequiredView(source, R.id.scrollview, "field 'mScrollview'"), R.id.scrollview, "field 'mScrollview'");
        // The pull-to-refresh container gets its refresh listener in the activity's initEvent, not
        // in this binder.
        target.mPullToRefresh = finder.castView((View) finder.findRequiredView(source, R.id.pull_to_refresh, "field 'mPullToRefresh'"), R.id.pull_to_refresh, "field 'mPullToRefresh'");
    }

    /**
     * Clears all 21 fields that bind assigned, so no view is reached through the target after
     * unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mLocationTv = null;
        target.mCarIv = null;
        target.mCarBrandTv = null;
        target.mCarNoTv = null;
        target.mCarPriceTv = null;
        target.mCarGeartypeTv = null;
        target.mOwnerHeadIv = null;
        target.mOwnerNameTv = null;
        target.mOwnerInfoRl = null;
        target.mRentCarOwnerInfo = null;
        target.mTimeHtv = null;
        target.mFeeTotalHtv = null;
        target.mRefundStatusHtv = null;
        target.mRentForegiftHtv = null;
        target.mViolationForegiftStv = null;
        target.mViolationFeeHtv = null;
        target.mRefundLl = null;
        target.mCommentStv = null;
        target.mCommentBtn = null;
        target.mScrollview = null;
        target.mPullToRefresh = null;
    }
}
