/*
 * Builds a tab row for a ViewPager and keeps it in step with the pager. setViewPager fills the
 * inner LinearLayout with one TextView per page and registers the inner PageListener. That
 * listener copies each scroll position and offset into mCurrentPosition and mCurrentOffset, then
 * calls updateTabs for colours and scale and scrollToTab to keep the strip centred, and finally
 * forwards the event to any delegate listener. onDraw reads the same two fields to place the
 * underline between the current tab and the next. The colour and scale setters can run before or
 * after setViewPager, because updateTabs copes with no pager.
 */
package com.selvito.feibotong.module_base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip for a ViewPager: one tab per page titled by the adapter's getPageTitle, an underline
 * that slides with the pager, and the selected tab in the selected colour and enlarged by the
 * scale ratio (0 = no enlarging). A tap on a tab shows its page. Tabs share the width when they
 * fit and scroll when they do not.
 */
public class TabSlidingIndicator extends HorizontalScrollView {
    /**
     * Holds the tab TextViews in page order, so a child index equals a page index throughout this
     * class.
     */
    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PageListener mPageListener = new PageListener();
    private final int mIndicatorHeight;
    /**
     * Horizontal padding of each tab, 12 dp in pixels; onDraw also insets the underline by it, so
     * the bar spans the text and not the whole tab.
     */
    private final int mTabPadding;

    private ViewPager mPager;
    private ViewPager.OnPageChangeListener mDelegateListener;
    /**
     * Page whose tab is on the left of the pair during a swipe; the next field is how far, from 0
     * to 1, the pager has moved towards the following page. Both are set from onPageScrolled and
     * reset when the pager goes idle.
     */
    private int mCurrentPosition;
    private float mCurrentOffset;
    /**
     * Extra scale for the selected tab: 0.1 makes it 1.1 times its size.
     */
    private float mScaleRadio = 0.1f;
    private int mTextColor = Color.GRAY;
    private int mSelectedTextColor = Color.BLACK;

    public TabSlidingIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A FrameLayout-based view skips onDraw by default, and the underline is drawn there.
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        mIndicatorHeight = (int) (2 * density);
        mTabPadding = (int) (12 * density);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        // Unhooks the old pager first, so it no longer drives this strip.
        if (mPager != null) {
            mPager.removeOnPageChangeListener(mPageListener);
        }
        mPager = pager;
        pager.addOnPageChangeListener(mPageListener);
        mCurrentPosition = pager.getCurrentItem();
        mCurrentOffset = 0;
        // Tabs are rebuilt from scratch, so calling again after the adapter's pages change
        // refreshes the titles and the count.
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // With no adapter the strip stays empty, and onDraw then draws no underline.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            // Captures the loop index in a final copy; mPager is read at tap time, so the tap goes
            // to whichever pager is attached then.
            tab.setOnClickListener(v -> mPager.setCurrentItem(position));
            // Weight 1 with wrap content lets the tabs split any spare width, while
            // setFillViewport stretches the container to the strip when the tabs are narrower than
            // it.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabs();
    }

    /**
     * Page changes of the pager are passed on to this listener.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mDelegateListener = listener;
    }

    public void setScaleRadio(float scaleRadio) {
        mScaleRadio = scaleRadio;
        updateTabs();
    }

    public void setTextColor(int textColor, int selectedTextColor) {
        mTextColor = textColor;
        mSelectedTextColor = selectedTextColor;
        updateTabs();
    }

    /**
     * Colour follows the pager's current item, while scale follows the live scroll. With ratio 0.1
     * and offset 0.3, the current tab gets 1 + 0.1 × 0.7 = 1.07 and the next gets 1 + 0.1 × 0.3 =
     * 1.03, so the enlargement passes smoothly from one tab to the other.
     */
    private void updateTabs() {
        mIndicatorPaint.setColor(mSelectedTextColor);
        // -1 matches no tab, so before a pager is set every tab takes the normal colour.
        int selected = mPager == null ? -1 : mPager.getCurrentItem();
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setTextColor(i == selected ? mSelectedTextColor : mTextColor);
            float scale = 1f;
            if (i == mCurrentPosition) {
                scale += mScaleRadio * (1 - mCurrentOffset);
            } else if (i == mCurrentPosition + 1) {
                scale += mScaleRadio * mCurrentOffset;
            }
            tab.setScaleX(scale);
            tab.setScaleY(scale);
        }
        // Redraws so that onDraw places the underline for the new offset.
        invalidate();
    }

    /**
     * Scrolls so that the point offset of the way across the tab sits mid-strip. For a tab at left
     * 300 with width 100 and offset 0.5, x = 350, and in a 400 px strip this calls scrollTo(350 -
     * 150) = 200. The method returns quietly for a position with no tab.
     */
    private void scrollToTab(int position, float offset) {
        View tab = mTabsContainer.getChildAt(position);
        if (tab == null) {
            return;
        }
        int x = tab.getLeft() + (int) (offset * tab.getWidth());
        // Keeps the current tab in the middle of the strip.
        scrollTo(x - (getWidth() - tab.getWidth()) / 2, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no tab at the current position, as when there are no pages, nothing is drawn.
        View tab = mTabsContainer.getChildAt(mCurrentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
        // During a swipe each edge moves linearly towards the next tab's edge: a current tab at
        // 0..100 and a next tab at 100..260, at offset 0.5, give 50..180.
        if (mCurrentOffset > 0f && next != null) {
            left += (next.getLeft() - left) * mCurrentOffset;
            right += (next.getRight() - right) * mCurrentOffset;
        }
        // Tab coordinates are relative to the container, so its own left is added; the padding
        // inset then trims both ends.
        left += mTabsContainer.getLeft() + mTabPadding;
        right += mTabsContainer.getLeft() - mTabPadding;
        int height = getHeight();
        // The bar fills the bottom mIndicatorHeight pixels of the strip, in the selected text
        // colour that updateTabs sets.
        canvas.drawRect(left, height - mIndicatorHeight, right, height, mIndicatorPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Position is the page on the left of the visible pair, so the offset always measures
            // progress towards position + 1.
            mCurrentPosition = position;
            mCurrentOffset = positionOffset;
            updateTabs();
            scrollToTab(position, positionOffset);
            // The delegate is called only after the strip has updated.
            if (mDelegateListener != null) {
                mDelegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Only the colours depend on the selected item; scale and underline already follow
            // onPageScrolled.
            updateTabs();
            if (mDelegateListener != null) {
                mDelegateListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When the swipe settles, this clears any leftover offset and snaps the strip to the
            // settled tab, so the underline and the scale end exactly on it.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                mCurrentPosition = mPager.getCurrentItem();
                mCurrentOffset = 0;
                updateTabs();
                scrollToTab(mCurrentPosition, 0);
            }
            if (mDelegateListener != null) {
                mDelegateListener.onPageScrollStateChanged(state);
            }
        }
    }
}
