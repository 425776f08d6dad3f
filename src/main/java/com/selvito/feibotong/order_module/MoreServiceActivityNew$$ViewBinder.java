/*
 * Binds the views of MoreServiceActivityNew to its annotated fields and releases them again. bind
 * looks up each id under the given source, casts the result to the field's declared type and
 * stores it on the target. unbind sets the same fields back to null. Both methods cover the same
 * set of fields, so a field added to one must also be added to the other to keep them in step.
 */
package com.selvito.feibotong.order_module;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

/**
 * The type parameter lets the binder serve the activity or a subclass of it. The binder holds no
 * state of its own; every result is written into target.
 */
public class MoreServiceActivityNew$$ViewBinder<T extends com.selvito.feibotong.order_module.MoreServiceActivityNew> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View variable is reused for every lookup. findRequiredView throws an exception
        // carrying the quoted field description when the id is absent from source, so a layout
        // missing any of these ids stops binding at that point and the later fields stay unset.
        View view;
        view = finder.findRequiredView(source, R.id.info_tv, "field 'info_tv'");
        // castView casts to the field's declared type and reports the same field description when
        // the found view has another class, for example if the info_tv id pointed at an ImageView.
        target.info_tv = finder.castView(view, R.id.info_tv, "field 'info_tv'");
        view = finder.findRequiredView(source, R.id.wash_layout, "field 'wash_layout'");
        target.wash_layout = finder.castView(view, R.id.wash_layout, "field 'wash_layout'");
        view = finder.findRequiredView(source, R.id.wash_tv, "field 'wash_tv'");
        target.wash_tv = finder.castView(view, R.id.wash_tv, "field 'wash_tv'");
        view = finder.findRequiredView(source, R.id.washfee_rl, "field 'washfeeRl'");
        // washfeeRl is declared as a plain View, so the found view is stored without a castView
        // step; washstatus_view below is handled the same way.
        target.washfeeRl = view;
        view = finder.findRequiredView(source, R.id.washfee_tv, "field 'washfee_tv'");
        target.washfee_tv = finder.castView(view, R.id.washfee_tv, "field 'washfee_tv'");
        view = finder.findRequiredView(source, R.id.washfee_clear_iv, "field 'washfee_clear_iv'");
        target.washfee_clear_iv = finder.castView(view, R.id.washfee_clear_iv, "field 'washfee_clear_iv'");
        view = finder.findRequiredView(source, R.id.washtips_view, "field 'washtips_view'");
        target.washtips_view = finder.castView(view, R.id.washtips_view, "field 'washtips_view'");
        view = finder.findRequiredView(source, R.id.washstatus_view, "field 'washstatus_view'");
        target.washstatus_view = view;
        view = finder.findRequiredView(source, R.id.washstatus_iv, "field 'washstatus_iv'");
        target.washstatus_iv = finder.castView(view, R.id.washstatus_iv, "field 'washstatus_iv'");
        view = finder.findRequiredView(source, R.id.addoil_layout, "field 'addoil_layout'");
        target.addoil_layout = finder.castView(view, R.id.addoil_layout, "field 'addoil_layout'");
        view = finder.findRequiredView(source, R.id.addwash_layout, "field 'addwash_layout'");
        target.addwash_layout = finder.castView(view, R.id.addwash_layout, "field 'addwash_layout'");
        view = finder.findRequiredView(source, R.id.oil_layout, "field 'oil_layout'");
        target.oil_layout = finder.castView(view, R.id.oil_layout, "field 'oil_layout'");
        view = finder.findRequiredView(source, R.id.oil_tv, "field 'oil_tv'");
        target.oil_tv = finder.castView(view, R.id.oil_tv, "field 'oil_tv'");
        view = finder.findRequiredView(source, R.id.oilfee_view, "field 'oilfee_view'");
        target.oilfee_view = finder.castView(view, R.id.oilfee_view, "field 'oilfee_view'");
        view = finder.findRequiredView(source, R.id.oilfee_tv, "field 'oilfee_tv'");
        target.oilfee_tv = finder.castView(view, R.id.oilfee_tv, "field 'oilfee_tv'");
        view = finder.findRequiredView(source, R.id.oilfee_clear_iv, "field 'oilfee_clear_iv'");
        target.oilfee_clear_iv = finder.castView(view, R.id.oilfee_clear_iv, "field 'oilfee_clear_iv'");
        view = finder.findRequiredView(source, R.id.remark_et, "field 'remark_et'");
        target.remark_et = finder.castView(view, R.id.remark_et, "field 'remark_et'");
        view = finder.findRequiredView(source, R.id.remark_tv, "field 'remark_tv'");
        target.remark_tv = finder.castView(view, R.id.remark_tv, "field 'remark_tv'");
        view = finder.findRequiredView(source, R.id.oiltips_view, "field 'oiltips_view'");
        target.oiltips_view = finder.castView(view, R.id.oiltips_view, "field 'oiltips_view'");
        view = finder.findRequiredView(source, R.id.oilstatus_view, "field 'oilstatus_view'");
        target.oilstatus_view = finder.castView(view, R.id.oilstatus_view, "field 'oilstatus_view'");
        view = finder.findRequiredView(source, R.id.oilstatus_iv, "field 'oilstatus_iv'");
        target.oilstatus_iv = finder.castView(view, R.id.oilstatus_iv, "field 'oilstatus_iv'");
        view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn'");
        target.confirm_btn = finder.castView(view, R.id.confirm_btn, "field 'confirm_btn'");
    }

    @Override
    public void unbind(T target) {
        target.info_tv = null;
        target.wash_layout = null;
        target.wash_tv = null;
        target.washfeeRl = null;
        target.washfee_tv = null;
        target.washfee_clear_iv = null;
        target.washtips_view = null;
        target.washstatus_view = null;
        target.washstatus_iv = null;
        target.addoil_layout = null;
        target.addwash_layout = null;
        target.oil_layout = null;
        target.oil_tv = null;
        target.oilfee_view = null;
        target.oilfee_tv = null;
        target.oilfee_clear_iv = null;
        target.remark_et = null;
        target.remark_tv = null;
        target.oiltips_view = null;
        target.oilstatus_view = null;
        target.oilstatus_iv = null;
        target.confirm_btn = null;
    }
}
