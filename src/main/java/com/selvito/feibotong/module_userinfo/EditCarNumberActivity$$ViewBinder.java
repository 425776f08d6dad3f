/*
 * Wires EditCarNumberActivity's views from a layout. bind looks up the province label, the number
 * input and the new-energy checkbox by id and stores them in the activity's fields. It routes taps
 * on the province label and on the confirm button to the one onViewClicked method, which tells
 * them apart by view id. unbind clears the three field references.
 */
package com.selvito.feibotong.module_userinfo;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.widget.ClearEditText;

public class EditCarNumberActivity$$ViewBinder<T extends EditCarNumberActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the source lacks this id, and the quoted field and method
        // names appear in that failure message.
        view = finder.findRequiredView(source, R.id.tv_province, "field 'mTvProvince' and method 'onViewClicked'");
        target.mTvProvince = finder.castView(view, R.id.tv_province, "field 'mTvProvince'");
        // DebouncingOnClickListener drops rapid repeat taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtCarnumner = finder.castView(finder.findRequiredView(source, R.id.et_carnumner, "field 'mEtCarnumner'"), R.id.et_carnumner, "field 'mEtCarnumner'");
        target.mNewCb = finder.castView(finder.findRequiredView(source, R.id.new_cb, "field 'mNewCb'"), R.id.new_cb, "field 'mNewCb'");
        view = finder.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTvProvince = null;
        target.mEtCarnumner = null;
        target.mNewCb = null;
    }
}
