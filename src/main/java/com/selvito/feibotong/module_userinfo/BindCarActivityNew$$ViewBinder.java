/*
 * Wires the three views of BindCarActivityNew from an inflated layout and releases them again.
 * bind looks up each id as a required view and casts it into the matching field. unbind sets the
 * same three fields back to null.
 */
package com.selvito.feibotong.module_userinfo;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.selvito.feibotong.R;

public class BindCarActivityNew$$ViewBinder<T extends BindCarActivityNew> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field if the id is absent from
        // the layout, so a renamed id shows up at bind time rather than as a later null field.
        view = finder.findRequiredView(source, R.id.brands_recycler, "field 'mBrandsRecycler'");
        target.mBrandsRecycler = finder.castView(view, R.id.brands_recycler, "field 'mBrandsRecycler'");
        view = finder.findRequiredView(source, R.id.sideBar, "field 'mSideBar'");
        target.mSideBar = finder.castView(view, R.id.sideBar, "field 'mSideBar'");
        view = finder.findRequiredView(source, R.id.brandType_recycler, "field 'mBrandTypeRecycler'");
        target.mBrandTypeRecycler = finder.castView(view, R.id.brandType_recycler, "field 'mBrandTypeRecycler'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the references to the view tree; any listener that still reads
        // them after this would see null.
        target.mBrandsRecycler = null;
        target.mSideBar = null;
        target.mBrandTypeRecycler = null;
    }
}
