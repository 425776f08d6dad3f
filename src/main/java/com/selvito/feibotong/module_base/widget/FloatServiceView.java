/*
 * Builds a draggable floating button from a layout, adds it to a caller's layout, and snaps it to
 * the nearer side edge when it is released. addFloatDragView creates an instance, which first
 * measures the usable screen size; it then inflates the view, places it and attaches the touch
 * listener. While the finger moves, the listener moves the view with layout(), clamped to the
 * measured screen bounds. On release it starts a slide to the left or right edge. When the slide
 * ends, the view gets fixed left and top margins, and the same values go into lastPosition, which
 * setFloatDragViewParams reads to choose a placement.
 */
package com.selvito.feibotong.module_base.widget;

import android.app.Activity;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.utils.MyUtils;

/**
 * des 客服悬浮球，支持拖动、点击、自动吸墙
 * <p>
 * 在Activity调用 addFloatDragView(this, rootLayout, clickListener) 将按钮添加到指定布局
 */
public class FloatServiceView {
    /**
     * Usable screen size shared by all instances. A value of -1 means not yet measured, and
     * setScreenHW fills both together; the height excludes the status bar and navigation bar
     * heights.
     */
    private static int mScreenHeight = -1;
    private static int mScreenWidth = -1;
    /**
     * Each ACTION_MOVE shifts the view by the change since this stored point and then stores the
     * new point, so the steps add up to the whole drag.
     */
    private int relativeMoveX; // 上次触摸点离屏幕左边的距离
    private int relativeMoveY;
    /**
     * Raw position at ACTION_DOWN, compared on ACTION_UP to tell a tap from a drag.
     */
    private int startDownX; // 按下点
    private int startDownY;
    /**
     * The touch listener returns this value; true on ACTION_UP after a drag consumes the event, so
     * the click listener does not fire.
     */
    private boolean isIntercept = false;
    private Activity context;
    private LinearLayout mImageView;
    /**
     * Left and top margins from the last snap; {0, 0} selects the default bottom-right placement.
     * The field is static, but each constructor call resets it to zeros.
     */
    private static int[] lastPosition;

    /**
     * The click listener runs only for taps, because drags are consumed by the touch listener. The
     * placement uses RelativeLayout.LayoutParams, so rootLayout is expected to be a
     * RelativeLayout.
     */
    public static LinearLayout addFloatDragView(Activity context, ViewGroup rootLayout, View.OnClickListener clickListener) {
        FloatServiceView floatView = new FloatServiceView(context);
        LinearLayout homeFloatView = floatView.getFloatDragView(clickListener);
        rootLayout.addView(homeFloatView);
        return homeFloatView;
    }

    /**
     * Measures the screen first, so the drag bounds exist before any touch arrives. The stored
     * position starts at {0, 0}, which gives the new view the default placement.
     */
    private FloatServiceView(Activity context) {
        setScreenHW(context);
        this.context = context;
        lastPosition = new int[2];
        lastPosition[0] = 0;
        lastPosition[1] = 0;
    }

    private LinearLayout getFloatDragView(View.OnClickListener clickListener) {
        if (mImageView != null) {
            return mImageView;
        }
        // Inflated without a parent, so the caller's addView supplies it. Clickable makes the
        // view's own handling consume ACTION_DOWN, which the touch listener leaves unconsumed, so
        // the later events of the gesture keep arriving.
        mImageView = (LinearLayout) View.inflate(context, R.layout.layout_floatview_service, null);
        mImageView.setClickable(true);
        mImageView.setFocusable(true);
        setFloatDragViewParams(mImageView);
        mImageView.setOnClickListener(clickListener);
        setFloatDragViewTouch(mImageView);
        return mImageView;
    }

    private void setFloatDragViewParams(View floatItemView) {
        int height = 0;
        int width = 0;
        width = lastPosition[0];
        height = lastPosition[1];

        // Both zero means nothing was stored. A view snapped to the left at top 0 also stores {0,
        // 0} and lands back in the default corner.
        if (width == 0 && height == 0) {
            // 默认靠右，拖动后记录坐标，上下拖动也要记录
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                    .WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels, so the view sits 200 pixels above the parent's bottom edge.
            params.setMargins(0, 20, 0, 200);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            floatItemView.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                    .WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // With no alignment rules, the margins act as absolute left and top offsets inside the
            // parent.
            params.setMargins(width, height, 0, 0);
            floatItemView.setLayoutParams(params);
        }
    }

    private void setFloatDragViewTouch(LinearLayout mImageView) {
        mImageView.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    isIntercept = false;
                    // The tap origin and the move reference both start at the down point.
                    startDownX = relativeMoveX = (int) event.getRawX();
                    startDownY = relativeMoveY = (int) event.getRawY();
                    break;
                }

