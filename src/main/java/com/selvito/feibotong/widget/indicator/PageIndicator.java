/*
 * Declares a pager indicator that hears page changes, attaches to a ViewPager with an optional
 * start page, jumps pages, forwards a listener and refreshes.
 */
package com.selvito.feibotong.widget.indicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void notifyDataSetChanged();
}
