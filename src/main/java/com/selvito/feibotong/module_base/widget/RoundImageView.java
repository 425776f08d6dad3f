package com.selvito.feibotong.module_base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView with rounded corners: the image, laid out as usual (scale type, padding), is drawn
 * into an offscreen bitmap and painted back through a rounded shape.
 */
public class RoundImageView extends ImageView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mRadius;
    private Bitmap mBitmap;
    private Canvas mBitmapCanvas;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 6 dp corner radius, e.g. 18 px at density 3.
        mRadius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // With no image or no size there is nothing to clip, and createBitmap rejects a zero size.
        if (getDrawable() == null || w <= 0 || h <= 0) {
            super.onDraw(canvas);
            return;
        }
        // The offscreen bitmap is reused while the size holds; a new size needs a new bitmap,
        // canvas and shader.
        if (mBitmap == null || mBitmap.getWidth() != w || mBitmap.getHeight() != h) {
            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mBitmapCanvas = new Canvas(mBitmap);
            mPaint.setShader(new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        // Cleared each frame so transparent parts of the image don't show the previous frame.
        mBitmap.eraseColor(Color.TRANSPARENT);
        // ImageView draws into the bitmap, which the paint's shader reads when the shape is drawn.
        super.onDraw(mBitmapCanvas);
        drawShape(canvas, mPaint, w, h);
    }

    /**
     * Paints the image (held by the paint's shader) in this view's shape.
     */
    protected void drawShape(Canvas canvas, Paint paint, int w, int h) {
        mRect.set(0, 0, w, h);
        canvas.drawRoundRect(mRect, mRadius, mRadius, paint);
    }
}
