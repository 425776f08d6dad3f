/*
 * ConstraintLayout whose touch handling can be switched off with setToucheable(false). While it is
 * off, both dispatchTouchEvent and onTouchEvent return true without calling super. This consumes
 * every event, so neither the children nor the views behind the layout receive it.
 */
package com.selvito.feibotong.module_base.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止触摸的ConstraintLayout.
 */
public class NoTouchConstraintLayout extends ConstraintLayout {

    private boolean isToucheable = true;

    public NoTouchConstraintLayout(Context context) {
        super(context);
    }

    public NoTouchConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoTouchConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setToucheable(boolean toucheable) {
        isToucheable = toucheable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches are enabled by default, and the event then follows the normal dispatch path.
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
