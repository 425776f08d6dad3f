/*
 * Supplies a wheel with city names: the item count is the list size, and each index shows the
 * string stored there.
 */
package com.selvito.feibotong.widget.picker;

import android.content.Context;

import com.byl.datepicker.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.List;

public class CityWheelAdapter extends AbstractWheelTextAdapter {

    private List<String> cities;

    protected CityWheelAdapter(Context context, List<String> list) {
        super(context);
        this.cities = list;
    }
    @Override
    public int getItemsCount() {
        return cities.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        // Out-of-range indexes give null; with three cities, index 3 or -1 yields null.
        return index >= 0 && index < getItemsCount() ? getTextAfter(index) : null;
    }

    public String getTextAfter(int index) {
        return cities.get(index);
    }
}
