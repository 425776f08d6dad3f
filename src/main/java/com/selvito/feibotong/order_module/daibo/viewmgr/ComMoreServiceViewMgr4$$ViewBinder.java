/*
 * ButterKnife binder for ComMoreServiceViewMgr4. bind looks up the required oil_divider view in
 * source and assigns it to mOilDivider, failing if that view is absent. unbind resets the field to
 * null.
 */
package com.selvito.feibotong.order_module.daibo.viewmgr;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class ComMoreServiceViewMgr4$$ViewBinder<T extends com.selvito.feibotong.order_module.daibo.viewmgr.ComMoreServiceViewMgr4> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mOilDivider = (View) finder.findRequiredView(source, R.id.oil_divider, "field 'mOilDivider'");
    }

    @Override
    public void unbind(final T target) {
        target.mOilDivider = null;
    }
}
