// Stand-in for com.byl.datepicker (not served by any registry): only the members this project calls.
package com.byl.datepicker.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.byl.datepicker.wheelview.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel: the current item sits in the middle band with its neighbours above and below,
 * fading out. Dragging turns it, a fling keeps it turning, and it always comes to rest on an item;
 * a tap on a neighbour turns to it. Scrolling listeners hear the start and the rest. A cyclic
 * wheel wraps from the last item to the first.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private static final int SCROLL_DURATION = 400;

    private WheelViewAdapter mAdapter;
    private int mCurrentItem = 0;
    private float mOffset = 0;       // pixels the wheel is turned past mCurrentItem (positive = towards later items)
    private boolean mCyclic = false;
    private int mItemHeight = 0;

    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<>();
    private final GestureDetector mGestureDetector;
    private final Scroller mScroller;
    private int mLastScrollY;
    private boolean mScrolling;      // between onScrollingStarted and onScrollingFinished
    private boolean mTouching;
    private final List<View> mRecycled = new ArrayList<>();
    private final Paint mLinePaint = new Paint();
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onInvalidated() {
            onDataChanged();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                doScroll(distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                mLastScrollY = 0;
                mScroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -0x7FFFFFF, 0x7FFFFFF);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mItemHeight <= 0) {
                    return false;
                }
                int items = Math.round((e.getY() - getHeight() / 2f) / mItemHeight);
                if (items != 0) {
                    scrollBy(items);
                }
                return true;
            }
        });
        mLinePaint.setColor(Color.LTGRAY);
        mLinePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        onDataChanged();
    }

    private void onDataChanged() {
        mRecycled.clear();
        int count = getCount();
        if (mCurrentItem >= count) {
            mCurrentItem = Math.max(0, count - 1);
        }
        mOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void setWheelBackground(int resource) {
        setBackgroundResource(resource);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /** Selects index (wrapped on a cyclic wheel, ignored when out of range otherwise). */
    public void setCurrentItem(int index, boolean animated) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!mCyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        if (animated && mItemHeight > 0) {
            int items = index - mCurrentItem;
            if (mCyclic && Math.abs(items) > count / 2) {
                items += items > 0 ? -count : count;
            }
            if (items != 0) {
                scrollBy(items);
            }
            return;
        }
        mScroller.forceFinished(true);
        mCurrentItem = index;
        mOffset = 0;
        invalidate();
    }

    private int getCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private void scrollBy(int items) {
        startScrolling();
        mScroller.forceFinished(true);
        mLastScrollY = 0;
        mScroller.startScroll(0, 0, 0, Math.round(items * mItemHeight - mOffset), SCROLL_DURATION);
        invalidate();
    }

    private void startScrolling() {
        if (!mScrolling) {
            mScrolling = true;
            for (OnWheelScrollListener l : new ArrayList<>(mScrollingListeners)) {
                l.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (mScrolling) {
            mScrolling = false;
            for (OnWheelScrollListener l : new ArrayList<>(mScrollingListeners)) {
                l.onScrollingFinished(this);
            }
        }
    }

    /** Turns the wheel by delta pixels; returns false when a non-cyclic wheel hit an end. */
    private boolean doScroll(float delta) {
        int count = getCount();
        if (count == 0 || mItemHeight <= 0) {
            return false;
        }
        float pos = mCurrentItem * (float) mItemHeight + mOffset + delta;
        boolean clamped = false;
        if (!mCyclic) {
            float max = (count - 1) * (float) mItemHeight;
            if (pos < 0) {
                pos = 0;
                clamped = true;
            } else if (pos > max) {
                pos = max;
                clamped = true;
            }
        }
        int item = Math.round(pos / mItemHeight);
        mOffset = pos - item * (float) mItemHeight;
        mCurrentItem = ((item % count) + count) % count;
        invalidate();
        return !clamped;
    }

    @Override
    public void computeScroll() {
        if (!mScrolling) {
            return;
        }
        if (mScroller.computeScrollOffset()) {
            int y = mScroller.getCurrY();
            boolean moved = doScroll(y - mLastScrollY);
            mLastScrollY = y;
            if (!moved) {
                mScroller.forceFinished(true);
            }
            postInvalidateOnAnimation();
        } else if (!mTouching) {
            if (Math.abs(mOffset) >= 1) {
                // come to rest on the nearest item
                mLastScrollY = 0;
                mScroller.startScroll(0, 0, 0, -Math.round(mOffset), SCROLL_DURATION / 2);
                postInvalidateOnAnimation();
            } else {
                mOffset = 0;
                invalidate();
                finishScrolling();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouching = true;
                mScroller.forceFinished(true);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouching = false;
                break;
        }
        mGestureDetector.onTouchEvent(event);
        if (!mTouching) {
            invalidate();
        }
        return true;
    }

    private View obtainItem(int index, int slot) {
        View convert = slot < mRecycled.size() ? mRecycled.get(slot) : null;
        View view = mAdapter.getItem(index, convert, null);
        if (view != null) {
            if (slot < mRecycled.size()) {
                mRecycled.set(slot, view);
            } else {
                mRecycled.add(view);
            }
        }
        return view;
    }

    private int measureItemHeight(int width) {
        int height = 0;
        if (getCount() > 0) {
            View view = obtainItem(0, 0);
            if (view != null) {
                view.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = view.getMeasuredHeight();
            }
        }
        return Math.max(height, (int) (36 * getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (100 * getResources().getDisplayMetrics().density) : MeasureSpec.getSize(widthMeasureSpec);
        int itemHeight = measureItemHeight(width);
        int height;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            height = resolveSize(itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int exact = (h - getPaddingTop() - getPaddingBottom()) / VISIBLE_ITEMS;
        mItemHeight = Math.max(exact, 1);
    }

    /**
     * The library's wheel shades its top and bottom edges with gradient shadows and marks the
     * centre with a drawable, while this stub fades each item by its distance from the centre and
     * draws two grey lines around the middle band.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0 || mItemHeight <= 0) {
            return;
        }
        int width = getWidth();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        int half = VISIBLE_ITEMS / 2 + 1;
        int slot = 0;
        for (int i = -half; i <= half; i++) {
            int index = mCurrentItem + i;
            if (mCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            View view = obtainItem(index, slot++);
            if (view == null) {
                continue;
            }
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mItemHeight, MeasureSpec.EXACTLY));
            view.layout(0, 0, width, mItemHeight);
            float top = centerY - mItemHeight / 2f + i * mItemHeight - mOffset;
            float distance = Math.abs(top + mItemHeight / 2f - centerY) / mItemHeight;
            int alpha = (int) (255 * Math.max(0.15f, 1f - distance * 0.35f));
            int save = canvas.saveLayerAlpha(0, top, width, top + mItemHeight, alpha, Canvas.ALL_SAVE_FLAG);
            canvas.translate(0, top);
            view.draw(canvas);
            canvas.restoreToCount(save);
        }
        float bandTop = centerY - mItemHeight / 2f;
        canvas.drawLine(0, bandTop, width, bandTop, mLinePaint);
        canvas.drawLine(0, bandTop + mItemHeight, width, bandTop + mItemHeight, mLinePaint);
    }
}
