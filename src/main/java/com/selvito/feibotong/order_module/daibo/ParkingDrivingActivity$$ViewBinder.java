/*
 * ButterKnife binder for ParkingDrivingActivity. bind finds four required views in source and
 * assigns them to the target's fields, using castView to give the two ConstraintLayout fields
 * their type. ButterKnife's findRequiredView throws when an id is missing. unbind nulls the same
 * four fields.
 */
package com.selvito.feibotong.order_module.daibo;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class ParkingDrivingActivity$$ViewBinder<T extends ParkingDrivingActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mOrderContnetPanel = finder.findRequiredView(source,R.id.order_content_pannel, "field 'mOrderContnetPanel'");
        target.mComMoreserviceRoot = finder.findRequiredView(source, R.id.com_moreservice_root, "field 'mComMoreserviceRoot'");
        target.mOrderinfoRoot = finder.castView(finder.findRequiredView(source, R.id.orderinfo_root, "field 'mOrderinfoRoot'"), R.id.orderinfo_root, "field 'mOrderinfoRoot'");
        target.mDriverinfoRoot = finder.castView(finder.findRequiredView(source, R.id.driverinfo_root, "field 'mDriverinfoRoot'"), R.id.driverinfo_root, "field 'mDriverinfoRoot'");

    }

    @Override
    public void unbind(T target) {
        target.mOrderContnetPanel = null;
        target.mComMoreserviceRoot = null;
        target.mOrderinfoRoot = null;
        target.mDriverinfoRoot = null;
    }

}
