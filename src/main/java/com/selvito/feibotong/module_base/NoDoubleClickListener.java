/*
 * Wraps a click listener so that clicks coming too soon after the last accepted one are dropped
 * before reaching onNoDoubleClick.
 */
package com.selvito.feibotong.module_base;

import android.view.View;

import java.util.Calendar;

/**
 * 防止触摸太快而造成多次执行
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Each listener instance keeps its own time. Example: clicks at 5000, 5800 and 6001 ms:
        // 5000 is accepted, 5800 is dropped (800 is not over 1000) and leaves the time unchanged,
        // and 6001 is accepted. The first click always passes, since the stored time starts at 0.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
