/*
 * Wires the views of the trip history screen to the fields of OBDTripHistoryActivity, and clears
 * them again. bind looks up each of the fourteen ids in the source view and stores the result,
 * cast to the field's type, in the matching field of the target. unbind sets the same fourteen
 * fields back to null. The activity triggers bind through ButterKnife.bind in its initView, so the
 * fields are filled once that call returns.
 */
package com.selvito.feibotong.order_module.rent.owner;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.selvito.feibotong.R;

public class OBDTripHistoryActivity$$ViewBinder<T extends OBDTripHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if the layout lacks one of these ids, bind fails with an exception.
    // The quoted field text names the field in that error, as it also does when castView meets a
    // view of the wrong type.
    view = finder.findRequiredView(source, R.id.mapview, "field 'mMapview'");
    target.mMapview = finder.castView(view, R.id.mapview, "field 'mMapview'");
    view = finder.findRequiredView(source, R.id.start_tv, "field 'mStartTv'");
    target.mStartTv = finder.castView(view, R.id.start_tv, "field 'mStartTv'");
    view = finder.findRequiredView(source, R.id.end_tv, "field 'mEndTv'");
    target.mEndTv = finder.castView(view, R.id.end_tv, "field 'mEndTv'");
    view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
    // mDivider is declared as a plain View, so the found view is stored without a castView step.
    target.mDivider = view;
    view = finder.findRequiredView(source, R.id.obd_tv1, "field 'mObdTv1'");
    target.mObdTv1 = finder.castView(view, R.id.obd_tv1, "field 'mObdTv1'");
    view = finder.findRequiredView(source, R.id.obd_time_tv, "field 'mObdTimeTv'");
    target.mObdTimeTv = finder.castView(view, R.id.obd_time_tv, "field 'mObdTimeTv'");
    view = finder.findRequiredView(source, R.id.obd_tv2, "field 'mObdTv2'");
    target.mObdTv2 = finder.castView(view, R.id.obd_tv2, "field 'mObdTv2'");
    view = finder.findRequiredView(source, R.id.obd_mile_tv, "field 'mObdMileTv'");
    target.mObdMileTv = finder.castView(view, R.id.obd_mile_tv, "field 'mObdMileTv'");
    view = finder.findRequiredView(source, R.id.obd_tv3, "field 'mObdTv3'");
    target.mObdTv3 = finder.castView(view, R.id.obd_tv3, "field 'mObdTv3'");
    view = finder.findRequiredView(source, R.id.obd_oil_tv, "field 'mObdOilTv'");
    target.mObdOilTv = finder.castView(view, R.id.obd_oil_tv, "field 'mObdOilTv'");
    view = finder.findRequiredView(source, R.id.obd_tv4, "field 'mObdTv4'");
    target.mObdTv4 = finder.castView(view, R.id.obd_tv4, "field 'mObdTv4'");
    view = finder.findRequiredView(source, R.id.obd_exception_tv, "field 'mObdExceptionTv'");
    target.mObdExceptionTv = finder.castView(view, R.id.obd_exception_tv, "field 'mObdExceptionTv'");
    view = finder.findRequiredView(source, R.id.obd_tip_csl, "field 'mObdTipCsl'");
    target.mObdTipCsl = finder.castView(view, R.id.obd_tip_csl, "field 'mObdTipCsl'");
    view = finder.findRequiredView(source, R.id.obd_csl, "field 'mObdCsl'");
    target.mObdCsl = finder.castView(view, R.id.obd_csl, "field 'mObdCsl'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the references lets the target drop its views after unbind. Every field set in bind
    // is cleared here, so a field added to one method must also be added to the other.
    target.mMapview = null;
    target.mStartTv = null;
    target.mEndTv = null;
    target.mDivider = null;
    target.mObdTv1 = null;
    target.mObdTimeTv = null;
    target.mObdTv2 = null;
    target.mObdMileTv = null;
    target.mObdTv3 = null;
    target.mObdOilTv = null;
    target.mObdTv4 = null;
    target.mObdExceptionTv = null;
    target.mObdTipCsl = null;
    target.mObdCsl = null;
  }
}
