/*
 * Connects the parking order screen's views to fields of ParkingOrderActivity and routes its
 * clicks to that activity's single onViewClicked handler. bind looks up each required view id in
 * the source, casts it to the field's type and stores it on the target. For clickable ids it also
 * installs a Butter Knife debouncing listener that forwards the clicked view. unbind undoes only
 * the field assignments. Every id and field name here has to match the @Bind and @OnClick
 * annotations in the activity, or binding breaks when the screen opens.
 */
package com.selvito.feibotong.order_module.daibo;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.widget.SexSwitchButton;

/**
 * T accepts ParkingOrderActivity or any subclass, and the fields are written directly on the
 * target, so they have to stay visible to this package.
 */
public class ParkingOrderActivity$$ViewBinder<T extends ParkingOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup; after each findRequiredView it refers
        // to the view that was just found.
        View view;
        // findRequiredView fails with an error naming the description string when the id is
        // missing from the inflated layout. A renamed or removed id therefore stops binding at
        // once instead of leaving a null field to crash later.
        view = finder.findRequiredView(source, R.id.name_edit, "field 'mNameEdit'");
        target.mNameEdit = finder.castView(view, R.id.name_edit, "field 'mNameEdit'");
        view = finder.findRequiredView(source, R.id.car_tv, "field 'mCarTv'");
        target.mCarTv = finder.castView(view, R.id.car_tv, "field 'mCarTv'");
        view = finder.findRequiredView(source, R.id.address_tv, "field 'mAddressTv'");
        target.mAddressTv = finder.castView(view, R.id.address_tv, "field 'mAddressTv'");
        view = finder.findRequiredView(source, R.id.time_tv, "field 'mTimeTv'");
        target.mTimeTv = finder.castView(view, R.id.time_tv, "field 'mTimeTv'");
        view = finder.findRequiredView(source, R.id.return_tv, "field 'mReturnTv'");
        target.mReturnTv = finder.castView(view, R.id.return_tv, "field 'mReturnTv'");
        view = finder.findRequiredView(source, R.id.money_tv, "field 'mMoneyTv'");
        target.mMoneyTv = finder.castView(view, R.id.money_tv, "field 'mMoneyTv'");
        view = finder.findRequiredView(source, R.id.protocal_cb, "field 'mProtocalCb'");
        target.mProtocalCb = finder.castView(view, R.id.protocal_cb, "field 'mProtocalCb'");
        // The description names both a field and a method because this view is stored and also
        // made clickable. The listener is set on the same object that was cast into the field.
        view = finder.findRequiredView(source, R.id.protocal_tv, "field 'mProtocalTv' and method 'onViewClicked'");
        target.mProtocalTv = finder.castView(view, R.id.protocal_tv, "field 'mProtocalTv'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.go_tv, "field 'mGoTv'");
        target.mGoTv = finder.castView(view, R.id.go_tv, "field 'mGoTv'");
        view = finder.findRequiredView(source, R.id.switchBtn, "field 'mSexSwitch'");
        target.mSexSwitch = finder.castView(view, R.id.switchBtn, "field 'mSexSwitch'");
        view = finder.findRequiredView(source, R.id.parking_type1_rl, "field 'mParkingType1Rl'");
        target.mParkingType1Rl = finder.castView(view, R.id.parking_type1_rl, "field 'mParkingType1Rl'");
        view = finder.findRequiredView(source, R.id.parking_type1_tv, "field 'mParkingType1Tv'");
        target.mParkingType1Tv = finder.castView(view, R.id.parking_type1_tv, "field 'mParkingType1Tv'");
        // The two parking-type check views are stored for their checked state and are also
        // clickable. Both taps reach onViewClicked, which tells them apart by id.
        view = finder.findRequiredView(source, R.id.parking_type1_ctv, "field 'mParkingType1Ctv' and method 'onViewClicked'");
        target.mParkingType1Ctv = finder.castView(view, R.id.parking_type1_ctv, "field 'mParkingType1Ctv'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.parking_type2_rl, "field 'mParkingType2Rl'");
        target.mParkingType2Rl = finder.castView(view, R.id.parking_type2_rl, "field 'mParkingType2Rl'");
        view = finder.findRequiredView(source, R.id.parking_type2_tv, "field 'mParkingType2Tv'");
        target.mParkingType2Tv = finder.castView(view, R.id.parking_type2_tv, "field 'mParkingType2Tv'");
        view = finder.findRequiredView(source, R.id.parking_type2_ctv, "field 'mParkingType2Ctv' and method 'onViewClicked'");
        target.mParkingType2Ctv = finder.castView(view, R.id.parking_type2_ctv, "field 'mParkingType2Ctv'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Debouncing matters most on the submit button, where a fast double tap would otherwise
        // start the next screen twice.
        view = finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onViewClicked'");
        target.mSubmitBtn = finder.castView(view, R.id.submit_btn, "field 'mSubmitBtn'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.go_info_rl, "field 'mGoInfoRl' and method 'onViewClicked'");
        target.mGoInfoRl = finder.castView(view, R.id.go_info_rl, "field 'mGoInfoRl'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The divider is bound as a plain View, so no cast is needed. The activity hides it
        // together with the outbound row.
        view = finder.findRequiredView(source, R.id.divider4, "field 'mDivider4'");
        target.mDivider4 = view;
        // From here on, ids are bound only for clicks and their views are not kept in fields,
        // which is why unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.carinfo_rl, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.address_rl, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.time_rl, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.return_info_rl, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.parking_type1_shorttime_iv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.parking_type1_tip, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.parking_type2_tip, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears every field that bind assigned, so the activity keeps no view references once
     * unbound. The click listeners stay on the views themselves.
     */
    @Override public void unbind(T target) {
        target.mNameEdit = null;
        target.mCarTv = null;
        target.mAddressTv = null;
        target.mTimeTv = null;
        target.mReturnTv = null;
        target.mMoneyTv = null;
        target.mProtocalCb = null;
        target.mProtocalTv = null;
        target.mGoTv = null;
        target.mSexSwitch = null;
        target.mParkingType1Rl = null;
        target.mParkingType1Tv = null;
        target.mParkingType1Ctv = null;
        target.mParkingType2Rl = null;
        target.mParkingType2Tv = null;
        target.mParkingType2Ctv = null;
        target.mSubmitBtn = null;
        target.mGoInfoRl = null;
        target.mDivider4 = null;
    }
}
