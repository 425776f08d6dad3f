/*
 * Connects each annotated view field of DbHomeCardViewMgr to its view in the inflated card layout,
 * and clears those fields again. bind looks up every id in source through the Finder and casts the
 * view to the field's declared type. unbind sets the same fourteen fields back to null. The ids
 * and field names here have to stay in step with the @Bind fields of DbHomeCardViewMgr, because
 * ButterKnife.bind on that class runs this binder.
 */
package com.selvito.feibotong.order_module.daibo.viewmgr;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.wang.avi.AVLoadingIndicatorView;

public class DbHomeCardViewMgr$$ViewBinder<T extends DbHomeCardViewMgr> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView throws when an id is absent, so a layout missing any of these views fails
     * at bind time instead of leaving a null field. The quoted description names the field in that
     * error.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.location_tv, "field 'mLocationTv'");
        target.mLocationTv = finder.castView(view, R.id.location_tv, "field 'mLocationTv'");
        view = finder.findRequiredView(source, R.id.status_tv, "field 'mStatusTv'");
        target.mStatusTv = finder.castView(view, R.id.status_tv, "field 'mStatusTv'");
        view = finder.findRequiredView(source, R.id.status_desc_tv, "field 'mStatusDescTv'");
        target.mStatusDescTv = finder.castView(view, R.id.status_desc_tv, "field 'mStatusDescTv'");
        view = finder.findRequiredView(source, R.id.get_time_tv, "field 'mGetTimeTv'");
        target.mGetTimeTv = finder.castView(view, R.id.get_time_tv, "field 'mGetTimeTv'");
        view = finder.findRequiredView(source, R.id.time_middle_tv, "field 'mTimeMiddleTv'");
        target.mTimeMiddleTv = finder.castView(view, R.id.time_middle_tv, "field 'mTimeMiddleTv'");
        view = finder.findRequiredView(source, R.id.return_time_tv, "field 'mReturnTimeTv'");
        target.mReturnTimeTv = finder.castView(view, R.id.return_time_tv, "field 'mReturnTimeTv'");
        view = finder.findRequiredView(source, R.id.btn_1_tv, "field 'mBtn1Tv'");
        target.mBtn1Tv = finder.castView(view, R.id.btn_1_tv, "field 'mBtn1Tv'");
        view = finder.findRequiredView(source, R.id.btn_2_tv, "field 'mBtn2Tv'");
        target.mBtn2Tv = finder.castView(view, R.id.btn_2_tv, "field 'mBtn2Tv'");
        view = finder.findRequiredView(source, R.id.btn_3_tv, "field 'mBtn3Tv'");
        target.mBtn3Tv = finder.castView(view, R.id.btn_3_tv, "field 'mBtn3Tv'");
        view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
        // The divider field is declared as a plain View, so the looked-up view is assigned without
        // a cast.
        target.mDivider = view;
        view = finder.findRequiredView(source, R.id.wash_ctv, "field 'mWashCtv'");
        target.mWashCtv = finder.castView(view, R.id.wash_ctv, "field 'mWashCtv'");
        view = finder.findRequiredView(source, R.id.oil_ctv, "field 'mOilCtv'");
        target.mOilCtv = finder.castView(view, R.id.oil_ctv, "field 'mOilCtv'");
        view = finder.findRequiredView(source, R.id.oil_discount_tv, "field 'mOilDiscountTv'");
        target.mOilDiscountTv = finder.castView(view, R.id.oil_discount_tv, "field 'mOilDiscountTv'");
        view = finder.findRequiredView(source, R.id.loading_avi, "field 'mLoadingAvi'");
        target.mLoadingAvi = finder.castView(view, R.id.loading_avi, "field 'mLoadingAvi'");
    }

    /**
     * Dropping these references means the target no longer holds the views after unbinding; the
     * views themselves are not changed or detached.
     */
    @Override
    public void unbind(T target) {
        target.mLocationTv = null;
        target.mStatusTv = null;
        target.mStatusDescTv = null;
        target.mGetTimeTv = null;
        target.mTimeMiddleTv = null;
        target.mReturnTimeTv = null;
        target.mBtn1Tv = null;
        target.mBtn2Tv = null;
        target.mBtn3Tv = null;
        target.mDivider = null;
        target.mWashCtv = null;
        target.mOilCtv = null;
        target.mOilDiscountTv = null;
        target.mLoadingAvi = null;
    }
}
