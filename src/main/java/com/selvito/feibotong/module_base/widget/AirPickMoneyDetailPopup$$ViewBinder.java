/*
 * Connects the close button and the seven fee rows of the money-detail layout, each a container
 * plus its amount text, to the popup's fields. unbind clears the same fifteen fields. Each view is
 * looked up as required, so a layout missing any of these ids fails during bind.
 */
package com.selvito.feibotong.module_base.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class AirPickMoneyDetailPopup$$ViewBinder<T extends AirPickMoneyDetailPopup> implements ButterKnife.ViewBinder<T> {
  /**
   * The order of lookups does not matter, since each one writes only its own field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.close_btn, "field 'mCloseBtn'");
    target.mCloseBtn = finder.castView(view, R.id.close_btn, "field 'mCloseBtn'");
    view = finder.findRequiredView(source, R.id.distance_fee_tv, "field 'mDistanceFeeTv'");
    target.mDistanceFeeTv = finder.castView(view, R.id.distance_fee_tv, "field 'mDistanceFeeTv'");
    view = finder.findRequiredView(source, R.id.distance_fee_rl, "field 'mDistanceFeeRl'");
    target.mDistanceFeeRl = finder.castView(view, R.id.distance_fee_rl, "field 'mDistanceFeeRl'");
    view = finder.findRequiredView(source, R.id.toll_fee_tv, "field 'mTollFeeTv'");
    target.mTollFeeTv = finder.castView(view, R.id.toll_fee_tv, "field 'mTollFeeTv'");
    view = finder.findRequiredView(source, R.id.toll_fee_rl, "field 'mTollFeeRl'");
    target.mTollFeeRl = finder.castView(view, R.id.toll_fee_rl, "field 'mTollFeeRl'");
    view = finder.findRequiredView(source, R.id.park_fee_tv, "field 'mParkFeeTv'");
    target.mParkFeeTv = finder.castView(view, R.id.park_fee_tv, "field 'mParkFeeTv'");
    view = finder.findRequiredView(source, R.id.park_fee_rl, "field 'mParkFeeRl'");
    target.mParkFeeRl = finder.castView(view, R.id.park_fee_rl, "field 'mParkFeeRl'");
    view = finder.findRequiredView(source, R.id.service_fee_tv, "field 'mServiceFeeTv'");
    target.mServiceFeeTv = finder.castView(view, R.id.service_fee_tv, "field 'mServiceFeeTv'");
    view = finder.findRequiredView(source, R.id.service_fee_rl, "field 'mServiceFeeRl'");
    target.mServiceFeeRl = finder.castView(view, R.id.service_fee_rl, "field 'mServiceFeeRl'");
    view = finder.findRequiredView(source, R.id.discount_tv, "field 'mDiscountTv'");
    target.mDiscountTv = finder.castView(view, R.id.discount_tv, "field 'mDiscountTv'");
    view = finder.findRequiredView(source, R.id.discount_rl, "field 'mDiscountRl'");
    target.mDiscountRl = finder.castView(view, R.id.discount_rl, "field 'mDiscountRl'");
    // The night-fee container field is declared as plain View, so the found view is assigned
    // directly with no cast.
    view = finder.findRequiredView(source, R.id.night_fee_rl, "field 'mNightFeeRl'");
    target.mNightFeeRl = view;
    // The text fields still go through castView, which checks that the found view fits the
    // TextView field type.
    view = finder.findRequiredView(source, R.id.night_fee_tv, "field 'mNightFeeTv'");
    target.mNightFeeTv = finder.castView(view, R.id.night_fee_tv, "field 'mNightFeeTv'");
    view = finder.findRequiredView(source, R.id.extra_time_fee_rl, "field 'mExtraTimeFeeRl'");
    // Like the night-fee row, the extra-time container is a plain View field and is stored uncast.
    target.mExtraTimeFeeRl = view;
    view = finder.findRequiredView(source, R.id.extra_time_fee_tv, "field 'mExtraTimeFeeTv'");
    target.mExtraTimeFeeTv = finder.castView(view, R.id.extra_time_fee_tv, "field 'mExtraTimeFeeTv'");
  }

  /**
   * Drops every bound reference, both containers and amount texts, after binding is released.
   */
  @Override
  public void unbind(T target) {
    target.mCloseBtn = null;
    target.mDistanceFeeTv = null;
    target.mDistanceFeeRl = null;
    target.mTollFeeTv = null;
    target.mTollFeeRl = null;
    target.mParkFeeTv = null;
    target.mParkFeeRl = null;
    target.mServiceFeeTv = null;
    target.mServiceFeeRl = null;
    target.mDiscountTv = null;
    target.mDiscountRl = null;
    target.mNightFeeRl = null;
    target.mNightFeeTv = null;
    target.mExtraTimeFeeRl = null;
    target.mExtraTimeFeeTv = null;
  }
}
