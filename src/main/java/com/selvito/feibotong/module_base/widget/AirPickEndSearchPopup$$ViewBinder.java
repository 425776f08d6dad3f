/*
 * Connects the cancel button, confirm button and address list of the end-address popup's layout to
 * the popup's fields, and clears them again. bind looks up each id in the source view as a
 * required view and casts it to the field's type. unbind nulls the same three fields.
 */
package com.selvito.feibotong.module_base.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class AirPickEndSearchPopup$$ViewBinder<T extends AirPickEndSearchPopup> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids fails here, before any field
    // is used.
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn'");
    target.mCancelBtn = finder.castView(view, R.id.cancel_btn, "field 'mCancelBtn'");
    view = finder.findRequiredView(source, R.id.sure_btn, "field 'mSureBtn'");
    target.mSureBtn = finder.castView(view, R.id.sure_btn, "field 'mSureBtn'");
    view = finder.findRequiredView(source, R.id.address_recycler, "field 'mAddressRecycler'");
    target.mAddressRecycler = finder.castView(view, R.id.address_recycler, "field 'mAddressRecycler'");
  }

  @Override
  public void unbind(T target) {
    // Nulling drops the popup's references to the inflated views once binding is released.
    target.mCancelBtn = null;
    target.mSureBtn = null;
    target.mAddressRecycler = null;
  }
}
