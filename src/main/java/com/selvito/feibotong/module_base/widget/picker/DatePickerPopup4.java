/*
 * Shows a popup where the user picks a day on one wheel and a time on one of two time wheels: a
 * today wheel, shown while the day wheel sits at index 0, and an all-day wheel, shown for any
 * later day. initWheel anchors day index 0 to a start time about two hours ahead, or to
 * minReturnDate when that is later, and keeps it in currentDate. Each finished scroll rebuilds
 * selectedDate and may pass it to finishPickerListener. Confirm hands selectedDate, or a fresh
 * read of the wheels when it is null, to onSelectDateListener. Opening dims the activity and
 * dismissing restores it.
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
import com.selvito.feibotong.module_base.utils.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 变种picker，计算当天的时间  如果是当天，加上单独的时间选择器
 */
public class DatePickerPopup4 extends PopupWindow {

    private OnSelectDateListener onSelectDateListener;
    private Activity context;

    /**
     * Day shown at index 0 of the day wheel; getCurrentTime and setCurrentPos count day offsets
     * from it.
     */
    private Date currentDate;
    private PickerWheelAdapter monthDayAdapter;
    private PickerHourAdapter hourAdapter;
    private PickerHourAdapter hourAdapterToday;
    private WheelView hourMinViewNotToday;
    private WheelView hourMinViewToday;
    private WheelView monthDayView;


    /**
     * Formats only the day part, so any time of day held in the base date is dropped and the time
     * comes from the time wheel text instead.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd");
    /**
     * Optional lower bound for the start time; null when the one-argument constructor is used.
     */
    private Date    minReturnDate;
    private TextView tvConfirm, tvCancel;

    /**
     * Gates only the finishPickerListener callback; selectedDate is updated on every finished
     * scroll either way.
     */
    private boolean enable = true;

    public interface OnSelectDateListener {
        void onSelectDate(Date date);
    }

    public DatePickerPopup4(Activity context) {
        this.context = context;

        // initView must run first, because initWheel attaches adapters to the views it finds and
        // initEvent wires listeners on its buttons.
        initView();
        initWheel();
        initEvent();
    }

    //设置最低返回时间
    public DatePickerPopup4(Activity context, Date minReturnDate) {
        this.context = context;
        this.minReturnDate = minReturnDate;
        initView();
        initWheel();
        initEvent();
    }

    private View pickerView;

    private void initView() {
        pickerView = LayoutInflater.from(context).inflate(R.layout.date_picker_popup4, null);
        monthDayView = pickerView.findViewById(R.id.month_day);
        hourMinViewNotToday = pickerView.findViewById(R.id.hour_min);
        hourMinViewToday = pickerView.findViewById(R.id.hour_min_2);
        tvConfirm = pickerView.findViewById(R.id.tv_save_date);
        tvCancel = pickerView.findViewById(R.id.tv_cancel);

    }

    private void initWheel() {
        // Start time is now plus 120 minutes, floored to a multiple of 10, plus 10 more; Calendar
        // is lenient, so an overflowing minute rolls into the hour. Example: at 9:37, (37 + 120) /
        // 10 * 10 + 10 = 160, which becomes 11:40; at 9:30 the result is also 11:40. Seconds are
        // left unchanged.
        Calendar calendar = Calendar.getInstance();
        //重新计算当前选中的时间
        calendar.set(Calendar.MINUTE, (calendar.get(Calendar.MINUTE) + 120) / 10 * 10 + 10);

        long returnTime;
        if (minReturnDate != null) {
            returnTime = minReturnDate.getTime();
        } else {
            returnTime = 0;
        }

        long calendarTime = calendar.getTimeInMillis();
        // minReturnDate replaces the computed start only when it is strictly later; returnTime is
        // 0 without a bound, so the computed time stays.
        if (returnTime > calendarTime) {
            calendar.setTime(minReturnDate);
        }

        // Hour and minute of the chosen start are handed to the today wheel's adapter before
        // setToday(true).
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = calendar.get(Calendar.MINUTE);
        Date date = calendar.getTime();

        monthDayAdapter = new PickerWheelAdapter(context);
        monthDayAdapter.setTextColor(Color.BLACK);
        monthDayView.setViewAdapter(monthDayAdapter);
        monthDayView.setCyclic(false);
        monthDayView.addScrollingListener(new MyScrollListener(1));
        // The day wheel starts at index 0, which is the start day itself; the adapter is given
        // that day right after.
        monthDayView.setCurrentItem(0);
        monthDayAdapter.setCurrentDate(date);

        hourAdapter = new PickerHourAdapter(context);
        hourAdapter.setToday(false);
        hourMinViewNotToday.setViewAdapter(hourAdapter);
        hourMinViewNotToday.setCyclic(false);
        hourMinViewNotToday.addScrollingListener(new MyScrollListener(2));
        // The all-day wheel is placed by its adapter's getTodayIndex, not by a time read from the
        // start date.
        hourMinViewNotToday.setCurrentItem(hourAdapter.getTodayIndex());

        hourAdapterToday = new PickerHourAdapter(context);
        hourAdapterToday.setCurrentDate(currentHour, currentMinute);
        hourAdapterToday.setToday(true);
        hourMinViewToday.setViewAdapter(hourAdapterToday);
        hourMinViewToday.setCyclic(false);
        hourMinViewToday.addScrollingListener(new MyScrollListener(3));
        hourMinViewToday.setCurrentItem(0);

        // Starts with the today wheel shown, to match day index 0; getCurrentHour picks a wheel by
        // this visibility.
        hourMinViewToday.setVisibility(View.VISIBLE);
        hourMinViewNotToday.setVisibility(View.GONE);


        setContentView(pickerView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xfff8f8f8));
        setFocusable(true);

