/*
 * Wires the route-plan screen's views into the activity. bind looks up each required view id in
 * the source, casts it to the field's type and assigns it straight into the target's fields. It
 * also gives the navigation icon a click listener that forwards to the activity's onViewClicked.
 * unbind clears the same seven fields so the activity stops holding the views. bind must run
 * before anything reads these fields, and the activity triggers it through ButterKnife.bind after
 * inflating its layout.
 */
package com.selvito.feibotong.order_module.zibo;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvito.feibotong.R;

public class SelfParkRoutePlanActivity$$ViewBinder<T extends SelfParkRoutePlanActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, citing this description string, when the id is missing from the
        // layout, so a renamed id shows up at bind time rather than as a later null.
        view = (View) finder.findRequiredView(source, R.id.navi_iv, "field 'mNaviIv' and method 'onViewClicked'");
        target.mNaviIv = (ImageView) finder.castView(view, R.id.navi_iv, "field 'mNaviIv'");
        // The debouncing listener drops rapid repeat taps, so a quick double tap opens the
        // navigation popup once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mBottomLl = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.bottom_ll, "field 'mBottomLl'"), R.id.bottom_ll, "field 'mBottomLl'");
        target.mSelectTranshipNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.select_tranship_name_tv, "field 'mSelectTranshipNameTv'"), R.id.select_tranship_name_tv, "field 'mSelectTranshipNameTv'");
        target.mParkTranshipLl = (View) finder.findRequiredView(source, R.id.park_tranship_ll, "field 'mParkTranshipLl'");
        target.mAirportTranshipLl = (View) finder.findRequiredView(source, R.id.airport_tranship_ll, "field 'mAirportTranshipLl'");
        target.mParkshipTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.park_tranship_tv, "field 'mParkshipTv'"), R.id.park_tranship_tv, "field 'mParkshipTv'");
        target.mAirTranshipTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.air_tranship_tv, "field 'mAirTranshipTv'"), R.id.air_tranship_tv, "field 'mAirTranshipTv'");
    }

    @Override
    public void unbind(T target) {
        target.mNaviIv = null;
        target.mBottomLl = null;
        target.mSelectTranshipNameTv = null;
        target.mParkTranshipLl = null;
        target.mAirportTranshipLl = null;
        target.mParkshipTv = null;
        target.mAirTranshipTv = null;
    }
}
