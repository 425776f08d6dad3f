/*
 * Connects the fields of RentDetailWaitReturnActivity to the views in its inflated layout and
 * wires click handling through ButterKnife's ViewBinder contract. bind looks up each required id
 * in source through the Finder, casts the view to the field's declared type and assigns it on the
 * target. Six of the views also get a debouncing click listener that forwards to
 * target.onViewClicked, so the activity decides by view id what each click does. unbind clears the
 * same twenty-six fields, so fields are only usable between bind and unbind.
 */
package com.selvito.feibotong.order_module.rent;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.widget.CircleImageView;
import com.yalantis.taurus.PullToRefreshView;

/**
 * T is bounded by the activity so the binder can write its package-private fields and call
 * onViewClicked directly; a subclass of the activity is bound by the same code.
 */
public class RentDetailWaitReturnActivity$$ViewBinder<T extends RentDetailWaitReturnActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Holds the looked-up view only for ids that need both a field and a click listener, so
        // one instance receives both; it is reassigned before each such use.
        View view;
        // findRequiredView throws if the id is absent from source, and the quoted description,
        // such as "field 'mLocationTv'", exists only to name the failing binding in that error.
        target.mLocationTv = finder.castView(finder.findRequiredView(source, R.id.location_tv, "field 'mLocationTv'"), R.id.location_tv, "field 'mLocationTv'");
        target.mCarIv = finder.castView(finder.findRequiredView(source, R.id.car_iv, "field 'mCarIv'"), R.id.car_iv, "field 'mCarIv'");
        target.mCarBrandTv = finder.castView(finder.findRequiredView(source, R.id.car_brand_tv, "field 'mCarBrandTv'"), R.id.car_brand_tv, "field 'mCarBrandTv'");
        target.mCarNoTv = finder.castView(finder.findRequiredView(source, R.id.car_no_tv, "field 'mCarNoTv'"), R.id.car_no_tv, "field 'mCarNoTv'");
        target.mCarPriceTv = finder.castView(finder.findRequiredView(source, R.id.car_price_tv, "field 'mCarPriceTv'"), R.id.car_price_tv, "field 'mCarPriceTv'");
        target.mCarGeartypeTv = finder.castView(finder.findRequiredView(source, R.id.car_geartype_tv, "field 'mCarGeartypeTv'"), R.id.car_geartype_tv, "field 'mCarGeartypeTv'");
        target.mOwnerHeadIv = finder.castView(finder.findRequiredView(source, R.id.owner_head_iv, "field 'mOwnerHeadIv'"), R.id.owner_head_iv, "field 'mOwnerHeadIv'");
        target.mOwnerNameTv = finder.castView(finder.findRequiredView(source, R.id.owner_name_tv, "field 'mOwnerNameTv'"), R.id.owner_name_tv, "field 'mOwnerNameTv'");
        target.mOwnerInfoRl = finder.castView(finder.findRequiredView(source, R.id.owner_info_rl, "field 'mOwnerInfoRl'"), R.id.owner_info_rl, "field 'mOwnerInfoRl'");
        // The description names both the field and onViewClicked because this one view serves
        // both, so a missing id reports that neither can be bound.
        view = finder.findRequiredView(source, R.id.rent_car_owner_info, "field 'mRentCarOwnerInfo' and method 'onViewClicked'");
        target.mRentCarOwnerInfo = finder.castView(view, R.id.rent_car_owner_info, "field 'mRentCarOwnerInfo'");
        // The listener captures target (hence final) and passes the clicked view itself to
        // onViewClicked, which branches on its id; DebouncingOnClickListener drops a repeat click
        // that arrives before clicks are re-enabled, so a double tap does not open two pages or
        // dialers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same field-plus-listener pattern as above; every listener in this method routes to the
        // single onViewClicked.
        view = finder.findRequiredView(source, R.id.change_rule_btn, "field 'mChangeRuleBtn' and method 'onViewClicked'");
        target.mChangeRuleBtn = finder.castView(view, R.id.change_rule_btn, "field 'mChangeRuleBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.user_notice_btn, "field 'mUserNoticeBtn' and method 'onViewClicked'");
        target.mUserNoticeBtn = finder.castView(view, R.id.user_notice_btn, "field 'mUserNoticeBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // cancel_btn is bound like the others; what its click does is decided only by
        // onViewClicked's case for this id.
        view = finder.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn' and method 'onViewClicked'");
        target.mCancelBtn = finder.castView(view, R.id.cancel_btn, "field 'mCancelBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain field bindings resume here: these views are updated by the activity but get no
        // click listener from this binder.
        target.mDriverHeadCiv = finder.castView(finder.findRequiredView(source, R.id.driver_head_civ, "field 'mDriverHeadCiv'"), R.id.driver_head_civ, "field 'mDriverHeadCiv'");
        target.mDriverNameTv = finder.castView(finder.findRequiredView(source, R.id.driver_name_tv, "field 'mDriverNameTv'"), R.id.driver_name_tv, "field 'mDriverNameTv'");
        // The phone icon is clickable, while the driver head and name views just above it are not.
        view = finder.findRequiredView(source, R.id.driver_phone_iv, "field 'mDriverPhoneIv' and method 'onViewClicked'");
        target.mDriverPhoneIv = finder.castView(view, R.id.driver_phone_iv, "field 'mDriverPhoneIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mPasswordLl = finder.castView(finder.findRequiredView(source, R.id.password_ll, "field 'mPasswordLl'"), R.id.password_ll, "field 'mPasswordLl'");
        target.mPasswordOuter = finder.castView(finder.findRequiredView(source, R.id.password_outer, "field 'mPasswordOuter'"), R.id.password_outer, "field 'mPasswordOuter'");
        target.mRentDriverInfo = finder.castView(finder.findRequiredView(source, R.id.rent_driver_info, "field 'mRentDriverInfo'"), R.id.rent_driver_info, "field 'mRentDriverInfo'");
        target.mTimeHtv = finder.castView(finder.findRequiredView(source, R.id.time_htv, "field 'mTimeHtv'"), R.id.time_htv, "field 'mTimeHtv'");
        // Of the SuperTextView rows, only fee_total_htv gets a listener here; get_rule_stv gets
        // its right-text handler from the activity's initEvent instead.
        view = finder.findRequiredView(source, R.id.fee_total_htv, "field 'mFeeTotalHtv' and method 'onViewClicked'");
        target.mFeeTotalHtv = finder.castView(view, R.id.fee_total_htv, "field 'mFeeTotalHtv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRefundRentFeeHtv = finder.castView(finder.findRequiredView(source, R.id.refund_rent_fee_htv, "field 'mRefundRentFeeHtv'"), R.id.refund_rent_fee_htv, "field 'mRefundRentFeeHtv'");
        target.mRefundViolationFeeHtv = finder.castView(finder.findRequiredView(source, R.id.refund_violation_fee_htv, "field 'mRefundViolationFeeHtv'"), R.id.refund_violation_fee_htv, "field 'mRefundViolationFeeHtv'");
        target.mGetRuleStv = finder.castView(finder.findRequiredView(source, R.id.get_rule_stv, "field 'mGetRuleStv'"), R.id.get_rule_stv, "field 'mGetRuleStv'");
        target.mScrollview = finder.castView(finder.findRequiredView(source, R.id.scrollview, "field 'mScrollview'"), R.id.scrollview, "field 'mScrollview'");
        // Bound last; the activity attaches its refresh listener to this field, so bind must have
        // run before that.
        target.mPullToRefresh = finder.castView(finder.findRequiredView(source, R.id.pull_to_refresh, "field 'mPullToRefresh'"), R.id.pull_to_refresh, "field 'mPullToRefresh'");
    }

    /**
     * Nulls every field that bind assigned, in the same order, so the target drops its references
     * to the view tree; any of these fields read afterwards is null.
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
        target.mChangeRuleBtn = null;
        target.mUserNoticeBtn = null;
        target.mCancelBtn = null;
        target.mDriverHeadCiv = null;
        target.mDriverNameTv = null;
        target.mDriverPhoneIv = null;
        target.mPasswordLl = null;
        target.mPasswordOuter = null;
        target.mRentDriverInfo = null;
        target.mTimeHtv = null;
        target.mFeeTotalHtv = null;
        target.mRefundRentFeeHtv = null;
        target.mRefundViolationFeeHtv = null;
        target.mGetRuleStv = null;
        target.mScrollview = null;
        target.mPullToRefresh = null;

    }
}
