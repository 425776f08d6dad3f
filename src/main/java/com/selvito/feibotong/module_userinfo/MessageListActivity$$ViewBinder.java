/*
 * Binds MessageListActivity's list and pull-to-refresh container by id into its fields and clears
 * both references in unbind; no click listener is set here.
 */
package com.selvito.feibotong.module_userinfo;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.yalantis.taurus.PullToRefreshView;

public class MessageListActivity$$ViewBinder<T extends MessageListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A missing id makes findRequiredView fail with the quoted field name.
        target.mRecycler = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'"), R.id.recycler, "field 'mRecycler'");
        target.pullToRefresh = finder.castView(finder.findRequiredView(source, R.id.pull_to_refresh, "field 'pullToRefresh'"), R.id.pull_to_refresh, "field 'pullToRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.mRecycler = null;
        target.pullToRefresh = null;
    }
}
