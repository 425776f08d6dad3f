/*
 * Looks up the activity's three views by id, stores them in its fields, and routes clicks on both
 * rows to the activity's one click handler. unbind clears the same three fields so the activity
 * stops holding the views.
 */
package com.selvito.feibotong.order_module.rent.owner;

import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allen.library.SuperTextView;
import com.selvito.feibotong.R;

public class OwnerUploadDataActivity$$ViewBinder<T extends OwnerUploadDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string is
    // used in that error message.
    view = finder.findRequiredView(source, R.id.carinfo_stv, "field 'mCarinfoStv' and method 'onViewClicked'");
    target.mCarinfoStv = finder.castView(view, R.id.carinfo_stv, "field 'mCarinfoStv'");
    // The debouncing listener filters rapid repeat taps, so a double tap does not open the next
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tradeinfo_stv, "field 'mTradeinfoStv' and method 'onViewClicked'");
    target.mTradeinfoStv = finder.castView(view, R.id.tradeinfo_stv, "field 'mTradeinfoStv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.scrollview, "field 'mScrollview'");
    target.mScrollview = finder.castView(view, R.id.scrollview, "field 'mScrollview'");
  }

  @Override
  public void unbind(T target) {
    target.mCarinfoStv = null;
    target.mTradeinfoStv = null;
    target.mScrollview = null;
  }
}
