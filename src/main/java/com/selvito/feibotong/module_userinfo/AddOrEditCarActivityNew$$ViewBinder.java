/*
 * Generated-style binder that attaches the car add/edit screen's views to an
 * AddOrEditCarActivityNew instance. bind looks up each id inside source through the finder, casts
 * the view into the matching target field and, for the clickable rows, the save button and the
 * eight color swatches, installs a debounced listener that forwards the click to
 * target.onViewClicked. unbind later clears the same twelve fields that bind assigns. bind must
 * therefore run before the activity touches any bound field.
 */
package com.selvito.feibotong.module_userinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvito.feibotong.R;

public class AddOrEditCarActivityNew$$ViewBinder<T extends AddOrEditCarActivityNew> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener below attaches to whichever view the
    // line just before it fetched.
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted description names
    // the missing binding in that error.
    view = finder.findRequiredView(source, R.id.car_color_tip, "field 'mCarColorTip'");
    target.mCarColorTip = finder.castView(view, R.id.car_color_tip, "field 'mCarColorTip'");
    view = finder.findRequiredView(source, R.id.car_hsv, "field 'mCarHsv'");
    target.mCarHsv = finder.castView(view, R.id.car_hsv, "field 'mCarHsv'");
    view = finder.findRequiredView(source, R.id.car_carnumber_tv, "field 'mCarCarnumberTv'");
    target.mCarCarnumberTv = finder.castView(view, R.id.car_carnumber_tv, "field 'mCarCarnumberTv'");
    // The description lists both a field and a method because this one view both fills
    // mCarCarnumberRl and receives a click listener.
    view = finder.findRequiredView(source, R.id.car_carnumber_rl, "field 'mCarCarnumberRl' and method 'onViewClicked'");
    target.mCarCarnumberRl = finder.castView(view, R.id.car_carnumber_rl, "field 'mCarCarnumberRl'");
    // Debounced listeners swallow rapid repeat taps, so one quick double tap cannot open the plate
    // editor twice or send two save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car_brand_tv, "field 'mCarBrandTv'");
    target.mCarBrandTv = finder.castView(view, R.id.car_brand_tv, "field 'mCarBrandTv'");
    view = finder.findRequiredView(source, R.id.car_brand_rl, "field 'mCarBrandRl' and method 'onViewClicked'");
    target.mCarBrandRl = finder.castView(view, R.id.car_brand_rl, "field 'mCarBrandRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car_save_btn, "field 'mCarSaveBtn' and method 'onViewClicked'");
    target.mCarSaveBtn = finder.castView(view, R.id.car_save_btn, "field 'mCarSaveBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car_select_iv, "field 'mSelCarIv'");
    target.mSelCarIv = finder.castView(view, R.id.car_select_iv, "field 'mSelCarIv'");
    view = finder.findRequiredView(source, R.id.oil_type_rl, "field 'mOilTypeRl' and method 'onViewClicked'");
    // No castView here because the field is declared as a plain View, so the found view is stored
    // unchanged.
    target.mOilTypeRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.oil_type_tv, "field 'mOilTypeTv'");
    target.mOilTypeTv = finder.castView(view, R.id.oil_type_tv, "field 'mOilTypeTv'");
    view = finder.findRequiredView(source, R.id.year_type_rl, "field 'mYearTypeRl' and method 'onViewClicked'");
    target.mYearTypeRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.year_type_tv, "field 'mYearTypeTv'");
    target.mYearTypeTv = finder.castView(view, R.id.year_type_tv, "field 'mYearTypeTv'");
    // The color swatches get no field, only a click listener. The activity finds them later by tag
    // and reads that tag as the color index.
    view = finder.findRequiredView(source, R.id.color_white_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.color_yellow_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.color_orange_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.color_red_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.color_blue_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.color_green_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.color_slivergray_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.color_black_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are nulled. The click listeners set in bind stay attached to the
   * views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mCarColorTip = null;
    target.mCarHsv = null;
    target.mCarCarnumberTv = null;
    target.mCarCarnumberRl = null;
    target.mCarBrandTv = null;
    target.mCarBrandRl = null;
    target.mCarSaveBtn = null;
    target.mSelCarIv = null;
    target.mOilTypeRl = null;
    target.mOilTypeTv = null;
    target.mYearTypeRl = null;
    target.mYearTypeTv = null;
  }
}
