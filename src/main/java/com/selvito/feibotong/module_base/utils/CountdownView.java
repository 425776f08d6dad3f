/*
 * Counts down inside this TextView. start cancels any running CountDownTimer, shows the full time
 * at once, then rewrites the text each second until onFinish writes 00:00 and calls the listener
 * given to setend. Detaching the view cancels the timer, so the listener is then never called.
 */
package com.selvito.feibotong.module_base.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时控件: shows the time left as mm:ss, once a second, and tells the End listener when it
 * reaches 00:00. Starting again replaces the running countdown.
 */
public class CountdownView extends TextView {

    public interface End {
        void onEnd();
    }

    private CountDownTimer timer;
    private End end;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** @param millis how long to count down, in milliseconds */
    public void start(long millis) {
        // Without this, an older timer would keep writing into the same text.
        cancel();
        show(millis);
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                show(0);
                // Cleared before onEnd runs, so the listener may call start again.
                timer = null;
                if (end != null) {
                    end.onEnd();
                }
            }
        }.start();
    }

    public void setend(Context context, End end) {
        this.end = end;
    }

    private void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void show(long millis) {
        // Rounds up, so the display reaches 00:00 only at the end: 59,001 ms gives 60 s, shown as
        // 01:00. Minutes are not capped, so 6,000 s shows 100:00.
        long seconds = (millis + 999) / 1000;
        setText(String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        cancel();
        super.onDetachedFromWindow();
    }
}
