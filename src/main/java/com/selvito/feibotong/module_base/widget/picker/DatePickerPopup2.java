/*
 * Shows a full-width popup for picking a day and a time, with a day wheel and two time wheels, of
 * which only the today wheel shows on day index 0 and the other shows on later days. Construction
 * inflates the layout, works out a rounded start time (or minReturnDate if that is later), seeds
 * the adapters with it and then wires the buttons. Every finished scroll turns the day offset plus
 * the visible time text into a Date kept in selectedDate and optionally reported to the finish
 * listener. Confirm passes that Date, or one read from the wheels when it is null, to the select
 * listener and closes the popup.
 */
package com.selvito.feibotong.module_base.widget.picker;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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

public class DatePickerPopup2 extends PopupWindow {
    private WheelView monthDayView;
    private WheelView hourMinViewNotToday, hourMinViewToday;
    private TextView  tvCancel,tvConfirm;
    private TextView  title_tv; // 标题
    /**
     * Holds the date part only. The time text is appended and the result is reparsed with
     * "yyyy:MM:dd HH:mm", so the date layouts of the two patterns must match.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd");
    private View pickerView;
    private PickerWheelAdapter monthDayAdapter;
    private PickerHourAdapter hourAdapter,  hourAdapterToday;
    /**
     * Base for day index 0, taken from the day adapter after initWheel seeds it; getCurrentTime
     * and setCurrentPos measure day offsets from it.
     */
    private Date currentDate;
    private OnFinishPickerListener finishPickerListener;
    private OnSelectDateListener onSelectDateListener;
    private Activity context;
    /**
     * Last date built by a finished scroll. Null tells confirm to read the wheels, and
     * setCurrentPos sets it back to null.
     */
    private Date selectedDate;
    private boolean enable = true;
    private Date preAppointTime;
    private Date minReturnDate;
    /**
     * Any positive value picks the shorter lead time in initWheel; zero or below picks the
     * default.
     */
    private int levers;

    public boolean isScrolled;

    /**
     * levers must be set before initWheel reads it. initView has to come first because the later
     * steps use the views it finds.
     */
    public DatePickerPopup2(Activity context, int levers) {
        this.context = context;
        this.levers = levers;
        initView();
        initWheel();
        initEvent();
    }

    /**
     * levers stays 0 here, so initWheel takes the default lead time, raised to minReturnDate if
     * that is later.
     */
    public DatePickerPopup2(Activity context,Date minReturnDate) {
        this.context = context;
        this.minReturnDate = minReturnDate;
        initView();
        initWheel();
        initEvent();
    }

    private void initView() {
        pickerView = LayoutInflater.from(context).inflate(R.layout.date_picker_popup, null);
        monthDayView = (WheelView) pickerView.findViewById(R.id.month_day);
        hourMinViewNotToday = (WheelView) pickerView.findViewById(R.id.hour_min);
        hourMinViewToday = (WheelView) pickerView.findViewById(R.id.hour_min_2);
        tvConfirm = (TextView) pickerView.findViewById(R.id.tv_save_date);
        tvCancel = (TextView) pickerView.findViewById(R.id.tv_cancel);
        title_tv = (TextView) pickerView.findViewById(R.id.tv_cancel);
    }

