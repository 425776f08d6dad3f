/*
 * Finds the two views a FlybeanActivity needs in the given source by resource id, casts them and
 * stores them in the activity's fields. On unbind it sets both fields back to null.
 */
package com.selvito.feibotong.module_ticket;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class FlybeanActivity$$ViewBinder<T extends FlybeanActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails at bind time if the layout lacks this id, so a missing view shows
        // up at once.
        target.tvFlyBean = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_fly_bean, "field 'tvFlyBean'"), R.id.tv_fly_bean, "field 'tvFlyBean'");
        target.rvFlyBean = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_fly_bean, "field 'rvFlyBean'"), R.id.rv_fly_bean, "field 'rvFlyBean'");
    }

    @Override
    public void unbind(T target) {
        target.tvFlyBean = null;
        target.rvFlyBean = null;
    }
}
