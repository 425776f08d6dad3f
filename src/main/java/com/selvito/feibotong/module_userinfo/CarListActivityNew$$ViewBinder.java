/*
 * Wires the car container, the confirm button and the add icon of CarListActivityNew from an
 * inflated layout. bind resolves and casts each required id into its field, and unbind nulls the
 * same three fields.
 */
package com.selvito.feibotong.module_userinfo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class CarListActivityNew$$ViewBinder<T extends CarListActivityNew> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id fails here with a message naming the field, before the activity can use a
        // null view.
        view = finder.findRequiredView(source, R.id.carlist_cars_parent_ll, "field 'mCarlistCarsParentLl'");
        target.mCarlistCarsParentLl = finder.castView(view, R.id.carlist_cars_parent_ll, "field 'mCarlistCarsParentLl'");
        view = finder.findRequiredView(source, R.id.carlist_sure_btn, "field 'mCarlistSureBtn'");
        target.mCarlistSureBtn = finder.castView(view, R.id.carlist_sure_btn, "field 'mCarlistSureBtn'");
        view = finder.findRequiredView(source, R.id.carlist_add_iv, "field 'mCarlistAddIv'");
        target.mCarlistAddIv = finder.castView(view, R.id.carlist_add_iv, "field 'mCarlistAddIv'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, code that still touches these fields would get null.
        target.mCarlistCarsParentLl = null;
        target.mCarlistSureBtn = null;
        target.mCarlistAddIv = null;
    }
}
