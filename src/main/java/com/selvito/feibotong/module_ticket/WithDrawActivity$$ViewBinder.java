/*
 * Looks up each view the withdrawal screen needs in the inflated layout by its id, casts it to the
 * field's type and stores it on the target activity, then connects the all-amount text and the
 * withdraw button to the activity's single onViewClicked(View) handler. findRequiredView takes a
 * description string naming the field or method, which it uses when the id cannot be found. unbind
 * clears the same seven fields so the activity no longer holds the views. The click listeners set
 * in bind stay on the views.
 */
package com.selvito.feibotong.module_ticket;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvito.feibotong.R;

public class WithDrawActivity$$ViewBinder<T extends WithDrawActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mHeadIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.head_iv, "field 'mHeadIv'"), R.id.head_iv, "field 'mHeadIv'");
        target.mNicknameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.nickname_tv, "field 'mNicknameTv'"), R.id.nickname_tv, "field 'mNicknameTv'");
        View view = (View) finder.findRequiredView(source, R.id.all_tv, "field 'mAllTv' and method 'onViewClicked'");
        target.mAllTv = (TextView) finder.castView(view, R.id.all_tv, "field 'mAllTv'");
        // The debouncing listener collapses taps made in quick succession. The clicked view is
        // passed on so that the handler can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mMoneyEdit = (AppCompatEditText) finder.castView((View) finder.findRequiredView(source, R.id.money_edit, "field 'mMoneyEdit'"), R.id.money_edit, "field 'mMoneyEdit'");
        target.mUseMoneyTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.use_money_tv, "field 'mUseMoneyTv'"), R.id.use_money_tv, "field 'mUseMoneyTv'");
        View view1 = (View) finder.findRequiredView(source, R.id.withdraw_btn, "field 'mWithdrawBtn' and method 'onViewClicked'");
        target.mWithdrawBtn = (AppCompatButton) finder.castView(view1, R.id.withdraw_btn, "field 'mWithdrawBtn'");
        // This is the same handler as the all-amount text; onViewClicked tells the two apart by
        // view.getId().
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mWechatInfoCsl = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.wechat_info_csl, "field 'mWechatInfoCsl'"), R.id.wechat_info_csl, "field 'mWechatInfoCsl'");
    }

    @Override
    public void unbind(T target) {
        target.mHeadIv = null;
        target.mNicknameTv = null;
        target.mAllTv = null;
        target.mMoneyEdit = null;
        target.mUseMoneyTv = null;
        target.mWithdrawBtn = null;
        target.mWechatInfoCsl = null;
    }
}
