package com.selvito.feibotong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports the soft keyboard opening (its height shrinks by more than a quarter
 * of the old height) and closing (it grows by as much).
 */
public class IMMListenerScrollView extends ScrollView {
    private InputWindowListener listener;

    public IMMListenerScrollView(Context context) {
        super(context);
    }

    public IMMListenerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(InputWindowListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout arrives with oldh 0; without this check it would count as the keyboard
        // closing.
        if (listener == null || oldh == 0) {
            return;
        }
        // Opening is measured against the old height and closing against the new one. For example,
        // 1600 to 1000 loses 600, which is more than 400, and 1000 to 1600 gains 600, which is
        // more than 400.
        if (oldh - h > oldh / 4) {
            listener.show();
        } else if (h - oldh > h / 4) {
            listener.hidden();
        }
    }

    public interface InputWindowListener {
        void show();

        void hidden();
    }
}
