/*
 * Supplies a wheel with 30 consecutive days starting at currentDate, each shown as month and day
 * followed by the Chinese weekday name. Each item's text is computed on demand in getDateAfter
 * rather than stored. currentDate starts null, so setCurrentDate must run before any item is read.
 */
package com.selvito.feibotong.widget.picker;

import android.content.Context;

import com.byl.datepicker.wheelview.adapter.AbstractWheelTextAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PickerWheelAdapter extends AbstractWheelTextAdapter {

	public static final int DEFAULT_MAX_VALUE = 30;

	private SimpleDateFormat format = new SimpleDateFormat("MM月dd日");

	private String[] weekDays = new String[] { "周日", "周一", "周二", "周三", "周四",
			"周五", "周六" };

	private Date currentDate;

	// Constructors
	protected PickerWheelAdapter(Context context) {
		super(context);
	}

	@Override
	/**
	 * 返回指定位置的日期文本
	 */
	protected CharSequence getItemText(int index) {
		if (index >= 0 && index < getItemsCount()) {
			return getDateAfter(currentDate, index);
		}
		return null;
	}

	@Override
	/**
	 * 返回day的条数
	 */
	public int getItemsCount() {
		return DEFAULT_MAX_VALUE;
	}

	/**
	 * 设置今天的日期 为空时初始化为Now
	 * 
	 * @param currentDate
	 */
	public void setCurrentDate(Date currentDate) {
		this.currentDate = currentDate == null ? new Date() : currentDate;
	}

	public Date getCurrentDate() {
		return currentDate;
	}

	/**
	 * 获取After的日期
	 * 
	 * @param currentDate
	 * @param index
	 */
	public String getDateAfter(Date currentDate, int index) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(currentDate);// 拿到Now
		// This relies on Calendar rolling over past the end of a month, so January 30 plus 5 gives
		// February 4.
		calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + index);// 配合index动态改变day
		String date = format.format(calendar.getTime());
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes weekDays starting from
		// 周日.
		int wd = calendar.get(Calendar.DAY_OF_WEEK) - 1;// 使周日是第一天
		if (wd < 0) {
			wd = 0;
		}
		return date + " " + weekDays[wd];
	}

}
