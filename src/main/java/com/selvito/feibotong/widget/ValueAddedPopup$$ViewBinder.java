/*
 * Fills the fuel-selection popup's view fields from its inflated layout and clears them again.
 * bind looks up each view by resource id in the source, casts it to the field's declared type and
 * stores it on the target. unbind sets the same sixteen fields back to null. ValueAddedPopup
 * reaches this binder through ButterKnife.bind(this, rootView) right after inflating its layout,
 * so its fields hold views only after that call.
 */
package com.selvito.feibotong.widget;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

/**
 * Assigns the target's fields directly, which works because those fields are package-private and
 * this binder lives in the same package; the type bound lets subclasses of the popup reuse it.
 */
public class ValueAddedPopup$$ViewBinder<T extends com.selvito.feibotong.widget.ValueAddedPopup> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each pair of lines first finds a required view by
        // id, which fails with an error naming the quoted field if the layout lacks that id. It
        // then casts the view to the field's type, so an id attached to the wrong widget class
        // fails here at binding time.
        View view;
        view = finder.findRequiredView(source, R.id.rg_fuel_type, "field 'rgFuelType'");
        target.rgFuelType = finder.castView(view, R.id.rg_fuel_type, "field 'rgFuelType'");
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
        target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
        view = finder.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure'");
        target.tvEnsure = finder.castView(view, R.id.tv_ensure, "field 'tvEnsure'");
        view = finder.findRequiredView(source, R.id.rb_fuel_gasoline, "field 'rbFuelGasoline'");
        target.rbFuelGasoline = finder.castView(view, R.id.rb_fuel_gasoline, "field 'rbFuelGasoline'");
        view = finder.findRequiredView(source, R.id.rb_fuel_diesel, "field 'rbFuelDiesel'");
        target.rbFuelDiesel = finder.castView(view, R.id.rb_fuel_diesel, "field 'rbFuelDiesel'");
        view = finder.findRequiredView(source, R.id.rb_gasoline_92, "field 'rbGasoline92'");
        target.rbGasoline92 = finder.castView(view, R.id.rb_gasoline_92, "field 'rbGasoline92'");
        view = finder.findRequiredView(source, R.id.rb_gasoline_95, "field 'rbGasoline95'");
        target.rbGasoline95 = finder.castView(view, R.id.rb_gasoline_95, "field 'rbGasoline95'");
        view = finder.findRequiredView(source, R.id.rg_gasoline_type, "field 'rgGasolineType'");
        target.rgGasolineType = finder.castView(view, R.id.rg_gasoline_type, "field 'rgGasolineType'");
        view = finder.findRequiredView(source, R.id.rb_diesel0, "field 'rbDiesel0'");
        target.rbDiesel0 = finder.castView(view, R.id.rb_diesel0, "field 'rbDiesel0'");
        view = finder.findRequiredView(source, R.id.rb_diesel10, "field 'rbDiesel10'");
        target.rbDiesel10 = finder.castView(view, R.id.rb_diesel10, "field 'rbDiesel10'");
        view = finder.findRequiredView(source, R.id.rb_diesel20, "field 'rbDiesel20'");
        target.rbDiesel20 = finder.castView(view, R.id.rb_diesel20, "field 'rbDiesel20'");
        view = finder.findRequiredView(source, R.id.rg_diesel_type, "field 'rgDieselType'");
        target.rgDieselType = finder.castView(view, R.id.rg_diesel_type, "field 'rgDieselType'");
        view = finder.findRequiredView(source, R.id.rb_fuel_fee_100, "field 'rbFuelFee100'");
        target.rbFuelFee100 = finder.castView(view, R.id.rb_fuel_fee_100, "field 'rbFuelFee100'");
        view = finder.findRequiredView(source, R.id.rb_fuel_fee_200, "field 'rbFuelFee200'");
        target.rbFuelFee200 = finder.castView(view, R.id.rb_fuel_fee_200, "field 'rbFuelFee200'");
        view = finder.findRequiredView(source, R.id.rb_fuel_fee_300, "field 'rbFuelFee300'");
        target.rbFuelFee300 = finder.castView(view, R.id.rb_fuel_fee_300, "field 'rbFuelFee300'");
        view = finder.findRequiredView(source, R.id.rg_fuel_fee, "field 'rgFuelFee'");
        target.rgFuelFee = finder.castView(view, R.id.rg_fuel_fee, "field 'rgFuelFee'");
    }

    /**
     * Nulls every field that bind filled, so the target stops referencing the view hierarchy; any
     * later use of these fields on the target throws NullPointerException until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.rgFuelType = null;
        target.tvCancel = null;
        target.tvEnsure = null;
        target.rbFuelGasoline = null;
        target.rbFuelDiesel = null;
        target.rbGasoline92 = null;
        target.rbGasoline95 = null;
        target.rgGasolineType = null;
        target.rbDiesel0 = null;
        target.rbDiesel10 = null;
        target.rbDiesel20 = null;
        target.rgDieselType = null;
        target.rbFuelFee100 = null;
        target.rbFuelFee200 = null;
        target.rbFuelFee300 = null;
        target.rgFuelFee = null;
    }
}
