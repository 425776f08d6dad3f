/*
 * Shows a popup with one day wheel for choosing a return day no earlier than a minimum, and
 * reports the picked day to a listener each time a scroll ends. The constructor keeps the minimum
 * in milliseconds and builds the wheel at once; 0 means the current time pushed ahead 31 to 40
 * minutes. Wheel index n means n days after the minimum date, keeping that date's time of day.
 * setCurrentPos moves the wheel to a previous return day, and enableScroll turns the scroll
 * callback on or off.
 */
package com.selvito.feibotong.widget.picker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.byl.datepicker.wheelview.OnWheelScrollListener;
import com.byl.datepicker.wheelview.WheelView;
import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerPopupNoTime extends PopupWindow {

    private WheelView monthDayView;
    private WheelView hourMinView, hourMinView_2;
    private PickerWheelAdapter monthDayAdapter;
    private PickerHourAdapter hourAdapter, hourAdapter_2;

    private Context context;
    private OnFinishPickerListener finishPickerListener;
    /**
     * Epoch milliseconds of the earliest return time; 0 means none was given.
     */
    private long minReturnDatel;
    private View pickerView;
    private Date minReturnDate;
    private SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd");
    private boolean enable = true;
    public boolean isScrolled;

    public DatePickerPopupNoTime(Context context, long minDate) {

        this.context = context;
        this.minReturnDatel = minDate;
        this.initView();
    }

    private void initView() {
        pickerView = LayoutInflater.from(context).inflate(R.layout.date_picker_popup_notime, null);
        monthDayView = (WheelView) pickerView.findViewById(R.id.month_day);
        monthDayView.setWheelBackground(R.drawable.wheel_bg);
        initWheel();
    }

    private void initWheel() {

        Calendar cal = Calendar.getInstance();
        long currentTime = cal.getTimeInMillis();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int minuteUnit = minute % 10;
        // Worked example: at minute 37, 37/10*10+40 = 70, so the time moves 33 minutes ahead;
        // minutes 30 to 39 all give 70, a gap of 31 to 40 minutes.
        int futurnMinute = minute / 10 * 10 + 40;
        // The value is in milliseconds: 33 minutes gives 33 * 60 * 1000 = 1,980,000.
        long detalSecond = (futurnMinute - minute) * 60 * 1000;//要加的时间
        cal.setTimeInMillis(currentTime + detalSecond);
        if (futurnMinute >= 60) {
            hour += 1;
            futurnMinute -= 60;
        }

        // without a given minimum, the earliest return date is now rounded up by about 30-40 minutes
        if (minReturnDatel == 0) {
            minReturnDate = cal.getTime();
        } else {
            minReturnDate = new Date(minReturnDatel);
        }

        monthDayAdapter = new PickerWheelAdapter(context);
        monthDayAdapter.setTextColor(Color.BLACK);
        monthDayView.setViewAdapter(monthDayAdapter);
        monthDayView.setCyclic(false);
        monthDayView.addScrollingListener(new MyScrollListener(1));
        monthDayView.setCurrentItem(0);
        // Index 0 of the day wheel is minReturnDate's day.
        monthDayAdapter.setCurrentDate(minReturnDate);

        setContentView(pickerView);

        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        setBackgroundDrawable(dw);
        setFocusable(true);

    }

    /**
     * Adds the wheel index to the base date's day, so the result keeps the base's time of day; the
     * lenient Calendar rolls past month ends.
     */
    public Date getCurrentTime() {
        int index = monthDayView.getCurrentItem();
        Calendar now = Calendar.getInstance();
        Date currentDate = monthDayAdapter.getCurrentDate();
        now.setTime(currentDate);
        now.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) + index);
        Date date = now.getTime();
        return date;
    }

    public void setCurrentPos(Date preReturnDate) {
        int monthDayIndex = 0;
        // A null date, or one before the minimum, first puts the wheel on day 0. A non-null date
        // is then placed by its day count from the minimum, and any exception there is printed,
        // leaving the wheel where it was.
        if (preReturnDate == null || minReturnDate.after(preReturnDate))
            monthDayView.setCurrentItem(monthDayIndex);
        if (preReturnDate != null) {
            LogUtils.d(StringUtils.dateTimeToStr(preReturnDate.getTime() / 1000));
            try {
                monthDayIndex = HTimeUtil.daysBetween(minReturnDate, preReturnDate);
                monthDayView.setCurrentItem(monthDayIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setFinishPickerListener(OnFinishPickerListener finishPickerListener) {
        this.finishPickerListener = finishPickerListener;
    }

    public interface OnFinishPickerListener {
        void onFinishPicker(Date date);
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
            // Computes the same date as getCurrentTime. The listener is told only when it is set
            // and enable is true, and an exception it throws is printed rather than passed on.
            int index = monthDayView.getCurrentItem();
            Calendar now = Calendar.getInstance();
            now.setTime(monthDayAdapter.getCurrentDate());
            now.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) + index);
            Date date = now.getTime();
            try {
                if (finishPickerListener != null && enable)
                    finishPickerListener.onFinishPicker(date);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * The flag only gates the callback in onScrollingFinished; the wheel still scrolls.
     */
    public void enableScroll(boolean enable) {
        this.enable = enable;
    }

}
