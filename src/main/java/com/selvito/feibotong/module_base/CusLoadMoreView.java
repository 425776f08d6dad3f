package com.selvito.feibotong.module_base;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.selvito.feibotong.R;

/**
 * The app's load-more row for BRVAH lists (res/layout/view_load_more.xml): "loading", "failed, tap
 * to retry" and "no more".
 */
public class CusLoadMoreView extends LoadMoreView {

    @Override
    protected int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.cus_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.cus_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.cus_load_more_end;
    }
}
