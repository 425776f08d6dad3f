/*
 * Wires the views of a VipGradeItemFragment layout into its fields and later clears them. bind
 * looks up ten required views by resource id inside the given source, casts each to its field's
 * type and stores it on the target. unbind sets the same ten fields back to null, so the fragment
 * keeps no view references once its view is gone.
 */
package com.selvito.feibotong.module_main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

/**
 * The type bound lets the binder write the fragment's package-private fields directly; this class
 * sits in the same package for that reason.
 */
public class VipGradeItemFragment$$ViewBinder<T extends VipGradeItemFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup; each found view is cast and assigned
        // before the next lookup overwrites it.
        View view;
        // findRequiredView fails with an error naming the quoted field if the id is absent from
        // the inflated layout, so every id here must exist in that layout.
        view = finder.findRequiredView(source, R.id.vip_update_desc_tv, "field 'mVipUpdateDescTv'");
        target.mVipUpdateDescTv = finder.castView(view, R.id.vip_update_desc_tv, "field 'mVipUpdateDescTv'");
        view = finder.findRequiredView(source, R.id.vip_feidou_tv, "field 'mVipFeidouTv'");
        target.mVipFeidouTv = finder.castView(view, R.id.vip_feidou_tv, "field 'mVipFeidouTv'");
        view = finder.findRequiredView(source, R.id.vip_feidou_ll, "field 'mVipFeidouLl'");
        target.mVipFeidouLl = finder.castView(view, R.id.vip_feidou_ll, "field 'mVipFeidouLl'");
        view = finder.findRequiredView(source, R.id.vip_wash_tv, "field 'mVipWashTv'");
        target.mVipWashTv = finder.castView(view, R.id.vip_wash_tv, "field 'mVipWashTv'");
        view = finder.findRequiredView(source, R.id.vip_wash_ll, "field 'mVipWashLl'");
        target.mVipWashLl = finder.castView(view, R.id.vip_wash_ll, "field 'mVipWashLl'");
        view = finder.findRequiredView(source, R.id.vip_baoyang_tv, "field 'mVipBaoyangTv'");
        target.mVipBaoyangTv = finder.castView(view, R.id.vip_baoyang_tv, "field 'mVipBaoyangTv'");
        view = finder.findRequiredView(source, R.id.vip_baoyang_ll, "field 'mVipBaoyangLl'");
        target.mVipBaoyangLl = finder.castView(view, R.id.vip_baoyang_ll, "field 'mVipBaoyangLl'");
        view = finder.findRequiredView(source, R.id.vip_holiday_tv, "field 'mVipHolidayTv'");
        target.mVipHolidayTv = finder.castView(view, R.id.vip_holiday_tv, "field 'mVipHolidayTv'");
        view = finder.findRequiredView(source, R.id.vip_holiday_ll, "field 'mVipHolidayLl'");
        target.mVipHolidayLl = finder.castView(view, R.id.vip_holiday_ll, "field 'mVipHolidayLl'");
        // The last binding is a RelativeLayout rather than a TextView or LinearLayout, so its cast
        // must match that type.
        view = finder.findRequiredView(source, R.id.public_cityhot_item, "field 'mPublicCityhotItem'");
        target.mPublicCityhotItem = finder.castView(view, R.id.public_cityhot_item, "field 'mPublicCityhotItem'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields assigned in bind; a field added there must also be nulled
        // here.
        target.mVipUpdateDescTv = null;
        target.mVipFeidouTv = null;
        target.mVipFeidouLl = null;
        target.mVipWashTv = null;
        target.mVipWashLl = null;
        target.mVipBaoyangTv = null;
        target.mVipBaoyangLl = null;
        target.mVipHolidayTv = null;
        target.mVipHolidayLl = null;
        target.mPublicCityhotItem = null;
    }
}