    private void initWheel() {
        Calendar calendar = Calendar.getInstance();

        int curMinute = calendar.get(Calendar.MINUTE);
        if (levers > 0) {
            // Rounds the minute down to ten and adds 40, and the lenient Calendar carries any
            // excess into the hour: at 09:52 this sets minute 90, giving 10:30.
            int year = curMinute / 10 * 10 + 40;
            calendar.set(Calendar.MINUTE,year);
        }else {
            int year = curMinute + 120;
            // Adds two hours, rounds down to ten and adds ten: at 09:52, 172 becomes 170 + 10 =
            // 180, giving 12:00.
            calendar.set(Calendar.MINUTE, year / 10 * 10 + 10);
        }

        long curTime = calendar.getTimeInMillis();
        // When minReturnDate is null the comparison is against 0 and never wins, so the computed
        // time is kept.
        long minReturn = minReturnDate != null ? minReturnDate.getTime() : 0;
        if (minReturn > curTime){
            calendar.setTime(minReturnDate);
        }
        // Taken after the possible switch to minReturnDate, so the today time wheel starts from
        // the later of the two times.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);// 以24制的时间
        int minute = calendar.get(Calendar.MINUTE);
        Date initDate = calendar.getTime();
        // 月日
        monthDayAdapter = new PickerWheelAdapter(context);
        monthDayAdapter.setTextColor(Color.BLACK);
        monthDayView.setViewAdapter(monthDayAdapter);
        monthDayView.setCyclic(false);
        monthDayView.addScrollingListener(new MyScrollListener(1));
        // Day index 0 is the starting day, which matches the today wheel being visible and the
        // other hidden below.
        monthDayView.setCurrentItem(0);
        monthDayAdapter.setCurrentDate(initDate);
        // 时间非今天
        hourAdapter = new PickerHourAdapter(context);
        hourAdapter.setToday(false);
        hourMinViewNotToday.setViewAdapter(hourAdapter);
        hourMinViewNotToday.setCyclic(false);
        hourMinViewNotToday.addScrollingListener(new MyScrollListener(2));
        // The not-today wheel is not told the start time; its starting slot comes from
        // getTodayIndex.
        int todayIdx = hourAdapter.getTodayIndex();
        hourMinViewNotToday.setCurrentItem(todayIdx);
        // 时间今天
        hourAdapterToday = new PickerHourAdapter(context);
        hourAdapterToday.setCurrentDate(hour, minute);
        hourAdapterToday.setToday(true);
        hourMinViewToday.setViewAdapter(hourAdapterToday);

        hourMinViewToday.setCyclic(false);
        hourMinViewToday.addScrollingListener(new MyScrollListener(3));
        hourMinViewToday.setCurrentItem(0);
        // Matches day index 0. showHidePreviousHour keeps visibility aligned with the day wheel
        // later, and getCurrentHour picks its source by it.
        hourMinViewToday.setVisibility(View.VISIBLE);
        hourMinViewNotToday.setVisibility(View.GONE);

        setContentView(pickerView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xfff8f8f8));
        setFocusable(true);

