/*
 * Feeds a wheel view the showValue text of each HPickerItemBean in a list, one row per element.
 */
package com.selvito.feibotong.module_base.widget.picker;

import android.content.Context;

import com.byl.datepicker.wheelview.adapter.AbstractWheelTextAdapter;
import com.selvito.feibotong.bean.entity.HPickerItemBean;

import java.util.List;

public class HPickerAdapter extends AbstractWheelTextAdapter {

    /**
     * Same list object the caller passed in, so changes to it show up in the wheel.
     */
    private List<HPickerItemBean> mDatas;

    protected HPickerAdapter(Context context, List<HPickerItemBean> datas) {
        super(context);
        mDatas = datas;
    }


    @Override
    protected CharSequence getItemText(int index) {
        // Indexes outside 0 to size-1 give null instead of reading the list.
        if (index >= 0 && index < getItemsCount()) {
            return getTextAfter(index);
        }

        return null;
    }

    @Override
    public int getItemsCount() {
        return mDatas.size();
    }

    /**
     * Reads the list without a range check. getItemText guards it.
     */
    public String getTextAfter(int index) {
        return mDatas.get(index).showValue;
    }
}
