/*
 * Fills BindCarActivity's brand list, letter side bar, model list and color list fields from the
 * inflated layout by resource id, casting each view to its field's type; unbind sets all four
 * fields back to null.
 */
package com.selvito.feibotong.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.selvito.feibotong.R;

public class BindCarActivity$$ViewBinder<T extends BindCarActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required, so a missing id makes binding fail at once, with the field's name in
   * the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.brands_recycler, "field 'mBrandsRecycler'");
    target.mBrandsRecycler = finder.castView(view, R.id.brands_recycler, "field 'mBrandsRecycler'");
    view = finder.findRequiredView(source, R.id.sideBar, "field 'mSideBar'");
    target.mSideBar = finder.castView(view, R.id.sideBar, "field 'mSideBar'");
    view = finder.findRequiredView(source, R.id.brandType_recycler, "field 'mBrandTypeRecycler'");
    target.mBrandTypeRecycler = finder.castView(view, R.id.brandType_recycler, "field 'mBrandTypeRecycler'");
    view = finder.findRequiredView(source, R.id.color_recycler, "field 'mColorRecycler'");
    target.mColorRecycler = finder.castView(view, R.id.color_recycler, "field 'mColorRecycler'");
  }

  @Override public void unbind(T target) {
    target.mBrandsRecycler = null;
    target.mSideBar = null;
    target.mBrandTypeRecycler = null;
    target.mColorRecycler = null;
  }
}
