/*
 * Shows a popup with a day wheel and two hour:minute wheels for booking a time, and passes the
 * chosen Date to a listener on confirm. Setup starts from the current time pushed over an hour
 * ahead and rounded to ten minutes; that moment is day 0. Only one hour wheel is visible at a
 * time: the today wheel for day 0 and the other wheel for later days. Each scroll end rebuilds
 * selectedDate from the day offset and the visible hour wheel's text. Confirm falls back to
 * reading the wheels when no scroll happened, and setCurrentPos moves the wheels to an earlier
 * appointment and clears selectedDate.
 */
package com.selvito.feibotong.widget.picker;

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
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerPopup extends PopupWindow {

    private WheelView monthDayView;
    private WheelView hourMinViewToday;    // always shows in hour:min of today+60 minutes
    private WheelView hourMinViewNotToday;
    private PickerWheelAdapter monthDayAdapter;
    /**
     * Both hour adapters get the same rounded hour and minute; only the today flag differs between
     * them.
     */
    private PickerHourAdapter hourAdapterToday, hourAdapter;

    private Activity context;
    private OnFinishPickerListener finishPickerListener;
    private OnSelectDateListener onSelectDateListener;
    private TextView tvConfirm;
    private TextView tvCancel;
    private View pickerView;
    /**
     * currentDate is day 0 of the day wheel and the base for every day offset; selectedDate stays
     * null until a scroll ends.
     */
    private Date currentDate, selectedDate;
    /**
     * Produces the day part, which is joined with the hour wheel text and parsed with the pattern
     * yyyy:MM:dd HH:mm.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd");
    private boolean enable = true;
    public boolean isScrolled;
    private Date preAppointTime;

    public DatePickerPopup(Activity context) {

        this.context = context;
        // initView must run first, since initWheel and initEvent use the views it looks up.
        this.initView();
        this.initWheel();
        this.initEvent();
    }

    private void initView() {
        pickerView = LayoutInflater.from(context).inflate(R.layout.date_picker_popup, null);
        monthDayView = (WheelView) pickerView.findViewById(R.id.month_day);
        hourMinViewNotToday = (WheelView) pickerView.findViewById(R.id.hour_min);
        hourMinViewToday = (WheelView) pickerView.findViewById(R.id.hour_min_2);
        monthDayView.setWheelBackground(R.drawable.wheel_bg);
        tvConfirm = (TextView) pickerView.findViewById(R.id.tv_save_date);
        tvCancel = (TextView) pickerView.findViewById(R.id.tv_cancel);
    }

    private void initWheel() {

        Calendar cal = Calendar.getInstance();
        int minute = cal.get(Calendar.MINUTE);
        // Worked example: at 14:37, (37+60)/10*10+10 = 100, and the lenient Calendar turns minute
        // 100 of hour 14 into 15:40. Results land 61 to 70 minutes ahead, and 23:55 becomes 01:00
        // of the next day.
        int futureMinute = (minute + 60) / 10 * 10 + 10;//多10分钟
        cal.set(Calendar.MINUTE, futureMinute);
        // Read after the rollover, so hour and minute describe the rounded time rather than now.
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        minute = cal.get(Calendar.MINUTE);

        Date date = cal.getTime();

        monthDayAdapter = new PickerWheelAdapter(context);
        monthDayAdapter.setTextColor(Color.BLACK);
        monthDayView.setViewAdapter(monthDayAdapter);
        monthDayView.setCyclic(false);//不循环滚动
        // Listener ids: 1 is the day wheel, 2 the later-day hour wheel and 3 the today hour wheel;
        // only id 1 switches which hour wheel is shown.
        monthDayView.addScrollingListener(new MyScrollListener(1));
        monthDayView.setCurrentItem(0);
        monthDayAdapter.setCurrentDate(date);


        hourAdapter = new PickerHourAdapter(context);
        hourAdapter.setCurrentDate(hour, minute);
        hourAdapter.setToday(false);
        hourMinViewNotToday.setViewAdapter(hourAdapter);
        hourMinViewNotToday.setCyclic(false);
        hourMinViewNotToday.addScrollingListener(new MyScrollListener(2));
        hourMinViewNotToday.setCurrentItem(hourAdapter.getTodayIndex());

        hourAdapterToday = new PickerHourAdapter(context);
        hourAdapterToday.setCurrentDate(hour, minute);
        hourAdapterToday.setToday(true);
        hourMinViewToday.setViewAdapter(hourAdapterToday);
        hourMinViewToday.setCyclic(false);
        hourMinViewToday.addScrollingListener(new MyScrollListener(3));
        hourMinViewToday.setCurrentItem(0);
        hourMinViewToday.setVisibility(View.VISIBLE);
        hourMinViewNotToday.setVisibility(View.GONE);
        setContentView(pickerView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        setBackgroundDrawable(dw);
        setFocusable(true);
        // Taken from the adapter after setCurrentDate, so day offsets count from the adapter's day
        // 0.
        currentDate = monthDayAdapter.getCurrentDate();
    }

    private void initEvent() {
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                BusinessUtils.dimBackground(context, 0.5f, 1f);
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i("hourMinViewToday:" + hourMinViewToday.getVisibility() + "->hourMinViewNotToday：" + hourMinViewNotToday.getVisibility());
                // Without any scroll since the popup opened or setCurrentPos moved it,
                // selectedDate is null, so the wheels' current positions are read instead.
                if (selectedDate == null)
                    selectedDate = getCurrentTime();
                // onSelectDateListener must be set before the user confirms, because it is called
                // without a null check.
                onSelectDateListener.onSelectDate(selectedDate);
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Syncs hour-wheel visibility to the day index first so getCurrentHour reads the right wheel.
     * It then adds the index to currentDate's day, formats the day, appends the hour text and
     * parses the result; a parse failure is printed and null is returned.
     */
    public Date getCurrentTime() {
        int index = monthDayView.getCurrentItem();
        showHidePreviousHour(index);
        String hourStr = getCurrentHour();
        Calendar now = Calendar.getInstance();
        now.setTime(currentDate);
        // Past the month's end the lenient Calendar rolls over: day 30 of a 31-day month plus
        // index 2 becomes day 1 of the next month.
        now.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) + index);
        String dateStr = format.format(now.getTime());
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy:MM:dd HH:mm");
        Date date = null;
        try {
            date = format2.parse(dateStr + " " + hourStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public void setCurrentPos(Date preAppointTime) {
        this.preAppointTime = preAppointTime;
        // Cleared so that a confirm without further scrolling reads the newly moved wheels instead
        // of an older scroll result.
        selectedDate = null;
        if (preAppointTime != null) {
            LogUtils.d(StringUtils.dateTimeToStr(preAppointTime.getTime() / 1000));
            int monthDayIndex;
            try {
                // The day index comes from the gap between the earliest bookable date and the
                // previous appointment; each hour wheel gets the slot in its own list.
                monthDayIndex = HTimeUtil.daysBetween(currentDate, preAppointTime);
                // Hour-wheel visibility isn't changed here, because getCurrentTime syncs it before
                // reading. Any exception from these lookups is printed, and the wheels keep the
                // positions set so far.
                monthDayView.setCurrentItem(monthDayIndex);
                hourMinViewNotToday.setCurrentItem(hourAdapter.indexOf(preAppointTime));
                hourMinViewToday.setCurrentItem(hourAdapterToday.indexOf(preAppointTime));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showHidePreviousHour(int index) {
        if (index == 0) {
            hourMinViewToday.setVisibility(View.VISIBLE);
            hourMinViewNotToday.setVisibility(View.GONE);
        } else {
            hourMinViewToday.setVisibility(View.GONE);
            hourMinViewNotToday.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads whichever hour wheel is visible, so visibility must already match the day index.
     */
    private String getCurrentHour() {
        String currentString;
        if (hourMinViewNotToday.getVisibility() == View.VISIBLE) {
            int hourIndex = hourMinViewNotToday.getCurrentItem();
            currentString = hourAdapter.getCurrentString(hourIndex);
        } else {
            int hourIndex = hourMinViewToday.getCurrentItem();
            currentString = hourAdapterToday.getCurrentString(hourIndex);
        }
        return currentString;
    }

    public void setFinishPickerListener(OnFinishPickerListener finishPickerListener) {
        this.finishPickerListener = finishPickerListener;
    }

    public interface OnFinishPickerListener {
        void onFinishPicker(Date date);
    }

    public void setOnSelectDateListener(OnSelectDateListener onSelectDateListener) {
        this.onSelectDateListener = onSelectDateListener;
    }

    public interface OnSelectDateListener {
        void onSelectDate(Date date);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        BusinessUtils.hideInputMethod(context);
        // The animation style is set before showing so it applies to this show; the dismiss
        // listener reverses the dimming.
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
            // Every wheel's scroll end rebuilds selectedDate, but only the day wheel updates
            // hour-wheel visibility before the hour is read, so moving from day 0 to day 1
            // switches to the later-day wheel first. A parse failure is printed and the previous
            // selectedDate is kept.
            int index = monthDayView.getCurrentItem();
            if (id == 1) {
                showHidePreviousHour(index);
            }
            String hourStr = getCurrentHour();
            Calendar now = Calendar.getInstance();
            now.setTime(monthDayAdapter.getCurrentDate());
            now.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) + index);
            String dateStr = format.format(now.getTime());
            try {
                SimpleDateFormat format2 = new SimpleDateFormat("yyyy:MM:dd HH:mm");
                selectedDate = format2.parse(dateStr + " " + hourStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    }

    public void enableScroll(boolean enable) {
        this.enable = enable;
    }

}
