/*
 * LinearLayout with a touch switch set by setToucheable. When the switch is off,
 * dispatchTouchEvent and onTouchEvent return true without calling super, which consumes every
 * event before children or the views underneath see it.
 */
package com.selvito.feibotong.module_base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 可禁止触摸的LinearLayout.
 */
public class NoTouchLineaLayout extends LinearLayout {

    private boolean isToucheable = true;

    public NoTouchLineaLayout(Context context) {
        super(context);
    }

    public NoTouchLineaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoTouchLineaLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setToucheable(boolean toucheable) {
        isToucheable = toucheable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The default is true, so the layout behaves like a plain LinearLayout until the switch is
        // turned off.
        if (isToucheable) {
            return super.dispatchTouchEvent(ev);
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isToucheable) {
            return super.onTouchEvent(event);
        }
        return true;
    }

}
