/*
 * Supplies a wheel with times of day in ten-minute steps, "00:00" to "23:50", as "HH:mm" strings.
 * The constructor builds all 144 strings once into fullList. setCurrentDate finds the slot for a
 * given hour and minute, and setToday then shows either the whole day or only the slots from that
 * slot on. list stays null until setToday runs, so setToday must come before the wheel reads any
 * item, and setCurrentDate must come before setToday(true).
 */
package com.selvito.feibotong.widget.picker;

import android.content.Context;

import com.byl.datepicker.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PickerHourAdapter extends AbstractWheelTextAdapter {

	public int DEFAULT_MAX_VALUE = 144;
	private ArrayList<String> fullList;
	private List<String> list;
	private int todayIndex;

	// Constructors
	protected PickerHourAdapter(Context context) {
		super(context);
		initList();
	}

	private void initList() {
		fullList = new ArrayList<>();
		for (int i = 0; i < DEFAULT_MAX_VALUE; i++) {
			String s = getDateAfter(i);
			fullList.add(s);
		}
	}

	@Override
	/**
	 * 返回指定位置的时间文本
	 */
	protected CharSequence getItemText(int index) {
		if (index >= 0 && index < getItemsCount()) {
			return list.get(index);
		}
		return null;
	}

	@Override
	/**
	 * 返回时间的条数
	 */
	public int getItemsCount() {
		return list.size();
	}

	//根据当前时分定位今天的起始位置
	public void setCurrentDate(int newH, int dm) {
		String time;
		if (newH < 10) {
			if (dm < 10) {
				time = "0" + newH + ":" + "0" + dm;
			} else {
				time = "0" + newH + ":" + dm;
			}
		} else {
			if (dm < 10) {
				time = newH + ":" + "0" + dm;
			} else {
				time = newH + ":" + dm;
			}
		}
		// Only exact ten-minute slots match: newH 9 with dm 30 gives "09:30" at index 57, but dm
		// 35 finds nothing and leaves todayIndex at -1.
		todayIndex = fullList.indexOf(time);
	}

	/**
	 * 获取当前时间在完整列表中的位置
	 */
	public int getTodayIndex() {
		return todayIndex;
	}

	/**
	 * 设置今天的逻辑才是用子list，其实还是用了fullList的子集。
	 */
	public void setToday(boolean isToday) {
		if (isToday) {
			// This is a view over fullList, not a copy; with todayIndex 57 it holds the 87 slots
			// from "09:30" to "23:50". A todayIndex of -1 makes subList throw.
			list = fullList.subList(todayIndex, fullList.size());
		} else
			list = fullList;
		notifyDataChangedEvent();
	}

	/**
	 * 返回wheel的的文本字符
	 * 
	 * @param index
	 */
	public String getCurrentString(int index) {
		return list.get(index);
	}

	/**
	 * Index in the shown list of the slot holding date's time; a time between ten-minute marks
	 * goes to the slot before it, and a time the list lacks gives 0.
	 */
	public int indexOf(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Minutes are rounded down to the ten-minute mark, so 14:37 looks up "14:30", which is at
		// position 30 of a list that starts at "09:30".
		String slot = String.format(Locale.US, "%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE) / 10 * 10);
		return Math.max(list.indexOf(slot), 0);
	}

	/**
	 * 按每10分钟一档生成第index个时间文本
	 */
	private String getDateAfter(int index) {
		String time;
		// Index 75 gives 750 minutes, which is hour 12 and minute 30, producing "12:30".
		int minutes = index * 10;
		int dh = minutes / 60;//小时
		int dm = minutes % 60;//分钟
		int newH = dh;
		if (newH >= 24) {//超过24小时，从0算
			newH = newH % 24;
		}
		if (newH < 10) {
			if (dm < 10) {
				time = "0" + newH + ":" + "0" + dm;
			} else {
				time = "0" + newH + ":" + dm;
			}
		} else {
			if (dm < 10) {
				time = newH + ":" + "0" + dm;
			} else {
				time = newH + ":" + dm;
			}
		}
		return time;
	}

}
