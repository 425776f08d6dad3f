/*
 * Provides a date column of 30 rows, one per day starting from a base date. Each row is labelled
 * "MM月dd日" followed by 今天, 明天 or a weekday name. setCurrentDate sets the base, and a null base
 * means the current time. getItemText turns a row index into the base plus that many days.
 */
package com.selvito.feibotong.module_base.widget.picker;

import android.content.Context;

import com.byl.datepicker.wheelview.adapter.AbstractWheelTextAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PickerWheelAdapter extends AbstractWheelTextAdapter {

    public static final int DEFAULT_MAX_VALUE = 30;   //往后顺延30天

    /**
     * The pattern has no year, so the today and tomorrow checks compare only month and day.
     */
    private SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
    private String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private Date currentDate;

    protected PickerWheelAdapter(Context context) {
        super(context);
    }

    @Override
    protected CharSequence getItemText(int index) {
        if (index >= 0 && index < getItemsCount()) {
            // Uses the base set by setCurrentDate, so that call has to come before the wheel
            // draws.
            return getDateAfter(currentDate,index);
        }

        return null;
    }

    public void setCurrentDate(Date date){
        currentDate = date == null ? new Date() : date;
    }

    public Date getCurrentDate() {
        return currentDate;
    }

    //返回对应日期的x天之后的日期
    public String getDateAfter(Date currentDate, int index) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(currentDate);
        int dateAfter = instance.get(Calendar.DAY_OF_MONTH);
        // A lenient Calendar rolls days past the month end over into the next month. For example,
        // day 30 plus 5 in a 31-day month gives the 4th of the next month.
        instance.set(Calendar.DAY_OF_MONTH,dateAfter+index);

        String today = format.format(instance.getTime());
        // Today and tomorrow come from the system clock on every call, not from the base date.
        String nowStr = format.format(Calendar.getInstance().getTime());
        Calendar instance1 = Calendar.getInstance();
        instance1.add(Calendar.DATE, 1);
        String tomoStr = format.format(instance1.getTime());
        StringBuilder sb = new StringBuilder();
        if(nowStr.equals(today)){//今天
            sb.append(today).append(" ").append("今天");
        }else if(tomoStr.equals(today)){//明天
            sb.append(today).append(" ").append("明天");
        }else{
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, which maps onto 0 to 6 in weekDays.
            int weekStr = instance.get(Calendar.DAY_OF_WEEK)-1;
            if (weekStr < 0) {
                weekStr = 0;
            }
            sb.append(today).append(" ").append(weekDays[weekStr]);
        }
        return sb.toString();
    }

    @Override
    public int getItemsCount() {
        // Fixed row count, independent of the base date.
        return DEFAULT_MAX_VALUE;
    }
}
