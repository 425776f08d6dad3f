package com.selvito.feibotong.module_base.widget;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.selvito.feibotong.R;

/**
 * Draggable floating "share location" button, added to a RelativeLayout of the screen. It starts
 * at the bottom right, follows the finger inside its parent and snaps to the nearer side edge on
 * release. A press that moves no more than 5 px is a click. With showTip the button carries a tip
 * bubble beside it (shown until the user first taps it).
 */
public class FloatDragView {
    private static final int CLICK_SLOP = 5;

    private int lastX;
    private int lastY;
    private int downX;
    private int downY;

    private FloatDragView() {
    }

    /**
     * Each call adds a new button with its own drag state; the params are RelativeLayout ones, so
     * rootLayout is expected to be a RelativeLayout.
     */
    public static View addFloatDragView(Activity context, ViewGroup rootLayout, boolean showTip,
                                        View.OnClickListener clickListener) {
        View floatView = View.inflate(context, R.layout.layout_float_drag_shareloc, null);
        floatView.findViewById(R.id.float_drag_tip_tv).setVisibility(showTip ? View.VISIBLE : View.GONE);
        floatView.setClickable(true);
        floatView.setOnClickListener(clickListener);

        float density = context.getResources().getDisplayMetrics().density;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Starts 100 dp above the bottom edge, e.g. a 300 px margin at density 3.
        params.setMargins(0, 0, 0, (int) (100 * density));
        floatView.setLayoutParams(params);

        new FloatDragView().setDragTouch(floatView, rootLayout);
        rootLayout.addView(floatView);
        return floatView;
    }

    private void setDragTouch(View floatView, ViewGroup parent) {
        floatView.setOnTouchListener((v, event) -> {
            // Raw screen coordinates, because the view moves under the finger and its local
            // coordinates would shift with it.
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = x;
                    downY = lastY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moves by the finger's change since the last event, from where the view is
                    // now.
                    moveTo(v, parent, v.getLeft() + x - lastX, v.getTop() + y - lastY);
                    lastX = x;
                    lastY = y;
                    break;
                case MotionEvent.ACTION_UP:
                    // Measured from the down point, not the last move, so a slow drag that adds up
                    // past 5 px still counts as a drag.
                    if (Math.abs(x - downX) > CLICK_SLOP || Math.abs(y - downY) > CLICK_SLOP) {
                        // A drag: snap to the nearer side edge, and keep the release from clicking.
                        int center = v.getLeft() + v.getWidth() / 2;
                        int left = center < parent.getWidth() / 2 ? 0 : parent.getWidth() - v.getWidth();
                        moveTo(v, parent, left, v.getTop());
                        // The view pressed itself on the down event; that is cleared because this
                        // release is consumed here.
                        v.setPressed(false);
                        return true;
                    }
                    break;
            }
            // Returning false lets the view's own touch handling run, which presses it and fires
            // the click on release.
            return false;
        });
    }

    /**
     * Places the view at left/top inside the parent (kept within its bounds) as plain margins.
     */
    private static void moveTo(View v, ViewGroup parent, int left, int top) {
        // Clamped so the whole view stays inside the parent; if the view is wider than the parent,
        // left becomes 0.
        left = Math.max(0, Math.min(left, parent.getWidth() - v.getWidth()));
        top = Math.max(0, Math.min(top, parent.getHeight() - v.getHeight()));
        // Fresh params drop the bottom/right alignment rules, so after the first move the position
        // is only these margins.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(left, top, 0, 0);
        v.setLayoutParams(params);
        // Moves it now too; the new margins keep it there on the next layout pass.
        v.layout(left, top, left + v.getWidth(), top + v.getHeight());
    }
}
