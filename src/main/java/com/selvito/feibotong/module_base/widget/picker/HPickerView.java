/*
 * Shows a one-column wheel picker in a full-width popup with a caller-given title over a list of
 * HPickerItemBean. The constructor runs initView, initWheel and initEvent in that order, because
 * the later steps use views found by initView. Confirm hands the item at the wheel's current
 * position to the listener set through setSelListener, and cancel just closes. showAtLocation dims
 * the activity, and the dismiss hook restores it.
 */
package com.selvito.feibotong.module_base.widget.picker;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.byl.datepicker.wheelview.WheelView;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.entity.HPickerItemBean;
import com.selvito.feibotong.module_base.utils.BusinessUtils;

import java.util.List;

/**
 * 滚轮选择弹窗
 */
public class HPickerView extends PopupWindow implements View.OnClickListener {

    private WheelView          timeWheelView;
    private TextView           tvEnsure;
    private TextView           tvCancel;
    private TextView           titleTv;
    private View               pickerView;
    private Activity           context;
    private String             title;
    private List<HPickerItemBean> mDatas;
    /**
     * Starting wheel position. It is applied only when it lies inside the list; otherwise the
     * wheel keeps its default position.
     */
    private int                mSelIndex;
    private boolean            enable = true;

    public interface HPickerListener {
        void onSelItem(HPickerItemBean hPickerItemBean);
    }

    /**
     * May stay null, in which case confirm only closes the popup.
     */
    HPickerListener hPickerListener;

    /**
     * mDatas is a raw List and must hold HPickerItemBean elements. Both the adapter and the
     * confirm handler read its elements as that type.
     */
    public HPickerView(Activity context, String title, List mDatas, int selIndex) {
        this.context = context;
        this.title = title;
        this.mDatas = mDatas;
        this.mSelIndex = selIndex;
        initView();
        initWheel();
        initEvent();
    }

    private void initEvent() {
        //添加pop窗口关闭事件
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Raises the activity alpha from 0.5 back to 1, matching the dim in
                // showAtLocation.
                BusinessUtils.dimBackground(context, 0.5f, 1f);
            }
        });
    }

    private void initView() {
        // Inflated with a null parent. The popup size is set in initWheel.
        pickerView = LayoutInflater.from(context).inflate(R.layout.airportpick_time_popup, null);
        timeWheelView = (WheelView) pickerView.findViewById(R.id.timeWheelView);
        tvEnsure = (TextView) pickerView.findViewById(R.id.tv_ensure);
        tvCancel = (TextView) pickerView.findViewById(R.id.tv_cancel);
        titleTv = (TextView) pickerView.findViewById(R.id.title_tv);
        timeWheelView.setWheelBackground(R.drawable.wheel_bg);
        titleTv.setText(title);
    }

    private void initWheel() {
        // The adapter keeps the same list reference as this view, so its rows and mDatas.get in
        // onClick index the same elements.
        HPickerAdapter mAdapter = new HPickerAdapter(context, mDatas);
        mAdapter.setTextColor(Color.BLACK);
        timeWheelView.setViewAdapter(mAdapter);
        // Non-cyclic, so the wheel stops at both ends and its current item stays a valid index
        // into mDatas.
        timeWheelView.setCyclic(false);
        // An index outside the list is ignored. For example, selIndex 5 with 3 items leaves the
        // wheel at its default position.
        if (mSelIndex >= 0 && mSelIndex < mDatas.size()) {
            timeWheelView.setCurrentItem(mSelIndex);
        }
        //Initialize the popwindow
        this.setContentView(pickerView);
        // The size, background and focus are set on the popup here rather than in initView, after
        // the content view is attached.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(new ColorDrawable(0xfff8f8f8));
        this.setFocusable(true);
        tvEnsure.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id. Clicks from any other view fall through and do
        // nothing.
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            // Dismiss runs first, and the listener is then given the item under the wheel; with an
            // empty list, the listener is not called.
            case R.id.tv_ensure:
                dismiss();
                if (hPickerListener != null && !mDatas.isEmpty()) {
                    // Current wheel position, which maps one-to-one onto mDatas because the
                    // adapter serves the same list.
                    int point = timeWheelView.getCurrentItem();
                    HPickerItemBean hPickerItemBean = mDatas.get(point);
                    hPickerListener.onSelItem(hPickerItemBean);
                }
                break;
        }
    }

    /**
     * Replaces any earlier listener. It must be set before the user taps confirm for the selection
     * to be delivered.
     */
    public void setSelListener(HPickerListener hPickerListener) {
        this.hPickerListener = hPickerListener;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        //设置popwindow动画
        this.setAnimationStyle(R.style.popwin_anim_style);
        //隐藏输入键盘
        BusinessUtils.hideInputMethod(context);
        //背景变暗
        BusinessUtils.dimBackground(context, 1f, 0.5f);
        // Animation style, keyboard hiding and dimming all happen before the window is shown.
        super.showAtLocation(parent, gravity, x, y);
    }
}
