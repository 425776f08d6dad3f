/*
 * Supplies the strings of a list to a wheel view, one item per entry in list order.
 */
package com.selvito.feibotong.module_base.widget.picker;

import android.content.Context;

import com.byl.datepicker.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.List;

/**
 * 地址滚动选择适配器
 *
 */
public class CityWheelAdapter extends AbstractWheelTextAdapter {

    private List<String> cities;

    protected CityWheelAdapter(Context context, List<String> cityList) {
        super(context);
        cities = cityList;
    }


    @Override
    protected CharSequence getItemText(int index) {
        // Indexes outside the list give null here, whereas a direct getTextAfter call with such an
        // index throws from List.get.
        if (index >= 0 && index < getItemsCount()) {
            return getTextAfter(index);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return cities.size();
    }


    public String getTextAfter(int index) {
        return cities.get(index);
    }
}
