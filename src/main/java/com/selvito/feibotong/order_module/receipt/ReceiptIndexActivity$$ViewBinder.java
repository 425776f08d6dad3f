/*
 * Fills the six view fields of ReceiptIndexActivity from its inflated layout and sets them back to
 * null on unbind. bind runs when ButterKnife.bind is given the activity and a root view, so every
 * id looked up here must exist in that view tree.
 */
package com.selvito.feibotong.order_module.receipt;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.yalantis.taurus.PullToRefreshView;

public class ReceiptIndexActivity$$ViewBinder<T extends ReceiptIndexActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView reports an error that names the field when the id is absent, and
        // castView checks the found view against the field's declared type, so a layout missing an
        // id or holding the wrong widget class fails here.
        target.mFapiaoRecycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.fapiao_recycler, "field 'mFapiaoRecycler'"), R.id.fapiao_recycler, "field 'mFapiaoRecycler'");
        target.pullToRefresh = (PullToRefreshView) finder.castView((View) finder.findRequiredView(source, R.id.pull_to_refresh, "field 'pullToRefresh'"), R.id.pull_to_refresh, "field 'pullToRefresh'");
        target.mFapiaoSelAllCb = (CheckedTextView) finder.castView((View) finder.findRequiredView(source, R.id.fapiao_selall_cb, "field 'mFapiaoSelAllCb'"), R.id.fapiao_selall_cb, "field 'mFapiaoSelAllCb'");
        target.mFapiaoTotalMoneyTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fapiao_total_money_tv, "field 'mFapiaoTotalMoneyTv'"), R.id.fapiao_total_money_tv, "field 'mFapiaoTotalMoneyTv'");
        target.mFapiaoBoayouTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fapiao_baoyou_tv, "field 'mFapiaoBoayouTv'"), R.id.fapiao_baoyou_tv, "field 'mFapiaoBoayouTv'");
        target.mNextBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.fapiao_next_btn, "field 'mNextBtn'"), R.id.fapiao_next_btn, "field 'mNextBtn'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind set, so the target keeps no references to these views after
        // this call.
        target.mFapiaoRecycler = null;
        target.pullToRefresh = null;
        target.mFapiaoSelAllCb = null;
        target.mFapiaoTotalMoneyTv = null;
        target.mFapiaoBoayouTv = null;
        target.mNextBtn = null;
    }
}
