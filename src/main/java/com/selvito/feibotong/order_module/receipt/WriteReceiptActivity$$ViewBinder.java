/*
 * Connects the views of WriteReceiptActivity's layout to its fields and its single click handler,
 * and clears those fields again. bind finds each view by resource id in the given source through
 * the Finder, casts it to the field's type and stores it on the target. Four views (the e-bill and
 * paper-bill toggles, the submit button and the address row) also get a click listener that
 * forwards to target.onViewClicked, which tells them apart by id. unbind nulls every field that
 * bind set, so the fields are null after unbind until bind runs again.
 */
package com.selvito.feibotong.order_module.receipt;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvito.feibotong.R;

/**
 * The type bound lets this binder serve WriteReceiptActivity or any subclass, because it only
 * touches package-visible fields and the public onViewClicked that the activity declares.
 */
public class WriteReceiptActivity$$ViewBinder<T extends WriteReceiptActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for each id that needs both a field and a listener, so the listener goes
        // on the same instance that is stored in the field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.kapiao_e_bill_ctv,
                "field 'mKapiaoEBillCtv' and method 'onViewClicked'");
        target.mKapiaoEBillCtv = (CheckedTextView) finder.castView(view, R.id.kapiao_e_bill_ctv,
                "field 'mKapiaoEBillCtv'");
        // The debouncing listener drops a second click that follows the first too closely. Passing
        // the clicked view through as p1 is what lets onViewClicked switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
        // Paper-bill toggle, wired the same way as the e-bill toggle; both route to onViewClicked,
        // which keeps the two checks opposite.
        view = (View) finder.findRequiredView(source, R.id.kapiao_paper_bill_ctv,
                "field 'mKapiaoPaperBillCtv' and method 'onViewClicked'");
        target.mKapiaoPaperBillCtv = (CheckedTextView) finder.castView(view, R.id.kapiao_paper_bill_ctv,
                "field 'mKapiaoPaperBillCtv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
        // Views that only need a field are found and cast in one expression. The description
        // appears twice because the find and the cast each report their own failure.
        target.mKaipiaoCompanyRadio = (AppCompatRadioButton) finder.castView((View) finder.findRequiredView(source, R.id.kaipiao_company_radio, 
                "field 'mKaipiaoCompanyRadio'"), R.id.kaipiao_company_radio, "field 'mKaipiaoCompanyRadio'");
        target.mKaipiaoPersonageRadio = (AppCompatRadioButton) finder.castView((View) finder.findRequiredView(source, R.id.kaipiao_personage_radio, 
                "field 'mKaipiaoPersonageRadio'"), R.id.kaipiao_personage_radio, "field 'mKaipiaoPersonageRadio'");
        target.mKaipiaoHeadGroup = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.kaipiao_head_group, 
                "field 'mKaipiaoHeadGroup'"), R.id.kaipiao_head_group, "field 'mKaipiaoHeadGroup'");
        target.mKaipiaoHeadEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.kaipiao_head_edit, 
                "field 'mKaipiaoHeadEdit'"), R.id.kaipiao_head_edit, "field 'mKaipiaoHeadEdit'");
        target.mKaipiaoTaxNumEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.kaipiao_tax_num_edit, 
                "field 'mKaipiaoTaxNumEdit'"), R.id.kaipiao_tax_num_edit, "field 'mKaipiaoTaxNumEdit'");
        target.mKaipiaoContentTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.kaipiao_content_tv, 
                "field 'mKaipiaoContentTv'"), R.id.kaipiao_content_tv, "field 'mKaipiaoContentTv'");
        target.mKaipiaoMoneyTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.kaipiao_money_tv, 
                "field 'mKaipiaoMoneyTv'"), R.id.kaipiao_money_tv, "field 'mKaipiaoMoneyTv'");
        target.mKaipiaoMoreinfoEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.kaipiao_moreinfo_edit, 
                "field 'mKaipiaoMoreinfoEdit'"), R.id.kaipiao_moreinfo_edit, "field 'mKaipiaoMoreinfoEdit'");
        target.mKaipiaoNameEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.kaipiao_name_edit, 
                "field 'mKaipiaoNameEdit'"), R.id.kaipiao_name_edit, "field 'mKaipiaoNameEdit'");
        target.mKaipiaoTelEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.kaipiao_tel_edit, 
                "field 'mKaipiaoTelEdit'"), R.id.kaipiao_tel_edit, "field 'mKaipiaoTelEdit'");
        target.mKaipiaoAddressTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.kaipiao_address_tv, 
                "field 'mKaipiaoAddressTv'"), R.id.kaipiao_address_tv, "field 'mKaipiaoAddressTv'");
        target.mKaipiaoDetailAddressEdit = (AppCompatEditText) finder.castView((View) finder.findRequiredView(source, R.id.kaipiao_detail_address_edit, 
                "field 'mKaipiaoDetailAddressEdit'"), R.id.kaipiao_detail_address_edit, "field 'mKaipiaoDetailAddressEdit'");
        target.mKaipiaoEmailEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.kaipiao_email_edit, 
                "field 'mKaipiaoEmailEdit'"), R.id.kaipiao_email_edit, "field 'mKaipiaoEmailEdit'");
        // The submit button's click goes through the same handler; onViewClicked routes this id to
        // validation and the confirmation dialog.
        view = (View) finder.findRequiredView(source, R.id.kaipiao_submit_btn,
                "field 'mKaipiaoSubmitBtn' and method 'onViewClicked'");
        target.mKaipiaoSubmitBtn = (AppCompatButton) finder.castView(view, R.id.kaipiao_submit_btn,
                "field 'mKaipiaoSubmitBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
        target.mKaipiaoNameLll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.kaipiao_name_ll, 
                "field 'mKaipiaoNameLll'"), R.id.kaipiao_name_ll, "field 'mKaipiaoNameLll'");
        target.mKaipiaoTelLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.kaipiao_tel_ll, 
                "field 'mKaipiaoTelLl'"), R.id.kaipiao_tel_ll, "field 'mKaipiaoTelLl'");
        // The address row's id ends in _rl, while its field name ends in Lll; the binding goes by
        // the id. A click here is what opens the region picker in the activity.
        view = (View) finder.findRequiredView(source, R.id.kaipiao_address_rl,
                "field 'mKaipiaoAddressLll' and method 'onViewClicked'");
        target.mKaipiaoAddressLll = (RelativeLayout) finder.castView(view, R.id.kaipiao_address_rl,
                "field 'mKaipiaoAddressLll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
        target.mKaipiaoDetailAddressLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.kaipiao_detail_address_ll, 
                "field 'mKaipiaoDetailAddressLl'"), R.id.kaipiao_detail_address_ll, "field 'mKaipiaoDetailAddressLl'");
        // Dividers are plain View fields, so the found view needs no castView step.
        target.mDivider2 = (View) finder.findRequiredView(source, R.id.divider2, "field 'mDivider2'");
        target.mDivider3 = (View) finder.findRequiredView(source, R.id.divider3, "field 'mDivider3'");
        target.mDivider4 = (View) finder.findRequiredView(source, R.id.divider4, "field 'mDivider4'");
        target.mDivider5 = (View) finder.findRequiredView(source, R.id.divider5, "field 'mDivider5'");
        target.mDivider6 = (View) finder.findRequiredView(source, R.id.divider6, "field 'mDivider6'");
        // Fields starting with "get" are plain fields, not getter methods. They hold the postage
        // and email containers that the activity shows or hides by invoice type.
        target.getmKaipiaoYoufeiLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.kaipiao_youfei_ll, 
                "field 'getmKaipiaoYoufeiLl'"), R.id.kaipiao_youfei_ll, "field 'getmKaipiaoYoufeiLl'");
        target.getmKaipiaoEmailLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.kaipiao_email_ll, 
                "field 'getmKaipiaoEmailLl'"), R.id.kaipiao_email_ll, "field 'getmKaipiaoEmailLl'");
        
    }

    /**
     * Sets each field that bind assigned back to null, in the same order. The click listeners set
     * in bind are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.mKapiaoEBillCtv = null;
        target.mKapiaoPaperBillCtv = null;
        target.mKaipiaoCompanyRadio = null;
        target.mKaipiaoPersonageRadio = null;
        target.mKaipiaoHeadGroup = null;
        target.mKaipiaoHeadEdit = null;
        target.mKaipiaoTaxNumEdit = null;
        target.mKaipiaoContentTv = null;
        target.mKaipiaoMoneyTv = null;
        target.mKaipiaoMoreinfoEdit = null;
        target.mKaipiaoNameEdit = null;
        target.mKaipiaoTelEdit = null;
        target.mKaipiaoAddressTv = null;
        target.mKaipiaoDetailAddressEdit = null;
        target.mKaipiaoEmailEdit = null;
        target.mKaipiaoSubmitBtn = null;
        target.mKaipiaoNameLll = null;
        target.mKaipiaoTelLl = null;
        target.mKaipiaoAddressLll = null;
        target.mKaipiaoDetailAddressLl = null;
        target.mDivider2 = null;
        target.mDivider3 = null;
        target.mDivider4 = null;
        target.mDivider5 = null;
        target.mDivider6 = null;
        target.getmKaipiaoYoufeiLl = null;
        target.getmKaipiaoEmailLl = null;
    }
}
