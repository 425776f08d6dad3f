package com.selvito.feibotong.module_base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * ImageView drawn as a circle (avatars): the largest circle centred in the view.
 */
public class CircleImageView extends RoundImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawShape(Canvas canvas, Paint paint, int w, int h) {
        // Radius is half the shorter side, so a 200x120 view gets a circle of radius 60 centred at
        // (100, 60).
        canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, paint);
    }
}
