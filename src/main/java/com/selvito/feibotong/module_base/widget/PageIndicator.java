/*
 * Indicator contract for a HackyViewPager: it receives page changes, binds to a pager, moves to an
 * item and refreshes when the data changes.
 */
package com.selvito.feibotong.module_base.widget;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(HackyViewPager view);

    void setViewPager(HackyViewPager view, int initialPosition);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void notifyDataSetChanged();
}
