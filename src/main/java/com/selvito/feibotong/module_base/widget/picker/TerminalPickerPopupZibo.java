/*
 * Offers a city wheel and a terminal wheel in a popup over ZiboTerminalListEntity data, and hands
 * the selected city and terminal indexes to an OnFinishPickerListener. Construction derives the
 * city names, inflates the shared layout, configures both wheels from the preset positions and
 * then registers the dismiss handler. One scroll listener class, attached to both wheels, writes
 * the shared cityIndex and terminalIndex fields. A stop on the city wheel retargets
 * TerminalWheelAdapterZibo and snaps the terminal wheel back to its first row. Showing dims the
 * activity, and dismissal restores it.
 */
package com.selvito.feibotong.module_base.widget.picker;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.byl.datepicker.wheelview.OnWheelScrollListener;
import com.byl.datepicker.wheelview.WheelView;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.entity.ZiboTerminalListEntity;
import com.selvito.feibotong.module_base.utils.BusinessUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 航站楼选择器
 */

public class TerminalPickerPopupZibo extends PopupWindow implements View.OnClickListener {

    /**
     * Identify which wheel a MyScrollListener instance is attached to.
     */
    private static final int CITY_VIEW = 1;
    private static final int TERMINAL_VIEW = 2;
    private Activity context;

    private View pickerView;

    private WheelView cityView;
    private WheelView terminalView;


    private OnFinishPickerListener finishPickerListener;

    private TextView tvEnsure;
    private TextView tvCancel;

    /**
     * The selection handed to onConfirm; -1 stands for no preset, and Confirm turns it into 0.
     */
    private int cityIndex;
    private int terminalIndex;

    private List<String> cities;
    /**
     * Each element is one city carrying its terminals; its position is also that city's row on the
     * city wheel.
     */
    private List<ZiboTerminalListEntity> splitAirports;//其实就是航站楼列表

    private TerminalWheelAdapterZibo terminalAdapter;

    public TerminalPickerPopupZibo(Activity context, List<ZiboTerminalListEntity> splitAirports, int cityPos, int terminalPos) {
        this.context = context;
        this.splitAirports = splitAirports;
        this.cities = getAllCity(splitAirports);
        this.cityIndex = cityPos;
        this.terminalIndex = terminalPos;
        initView();
        initWheel();
        initEvent();
    }

    /**
     * Gathers the cityname of every entry in order, so the rows of the city wheel line up with the
     * entry indexes.
     */
    private List<String> getAllCity(List<ZiboTerminalListEntity> splitAirports) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < splitAirports.size(); i++) {
            names.add(splitAirports.get(i).cityname);
        }
        return names;
    }

    private void initEvent() {
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the dimming applied by showAtLocation, however the popup gets closed.
                BusinessUtils.dimBackground(context, 0.5f, 1.0f);
            }
        });
    }

    private void initView() {
        pickerView = LayoutInflater.from(context).inflate(R.layout.terminal_picker_popup, null);
        cityView = (WheelView) pickerView.findViewById(R.id.wv_city);
        terminalView = (WheelView) pickerView.findViewById(R.id.wv_terminal);
        tvEnsure = (TextView) pickerView.findViewById(R.id.tv_ensure);
        tvCancel = (TextView) pickerView.findViewById(R.id.tv_cancel);
        cityView.setWheelBackground(R.drawable.wheel_bg);
        terminalView.setWheelBackground(R.drawable.wheel_bg);
    }

    private void initWheel() {
        CityWheelAdapter cityAdapter = new CityWheelAdapter(context, cities);
        cityAdapter.setTextColor(0xff000000);
        cityView.setViewAdapter(cityAdapter);
        cityView.setCyclic(false);
        cityView.addScrollingListener(new MyScrollListener(CITY_VIEW));
        // A -1 preset skips positioning and keeps the wheel's default row.
        if (cityIndex != -1) {
            cityView.setCurrentItem(cityIndex);
        }
        terminalAdapter = new TerminalWheelAdapterZibo(context, splitAirports);
        terminalAdapter.setTextColor(0xff000000);
        terminalView.setViewAdapter(terminalAdapter);
        // The city has to be set on the adapter before the terminal row is applied, so that
        // terminalIndex refers to the preset city's terminals; otherwise the adapter shows entry
        // 0.
        if (cityIndex != -1) {
            terminalAdapter.setCityPos(cityIndex);
        }
        terminalView.setCyclic(false);
        terminalView.addScrollingListener(new MyScrollListener(TERMINAL_VIEW));
        if (terminalIndex != -1) {
            terminalView.setCurrentItem(terminalIndex);
        }
        setContentView(pickerView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xfff8f8f8));
        setFocusable(true);

        tvEnsure.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    /**
     * False only after Cancel, which then disables both buttons; Confirm can fire again.
     */
    private boolean enable = true;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // If no listener has been set, clicks are ignored and the popup stays open.
                if (finishPickerListener != null && enable) {
                    dismiss();
                    enable = false;
                    finishPickerListener.onCancel();
                }
                break;
            case R.id.tv_ensure:
                if (finishPickerListener != null && enable) {
                    dismiss();
                    // If no preset was given and no wheel was scrolled, the first city and its
                    // first terminal are reported.
                    if (cityIndex == -1) {
                        cityIndex = 0;
                    }
                    if (terminalIndex == -1) {
                        terminalIndex = 0;
                    }
                    finishPickerListener.onConfirm(cityIndex, terminalIndex);
                }
                break;
            default:
                break;
        }

    }

    private class MyScrollListener implements OnWheelScrollListener {

        private int scrolledView;

        public MyScrollListener(int scrolledView) {
            this.scrolledView = scrolledView;
        }

        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        /**
         * Each stop re-reads the city wheel and clears the terminal choice. Example: the city
         * wheel lands on 1, so the adapter shows entry 1's terminals, the terminal wheel scrolls
         * to 0 and terminalIndex is 0; if the terminal wheel then lands on 2, cityIndex stays 1
         * and terminalIndex becomes 2.
         */
        @Override
        public void onScrollingFinished(WheelView wheel) {
            cityIndex = cityView.getCurrentItem();
            terminalIndex = 0;
            if (scrolledView == CITY_VIEW) {
                terminalAdapter.setCityPos(cityIndex);
                terminalView.setCurrentItem(0, true);
            } else {
                terminalIndex = terminalView.getCurrentItem();
            }

        }
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Applies the animation, closes the soft keyboard and dims the activity, then shows the
        // popup.
        setAnimationStyle(R.style.popwin_anim_style);
        BusinessUtils.hideInputMethod(context);
        BusinessUtils.dimBackground(context, 1.0f, 0.5f);
        super.showAtLocation(parent, gravity, x, y);
    }


    public interface OnFinishPickerListener {

        /**
         * 点击取消按钮
         */
        void onCancel();

        /**
         * 点击确定按钮
         *
         * @param cityIndex     城市位置
         * @param terminalIndex 航站楼位置
         */
        void onConfirm(int cityIndex, int terminalIndex);

    }

    public void setFinishPickerListener(OnFinishPickerListener finishPickerListener) {
        this.finishPickerListener = finishPickerListener;
    }

}
