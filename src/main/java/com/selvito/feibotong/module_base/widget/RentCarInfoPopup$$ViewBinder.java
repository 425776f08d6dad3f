/*
 * Wires RentCarInfoPopup's view fields and click handling to its inflated layout, and clears the
 * fields again. bind looks up each id in the source view, casts it to the field's type and stores
 * it on the target, while unbind nulls those same twelve fields. Clicks on the close icon and on
 * the fee-rule text both go to the target's single onViewClicked(View), which tells them apart by
 * id.
 */
package com.selvito.feibotong.module_base.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allen.library.SuperTextView;
import com.selvito.feibotong.R;

public class RentCarInfoPopup$$ViewBinder<T extends RentCarInfoPopup> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each click listener must be attached before the
    // next findRequiredView call overwrites it.
    View view;
    // findRequiredView fails with an error carrying this description string if the id is absent
    // from the layout, so every id here must exist in the popup's layout.
    view = finder.findRequiredView(source, R.id.pop_close_iv, "field 'mPopCloseIv' and method 'onViewClicked'");
    target.mPopCloseIv = finder.castView(view, R.id.pop_close_iv, "field 'mPopCloseIv'");
    // ButterKnife's DebouncingOnClickListener ignores a repeat click that arrives before the
    // previous one has been handled, so a fast double tap on close reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pop_car_iv, "field 'mPopCarIv'");
    target.mPopCarIv = finder.castView(view, R.id.pop_car_iv, "field 'mPopCarIv'");
    view = finder.findRequiredView(source, R.id.pop_car_brand_tv, "field 'mPopCarBrandTv'");
    target.mPopCarBrandTv = finder.castView(view, R.id.pop_car_brand_tv, "field 'mPopCarBrandTv'");
    view = finder.findRequiredView(source, R.id.pop_car_no_tv, "field 'mPopCarNoTv'");
    target.mPopCarNoTv = finder.castView(view, R.id.pop_car_no_tv, "field 'mPopCarNoTv'");
    view = finder.findRequiredView(source, R.id.pop_car_price_tv, "field 'mPopCarPriceTv'");
    target.mPopCarPriceTv = finder.castView(view, R.id.pop_car_price_tv, "field 'mPopCarPriceTv'");
    view = finder.findRequiredView(source, R.id.pop_car_geartype_tv, "field 'mPopCarGeartypeTv'");
    target.mPopCarGeartypeTv = finder.castView(view, R.id.pop_car_geartype_tv, "field 'mPopCarGeartypeTv'");
    view = finder.findRequiredView(source, R.id.pop_time_stv, "field 'mPopTimeStv'");
    target.mPopTimeStv = finder.castView(view, R.id.pop_time_stv, "field 'mPopTimeStv'");
    view = finder.findRequiredView(source, R.id.pop_fee_predict_stv, "field 'mPopFeePredictStv'");
    target.mPopFeePredictStv = finder.castView(view, R.id.pop_fee_predict_stv, "field 'mPopFeePredictStv'");
    view = finder.findRequiredView(source, R.id.pop_server_fee_stv, "field 'mPopServerFeeStv'");
    target.mPopServerFeeStv = finder.castView(view, R.id.pop_server_fee_stv, "field 'mPopServerFeeStv'");
    view = finder.findRequiredView(source, R.id.pop_maintain_fee_stv, "field 'mPopMaintainFeeStv'");
    target.mPopMaintainFeeStv = finder.castView(view, R.id.pop_maintain_fee_stv, "field 'mPopMaintainFeeStv'");
    view = finder.findRequiredView(source, R.id.pop_pledge_fee_stv, "field 'mPopPledgeFeeStv'");
    target.mPopPledgeFeeStv = finder.castView(view, R.id.pop_pledge_fee_stv, "field 'mPopPledgeFeeStv'");
    view = finder.findRequiredView(source, R.id.pop_violation_fee_stv, "field 'mPopViolationFeeStv'");
    target.mPopViolationFeeStv = finder.castView(view, R.id.pop_violation_fee_stv, "field 'mPopViolationFeeStv'");
    // This id is looked up only for its click; no field holds the fee-rule view, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.pop_fee_rule_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Dropping these references lets the views be released along with the popup's layout once it
    // is unbound.
    target.mPopCloseIv = null;
    target.mPopCarIv = null;
    target.mPopCarBrandTv = null;
    target.mPopCarNoTv = null;
    target.mPopCarPriceTv = null;
    target.mPopCarGeartypeTv = null;
    target.mPopTimeStv = null;
    target.mPopFeePredictStv = null;
    target.mPopServerFeeStv = null;
    target.mPopMaintainFeeStv = null;
    target.mPopPledgeFeeStv = null;
    target.mPopViolationFeeStv = null;
  }
}
