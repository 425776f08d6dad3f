/*
 * Draws a rounded grey track with a yellow bar over it along the vertical middle of the content
 * area, with the bar's length set by ratio and scaled by degree. Both setters invalidate, and
 * onDraw combines the two values. degree is the property the ObjectAnimator drives from 0 to 100
 * over 1500 ms through setDegree, so the bar can grow in.
 */
package com.selvito.feibotong.module_base.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class VipProgressView extends View {

    /**
     * 灰色线段高度
     */
    private final int BG_HEIGHT = 18;
    /**
     * 当前线段高度
     */
    private final int CUR_HEIGHT = 18;
    /**
     * 灰色线段画笔颜色
     */
    private final String COLOR_BG = "#F0F0F0";
    /**
     * 当前线段画笔颜色
     */
    private final String COLOR_CUR = "#FEE000";
    /**
     * 画笔
     */
    private Paint mPaint;
    /**
     * 线段长度比例, 0-1
     */
    private float ratio = 0;
    /**
     * 线段长度比例乘以的系数, 用于模拟动画
     */
    private int degree = 100;
    /**
     * 线段长度变化动画
     */
    private ObjectAnimator objectAnimator = ObjectAnimator.ofInt(this, "degree", 0, 100);
    /**
     * 圆角width
     */
    private final int OFFSET_X = 18;
    /**
     * 圆角height
     */
    private final int OFFSET_Y = 18;

    public VipProgressView(Context context) {
        super(context);

        // 动画初始化
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.setDuration(1500);
    }

    public VipProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // 动画初始化
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.setDuration(1500);
    }

    public VipProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 动画初始化
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.setDuration(1500);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        invalidate();
    }

    /**
     * The animator reaches this setter through the property name degree, so renaming it stops the
     * animation from updating the bar.
     */
    public void setDegree(int degree) {
        this.degree = degree;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 灰色线段最大长度
        int mWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // 线段所在的纵坐标(内容区域高度的一半)
        int maxHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        // 灰色线段在升级进度上的占比
        float mRatio = mWidth * ratio / 100;

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 灰色线段
        mPaint.setColor(Color.parseColor(COLOR_BG));
        mPaint.setStrokeWidth(BG_HEIGHT);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // Round caps extend each end by half the 18-pixel stroke, so insetting both ends by
        // OFFSET_X keeps the caps off the view's edges.
        canvas.drawLine(OFFSET_X,maxHeight, mWidth - OFFSET_X,maxHeight,mPaint);

        // 有序逐渐绘制当前线段
        if(ratio > 0) {
            mPaint.setColor(Color.parseColor(COLOR_CUR));
            mPaint.setStrokeWidth(CUR_HEIGHT);
            canvas.drawLine(OFFSET_X, maxHeight, mRatio * degree - OFFSET_X, maxHeight, mPaint);
        }
    }
}
