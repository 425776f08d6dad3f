/*
 * Supplies wheel labels for a time of day in ten-minute steps, from "00:00" to "23:50". initList
 * builds all 144 labels once. setCurrentDate finds the slot for a given hour and minute. setToday
 * then shows either every slot or only the slots from that one onward, and notifies the wheel.
 * setToday must run before the wheel asks for items, because only it assigns list, which every
 * other reader uses. setCurrentDate must come before setToday(true) so the cut falls at the right
 * slot.
 */
package com.selvito.feibotong.module_base.widget.picker;

import android.content.Context;

import com.byl.datepicker.wheelview.adapter.AbstractWheelTextAdapter;
import com.selvito.feibotong.module_base.utils.LogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PickerHourAdapter extends AbstractWheelTextAdapter {

    /**
     * Read only by initList during construction, so changing it afterwards does not change the
     * labels.
     */
    public int DEFAULT_MAX_VALUE = 144;   //24小时，每10分钟一项
    private ArrayList<String> fullList;//全部时间
    /**
     * Either fullList itself or a subList view backed by it.
     */
    private List<String> list;//经过处理后的时间

    /**
     * Index into fullList, not into the shown list.
     */
    private int todayIndex;

    protected PickerHourAdapter(Context context) {
        super(context);
        initList();
    }

    private void initList(){
        fullList = new ArrayList<>();
        for (int i = 0; i <DEFAULT_MAX_VALUE ; i++) {
            String dateAfter = getDateAfter(i);
            fullList.add(dateAfter);
        }
    }

    @Override
    protected CharSequence getItemText(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return list.get(index);
        }

        return null;
    }

    @Override
    public int getItemsCount() {
        return list.size();
    }

    public void setCurrentDate(int hour,int minute){
        //根据时间找到当前下标
        String now = hour<10?(minute<10?"0"+hour+":0"+minute:"0"+hour+":"+minute) :(minute<10?hour+":0"+minute:hour+":"+minute);
        todayIndex = fullList.indexOf(now);
        if(todayIndex==-1)
            todayIndex =0;
    }

    public int getTodayIndex(){
        return todayIndex;
    }

    public void setToday(boolean isToday){
        try{
            // The last slot is excluded from cutting. At todayIndex 143 ("23:50") the full list is
            // shown; at 60 ("10:00") the remaining 84 slots are shown.
            if(isToday&&todayIndex>=0&&todayIndex<fullList.size()-1){
                //今天,从当前时间以后
                list = fullList.subList(todayIndex,fullList.size());
            }else{
                list = fullList;
            }
            // Tells the wheel that the row count and texts changed.
            notifyDataChangedEvent();
        }catch (Exception e){
            // On an exception the message is logged and list keeps its previous value.
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * The index is into the shown list. After a today cut, 0 is the current slot, not "00:00".
     */
    public String getCurrentString(int currentItem){
        return list.get(currentItem);
    }

    /**
     * Index in the shown list of the slot holding date's time; a time between ten-minute marks
     * goes to the slot before it, and a time the list lacks gives 0.
     */
    public int indexOf(Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        String slot = String.format(Locale.US, "%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE) / 10 * 10);
        return Math.max(list.indexOf(slot), 0);
    }

    /**
     * 获取第offsetDays个10分钟间隔对应的时间
     */
    private String getDateAfter(int offsetDays) {
        // Offset i means i*10 minutes after midnight. For example, 75 gives 750 minutes, which is
        // 12:30. Hours wrap at 24, so labels would repeat if DEFAULT_MAX_VALUE went past 144.
        int minute =  (offsetDays*10)%60;
        int hour = (offsetDays*10)/60 ;
        if(hour>=24)
            hour=hour%24;
        return hour<10?(minute<10?"0"+hour+":0"+minute:"0"+hour+":"+minute):(minute<10?hour+":0"+minute:hour+":"+minute);
    }
}
