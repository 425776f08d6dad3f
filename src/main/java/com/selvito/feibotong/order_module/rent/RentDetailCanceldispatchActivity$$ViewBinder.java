/*
 * Binds the cancelled rental order screen's views into the activity's fields, and later releases
 * them. bind looks up nineteen views by resource id in the source and casts each to its field's
 * type. It attaches a click listener to the owner-info block only, and that listener calls the
 * activity's onViewClicked. unbind nulls the same nineteen fields. The activity must not read
 * these fields before bind or after unbind.
 */
package com.selvito.feibotong.order_module.rent;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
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
 * The type bound T lets the same binder fill fields of RentDetailCanceldispatchActivity or of any
 * subclass; the fields are accessed directly, so they cannot be private.
 */
public class RentDetailCanceldispatchActivity$$ViewBinder<T extends RentDetailCanceldispatchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is not found in source, and the quoted text names the
        // field in that error. A layout missing any of these ids therefore fails here at bind time
        // instead of leaving a null field that crashes later in setData.
        target.mLocationTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.location_tv, "field 'mLocationTv'"), R.id.location_tv, "field 'mLocationTv'");
        target.mCarIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.car_iv, "field 'mCarIv'"), R.id.car_iv, "field 'mCarIv'");
        target.mCarBrandTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.car_brand_tv, "field 'mCarBrandTv'"), R.id.car_brand_tv, "field 'mCarBrandTv'");
        target.mCarNoTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.car_no_tv, "field 'mCarNoTv'"), R.id.car_no_tv, "field 'mCarNoTv'");
        target.mCarPriceTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.car_price_tv, "field 'mCarPriceTv'"), R.id.car_price_tv, "field 'mCarPriceTv'");
        target.mCarGeartypeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.car_geartype_tv, "field 'mCarGeartypeTv'"), R.id.car_geartype_tv, "field 'mCarGeartypeTv'");
        target.car_geartype_bottom_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.car_geartype_bottom_tv, "field 'car_geartype_bottom_tv'"), R.id.car_geartype_bottom_tv, "field 'car_geartype_bottom_tv'");
        target.mOwnerHeadIv = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.owner_head_iv, "field 'mOwnerHeadIv'"), R.id.owner_head_iv, "field 'mOwnerHeadIv'");
        target.mOwnerNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.owner_name_tv, "field 'mOwnerNameTv'"), R.id.owner_name_tv, "field 'mOwnerNameTv'");
        target.mOwnerInfoRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.owner_info_rl, "field 'mOwnerInfoRl'"), R.id.owner_info_rl, "field 'mOwnerInfoRl'");
        // This view is kept in a local because it is needed twice: once to fill mRentCarOwnerInfo
        // and once to attach the click listener below.
        View view;
        view = (View) finder.findRequiredView(source, R.id.rent_car_owner_info, "field 'mRentCarOwnerInfo' and method 'onViewClicked'");
        target.mRentCarOwnerInfo = (ConstraintLayout) finder.castView(view, R.id.rent_car_owner_info, "field 'mRentCarOwnerInfo'");
        // The debouncing listener drops a second tap that arrives before the first one has been
        // handled, so a quick double tap does not open the owner detail screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is forwarded as is, so onViewClicked can tell which id was
                // tapped from view.getId().
                target.onViewClicked(p0);
            }
        });
        // These summary rows are SuperTextView widgets with left, center and right text slots,
        // which setData fills separately.
        target.mTimeHtv = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.time_htv, "field 'mTimeHtv'"), R.id.time_htv, "field 'mTimeHtv'");
        target.mTotalFeeHtv = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.total_fee_htv, "field 'mTotalFeeHtv'"), R.id.total_fee_htv, "field 'mTotalFeeHtv'");
        target.mServerFeeHtv = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.server_fee_htv, "field 'mServerFeeHtv'"), R.id.server_fee_htv, "field 'mServerFeeHtv'");
        target.mInsuranceFeeHtv = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.insurance_fee_htv, "field 'mInsuranceFeeHtv'"), R.id.insurance_fee_htv, "field 'mInsuranceFeeHtv'");
        target.mRentForegiftHtv = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.rent_foregift_htv, "field 'mRentForegiftHtv'"), R.id.rent_foregift_htv, "field 'mRentForegiftHtv'");
        target.mViolationForegiftStv = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.violation_foregift_stv, "field 'mViolationForegiftStv'"), R.id.violation_foregift_stv, "field 'mViolationForegiftStv'");
        target.mScrollview = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scrollview, "field 'mScrollview'"), R.id.scrollview, "field 'mScrollview'");
        // The pull-to-refresh container is bound last; initEvent attaches its refresh listener,
        // and the request callback also receives it.
        target.mPullToRefresh = (PullToRefreshView) finder.castView((View) finder.findRequiredView(source, R.id.pull_to_refresh, "field 'mPullToRefresh'"), R.id.pull_to_refresh, "field 'mPullToRefresh'");
    }

    /**
     * Fields are cleared in the same order they were bound, so unbind and bind are easy to compare
     * when a view is added or removed. Once this runs, any code touching these fields gets a null.
     */
    @Override
    public void unbind(T target) {
        target.mLocationTv = null;
        target.mCarIv = null;
        target.mCarBrandTv = null;
        target.mCarNoTv = null;
        target.mCarPriceTv = null;
        target.mCarGeartypeTv = null;
        target.car_geartype_bottom_tv = null;
        target.mOwnerHeadIv = null;
        target.mOwnerNameTv = null;
        target.mOwnerInfoRl = null;
        target.mRentCarOwnerInfo = null;
        target.mTimeHtv = null;
        target.mTotalFeeHtv = null;
        target.mServerFeeHtv = null;
        target.mInsuranceFeeHtv = null;
        target.mRentForegiftHtv = null;
        target.mViolationForegiftStv = null;
        target.mScrollview = null;
        target.mPullToRefresh = null;
    }
}
