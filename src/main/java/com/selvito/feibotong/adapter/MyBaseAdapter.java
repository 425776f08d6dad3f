package com.selvito.feibotong.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the project's ListView adapters: holds the rows in list and the context used to
 * inflate them; subclasses only write getView.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    protected List<T> list;
    protected Context context;

    public MyBaseAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem is never asked for a row.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position and is not stable when rows change.
        return position;
    }
}
