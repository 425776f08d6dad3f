/*
 * Shows a popup with a single day wheel whose index 0 is the bound day: the millisecond value
 * passed to the constructor, or the current time when that value is 0. Each finished scroll stores
 * the picked day at midnight in selectedDate and may send it to finishPickerListener. Confirm
 * sends selectedDate, or a fresh read of the wheel when it is null, to onSelectDateListener.
 * setCurrentPos moves the wheel to a given date and clears selectedDate. Opening dims the activity
 * and dismissing restores it.
 */
package com.selvito.feibotong.module_base.widget.picker;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.byl.datepicker.wheelview.OnWheelScrollListener;
import com.byl.datepicker.wheelview.WheelView;
import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.HTimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerPopupNoTime extends PopupWindow {

    /**
     * Bound in epoch milliseconds; 0 means no bound, and the current time is used instead.
     */
    private long minReturnDatel;
    /**
     * Day at wheel index 0, built by initWheel; setCurrentPos counts offsets from it.
     */
    private Date minReturnDate;

    private OnSelectDateListener onSelectDateListener;
    private Activity context;

    private Date currentDate;
    private PickerWheelAdapter monthDayAdapter;
    private WheelView monthDayView;


    /**
     * The scroll listener uses this one pattern both to format and to parse, which turns any date
     * into the start of its day.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd");
    private TextView tvConfirm, tvCancel;

    private boolean enable = true;
    private TextView titleTv, subTitleTv;

    public interface OnSelectDateListener {
        void onSelectDate(Date date);
    }

    public DatePickerPopupNoTime(Activity context, long minReturnDatel) {
        this.context = context;
        this.minReturnDatel = minReturnDatel;
        initView();
        initWheel();
        initEvent();
    }

    private View pickerView;

    private void initView() {
        pickerView = LayoutInflater.from(context).inflate(R.layout.date_picker_popup_notime, null);
        monthDayView = pickerView.findViewById(R.id.month_day);
        monthDayView.setWheelBackground(R.drawable.wheel_bg);
        tvConfirm = pickerView.findViewById(R.id.tv_save_date);
        tvCancel = pickerView.findViewById(R.id.tv_cancel);
        titleTv = pickerView.findViewById(R.id.title_tv);
        subTitleTv = pickerView.findViewById(R.id.sub_title_tv);

    }

    private void initWheel() {
        // Example: a bound of 0 gives the moment initWheel runs, so today becomes index 0.
        if (minReturnDatel != 0) {
            minReturnDate = new Date(minReturnDatel);
        } else {
            Calendar calendar = Calendar.getInstance();
            minReturnDate = calendar.getTime();
        }

        monthDayAdapter = new PickerWheelAdapter(context);
        monthDayAdapter.setTextColor(Color.BLACK);
        monthDayView.setViewAdapter(monthDayAdapter);
        monthDayView.setCyclic(false);
        monthDayView.addScrollingListener(new MyScrollListener(1));
        monthDayView.setCurrentItem(0);
        monthDayAdapter.setCurrentDate(minReturnDate);


        setContentView(pickerView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xfff8f8f8));
        setFocusable(true);


        // Base for getCurrentTime offsets, read back from the adapter that was handed
        // minReturnDate.
        currentDate = monthDayAdapter.getCurrentDate();
    }

    private void initEvent() {
        setOnDismissListener(() -> BusinessUtils.dimBackground(context, 0.5f, 1f));
        tvConfirm.setOnClickListener(v -> {
            // The last finished scroll or confirm sets selectedDate, and setCurrentPos clears it,
            // so a confirm after a move reads the wheel again.
            if (selectedDate == null) {
                selectedDate = getCurrentTime();
            }
            onSelectDateListener.onSelectDate(selectedDate);
            dismiss();
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private Date selectedDate;

    /**
     * Adds the wheel index in days to currentDate and drops the time; index 3 gives the day three
     * days after the base at 00:00. Returns null if parsing fails.
     */
    public Date getCurrentTime() {
        int month = monthDayView.getCurrentItem();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + month);
        String dateStr = format.format(calendar.getTime());

        SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd");
        Date result = null;
        try {
            result = format.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void setCurrentPos(Date date) {
        selectedDate = null;
        // A null date, or one earlier than the bound, first moves the wheel to index 0; a non-null
        // date is then placed by its day count from minReturnDate.
        if (date == null || minReturnDate.after(date)) {
            monthDayView.setCurrentItem(0);
        }
        if (date != null) {
            try {
                int monthIndex = HTimeUtil.daysBetween(minReturnDate, date);
                monthDayView.setCurrentItem(monthIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface OnFinishPickerListener {
        public void onFinishPicker(Date date);
    }

    private OnFinishPickerListener finishPickerListener;

    public void setFinishPickerListener(OnFinishPickerListener finishPickerListener) {
        this.finishPickerListener = finishPickerListener;
    }


    /**
     * Must be set before confirm, because the confirm handler calls it without a null check.
     */
    public void setOnSelectDateListener(OnSelectDateListener onSelectDateListener) {
        this.onSelectDateListener = onSelectDateListener;
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Hides the keyboard and dims the activity to half brightness; the dismiss listener sets
        // it back to full.
        BusinessUtils.hideInputMethod(context);
        setAnimationStyle(R.style.popwin_anim_style);
        BusinessUtils.dimBackground(context, 1f, 0.5f);
        super.showAtLocation(parent, gravity, x, y);
    }

    private class MyScrollListener implements OnWheelScrollListener {
        private int id;

        public MyScrollListener(int id) {
            this.id = id;
        }

        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {

            // The day index is the only input, so the result carries no time of day.
            int month = monthDayView.getCurrentItem();

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(monthDayAdapter.getCurrentDate());
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + month);
            String dateStr = format.format(calendar.getTime());

            try {
                selectedDate = format.parse(dateStr);
                // enable only gates this callback; selectedDate is still replaced.
                if (finishPickerListener != null && enable) {
                    finishPickerListener.onFinishPicker(selectedDate);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    //控制滚动结束时是否回调 finishPickerListener

    public void enableScroll(boolean enable) {
        // false silences finishPickerListener during scrolls; confirm still reports the picked
        // day.
        this.enable = enable;
    }
}
