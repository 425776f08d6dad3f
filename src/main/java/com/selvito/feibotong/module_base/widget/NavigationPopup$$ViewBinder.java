/*
 * Binds the four TextViews of the navigation popup layout to NavigationPopup's package-private
 * fields when ButterKnife.bind is called, and clears them again in unbind.
 */
package com.selvito.feibotong.module_base.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class NavigationPopup$$ViewBinder<T extends NavigationPopup> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is missing from the
        // layout. castView then converts the view to the field's type.
        view = finder.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn'");
        target.mCancelBtn = finder.castView(view, R.id.cancel_btn, "field 'mCancelBtn'");
        view = finder.findRequiredView(source, R.id.sure_btn, "field 'mSureBtn'");
        target.mSureBtn = finder.castView(view, R.id.sure_btn, "field 'mSureBtn'");
        view = finder.findRequiredView(source, R.id.navi_baidu_tv, "field 'mNaviBaiduTv'");
        target.mNaviBaiduTv = finder.castView(view, R.id.navi_baidu_tv, "field 'mNaviBaiduTv'");
        view = finder.findRequiredView(source, R.id.navi_gaode_tv, "field 'mNaviGaodeTv'");
        target.mNaviGaodeTv = finder.castView(view, R.id.navi_gaode_tv, "field 'mNaviGaodeTv'");
    }

    @Override
    public void unbind(T target) {
        // Releases the view references so the popup's views can be garbage-collected after
        // unbinding.
        target.mCancelBtn = null;
        target.mSureBtn = null;
        target.mNaviBaiduTv = null;
        target.mNaviGaodeTv = null;
    }
}
