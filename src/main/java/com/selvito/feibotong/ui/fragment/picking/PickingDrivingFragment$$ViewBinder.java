/*
 * Binds the ten views of the pickup-in-progress page to a PickingDrivingFragment and clears them
 * on unbind. Each step finds a required view by id and casts it to the field's declared type. Both
 * calls fail with a message naming the field when the id is missing or the view has a different
 * type. A single local variable is reused across lookups, so the step order does not change the
 * result.
 */
package com.selvito.feibotong.ui.fragment.picking;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class PickingDrivingFragment$$ViewBinder<T extends PickingDrivingFragment> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView)finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View)finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
        target.rlTitle = (RelativeLayout)finder.castView(view, R.id.rl_title, "field 'rlTitle'");
        view = (View)finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
        target.tvOrderNumber = (TextView)finder.castView(view, R.id.tv_order_number, "field 'tvOrderNumber'");
        // tvDriverName takes the view with id tv_parkdriver_name.
        view = (View)finder.findRequiredView(source, R.id.tv_parkdriver_name, "field 'tvDriverName'");
        target.tvDriverName = (TextView)finder.castView(view, R.id.tv_parkdriver_name, "field 'tvDriverName'");
        // tvDriverPhone takes the view with id tv_driver_empno, and the fragment dials whatever
        // text that view shows.
        view = (View)finder.findRequiredView(source, R.id.tv_driver_empno, "field 'tvDriverPhone'");
        target.tvDriverPhone = (TextView)finder.castView(view, R.id.tv_driver_empno, "field 'tvDriverPhone'");
        view = (View)finder.findRequiredView(source, R.id.btn_contact_driver, "field 'btnContactDriver'");
        target.btnContactDriver = (Button)finder.castView(view, R.id.btn_contact_driver, "field 'btnContactDriver'");
        view = (View)finder.findRequiredView(source, R.id.tv_picking_password, "field 'tvPickingPassword'");
        target.tvPickingPassword = (TextView)finder.castView(view, R.id.tv_picking_password, "field 'tvPickingPassword'");
        view = (View)finder.findRequiredView(source, R.id.btn_check_picking_route, "field 'btnCheckPickingRoute'");
        target.btnCheckPickingRoute = (Button)finder.castView(view, R.id.btn_check_picking_route, "field 'btnCheckPickingRoute'");
        view = (View)finder.findRequiredView(source, R.id.btn_contact_service, "field 'btnContactService'");
        target.btnContactService = (Button)finder.castView(view, R.id.btn_contact_service, "field 'btnContactService'");
        view = (View)finder.findRequiredView(source, R.id.btn_test_next, "field 'btnTestNext'");
        target.btnTestNext = (Button)finder.castView(view, R.id.btn_test_next, "field 'btnTestNext'");
    }

    /**
     * Sets all ten references to null so the fragment releases its destroyed views.
     */
    @Override public void unbind(T target) {
        target.tvTitle = null;
        target.rlTitle = null;
        target.tvOrderNumber = null;
        target.tvDriverName = null;
        target.tvDriverPhone = null;
        target.btnContactDriver = null;
        target.tvPickingPassword = null;
        target.btnCheckPickingRoute = null;
        target.btnContactService = null;
        target.btnTestNext = null;
    }
}
