/*
 * Binds SettingActivity's six views by id into its fields. The update and version labels are only
 * stored. The version, agreement and about rows and the logout button are stored and also get a
 * listener that forwards to onViewClicked, which tells them apart by id. unbind clears all six
 * references.
 */
package com.selvito.feibotong.module_userinfo;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvito.feibotong.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for each clickable item so the same looked-up instance gets both the
        // field cast and the listener.
        View view;
        target.mSettingCheckupdateTv = finder.castView(finder.findRequiredView(source, R.id.setting_checkupdate_tv, "field 'mSettingCheckupdateTv'"), R.id.setting_checkupdate_tv, "field 'mSettingCheckupdateTv'");
        target.mSettingVersionTv = finder.castView(finder.findRequiredView(source, R.id.setting_version_tv, "field 'mSettingVersionTv'"), R.id.setting_version_tv, "field 'mSettingVersionTv'");
        // If the layout lacks this id, findRequiredView fails and names the quoted field and
        // method in its message.
        view = finder.findRequiredView(source, R.id.setting_version_rl, "field 'mSettingVersionRl' and method 'onViewClicked'");
        target.mSettingVersionRl = finder.castView(view, R.id.setting_version_rl, "field 'mSettingVersionRl'");
        // DebouncingOnClickListener ignores taps that come too quickly after one is already being
        // dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.setting_protocal_rl, "field 'mSettingProtocalRl' and method 'onViewClicked'");
        target.mSettingProtocalRl = finder.castView(view, R.id.setting_protocal_rl, "field 'mSettingProtocalRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.setting_about_rl, "field 'mSettingAboutRl' and method 'onViewClicked'");
        target.mSettingAboutRl = finder.castView(view, R.id.setting_about_rl, "field 'mSettingAboutRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.setting_exit_btn, "field 'mSettingExitBtn' and method 'onViewClicked'");
        target.mSettingExitBtn = finder.castView(view, R.id.setting_exit_btn, "field 'mSettingExitBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mSettingCheckupdateTv = null;
        target.mSettingVersionTv = null;
        target.mSettingVersionRl = null;
        target.mSettingProtocalRl = null;
        target.mSettingAboutRl = null;
        target.mSettingExitBtn = null;
    }
}