        // Read back from the adapter, so day offsets use the same base date the adapter shows.
        currentDate = monthDayAdapter.getCurrentDate();
    }

    private void initEvent() {
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Reverses the 1f to 0.5f dimming applied in showAtLocation.
                BusinessUtils.dimBackground(context, 0.5f, 1f);
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i("hourMinViewToday:" + hourMinViewToday.getVisibility() + "->hourMinViewNotToday：" + hourMinViewNotToday.getVisibility());
                // If no wheel finished scrolling since the popup opened or setCurrentPos moved
                // it, the picker reads the wheels directly; otherwise the last scroll result is
                // kept.
                if (selectedDate == null) {
                    selectedDate = getCurrentTime();
                }
                // Called without a null check, so setOnSelectDateListener has to run before the
                // user can confirm.
                onSelectDateListener.onSelectDate(selectedDate);
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Last picked date: set by a finished scroll or by confirm, and cleared by setCurrentPos; null
     * makes confirm read the wheels.
     */
    private Date selectedDate;

    /**
     * Joins the day offset with the visible time wheel's text. Example: day index 2 with time text
     * 14:30 gives the day two days after currentDate at 14:30; Calendar rolls into the next month
     * when needed. Returns null if the joined text fails to parse.
     */
    public Date getCurrentTime() {
        int month = monthDayView.getCurrentItem();

        // Visibility has to be synced first, because getCurrentHour reads whichever time wheel is
        // visible.
        showHidePreviousHour(month);


        String hour = getCurrentHour();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + month);
        String dateStr = format.format(calendar.getTime());

        SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd HH:mm");
        Date result = null;
        try {
            result = format.parse(dateStr + " " + hour);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Stores the date passed to setCurrentPos, including null.
     */
    private Date preAppointTime;

    public void setCurrentPos(Date date) {
        this.preAppointTime = date;
        selectedDate = null;
        if (date != null) {
            try {
                // The day index is measured from currentDate. Each time wheel is given the index
                // of the matching slot in its own list.
                int monthIndex = HTimeUtil.daysBetween(currentDate, date);
                monthDayView.setCurrentItem(monthIndex);
                hourMinViewNotToday.setCurrentItem(hourAdapter.indexOf(date));
                hourMinViewToday.setCurrentItem(hourAdapterToday.indexOf(date));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*如果选择的是非当天，则隐藏时间控件*/
    private void showHidePreviousHour(int pos) {
        // Index 0 is the day of currentDate.
        if (pos == 0) {
            hourMinViewToday.setVisibility(View.VISIBLE);
            hourMinViewNotToday.setVisibility(View.GONE);
        } else {
            hourMinViewToday.setVisibility(View.GONE);
            hourMinViewNotToday.setVisibility(View.VISIBLE);
        }
    }

    //得到当前选中的小时
    private String getCurrentHour() {
        String hour;
        // Relies on exactly one time wheel being visible; showHidePreviousHour keeps the two
        // exclusive.
        if (hourMinViewNotToday.getVisibility() == View.VISIBLE) {
            int pos = hourMinViewNotToday.getCurrentItem();
            // The returned text is appended to a yyyy:MM:dd day and parsed with HH:mm, so it has
            // to be in that form.
            hour = hourAdapter.getCurrentString(pos);
        } else {
            int pos = hourMinViewToday.getCurrentItem();
            hour = hourAdapterToday.getCurrentString(pos);
        }
        return hour;

    }

    public interface OnFinishPickerListener {
        public void onFinishPicker(Date date);
    }

    private OnFinishPickerListener finishPickerListener;

    /**
     * Optional; scroll results are sent only when this is non-null and enable is true.
     */
    public void setFinishPickerListener(OnFinishPickerListener finishPickerListener) {
        this.finishPickerListener = finishPickerListener;
    }


    public void setOnSelectDateListener(OnSelectDateListener onSelectDateListener) {
        this.onSelectDateListener = onSelectDateListener;
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Hides the keyboard and dims the activity from full to half brightness before showing;
        // the dismiss listener undoes the dimming.
        BusinessUtils.hideInputMethod(context);
        setAnimationStyle(R.style.popwin_anim_style);
        BusinessUtils.dimBackground(context, 1f, 0.5f);
        super.showAtLocation(parent, gravity, x, y);
    }

    public boolean isScrolled;

    /**
     * One instance per wheel: id 1 for days, 2 for all-day times and 3 for today times; only id 1
     * switches the time wheels.
     */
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

            // Read even for time-wheel scrolls, since the result always combines the current day
            // and the current time.
            int month = monthDayView.getCurrentItem();

            //日期滚轮停止时切换当天/非当天的时间控件
            if (id == 1) {
                showHidePreviousHour(month);
            }

            String hour = getCurrentHour();


            Calendar calendar = Calendar.getInstance();
            // Uses the adapter's date as base, the same value stored in currentDate at setup.
            calendar.setTime(monthDayAdapter.getCurrentDate());
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + month);
            String dateStr = format.format(calendar.getTime());

            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd HH:mm");
                selectedDate = format.parse(dateStr + " " + hour);
                if (finishPickerListener != null && enable) {
                    finishPickerListener.onFinishPicker(selectedDate);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }


    //控制滚动结束时是否回调 finishPickerListener

    public void enableScroll(boolean enable) {
        // Pass false to stop finishPickerListener calls while selectedDate keeps tracking scrolls.
        this.enable = enable;
    }
}