        // Taken from the adapter after setCurrentDate, so later day offsets use the date the
        // adapter holds.
        currentDate = monthDayAdapter.getCurrentDate();
    }

    private void initEvent() {
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the dimming from showAtLocation by passing the same values in reverse.
                BusinessUtils.dimBackground(context, 0.5f, 1.0f);
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                LogUtils.i("hourMinViewToday:" + hourMinViewToday.getVisibility()
                        + "->hourMinViewNotToday：" + hourMinViewNotToday.getVisibility());
                // Wheels are read only if no scroll has finished since the popup opened or
                // setCurrentPos moved it.
                if (selectedDate == null){
                    selectedDate = getCurrentTime();
                }
                // setOnSelectDateListener must have been called before confirm. The date may be
                // null if getCurrentTime could not parse the text.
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
     * Syncs visibility to the day index first so getCurrentHour reads the matching time wheel,
     * then adds the index to currentDate's day of month. The lenient Calendar moves overflow into
     * the next month: 31 March with index 2 gives day 33, which becomes 2 April. The time text
     * must be in HH:mm form; on a ParseException the result is null.
     */
    public Date getCurrentTime(){
        int currentDayItem = monthDayView.getCurrentItem();// 选中的哪天
        showHidePreviousHour(currentDayItem);
        String selectedHour = getCurrentHour();// 获取当前滚动到的时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        Date pCurrTime;
        calendar.set(Calendar.DAY_OF_MONTH,	calendar.get(Calendar.DAY_OF_MONTH) + currentDayItem);
        String selectedDay = format.format(calendar.getTime());
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy:MM:dd HH:mm");
        try {
            String begin = selectedDay+" " + selectedHour;
            pCurrTime = format2.parse(begin);
        } catch (ParseException e) {
            pCurrTime = null;
            e.printStackTrace();
        }
        return pCurrTime;
    }

    /**
     * 选中的日期
     *
     */
    public void  setCurrentPos(Date date){
        // Forces the next confirm to read the moved wheels. With a null date, nothing else
        // changes.
        selectedDate = null;
        preAppointTime = date;
        if (date != null) {
            try {
                // The day offset is the day wheel's index; each time wheel gets the slot in its own
                // list. Failures are only logged.
                int cDay = HTimeUtil.daysBetween(currentDate, date);
                monthDayView.setCurrentItem(cDay);
                hourMinViewNotToday.setCurrentItem(hourAdapter.indexOf(date));
                hourMinViewToday.setCurrentItem(hourAdapterToday.indexOf(date));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Day index 0 shows the today wheel and any later index shows the other one. getCurrentHour
     * depends on this, so it must run before reading the time.
     */
    private void showHidePreviousHour(int currentDayItem) {
        if (currentDayItem == 0){
            hourMinViewToday.setVisibility(View.VISIBLE);
            hourMinViewNotToday.setVisibility(View.GONE);
        }else{
            hourMinViewToday.setVisibility(View.GONE);
            hourMinViewNotToday.setVisibility(View.VISIBLE);
        }
    }

    private String getCurrentHour() {
        // Only the not-today wheel's visibility is tested; in every other case the today wheel
        // supplies the text.
        if (hourMinViewNotToday.getVisibility() == View.VISIBLE) {
            int currentHourItem = hourMinViewNotToday.getCurrentItem();
            return hourAdapter.getCurrentString(currentHourItem);
        } else {
            int currentHourItem = hourMinViewToday.getCurrentItem();
            return hourAdapterToday.getCurrentString(currentHourItem);
        }
    }

    /**
     * 设置完成时间监听
     *
     */
    public void setFinishPickerListener(OnFinishPickerListener finishPickerListener) {
        // Invoked after every finished scroll of any wheel, as long as enable is true.
        this.finishPickerListener = finishPickerListener;
    }

    /**
     * 设置选择日期监听
     *
     */
    public void setOnSelectDateListener(OnSelectDateListener finishPickerListener) {
        // Gets the confirmed date once per confirm, right before dismissal.
        this.onSelectDateListener = finishPickerListener;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {

        // Hides the keyboard, sets the animation and dims the window behind; dismissal restores
        // the dimming.
        BusinessUtils. hideInputMethod(context);
        setAnimationStyle(R.style.popwin_anim_style);
        BusinessUtils.dimBackground(context, 1.0f, 0.5f);
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Each wheel gets its own instance: 1 for the day wheel, 2 for the not-today time wheel and 3
     * for the today time wheel.
     */
    private class MyScrollListener implements OnWheelScrollListener {
        private int id;

        public MyScrollListener(int id) {
            this.id = id;
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            int currentDayItem = monthDayView.getCurrentItem();// 选中的哪天
            // Only a day-wheel scroll can change which time wheel is visible. Time-wheel scrolls
            // read whichever wheel is already showing.
            if (id == 1){
                showHidePreviousHour(currentDayItem);
            }
            String selectedHour = getCurrentHour();// 获取当前滚动到的时间
            Calendar calendar = Calendar.getInstance();
            // Uses the adapter's current date, while getCurrentTime uses the currentDate field
            // saved during init.
            calendar.setTime(monthDayAdapter.getCurrentDate());
            calendar.set(Calendar.DAY_OF_MONTH,	calendar.get(Calendar.DAY_OF_MONTH) + currentDayItem);
            String selectedDay = format.format(calendar.getTime());

            SimpleDateFormat format2;
            try {
                format2 = new SimpleDateFormat("yyyy:MM:dd HH:mm");
                // Saved whether or not callbacks are enabled, so confirm can return it directly. A
                // ParseException leaves the previous value in place.
                selectedDate = format2.parse(selectedDay + " " + selectedHour);
                if (finishPickerListener!= null && enable){
                    finishPickerListener.onFinishPicker(selectedDate);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onScrollingStarted(WheelView wheel) {
        }
    }

    /**
     * With false, onFinishPicker is no longer called, but selectedDate still follows each finished
     * scroll.
     */
    public void enableScroll(boolean enable){
        this.enable = enable;
    }

    /**
     * Gets the date rebuilt after each finished scroll.
     */
    public interface OnFinishPickerListener {
        public void onFinishPicker(Date date);
    }

    public interface OnSelectDateListener{
        void onSelectDate(Date date);
    }
}
