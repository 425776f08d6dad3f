// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview, not served by any registry): only the members this project calls.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import java.util.List;

/**
 * A ListView whose rows carry a menu built by the {@link SwipeMenuCreator}. Swiping a row to the
 * left shows its menu at the row's right end, swiping right or touching another row hides it.
 * Tapping a menu item calls the listener with (position, menu, item index).
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /** Return false to close the menu, true to keep it open. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private int mOpenPosition = -1;
    private final int mTouchSlop;
    private float mDownX, mDownY;
    private int mDownPosition = INVALID_POSITION;
    private boolean mSwiping;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        mMenuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mOpenPosition = -1;
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwiping = false;
                mDownPosition = pointToPosition((int) mDownX, (int) mDownY);
                if (mOpenPosition != -1 && mDownPosition - getHeaderViewsCount() != mOpenPosition) {
                    setOpenPosition(-1);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (mDownPosition != INVALID_POSITION && Math.abs(dx) > mTouchSlop && Math.abs(dx) > 2 * Math.abs(dy)) {
                    mSwiping = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While a swipe lasts the row stays still, unlike the library's rows, which follow the
        // finger; here only the distance at lift or cancel decides whether the menu opens or
        // closes.
        if (!mSwiping) return super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mSwiping = false;
            float dx = ev.getX() - mDownX;
            int position = mDownPosition - getHeaderViewsCount();
            if (dx < -mTouchSlop && hasMenu(position)) {
                setOpenPosition(position);
            } else if (dx > mTouchSlop && position == mOpenPosition) {
                setOpenPosition(-1);
            }
        }
        return true;
    }

    private boolean hasMenu(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            Object tag = getChildAt(i).getTag();
            if (tag instanceof Row && ((Row) tag).position == position) {
                return ((Row) tag).menuView.getChildCount() > 0;
            }
        }
        return false;
    }

    private void setOpenPosition(int position) {
        mOpenPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            Object tag = getChildAt(i).getTag();
            if (tag instanceof Row) ((Row) tag).showMenu(((Row) tag).position == mOpenPosition);
        }
    }

    /** The menu part of one row view, reused with the view. */
    private class Row {
        final LinearLayout rowView;
        final LinearLayout menuView;
        final SwipeMenu menu;
        int position;

        Row(Context context, int viewType) {
            rowView = new LinearLayout(context);
            rowView.setOrientation(LinearLayout.HORIZONTAL);
            rowView.setTag(this);
            menu = new SwipeMenu(context, viewType);
            if (mMenuCreator != null) mMenuCreator.create(menu);
            menuView = new LinearLayout(context);
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                final int index = i;
                SwipeMenuItem item = items.get(i);
                TextView button = new TextView(context);
                button.setGravity(Gravity.CENTER);
                button.setText(item.getTitle());
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                button.setTextColor(item.getTitleColor());
                button.setBackground(item.getBackground());
                button.setOnClickListener(v -> {
                    boolean keepOpen = mOnMenuItemClickListener != null
                            && mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
                    if (!keepOpen) setOpenPosition(-1);
                });
                int width = item.getWidth() > 0 ? item.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
                menuView.addView(button, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        void bind(View content, int position) {
            this.position = position;
            if (rowView.getChildCount() == 0 || rowView.getChildAt(0) != content) {
                rowView.removeAllViews();
                if (content.getParent() instanceof ViewGroup) ((ViewGroup) content.getParent()).removeView(content);
                rowView.addView(content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                rowView.addView(menuView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            showMenu(position == mOpenPosition);
        }

        /**
         * Opening or closing only switches the menu's visibility, so it appears in full at once
         * beside the narrowed content, whereas the library slides the row aside to uncover the
         * menu and animates it open or shut.
         */
        void showMenu(boolean show) {
            menuView.setVisibility(show && menuView.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /** Wraps the caller's adapter so that each row view also holds its menu. */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView != null && convertView.getTag() instanceof Row ? (Row) convertView.getTag() : null;
            if (row == null) row = new Row(parent.getContext(), mAdapter.getItemViewType(position));
            View oldContent = row.rowView.getChildCount() > 0 ? row.rowView.getChildAt(0) : null;
            row.bind(mAdapter.getView(position, oldContent, row.rowView), position);
            return row.rowView;
        }

        @Override public ListAdapter getWrappedAdapter() { return mAdapter; }
        @Override public boolean areAllItemsEnabled() { return mAdapter.areAllItemsEnabled(); }
        @Override public boolean isEnabled(int position) { return mAdapter.isEnabled(position); }
        @Override public void registerDataSetObserver(DataSetObserver observer) { mAdapter.registerDataSetObserver(observer); }
        @Override public void unregisterDataSetObserver(DataSetObserver observer) { mAdapter.unregisterDataSetObserver(observer); }
        @Override public int getCount() { return mAdapter.getCount(); }
        @Override public Object getItem(int position) { return mAdapter.getItem(position); }
        @Override public long getItemId(int position) { return mAdapter.getItemId(position); }
        @Override public boolean hasStableIds() { return mAdapter.hasStableIds(); }
        @Override public int getItemViewType(int position) { return mAdapter.getItemViewType(position); }
        @Override public int getViewTypeCount() { return mAdapter.getViewTypeCount(); }
        @Override public boolean isEmpty() { return mAdapter.isEmpty(); }
    }
}
