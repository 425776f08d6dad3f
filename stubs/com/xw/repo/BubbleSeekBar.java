// Stand-in for com.xw.repo BubbleSeekBar (not served by any registry): only the members this project calls.
package com.xw.repo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal seek bar over a float range [min, max] (default 0..100). Dragging the thumb moves the
 * progress and shows it in a bubble above the thumb. Labels from a CustomSectionTextArray are drawn
 * under the track: label i sits at i / sectionCount of the track (sectionCount is 1, so labels 0 and
 * 1 mark the two ends).
 */
public class BubbleSeekBar extends View {

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    public interface CustomSectionTextArray {
        @NonNull
        SparseArray<String> onCustomize(int sectionCount, @NonNull SparseArray<String> array);
    }

    /** Collects new settings; build() applies them to the bar. */
    public class ConfigBuilder {
        private float min = mMin;
        private float max = mMax;

        public ConfigBuilder min(float min) {
            this.min = min;
            return this;
        }

        public ConfigBuilder max(float max) {
            this.max = max;
            return this;
        }

        public void build() {
            mMin = min;
            mMax = max;
            mProgress = clamp(mProgress);
            invalidate();
        }
    }

    private float mMin = 0;
    private float mMax = 100;
    private float mProgress = 0;
    /**
     * The number of sections is fixed at 1 in this stub. In the library it can be set, so section
     * text keys can reach further points along the track.
     */
    private final int mSectionCount = 1;
    private SparseArray<String> mSectionText = new SparseArray<>();
    private OnProgressChangedListener mListener;
    private boolean mDragging;

    private final float mDensity;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTrackColor = Color.LTGRAY;
    private final int mSecondTrackColor = 0xFFF9BE00;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    /**
     * The bsb_* XML attributes are ignored here; only View sees attrs. The library reads its min,
     * max, progress, colors and sections from them.
     */
    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * mDensity);
    }

    public ConfigBuilder getConfigBuilder() {
        return new ConfigBuilder();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        mListener = listener;
    }

    public void setCustomSectionTextArray(CustomSectionTextArray customSectionTextArray) {
        mSectionText = customSectionTextArray.onCustomize(mSectionCount, new SparseArray<String>());
        invalidate();
    }

    public void setProgress(float progress) {
        changeProgress(progress, false);
        if (mListener != null) {
            mListener.getProgressOnFinally(this, getProgress(), getProgressFloat(), false);
        }
    }

    public int getProgress() {
        return Math.round(mProgress);
    }

    public float getProgressFloat() {
        return mProgress;
    }

    private float clamp(float value) {
        return Math.max(mMin, Math.min(mMax, value));
    }

    private void changeProgress(float progress, boolean fromUser) {
        float value = clamp(progress);
        if (value == mProgress) {
            return;
        }
        mProgress = value;
        invalidate();
        if (mListener != null) {
            mListener.onProgressChanged(this, getProgress(), mProgress, fromUser);
        }
    }

    private float trackLeft() {
        return getPaddingLeft() + 12 * mDensity;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - 12 * mDensity;
    }

    private float trackY() {
        return getPaddingTop() + 30 * mDensity;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (60 * mDensity) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = trackLeft(), right = trackRight(), y = trackY();
        float fraction = mMax > mMin ? (mProgress - mMin) / (mMax - mMin) : 0;
        float thumbX = left + (right - left) * fraction;

        mPaint.setStrokeWidth(3 * mDensity);
        mPaint.setColor(mTrackColor);
        canvas.drawLine(left, y, right, y, mPaint);
        mPaint.setColor(mSecondTrackColor);
        canvas.drawLine(left, y, thumbX, y, mPaint);
        canvas.drawCircle(thumbX, y, (mDragging ? 10 : 8) * mDensity, mPaint);

        mPaint.setColor(Color.GRAY);
        for (int i = 0; i < mSectionText.size(); i++) {
            int section = mSectionText.keyAt(i);
            float x = left + (right - left) * section / mSectionCount;
            canvas.drawText(mSectionText.valueAt(i), x, y + 24 * mDensity, mPaint);
        }

        // This stub draws the bubble inside the bar's own bounds, in the space above the track.
        // The library shows its bubble in a separate window that floats over other views.
        if (mDragging) {
            String text = String.valueOf(getProgress());
            float half = mPaint.measureText(text) / 2 + 6 * mDensity;
            float top = y - 30 * mDensity;
            mPaint.setColor(mSecondTrackColor);
            canvas.drawRect(thumbX - half, top, thumbX + half, top + 18 * mDensity, mPaint);
            mPaint.setColor(Color.WHITE);
            canvas.drawText(text, thumbX, top + 13 * mDensity, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                trackTouch(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                trackTouch(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                invalidate();
                if (mListener != null) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        mListener.getProgressOnActionUp(this, getProgress(), mProgress);
                    }
                    mListener.getProgressOnFinally(this, getProgress(), mProgress, true);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void trackTouch(float x) {
        float left = trackLeft(), right = trackRight();
        float fraction = right > left ? Math.max(0, Math.min(1, (x - left) / (right - left))) : 0;
        changeProgress(mMin + fraction * (mMax - mMin), true);
        invalidate();
    }
}
