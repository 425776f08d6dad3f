// Stand-in for com.yalantis.taurus (not served by any registry): only the members this project calls.
package com.yalantis.taurus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Holds one content child. Pulling the content down (while nothing under the finger can scroll up)
 * drags it, and letting go past the threshold keeps it open and calls OnRefreshListener.onRefresh()
 * until setRefreshing(false). The gap above the content shows a plain text header.
 */
public class PullToRefreshView extends ViewGroup {
    private static final float DRAG_RATE = 0.5f;
    private static final long ANIM_DURATION = 300;

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private boolean mEnableRefresh = true;
    private boolean mIsBeingDragged;
    private float mInitialY;
    private float mCurrentOffset;
    private final int mTouchSlop;
    private final int mRefreshHeight;
    private final int mMaxDrag;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshHeight = (int) (60 * density);
        mMaxDrag = (int) (120 * density);
        mTextPaint.setColor(Color.GRAY);
        mTextPaint.setTextSize(13 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        setWillNotDraw(false);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    /** Shows (true) or ends (false) the refreshing state; this does not call the listener. */
    public void setRefreshing(boolean refreshing) {
        if (mRefreshing == refreshing) {
            return;
        }
        mRefreshing = refreshing;
        animateOffsetTo(refreshing ? mRefreshHeight : 0);
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    private View getTarget() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(height, 0), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || !mEnableRefresh || mRefreshing || getTarget() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mIsBeingDragged = false;
                mInitialY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mInitialY;
                if (dy > mTouchSlop && !mIsBeingDragged && !canScrollUpAt(getTarget(), ev.getX(), ev.getY())) {
                    mIsBeingDragged = true;
                    mInitialY += mTouchSlop;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || !mEnableRefresh || mRefreshing || getTarget() == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // nothing below took the touch: follow it here so a pull on a blank area works too
                mIsBeingDragged = false;
                mInitialY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    if (ev.getY() - mInitialY <= mTouchSlop) {
                        return true;
                    }
                    mIsBeingDragged = true;
                    mInitialY += mTouchSlop;
                }
                float offset = (ev.getY() - mInitialY) * DRAG_RATE;
                setOffset(Math.max(0, Math.min(mMaxDrag, offset)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mIsBeingDragged) {
                    return true;
                }
                mIsBeingDragged = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && mCurrentOffset >= mRefreshHeight) {
                    mRefreshing = true;
                    animateOffsetTo(mRefreshHeight);
                    if (mListener != null) {
                        mListener.onRefresh();
                    }
                } else {
                    animateOffsetTo(0);
                }
                return true;
        }
        return true;
    }

    /** True if the view under (x, y), or one of its parents inside v, can still scroll up. */
    private static boolean canScrollUpAt(View v, float x, float y) {
        if (v.getVisibility() != VISIBLE) {
            return false;
        }
        if (v.canScrollVertically(-1)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            float localX = x - v.getLeft() + v.getScrollX();
            float localY = y - v.getTop() - v.getTranslationY() + v.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (localX >= child.getLeft() && localX < child.getRight()
                        && localY >= child.getTop() + child.getTranslationY() && localY < child.getBottom() + child.getTranslationY()
                        && canScrollUpAt(child, localX, localY)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void setOffset(float offset) {
        mCurrentOffset = offset;
        View target = getTarget();
        if (target != null) {
            target.setTranslationY(offset);
        }
        invalidate();
    }

    private void animateOffsetTo(float to) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mCurrentOffset, to);
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    /**
     * This stub's header is a line of text clipped to the gap above the content. The library draws
     * an animated airplane-and-clouds scene there instead.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mCurrentOffset <= 0) {
            return;
        }
        String text = mRefreshing ? "正在刷新..." : (mCurrentOffset >= mRefreshHeight ? "松开刷新" : "下拉刷新");
        float y = getPaddingTop() + mCurrentOffset / 2 - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.save();
        canvas.clipRect(0, getPaddingTop(), getWidth(), getPaddingTop() + mCurrentOffset);
        canvas.drawText(text, getWidth() / 2f, y, mTextPaint);
        canvas.restore();
    }
}
