package com.selvito.feibotong.module_base.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ViewPager as tall as its current page (the home screen's two cards differ in height): after a
 * page is selected, resetHeight(position) sizes the pager to that page.
 */
public class BaseViewPager extends ViewPager {

    private int current = 0;

    public BaseViewPager(Context context) {
        super(context);
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // the pages are added while the ViewPager measures: the first pass adds them, so that they can be measured
        if (getChildCount() == 0) super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = 0;
        View page = getPage(current);
        if (page != null) {
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = page.getMeasuredHeight();
        }
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(),
                    MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Sizes the pager to the page at this position. */
    public void resetHeight(int position) {
        current = position;
        requestLayout();
    }

    /**
     * The page view of this adapter position, or null. Once laid out, a page sits at
     * position * (width + page margin); before the first layout the pages are the children in the
     * order they were added, which is adapter order for HomeFragmentNew's fixed pages.
     */
    private View getPage(int position) {
        int width = getMeasuredWidth();
        if (width > 0) {
            int left = getPaddingLeft() + position * (width + getPageMargin());
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getWidth() > 0 && child.getLeft() == left) {
                    return child;
                }
            }
        }
        return position >= 0 && position < getChildCount() ? getChildAt(position) : null;
    }
}
