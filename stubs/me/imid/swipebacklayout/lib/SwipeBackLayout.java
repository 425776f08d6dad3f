// Stand-in for SwipeBackLayout (me.imid.swipebacklayout, not served by any registry): only the members this project calls.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps the activity's content. A drag that starts within 20dp of the left edge moves the content
 * right; released past a third of the width (or flung right) the activity finishes, otherwise the
 * content slides back.
 */
public class SwipeBackLayout extends FrameLayout {
    private Activity mActivity;
    private View mContent;
    private boolean mEnable = true;
    private boolean mDragging;
    private float mDownX, mDownY;
    private final int mEdgeSize;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private VelocityTracker mTracker;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEdgeSize = (int) (20 * getResources().getDisplayMetrics().density);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity() * 4;
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    /** Moves the decor view's content into this layout. */
    public void attachToActivity(Activity activity) {
        if (getParent() != null) return;
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        mContent = decor.getChildAt(0);
        decor.removeView(mContent);
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        decor.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mEnable || mContent == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (mDownX <= mEdgeSize && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mEnable || mContent == null) return false;
        if (mTracker == null) mTracker = VelocityTracker.obtain();
        mTracker.addMovement(ev);
        float dx = Math.max(0, ev.getX() - mDownX);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return mDownX <= mEdgeSize;
            case MotionEvent.ACTION_MOVE:
                // The stub only shifts the content sideways; unlike the real SwipeBackLayout, it
                // draws no edge shadow or dimming scrim while the drag is in progress.
                mContent.setTranslationX(dx);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTracker.computeCurrentVelocity(1000);
                // The stub finishes once the drag passes a third of the width, or on a fast
                // rightward fling; the real library's default threshold is 0.3 of the width.
                boolean finish = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && (dx > getWidth() / 3f || mTracker.getXVelocity() > mMinFlingVelocity);
                mTracker.recycle();
                mTracker = null;
                mDragging = false;
                if (finish) {
                    mContent.animate().translationX(getWidth()).setDuration(150).withEndAction(() -> {
                        mActivity.finish();
                        mActivity.overridePendingTransition(0, 0);
                    }).start();
                } else {
                    mContent.animate().translationX(0).setDuration(150).start();
                }
                return true;
        }
        return true;
    }
}
