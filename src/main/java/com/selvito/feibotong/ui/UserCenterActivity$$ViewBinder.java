/*
 * Looks up five required views by id in the source and stores them in the matching fields of the
 * target UserCenterActivity; unbind later sets those same fields back to null.
 */
package com.selvito.feibotong.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.widget.CircleImageView;

public class UserCenterActivity$$ViewBinder<T extends UserCenterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required lookup fails at once when the id is absent from the layout; the quoted field
        // name only labels that failure.
        view = finder.findRequiredView(source, R.id.civ_user_avatar, "field 'civUserAvatar'");
        target.civUserAvatar = finder.castView(view, R.id.civ_user_avatar, "field 'civUserAvatar'");
        view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
        target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
        view = finder.findRequiredView(source, R.id.tv_userphone, "field 'tvUserphone'");
        target.tvUserphone = finder.castView(view, R.id.tv_userphone, "field 'tvUserphone'");
        // The order-history row is stored in rlUserInfo, and the activity's click handler matches
        // it by the rl_order_history id.
        view = finder.findRequiredView(source, R.id.rl_order_history, "field 'rlUserInfo'");
        target.rlUserInfo = finder.castView(view, R.id.rl_order_history, "field 'rlUserInfo'");
        view = finder.findRequiredView(source, R.id.rl_user_car, "field 'rlUserCar'");
        target.rlUserCar = finder.castView(view, R.id.rl_user_car, "field 'rlUserCar'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, each bound field is null, so the target must not touch these views again.
        target.civUserAvatar = null;
        target.tvUsername = null;
        target.tvUserphone = null;
        target.rlUserInfo = null;
        target.rlUserCar = null;
    }
}
