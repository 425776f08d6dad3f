/*
 * Draws a pill-shaped toggle with a label at each end and a round knob that can be dragged or
 * tapped from one end to the other, then reports which end it rests on. onMeasure derives the
 * geometry from the view size, onDraw paints from those values, and onTouchEvent moves the knob
 * directly while dragging. A tap starts a Handler loop that steps the knob toward the opposite
 * end; isRight records the target side, and isAnimate blocks a second tap animation while one
 * runs.
 */
package com.selvito.feibotong.module_base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

public class SexSwitchButton extends View {


    private Paint paint;
    private float startx;
    private float endx;
    private float smallCenter_x;
    private int center;
    private int smallCenter;
    private int measuredHeight;
    private int measuredWidth;
    /**
     * 右矩形边的x
     */
    private int rec_x;
    private int mid_x;

    private int XOffset = 5;
    private boolean isRight = true;
    private boolean isAnimate = false;
    private Paint smallPaint;
    private Paint mTextPaint;


    public SexSwitchButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setOnSelSexListener(OnSelSexListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnSelSexListener {
        void onClick(boolean isMale);
    }

    private OnSelSexListener onClickListener;

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        smallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(ConvertUtils.sp2px(11));
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(Color.parseColor("#F1F1F1"));
        smallPaint.setColor(Color.parseColor("#30DF86"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredHeight = getMeasuredHeight();
        measuredWidth = getMeasuredWidth();
        // For a 200×60 px view, center is 30 (end-cap radius and vertical middle), rec_x is 170
        // (the right cap's centre) and the knob radius smallCenter is 25, so the knob travels
        // between x = 30 and x = 170.
        center = measuredHeight / 2;
        rec_x = measuredWidth - center;
        smallCenter = center - XOffset;
        // Places the knob at the end matching isRight on every measure.
        smallCenter_x = isRight ? rec_x : center;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track is a circle at each end joined by a rectangle, all of height 2 × center,
        // giving a capsule of the full view size.
        canvas.drawCircle(center, center, center, paint);
        canvas.drawRect(center, 0, rec_x, measuredHeight, paint);
        canvas.drawCircle(rec_x, center, center, paint);

        Rect bounds = new Rect();
        mTextPaint.getTextBounds("男", 0, 1, bounds);
        // Subtracting the midpoint of the glyph bounds from center puts the text's vertical middle
        // on the track's middle; the labels sit center/2 in from each end, at 15 and 155 in the
        // 200×60 case.
        canvas.drawText("男", center / 2, center - (bounds.top + bounds.bottom) / 2, mTextPaint);

        mTextPaint.getTextBounds("女", 0, 1, bounds);
        canvas.drawText("女", rec_x - center / 2, center - (bounds.top + bounds.bottom) / 2, mTextPaint);

        canvas.drawCircle(smallCenter_x, center, smallCenter, smallPaint);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startx = event.getX();
                endx = event.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                float offsetx = event.getX() - endx;
                // remember the last position so only the incremental move is applied
                endx = event.getX();
                // Dragging clamps the knob to [center, rec_x]; isRight only changes when a drag
                // hits an end.
                smallCenter_x += offsetx;
                if (smallCenter_x > rec_x) {
                    isRight = true;
                    smallCenter_x = rec_x;
                } else if (smallCenter_x < center) {
                    smallCenter_x = center;
                    isRight = false;
                }
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                //移动幅度过小
                if (Math.abs(event.getX() - Math.abs(startx)) < 2) {
                    if (!isAnimate) {
                        /**
                         * 小圆形动画
                         */
                        startGO();
                    }
                    /**
                     * 移动幅度大
                     */
                } else {
                    // This is the midpoint of the knob's travel, 100 in the 200×60 case; a drag
                    // released left of it snaps to center, otherwise to rec_x.
                    mid_x = center + (rec_x - center) / 2;
                    // =》 向左移动;
                    if (smallCenter_x < mid_x) {
                        isRight = false;
                        smallCenter_x = center;
                        setEnabled(true);
                        invalidate();

                    } else {
                        isRight = true;
                        smallCenter_x = rec_x;
                        setEnabled(true);
                        invalidate();
                    }
                }
                // After a tap the knob has not moved yet, but goLeft or goRight has already
                // flipped isRight, so the listener gets the new side: with the knob at rec_x, a
                // tap fires onClick(false) while the animation runs.
                if (smallCenter_x == rec_x || smallCenter_x == center) {
                    if (onClickListener != null) {
                        onClickListener.onClick(isRight);
                    }
                }
                break;
        }
        // Returning true consumes the down event, which lets the move and up events of the same
        // gesture arrive here.
        return true;
    }

    private void goLeft() {
        isRight = false;
        // Removing the opposite message stops a running animation in the other direction, so only
        // one loop drives the knob; the first step waits 40 ms.
        handler.removeMessages(TO_RIGHT);
        handler.sendEmptyMessageDelayed(TO_LEFT, 40);

    }

    private void goRight() {
        isRight = true;
        handler.removeMessages(TO_LEFT);
        handler.sendEmptyMessageDelayed(TO_RIGHT, 40);
    }

    public void setIsRight(boolean isRight) {
        if (isRight) {
            goRight();
        } else {
            goLeft();
        }

    }

    private void startGO() {
        if (isRight) {
            goLeft();
        } else {
            goRight();
        }
    }


    public static final int TO_LEFT = 0x000B;
    public static final int TO_RIGHT = 0x0016;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TO_LEFT:
                    if (smallCenter_x > center) {
                        // Each message moves the knob 6 px and reposts itself 1 ms later until it
                        // reaches or passes center; the next message then sets it exactly to
                        // center and clears isAnimate.
                        smallCenter_x -= 6;
                        handler.sendEmptyMessageDelayed(TO_LEFT, (long) 1);
                        isAnimate = true;
                    } else {
                        smallCenter_x = center;
                        setEnabled(true);
                        isAnimate = false;
                    }
                    break;
                case TO_RIGHT:
                    if (smallCenter_x < rec_x) {
                        smallCenter_x += 6;
                        handler.sendEmptyMessageDelayed(TO_RIGHT, (long) 1);
                        isAnimate = true;
                    } else {
                        smallCenter_x = rec_x;
                        setEnabled(true);
                        isAnimate = false;
                    }
                    break;
            }
            invalidate();
        }
    };

}
