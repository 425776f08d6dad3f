/*
 * Supplies the terminal wheel with the terminal names of one ZiboTerminalListEntity, chosen
 * through setCityPos. TerminalPickerPopupZibo changes that entry each time its city wheel settles.
 */
package com.selvito.feibotong.module_base.widget.picker;

import android.content.Context;
import android.util.Log;

import com.byl.datepicker.wheelview.adapter.AbstractWheelTextAdapter;
import com.selvito.feibotong.bean.entity.ZiboTerminalListEntity;

import java.util.List;

public class TerminalWheelAdapterZibo extends AbstractWheelTextAdapter {

    private List<ZiboTerminalListEntity> terminalList; //航站楼列表
    private static final String TAG = TerminalWheelAdapterZibo.class.getSimpleName();
    /**
     * Stays -1 until setCityPos is called, and entry 0 is used meanwhile, so an empty list cannot
     * be shown.
     */
    private int cityPos = -1;


    public TerminalWheelAdapterZibo(Context context, List<ZiboTerminalListEntity> terminalList) {
        super(context);
        this.terminalList = terminalList;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // Positions outside the current entry's terminals give null rather than an exception.
        if (index >= 0 && index < getItemsCount()) {
            return getTextAfter(index);
        }
        return null;
    }

    @Override
    public int getItemsCount() {

        if (cityPos == -1) {
            return terminalList.get(0).terminals.size();
        } else {
            return terminalList.get(cityPos).terminals.size();
        }
    }


    public String getTextAfter(int position) {
        ZiboTerminalListEntity terminalsEntity;
        if (cityPos == -1) {
            terminalsEntity = terminalList.get(0);
        } else {
            terminalsEntity = terminalList.get(cityPos);
        }
        String string = terminalsEntity.terminals.get(position).terminalname;
        return string;
    }

    public void setCityPos(int cityPos) {
        this.cityPos = cityPos;
        Log.d(TAG, "setCityPos:" + cityPos);
        // Signals the wheel that its items are stale, so it fetches the new city's count and
        // names.
        notifyDataInvalidatedEvent();
    }
}
