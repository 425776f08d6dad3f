/*
 * Each page is the list's own view: instantiateItem adds it to the pager, destroyItem removes it,
 * and isViewFromObject matches by identity. A null list gives no pages.
 */
package com.selvito.feibotong.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of ready-made views (one problem-category grid per page); the page object is the view.
 */
public class CagegoryViewPagerAdapter extends PagerAdapter {

    private List<View> mViewList;

    public CagegoryViewPagerAdapter(List<View> viewList) {
        this.mViewList = viewList;
    }

    @Override
    public int getCount() {
        return mViewList == null ? 0 : mViewList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view must have no parent here, since addView fails on a view that is already
        // attached elsewhere.
        View view = mViewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
