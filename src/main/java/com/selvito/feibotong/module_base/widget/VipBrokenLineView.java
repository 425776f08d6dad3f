/*
 * Draws a score history as a red polyline over the padded content area, one evenly spaced point
 * per list entry, scaled so that the largest value reaches the top padding edge. onDraw builds the
 * line, the dots and the 当前 label for the last point from getXPos and getYPos, which both read the
 * shared list. Nothing is drawn while the list is null or empty.
 */
package com.selvito.feibotong.module_base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class VipBrokenLineView extends View {

    private List<Integer> mScorePoints = new ArrayList<>();
    private Paint mPaint;

    public VipBrokenLineView(Context context) {
        super(context);
    }

    public VipBrokenLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VipBrokenLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public List<Integer> getmScorePoints() {
        return mScorePoints;
    }

    /**
     * Keeps the reference without calling invalidate, so the caller must request a redraw after
     * setting it.
     */
    public void setmScorePoints(List<Integer> mScorePoints) {
        this.mScorePoints = mScorePoints;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(mScorePoints != null && mScorePoints.size() > 0) {
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeWidth(4);
            mPaint.setColor(getResources().getColor(R.color.new_text_red));
            // If every value is 0 or negative, max stays 0 and getYPos places every point on the
            // bottom padding edge.
            float max = getMax().intValue();
            Path path = new Path();

            // Broken line
            canvas.save();
            path.moveTo(getXPos(0), getYPos(mScorePoints.get(0), max));
            for(int i = 0; i < mScorePoints.size(); i++) {
                path.lineTo(getXPos(i), getYPos(mScorePoints.get(i), max));
            }
            canvas.drawPath(path, mPaint);
            canvas.restore();

            // Data points
            canvas.save();
            mPaint.setStyle(Paint.Style.FILL);
            for(int i = 0; i < mScorePoints.size(); i++) {
                // The last point gets a solid dot of radius 10 with a white ring of radius 6 drawn
                // over it; every other point gets a plain dot of radius 6.
                if(i == mScorePoints.size() - 1) {
                    canvas.drawCircle(getXPos(i), getYPos(mScorePoints.get(i), max), 10, mPaint);
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setStrokeWidth(2);
                    mPaint.setColor(getResources().getColor(R.color.new_text_white));
                    canvas.drawCircle(getXPos(i), getYPos(mScorePoints.get(i), max), 6, mPaint);
                } else {
                    canvas.drawCircle(getXPos(i), getYPos(mScorePoints.get(i), max), 6, mPaint);
                }

            }
            canvas.restore();

            int records = mScorePoints.size();
            Rect rect = new Rect();
            // Colour, width and style are reset here because drawing the last point left the
            // shared paint as a thin white stroke.
            mPaint.setColor(getResources().getColor(R.color.new_text_red));
            mPaint.setTextSize(MyUtils.dp2px(getContext(), 11));
            mPaint.setStrokeWidth(1);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.getTextBounds("当前", 0, 2, rect);
            if (records > 0) {
                // Screen y grows downward, so a last point in the lower half gets its label above
                // it, and one in the upper half gets it below, offset by the text height plus 5
                // pixels.
                if(getYPos(mScorePoints.get(records - 1), max) > getHeight() / 2) {
                    canvas.drawText("当前", getXPos(records - 1) - rect.width() / 2, (getYPos(mScorePoints.get(records - 1), max) - rect.height() - 5), mPaint);
                } else {
                    canvas.drawText("当前", getXPos(records - 1) - rect.width() / 2, (getYPos(mScorePoints.get(records - 1), max) + rect.height() + 5), mPaint);
                }
            }
        }
    }

    /**
     * Spaces points by content width divided by the count, using integer division, so the last
     * point falls one span short of the right edge. For example, width 400 with padding 20 on each
     * side and 4 points gives span 90 and x values 20, 110, 200, 290.
     */
    private float getXPos(int position) {
        float xPos = 0;
        if(mScorePoints != null && mScorePoints.size() > 0) {
            int records = mScorePoints.size();
            int span = (getWidth() - getPaddingLeft() - getPaddingRight()) / records;
            xPos = position * span + getPaddingLeft();
        }
        return xPos;
    }

    /**
     * Maps max to the top padding edge and 0 to the bottom one. For example, height 200 with
     * padding 10 top and bottom gives a range of 180, and value 50 against max 100 gives 180 - 90
     * + 10 = 100.
     */
    private float getYPos(float value, float max) {
        float maxHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float yPos = maxHeight - (max > 0 ? value / max : 0) * maxHeight + getPaddingTop();
        return yPos;
    }

    /**
     * Starts from 0, so the result is never negative; entries must be non-null for the unboxed
     * comparison.
     */
    private Integer getMax() {
        Integer max = 0;
        if(mScorePoints != null && mScorePoints.size() > 0) {
            for(Integer value: mScorePoints) {
                if(value > max) {
                    max = value;
                }
            }
        }
        return max;
    }

}
