/*
 * Finds the car list screen's swipe list, empty-state layout and empty-state add button by id
 * inside a root view and stores each on the activity's fields. unbind clears the same three
 * fields. findRequiredView throws when an id is absent, so the layout must contain all three ids.
 */
package com.selvito.feibotong.ui;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.selvito.feibotong.R;

public class CarListActivity$$ViewBinder<T extends com.selvito.feibotong.ui.CarListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.smlv, "field 'smlvMycars'");
    target.smlvMycars = finder.castView(view, R.id.smlv, "field 'smlvMycars'");
    view = finder.findRequiredView(source, R.id.ll_empty_layout, "field 'emptyView'");
    // emptyView is kept as a plain View, so it needs no castView step.
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.btn_add_car_empty_view, "field 'btnAddCarEmptyView'");
    target.btnAddCarEmptyView = finder.castView(view, R.id.btn_add_car_empty_view, "field 'btnAddCarEmptyView'");
  }

  @Override public void unbind(T target) {
    target.smlvMycars = null;
    target.emptyView = null;
    target.btnAddCarEmptyView = null;
  }
}
