/*
 * Draws the image clipped to a rounded rectangle that covers the whole view, with each corner
 * radius set by rids to 18 px in both directions.
 */
package com.selvito.feibotong.module_base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class ShapeImageView extends AppCompatImageView {
    private float[] rids = new float[]{18, 18, 18, 18, 18, 18, 18, 18};

    public ShapeImageView(Context context) {
        super(context);
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt from the current size on every draw, so the clip follows resizes;
        // clipping before super.onDraw confines the image drawing to the rounded shape.
        Path path = new Path();
        int w = this.getWidth();
        int h = this.getHeight();
        // 向路径中添加圆角矩形。radii数组定义圆角矩形的四个圆角的x,y半径。radii长度必须为8
        path.addRoundRect(new RectF(0, 0, w, h), rids, Path.Direction.CW);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
