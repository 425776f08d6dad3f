/*
 * ScrollView subclass that adds an OnScrollListener setter and overrides fling, which passes
 * straight to the base class. It keeps fields for a last Y position, a boolean flag and an offset
 * of 100. The shown code only stores the listener and never calls it.
 */
package com.selvito.feibotong.module_base.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomerScrollView extends ScrollView {
    private float mLastYPos;
    private boolean mDaiboHide;
    private final int OFFSET = 100;
    private String TAG = CustomerScrollView.class.getSimpleName();

    public CustomerScrollView(Context context) {
        super(context);
    }

    public CustomerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomerScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private OnScrollListener onScrollListener;

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public interface OnScrollListener {
        void onScroll();
    }

    /**
     * Passes the velocity unchanged to ScrollView's fling, so scrolling behaves exactly like the
     * base class.
     */
    @Override
    public void fling(int velocityY) {

        super.fling(velocityY);
    }
}
