/*
 * Connects AirpickEndAddressActivity's layout views to its fields and click handlers. bind looks
 * up each view by id in source and casts it into the matching field on target. For city_tv,
 * search_iv and clear_tv it also attaches a debouncing listener that passes the click to
 * target.onViewClicked. unbind nulls the same seven fields, so the activity must not touch them
 * after unbind until bind runs again.
 */
package com.selvito.feibotong.module_airportpick;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvito.feibotong.R;

public class AirpickEndAddressActivity$$ViewBinder<T extends AirpickEndAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method that need this id, for the error reported
    // when a required view is absent.
    view = finder.findRequiredView(source, R.id.city_tv, "field 'mCityTv' and method 'onViewClicked'");
    target.mCityTv = finder.castView(view, R.id.city_tv, "field 'mCityTv'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.search_iv, "field 'mSearchIv' and method 'onViewClicked'");
    target.mSearchIv = finder.castView(view, R.id.search_iv, "field 'mSearchIv'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    // These four views are only stored in fields and get no click listener.
    view = finder.findRequiredView(source, R.id.city_edit, "field 'mCityEdit'");
    target.mCityEdit = finder.castView(view, R.id.city_edit, "field 'mCityEdit'");
    view = finder.findRequiredView(source, R.id.search_csl, "field 'mSearchCsl'");
    target.mSearchCsl = finder.castView(view, R.id.search_csl, "field 'mSearchCsl'");
    view = finder.findRequiredView(source, R.id.history_recycler, "field 'mHistoryRecycler'");
    target.mHistoryRecycler = finder.castView(view, R.id.history_recycler, "field 'mHistoryRecycler'");
    view = finder.findRequiredView(source, R.id.history_outer, "field 'mHistoryOuter'");
    target.mHistoryOuter = finder.castView(view, R.id.history_outer, "field 'mHistoryOuter'");
    view = finder.findRequiredView(source, R.id.clear_tv, "field 'mClearTv' and method 'onViewClicked'");
    target.mClearTv = finder.castView(view, R.id.clear_tv, "field 'mClearTv'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only the field references are cleared, and the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mCityTv = null;
    target.mSearchIv = null;
    target.mCityEdit = null;
    target.mSearchCsl = null;
    target.mHistoryRecycler = null;
    target.mHistoryOuter = null;
    target.mClearTv = null;
  }
}