                case MotionEvent.ACTION_UP: {
                    // 按下和放开距离不超过5，判断为点击
                    int dx = Math.abs((int) event.getRawX() - startDownX);
                    int dy = Math.abs((int) event.getRawY() - startDownY);
                    // A move of more than 5 pixels on either axis counts as a drag. For example,
                    // down at (100, 400) and up at (104, 403) is a tap, while up at (107, 400) is
                    // a drag.
                    if (5 < dx || 5 < dy) {
                        isIntercept = true; // 拦截，不响应点击事件
                    } else {
                        isIntercept = false;
                    }
                    // Snapping runs after taps too; the slide covers whatever distance separates
                    // the view from the nearer edge.
                    setImageViewNearEdge(v);
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    // The same delta is applied to all four edges, so the view keeps its size.
                    int dx = (int) event.getRawX() - relativeMoveX;
                    int dy = (int) event.getRawY() - relativeMoveY;
                    int left = v.getLeft() + dx;
                    int top = v.getTop() + dy;
                    int right = v.getRight() + dx;
                    int bottom = v.getBottom() + dy;
                    // Each clamp moves the opposite edge along with it to keep the width or
                    // height. For example, left -12 becomes 0 and right becomes the view's width.
                    if (left < 0) {
                        left = 0;
                        right = left + v.getWidth();
                    }
                    if (right > mScreenWidth) {
                        right = mScreenWidth;
                        left = right - v.getWidth();
                    }
                    if (top < 0) {
                        top = 0;
                        bottom = top + v.getHeight();
                    }
                    if (bottom > mScreenHeight) {
                        bottom = mScreenHeight;
                        top = bottom - v.getHeight();
                    }
                    // layout() moves the view only until the next layout pass. The lasting
                    // position comes from the margins set when the snap slide ends.
                    v.layout(left, top, right, bottom);
                    relativeMoveX = (int) event.getRawX();
                    relativeMoveY = (int) event.getRawY();
                    break;
                }
            }
            // Returning false on down and move leaves the view's own handling active, so a tap
            // still reaches the click listener on up.
            return isIntercept;
        });
    }

    /**
     * 悬浮球贴近屏幕边缘
     */
    private void setImageViewNearEdge(View v) {
        // The side is chosen by comparing the view's left edge with half the screen width. For
        // example, on a 1080-pixel screen a view with left 700 and width 150 goes right: it slides
        // 1080 - 700 - 150 = 230 pixels and ends with a left margin of 930.
        if (v.getLeft() < MyUtils.getScreenSize(context).x / 2) {
            // 靠左，距离左边0
            TranslateAnimation ta = new TranslateAnimation(0, -v.getLeft(), 0, 0);
            ta.setDuration(300);
            ta.setRepeatCount(0);
            // Fill-after keeps the view drawn at the slide's end until onAnimationEnd sets margins
            // that actually place it there.
            ta.setFillAfter(true);
            ta.setRepeatMode(0);
            ta.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The animation is cleared first to drop the translation; otherwise the view
                    // would be drawn shifted again on top of its new margins.
                    v.clearAnimation();
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                            .WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // New params without alignment rules replace the bottom-right default, and the
                    // top stays where the drag left it.
                    params.setMargins(0, v.getTop(), 0, 0);
                    v.setLayoutParams(params);
                    v.postInvalidateOnAnimation();

                    // 保存位置
                    lastPosition[0] = 0;
                    lastPosition[1] = v.getTop();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            v.startAnimation(ta);
        } else {
            // 靠右
            TranslateAnimation ta = new TranslateAnimation(0, MyUtils.getScreenSize(context).x - v.getLeft() -
                    v.getWidth(), 0, 0);
            ta.setDuration(300);
            ta.setRepeatCount(0);
            ta.setRepeatMode(0);
            ta.setFillAfter(true);
            ta.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    v.clearAnimation();
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                            .WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // This left margin puts the view's right edge on the screen's right edge. The
                    // same value is stored for the next placement.
                    params.setMargins(MyUtils.getScreenSize(context).x - v.getWidth(), v.getTop(), 0, 0);
                    v.setLayoutParams(params);
                    v.postInvalidateOnAnimation();

                    // 保存位置
                    lastPosition[0] = MyUtils.getScreenSize(context).x - v.getWidth();
                    lastPosition[1] = v.getTop();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            v.startAnimation(ta);
        }
    }

    /**
     * 初始化屏幕宽高
     */
    private void setScreenHW(Activity activity) {
        // Because the fields are static, the measurement runs only once. Later activities reuse
        // the first values.
        if (mScreenHeight < 0) {
            Point screenSize = MyUtils.getScreenSize(activity);
            mScreenWidth = screenSize.x;
            mScreenHeight = screenSize.y - MyUtils.getStatusBarHeight(activity) - MyUtils.getNaviHeight(activity);
        }
    }
}
