/*
 * Fills each view field of a ParkingDrivingFragment from its layout, and clears those fields
 * again. bind looks up fourteen views by resource id in the given source and assigns each one,
 * cast to its field's type, to the matching field on the target. unbind sets the same fourteen
 * fields back to null. bind has to run before the fragment touches any of these fields, and unbind
 * after the fragment's views are gone.
 */
package com.selvito.feibotong.ui.fragment.parking;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.widget.CircleImageView;

import io.lorbeza.properratingbar.ProperRatingBar;

/**
 * The type parameter lets the same binder serve ParkingDrivingFragment and any subclass of it,
 * since every field it writes is declared on that fragment.
 */
public class ParkingDrivingFragment$$ViewBinder<T extends com.selvito.feibotong.ui.fragment.parking.ParkingDrivingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single View variable is reused for every lookup; each value only lives until the cast on
    // the following line.
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is not in the
    // source's view tree, so the layout must contain every id listed here. castView then converts
    // the found view to the field's declared type, here CircleImageView.
    view = finder.findRequiredView(source, R.id.civ_parkdriver_avatar, "field 'civDriverAvatar'");
    target.civDriverAvatar = finder.castView(view, R.id.civ_parkdriver_avatar, "field 'civDriverAvatar'");
    view = finder.findRequiredView(source, R.id.tv_parkdriver_name, "field 'tvDriverName'");
    target.tvDriverName = finder.castView(view, R.id.tv_parkdriver_name, "field 'tvDriverName'");
    view = finder.findRequiredView(source, R.id.tv_driver_empno, "field 'tvDriverEmpno'");
    target.tvDriverEmpno = finder.castView(view, R.id.tv_driver_empno, "field 'tvDriverEmpno'");
    view = finder.findRequiredView(source, R.id.iv_contact_driver, "field 'ivContactDriver'");
    target.ivContactDriver = finder.castView(view, R.id.iv_contact_driver, "field 'ivContactDriver'");
    view = finder.findRequiredView(source, R.id.ll_driver_container, "field 'llDriverContainer'");
    target.llDriverContainer = finder.castView(view, R.id.ll_driver_container, "field 'llDriverContainer'");
    view = finder.findRequiredView(source, R.id.tv_name_phone_pattern, "field 'tvNamePhonePattern'");
    target.tvNamePhonePattern = finder.castView(view, R.id.tv_name_phone_pattern, "field 'tvNamePhonePattern'");
    view = finder.findRequiredView(source, R.id.tv_carinfo, "field 'tvCarinfo'");
    target.tvCarinfo = finder.castView(view, R.id.tv_carinfo, "field 'tvCarinfo'");
    // The view with id tv_parking_finished_time goes into the field tvParkStartTime; this pairing
    // comes straight from the field's @Bind annotation.
    view = finder.findRequiredView(source, R.id.tv_parking_finished_time, "field 'tvParkStartTime'");
    target.tvParkStartTime = finder.castView(view, R.id.tv_parking_finished_time, "field 'tvParkStartTime'");
    view = finder.findRequiredView(source, R.id.tv_airportname, "field 'tvAirportname'");
    target.tvAirportname = finder.castView(view, R.id.tv_airportname, "field 'tvAirportname'");
    view = finder.findRequiredView(source, R.id.iv_seal, "field 'ivSeal'");
    target.ivSeal = finder.castView(view, R.id.iv_seal, "field 'ivSeal'");
    view = finder.findRequiredView(source, R.id.rl_seal_container, "field 'rlSealContainer'");
    target.rlSealContainer = finder.castView(view, R.id.rl_seal_container, "field 'rlSealContainer'");
    view = finder.findRequiredView(source, R.id.tv_name_pattern, "field 'tvNamePattern'");
    target.tvNamePattern = finder.castView(view, R.id.tv_name_pattern, "field 'tvNamePattern'");
    // The rating bar id rb_parking_driver_score fills pbParkDriverScore, which is typed as a
    // ProperRatingBar, so the view in the layout must be of that type for the cast to succeed.
    view = finder.findRequiredView(source, R.id.rb_parking_driver_score, "field 'pbParkDriverScore'");
    target.pbParkDriverScore = finder.castView(view, R.id.rb_parking_driver_score, "field 'pbParkDriverScore'");
    view = finder.findRequiredView(source, R.id.tv_parking_running_title, "field 'status_tv'");
    target.status_tv = finder.castView(view, R.id.tv_parking_running_title, "field 'status_tv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field releases the fragment's hold on views that no longer belong to a
    // live layout. The list must stay in step with the one in bind.
    target.civDriverAvatar = null;
    target.tvDriverName = null;
    target.tvDriverEmpno = null;
    target.ivContactDriver = null;
    target.llDriverContainer = null;
    target.tvNamePhonePattern = null;
    target.tvCarinfo = null;
    target.tvParkStartTime = null;
    target.tvAirportname = null;
    target.ivSeal = null;
    target.rlSealContainer = null;
    target.tvNamePattern = null;
    target.pbParkDriverScore = null;
    target.status_tv = null;
  }
}
