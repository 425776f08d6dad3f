package com.selvito.feibotong.module_base.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * LinearLayoutManager whose smoothScrollToPosition glides slowly, so an auto-played strip moves
 * one item at a time at a readable pace.
 */
public class ScrollSpeedLinearLayoutManager extends LinearLayoutManager {
    /**
     * Milliseconds to scroll one inch (the default scroller takes 25).
     */
    private static final float MILLISECONDS_PER_INCH = 200f;

    public ScrollSpeedLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: at 480 dpi this is 200 / 480 ≈ 0.42 ms, so 1000 px takes
                // about 417 ms.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        // Only the speed differs from the default scroller; where the target item ends up is
        // LinearSmoothScroller's own rule.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
