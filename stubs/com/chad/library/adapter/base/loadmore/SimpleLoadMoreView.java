// Stand-in for com.chad.library BRVAH 2.x (not served by any registry): only the members this project calls.
package com.chad.library.adapter.base.loadmore;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** The load-more row used when none is set: three centred texts built in code (no layout file). */
public class SimpleLoadMoreView extends LoadMoreView {
    private static final int ID_LOADING = 0x7f7f0001;
    private static final int ID_FAIL = 0x7f7f0002;
    private static final int ID_END = 0x7f7f0003;

    @Override
    public View createView(ViewGroup parent) {
        FrameLayout row = new FrameLayout(parent.getContext());
        int height = (int) (40 * parent.getResources().getDisplayMetrics().density);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        row.addView(text(row, ID_LOADING, "正在加载..."));
        row.addView(text(row, ID_FAIL, "加载失败，请点我重试"));
        row.addView(text(row, ID_END, "没有更多数据"));
        return row;
    }

    private static TextView text(ViewGroup row, int id, String value) {
        TextView tv = new TextView(row.getContext());
        tv.setId(id);
        tv.setText(value);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return tv;
    }

    @Override
    protected int getLayoutId() {
        // Returns 0, where the library's SimpleLoadMoreView names its bundled layout. This stub
        // builds the row in createView instead, so the default that inflates a layout is never
        // used.
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return ID_LOADING;
    }

    @Override
    protected int getLoadFailViewId() {
        return ID_FAIL;
    }

    @Override
    protected int getLoadEndViewId() {
        return ID_END;
    }
}
