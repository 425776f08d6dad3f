/*
 * Connects the views of the inflated settle-detail layout to the fields of
 * RentDetailSettleActivity and sends taps on five of them to the activity's single onViewClicked
 * handler. bind walks the layout ids one by one. For each id, the finder looks it up in the source
 * view, castView checks the result against the field's declared type, and the view is stored on
 * the target. unbind later sets every one of those fields back to null. bind must therefore run
 * before the activity reads any field, and the fields can't be used again after unbind.
 */
package com.selvito.feibotong.order_module.rent;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allen.library.SuperTextView;
import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.widget.CircleImageView;
import com.yalantis.taurus.PullToRefreshView;

/**
 * Typed on the activity or a subclass so that bind and unbind can write its package-private fields
 * directly; the binder itself holds no state between the two calls.
 */
public class RentDetailSettleActivity$$ViewBinder<T extends RentDetailSettleActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch reference is reused for every lookup and always holds the view found last.
        // That is also the view the next setOnClickListener call attaches to, so each listener
        // must follow directly after its own lookup.
        View view;
        // findRequiredView throws instead of returning null when the id is absent from source, and
        // the quoted description names the field in that error. If the layout lacks one of these
        // ids, bind stops partway: fields assigned earlier stay set and later ones stay unset.
        view = (View) finder.findRequiredView(source, R.id.location_tv, "field 'mLocationTv'");
        target.mLocationTv = (TextView) finder.castView(view, R.id.location_tv, "field 'mLocationTv'");
        view = (View) finder.findRequiredView(source, R.id.car_iv, "field 'mCarIv'");
        target.mCarIv = (ImageView) finder.castView(view, R.id.car_iv, "field 'mCarIv'");
        view = (View) finder.findRequiredView(source, R.id.car_brand_tv, "field 'mCarBrandTv'");
        target.mCarBrandTv = (TextView) finder.castView(view, R.id.car_brand_tv, "field 'mCarBrandTv'");
        view = (View) finder.findRequiredView(source, R.id.car_no_tv, "field 'mCarNoTv'");
        target.mCarNoTv = (TextView) finder.castView(view, R.id.car_no_tv, "field 'mCarNoTv'");
        view = (View) finder.findRequiredView(source, R.id.car_price_tv, "field 'mCarPriceTv'");
        target.mCarPriceTv = (TextView) finder.castView(view, R.id.car_price_tv, "field 'mCarPriceTv'");
        view = (View) finder.findRequiredView(source, R.id.car_geartype_tv, "field 'mCarGeartypeTv'");
        target.mCarGeartypeTv = (TextView) finder.castView(view, R.id.car_geartype_tv, "field 'mCarGeartypeTv'");
        view = (View) finder.findRequiredView(source, R.id.owner_head_iv, "field 'mOwnerHeadIv'");
        target.mOwnerHeadIv = (CircleImageView) finder.castView(view, R.id.owner_head_iv, "field 'mOwnerHeadIv'");
        view = (View) finder.findRequiredView(source, R.id.owner_name_tv, "field 'mOwnerNameTv'");
        target.mOwnerNameTv = (TextView) finder.castView(view, R.id.owner_name_tv, "field 'mOwnerNameTv'");
        view = (View) finder.findRequiredView(source, R.id.owner_info_rl, "field 'mOwnerInfoRl'");
        target.mOwnerInfoRl = (RelativeLayout) finder.castView(view, R.id.owner_info_rl, "field 'mOwnerInfoRl'");
        // The description names both the field and onViewClicked because this view serves both
        // purposes. The same pattern recurs for the fee total, the comment link, the comment
        // button and the violation search button.
        view = (View) finder.findRequiredView(source, R.id.rent_car_owner_info, "field 'mRentCarOwnerInfo' and method 'onViewClicked'");
        target.mRentCarOwnerInfo = (ConstraintLayout) finder.castView(view, R.id.rent_car_owner_info, "field 'mRentCarOwnerInfo'");
        // DebouncingOnClickListener ignores a tap that arrives before it has re-enabled itself
        // after the previous one, so a quick double tap starts one action rather than two. The
        // clicked view keeps its id, and onViewClicked switches on that id to choose the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.time_htv, "field 'mTimeHtv'");
        target.mTimeHtv = (SuperTextView) finder.castView(view, R.id.time_htv, "field 'mTimeHtv'");
        view = (View) finder.findRequiredView(source, R.id.fee_total_htv, "field 'mFeeTotalHtv' and method 'onViewClicked'");
        target.mFeeTotalHtv = (SuperTextView) finder.castView(view, R.id.fee_total_htv, "field 'mFeeTotalHtv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.refund_status_htv, "field 'mRefundStatusHtv'");
        target.mRefundStatusHtv = (SuperTextView) finder.castView(view, R.id.refund_status_htv, "field 'mRefundStatusHtv'");
        view = (View) finder.findRequiredView(source, R.id.refund_rent_fee_htv, "field 'mRefundRentFeeHtv'");
        target.mRefundRentFeeHtv = (SuperTextView) finder.castView(view, R.id.refund_rent_fee_htv, "field 'mRefundRentFeeHtv'");
        view = (View) finder.findRequiredView(source, R.id.refund_violation_fee_htv, "field 'mRefundViolationFeeHtv'");
        target.mRefundViolationFeeHtv = (SuperTextView) finder.castView(view, R.id.refund_violation_fee_htv, "field 'mRefundViolationFeeHtv'");
        view = (View) finder.findRequiredView(source, R.id.violation_fee_htv, "field 'mViolationFeeHtv'");
        target.mViolationFeeHtv = (SuperTextView) finder.castView(view, R.id.violation_fee_htv, "field 'mViolationFeeHtv'");
        view = (View) finder.findRequiredView(source, R.id.refund_ll, "field 'mRefundLl'");
        target.mRefundLl = (LinearLayoutCompat) finder.castView(view, R.id.refund_ll, "field 'mRefundLl'");
        view = (View) finder.findRequiredView(source, R.id.violation_title_tv, "field 'mViolationTitleTv'");
        target.mViolationTitleTv = (TextView) finder.castView(view, R.id.violation_title_tv, "field 'mViolationTitleTv'");
        view = (View) finder.findRequiredView(source, R.id.violation_desc_tv, "field 'mViolationDescTv'");
        target.mViolationDescTv = (TextView) finder.castView(view, R.id.violation_desc_tv, "field 'mViolationDescTv'");
        view = (View) finder.findRequiredView(source, R.id.rent_violation_ll, "field 'mRentViolationLl'");
        target.mRentViolationLl = (LinearLayout) finder.castView(view, R.id.rent_violation_ll, "field 'mRentViolationLl'");
        view = (View) finder.findRequiredView(source, R.id.go_comment_tv, "field 'mGoCommentTv' and method 'onViewClicked'");
        target.mGoCommentTv = (TextView) finder.castView(view, R.id.go_comment_tv, "field 'mGoCommentTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.bottom_divider, "field 'mBottomDivider'");
        // The divider is stored as a plain View, so no castView type check is needed and any view
        // type in the layout is accepted.
        target.mBottomDivider = view;
        view = (View) finder.findRequiredView(source, R.id.comment_btn, "field 'mCommentBtn' and method 'onViewClicked'");
        target.mCommentBtn = (AppCompatButton) finder.castView(view, R.id.comment_btn, "field 'mCommentBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.search_violation_btn, "field 'mSearchViolationBtn' and method 'onViewClicked'");
        target.mSearchViolationBtn = (AppCompatButton) finder.castView(view, R.id.search_violation_btn, "field 'mSearchViolationBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.search_violation_ll, "field 'mSearchViolationLl'");
        target.mSearchViolationLl = (LinearLayoutCompat) finder.castView(view, R.id.search_violation_ll, "field 'mSearchViolationLl'");
        view = (View) finder.findRequiredView(source, R.id.scrollview, "field 'mScrollview'");
        target.mScrollview = (ScrollView) finder.castView(view, R.id.scrollview, "field 'mScrollview'");
        // The activity's initEvent dereferences this field to install its refresh listener, so it
        // depends on bind having completed first.
        view = (View) finder.findRequiredView(source, R.id.pull_to_refresh, "field 'mPullToRefresh'");
        target.mPullToRefresh = (PullToRefreshView) finder.castView(view, R.id.pull_to_refresh, "field 'mPullToRefresh'");
    }

    /**
     * Clears each field that bind assigned, in the same order, so the activity no longer refers to
     * the view tree; any field added to bind must also be cleared here. Listeners set during bind
     * are not removed and stay on the views themselves.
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
        target.mRefundRentFeeHtv = null;
        target.mRefundViolationFeeHtv = null;
        target.mViolationFeeHtv = null;
        target.mRefundLl = null;
        target.mViolationTitleTv = null;
        target.mViolationDescTv = null;
        target.mRentViolationLl = null;
        target.mGoCommentTv = null;
        target.mBottomDivider = null;
        target.mCommentBtn = null;
        target.mSearchViolationBtn = null;
        target.mSearchViolationLl = null;
        target.mScrollview = null;
        target.mPullToRefresh = null;
    }
}
