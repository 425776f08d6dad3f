/*
 * Shows a full-width popup with a day wheel and two hour-and-minute wheels, only one of which is
 * visible at a time: the today wheel on day index 0 and the other wheel for later days.
 * Construction inflates the layout, computes a rounded start time (raised to minReturnDate if that
 * is later) to seed the adapters, and then wires dismiss, confirm and cancel. Each finished scroll
 * rebuilds a Date from the day offset and the visible time wheel's text, stores it in selectedDate
 * and may pass it to the finish listener. Confirm hands selectedDate, or a fresh read of the
 * wheels when it is null, to the select listener. setCurrentPos moves every wheel to a given date.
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

public class DatePickerPopup extends PopupWindow {
    private WheelView monthDayView;
    private WheelView hourMinViewNotToday, hourMinViewToday;
    private TextView tvConfirm,tvCancel;
    private TextView title_tv; // 标题
    /**
     * Date-only pattern. The time text is appended to it and the whole string is reparsed with
     * "yyyy:MM:dd HH:mm", so both patterns must keep the same date layout.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd");
    private View pickerView;
    private PickerWheelAdapter monthDayAdapter;
    private PickerHourAdapter hourAdapter,  hourAdapterToday;
    /**
     * Date for day index 0, read back from the day adapter at the end of initWheel; day offsets in
     * getCurrentTime and setCurrentPos count from it.
     */
    private Date currentDate;
    private OnFinishPickerListener finishPickerListener;
    private OnSelectDateListener onSelectDateListener;
    private Activity context;
    /**
     * Result of the last finished scroll. Null means confirm must read the wheels itself, and
     * setCurrentPos resets it to null.
     */
    private Date selectedDate;
    /**
     * Set through enableScroll. It only gates the onFinishPicker callback; selectedDate is still
     * updated on every finished scroll.
     */
    private boolean enable = true;
    private Date preAppointTime;
    private Date minReturnDate;
    private String level;

    public boolean isScrolled;

    /**
     * minReturnDate is stored before initWheel because initWheel reads it. The three init steps
     * must run in this order, since initWheel and initEvent use the views found by initView.
     */
    public DatePickerPopup(Activity context,Date minReturnDate) {
        this.context = context;
        this.minReturnDate = minReturnDate;
        initView();
        initWheel();
        initEvent();
    }
    /**
     * With neither minReturnDate nor level set, initWheel takes the default branch with the longer
     * lead time.
     */
    public DatePickerPopup(Activity context) {
        this.context = context;
        initView();
        initWheel();
        initEvent();
    }

    /**
     * Only level "1" selects the shorter lead time and sets the title text. Any other value,
     * including null, behaves like the plain constructor because equals is called on the literal.
     */
    public DatePickerPopup(Activity context,String level) {
        this.context = context;
        this.level = level;
        initView();
        initWheel();
        initEvent();
    }

    private void initView() {
        pickerView = LayoutInflater.from(context).inflate(R.layout.date_picker_popup, null);
        monthDayView = pickerView.findViewById(R.id.month_day);
        hourMinViewNotToday = pickerView.findViewById(R.id.hour_min);
        hourMinViewToday = pickerView.findViewById(R.id.hour_min_2);
        tvConfirm = (TextView) pickerView.findViewById(R.id.tv_save_date);
        tvCancel = (TextView) pickerView.findViewById(R.id.tv_cancel);
        title_tv = (TextView) pickerView.findViewById(R.id.title_tv);
    }

    private void initWheel() {
        Calendar calendar = Calendar.getInstance();

        int curMinute = calendar.get(Calendar.MINUTE);
        if ("1".equals(level)) {
            // Rounds the minute down to a multiple of ten and adds 40. Calendar is lenient, so
            // values past 59 roll into the next hour: at 14:37 this sets minute 70, which becomes
            // 15:10.
            int year = curMinute / 10 * 10 + 40;
            title_tv.setText("接车/停车时间");
            calendar.set(Calendar.MINUTE,year);
        }else {
            // Adds two hours, rounds down to ten and adds ten more: at 14:37, 157 becomes 150 + 10
            // = 160, giving 16:40.
            int year = curMinute + 120;
            calendar.set(Calendar.MINUTE, year / 10 * 10 + 10);
        }


        long curTime = calendar.getTimeInMillis();
        // A null minReturnDate maps to 0, which never exceeds the current time, so the computed
        // start time stays.
        long minReturn = minReturnDate != null ? minReturnDate.getTime() : 0;
        if (minReturn > curTime){
            calendar.setTime(minReturnDate);
        }
        // Read after the possible jump to minReturnDate, so the today wheel is seeded with
        // whichever start time won.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);// 以24制的时间
        int minute = calendar.get(Calendar.MINUTE);
        Date initDate = calendar.getTime();
        // 月日
        monthDayAdapter = new PickerWheelAdapter(context);
        monthDayAdapter.setTextColor(Color.BLACK);
        monthDayView.setViewAdapter(monthDayAdapter);
        monthDayView.setCyclic(false);
        monthDayView.addScrollingListener(new MyScrollListener(1));
        // The day wheel starts on index 0, which is why the today time wheel is made visible below
        // and the other one hidden.
        monthDayView.setCurrentItem(0);
        monthDayAdapter.setCurrentDate(initDate);
        // 时间非今天
        hourAdapter = new PickerHourAdapter(context);
        hourAdapter.setToday(false);
        hourMinViewNotToday.setViewAdapter(hourAdapter);
        hourMinViewNotToday.setCyclic(false);
        hourMinViewNotToday.addScrollingListener(new MyScrollListener(2));
        // The not-today wheel gets no start time; it starts at whatever slot its adapter reports
        // from getTodayIndex.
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
        // This visibility matches day index 0. showHidePreviousHour keeps it in step later, and
        // getCurrentHour relies on it to pick the wheel.
        hourMinViewToday.setVisibility(View.VISIBLE);
        hourMinViewNotToday.setVisibility(View.GONE);

        setContentView(pickerView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xfff8f8f8));
        setFocusable(true);

        // Read back after setCurrentDate, so day offsets count from the date the adapter actually
        // holds.
        currentDate = monthDayAdapter.getCurrentDate();
    }

    private void initEvent() {
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Reverses the dimming applied in showAtLocation by passing the same two values in
                // the opposite order.
                BusinessUtils.dimBackground(context, 0.5f, 1.0f);
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                LogUtils.i("hourMinViewToday:" + hourMinViewToday.getVisibility()
                        + "->hourMinViewNotToday：" + hourMinViewNotToday.getVisibility());
                // If no wheel has finished scrolling since the popup opened or setCurrentPos
                // moved it, the date is read from the wheels now; otherwise the last scroll result
                // is used as it is.
                if (selectedDate == null){
                    selectedDate = getCurrentTime();
                }
                // Requires setOnSelectDateListener to have been called first. The date passed can
                // be null when getCurrentTime fails to parse.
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
     * Visibility is synced to the day index first so that getCurrentHour reads the right time
     * wheel. The index is then added to currentDate's day of month, and the lenient Calendar rolls
     * any overflow into the next month: for example, 30 January with index 3 gives day 33, which
     * becomes 2 February. The time text must be in HH:mm form; a ParseException makes the method
     * return null.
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
        // Clearing selectedDate makes the next confirm read the moved wheels instead of an older
        // scroll result. A null date does only this and leaves the wheels where they are.
        selectedDate = null;
        preAppointTime = date;
        if (date != null) {
            try {
                // The day offset is the day wheel's index; each time wheel gets the slot in its own
                // list. Any exception from the computation or the wheels is only logged.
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
     * Index 0 shows the today wheel and any later day shows the other one. getCurrentHour decides
     * by this visibility alone, so this must run before the time is read.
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
        if (hourMinViewNotToday.getVisibility() == View.VISIBLE) {
            // The not-today wheel is checked first; if it is hidden, the today wheel's text is
            // used whatever that wheel's own visibility is.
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
        // Called after each finished scroll of any wheel while enable is true.
        this.finishPickerListener = finishPickerListener;
    }

    /**
     * 设置选择日期监听
     *
     */
    public void setOnSelectDateListener(OnSelectDateListener finishPickerListener) {
        // Receives the confirmed date once per confirm, just before the popup dismisses itself.
        this.onSelectDateListener = finishPickerListener;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {

        // Hides the soft keyboard, sets the animation and dims the window behind before showing.
        // The dismiss listener undoes the dimming.
        BusinessUtils.hideInputMethod(context);
        setAnimationStyle(R.style.popwin_anim_style);
        BusinessUtils.dimBackground(context, 1.0f, 0.5f);
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * One instance per wheel: id 1 is the day wheel, 2 the not-today time wheel and 3 the today
     * time wheel.
     */
    private class MyScrollListener implements OnWheelScrollListener {
        private int id;

        public MyScrollListener(int id) {
            this.id = id;
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            int currentDayItem = monthDayView.getCurrentItem();// 选中的哪天
            // Only the day wheel can switch which time wheel is visible. A time-wheel scroll reads
            // whichever wheel is already shown.
            if (id == 1){
                showHidePreviousHour(currentDayItem);
            }
            String selectedHour = getCurrentHour();// 获取当前滚动到的时间
            Calendar calendar = Calendar.getInstance();
            // Counts from the adapter's current date, whereas getCurrentTime uses the currentDate
            // field captured at init.
            calendar.setTime(monthDayAdapter.getCurrentDate());
            calendar.set(Calendar.DAY_OF_MONTH,	calendar.get(Calendar.DAY_OF_MONTH) + currentDayItem);
            String selectedDay = format.format(calendar.getTime());

            SimpleDateFormat format2;
            try {
                format2 = new SimpleDateFormat("yyyy:MM:dd HH:mm");
                // Stored even when callbacks are disabled, so a later confirm returns this value
                // without reading the wheels. On a ParseException, selectedDate keeps its previous
                // value.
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
     * Passing false stops onFinishPicker calls only; scrolling and selectedDate updates go on.
     */
    public void enableScroll(boolean enable){
        this.enable = enable;
    }

    /**
     * Receives the newly built date after each finished scroll.
     */
    public interface OnFinishPickerListener {
        public void onFinishPicker(Date date);
    }

    public interface OnSelectDateListener{
        void onSelectDate(Date date);
    }
}
