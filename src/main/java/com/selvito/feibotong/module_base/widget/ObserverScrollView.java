/*
 * ScrollView with an elastic edge effect. When the content is at the top or bottom, dragging
 * further moves the first child by half the finger distance, and releasing animates it back to its
 * laid-out position. All of this runs in dispatchTouchEvent: DOWN records the start point and edge
 * flags, MOVE shifts the child, and UP restores it before normal scrolling handles the same event.
 * While the child is displaced, isMoved stops onLayout from re-laying it out and overwriting
 * originalRect. A separate debounce re-requests layout of the children 300 ms after scrolling
 * stops.
 */
package com.selvito.feibotong.module_base.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class ObserverScrollView extends ScrollView {

    private static final int ANIM_TIME = 200;//移动到初始位置的时间
    private static final float MOVE_FACTOR = 0.5f;// 移动因子, 值越大范围移动的越快
    /**
     * Only the two-argument constructor sets this value. With the other constructors it stays 0,
     * so any nonzero movement passes the slop check.
     */
    private int mTouchSlop;

    private float startY;
    private Rect originalRect = new Rect(); // ScrollView的初始位置, 它的值在onLayout()里

    private boolean canPullDown = false;
    private boolean canPullUp = false;
    private boolean isMoved = false;
    private boolean shouldIntercept;
    private boolean canNotTouch;
    /**
     * 滑动的View
     */
    private View contentView;

    public ObserverScrollView(Context context) {
        super(context, null);
    }

    public ObserverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //触发移动的最小滑动距离
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ObserverScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Removing the pending runnable before posting it again means it runs only once scrolling
        // has paused for 300 ms.
        removeCallbacks(delayLayoutChild);
        postDelayed(delayLayoutChild, 300);
    }

    Runnable delayLayoutChild = new Runnable() {
        @Override
        public void run() {
            for (int i = 0, N = getChildCount(); i < N; i++) {
                View child = getChildAt(i);
                child.requestLayout();
            }
        }
    };

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // Only the first child is displaced. With no children, contentView stays null and
            // dispatchTouchEvent uses the default behaviour.
            contentView = getChildAt(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // While the child is displaced, skipping layout keeps both its offset position and the
        // saved original rect intact.
        if (!isMoved) {
            super.onLayout(changed, l, t, r, b);
            // 初始化ScrollView的初始位置
            originalRect.set(
                    contentView.getLeft(),
                    contentView.getTop(),
                    contentView.getRight(),
                    contentView.getBottom()
            );
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (canNotTouch) {
            // Returning false here means the scroll view never takes events away from its
            // children, so they handle the touches.
            return false;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (contentView == null || canNotTouch) { //是否禁用触摸
            return super.dispatchTouchEvent(ev);
        }

        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                shouldIntercept = true;
                canPullDown = isCanPullDown();
                canPullUp = isCanPullUp();

                startY = ev.getY();
                break;

            case MotionEvent.ACTION_UP:
                // A gesture that never displaced the child ends as an ordinary scroll or tap.
                if (!isMoved) {
                    break;
                }

                // 开启动画
                TranslateAnimation anim = new TranslateAnimation(0, 0, contentView.getTop(),
                        originalRect.top);

                // The 200 ms animation moves the child visually from its current top to its
                // original top, while the layout call snaps its real bounds back at once.
                anim.setDuration(ANIM_TIME);

                contentView.startAnimation(anim);
                contentView.layout(
                        originalRect.left,
                        originalRect.top,
                        originalRect.right,
                        originalRect.bottom
                );

                // Resets every flag so the next gesture starts from a clean state.
                canPullDown = false;
                canPullUp = false;
                isMoved = false;
                shouldIntercept = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // While neither edge is reached, the start point keeps being re-sampled. The
                // displacement is therefore measured from the moment an edge is reached, not from
                // the original touch-down.
                if (!canPullDown && !canPullUp) {
                    startY = ev.getY();
                    canPullDown = isCanPullDown();
                    canPullUp = isCanPullUp();
                    break;
                }

                // A positive value means the finger moved down from startY.
                int scrollY = (int) (ev.getY() - startY);

                boolean shouldMove;
                //判断滑动方向是否允许移动
                if ((canPullDown && scrollY > 0 || canPullUp && scrollY < 0) ||
                        (canPullUp && canPullDown)) {
                    shouldMove = true;
                } else {
                    shouldMove = false;
                }

                boolean canMove;
                if (isMoved) {
                    // 如果已经开始移动, 只需要判断是否需要移动
                    canMove = shouldMove;
                } else {
                    // 如果还没开始移动, 需要判断移动距离是否超过mTouchSlop, 超过才移动
                    canMove = Math.abs(scrollY) > mTouchSlop;
                }


                if (shouldMove && canMove) {
                    // A 40 px drag gives an offset of 20 px, so the child is laid out 20 px below
                    // its original bounds.
                    int offset = (int) (scrollY * MOVE_FACTOR);

                    contentView.layout(
                            originalRect.left,
                            originalRect.top + offset,
                            originalRect.right,
                            originalRect.bottom + offset
                    );
                    isMoved = true;
                }
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }


    /**
     * 判断是否滚动到顶部
     */
    private boolean isCanPullDown() {
        // True at scroll position 0, or when the content is shorter than the visible height plus
        // the scroll offset.
        return getScrollY() == 0 ||
                contentView.getHeight() < getHeight() + getScrollY();
    }

    /**
     * 判断是否滚动到底部
     */
    private boolean isCanPullUp() {
        // Content height 1000, view height 600 and scrollY 400 give 1000 <= 1000, which is true.
        // Content shorter than the view is always true.
        return contentView.getHeight() <=
                getHeight() + getScrollY();
    }

    public void setCanNotTouch(boolean is) {
        canNotTouch = is;
        // The installed listener returns false, so it does not consume events. Calling this with
        // false only clears the flag and leaves any earlier listener in place.
        if (is) {
            setOnTouchListener(new OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        }
    }

}
