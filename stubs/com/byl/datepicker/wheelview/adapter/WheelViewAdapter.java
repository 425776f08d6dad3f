// Stand-in for com.byl.datepicker (not served by any registry): only the members this project calls.
package com.byl.datepicker.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/** Supplies the rows of a WheelView. */
public interface WheelViewAdapter {
    int getItemsCount();

    /** The view for row index; convertView, when not null, is an earlier row view to reuse. */
    View getItem(int index, View convertView, ViewGroup parent);

    /** The wheel registers here to redraw when the adapter's data changes. */
    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
