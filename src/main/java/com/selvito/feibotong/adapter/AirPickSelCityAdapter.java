/*
 * Lists cities and shows an upper-cased initial header on the first row of each run of cities
 * sharing an initial. Headers appear wherever the initial changes from the row above, so grouping
 * depends on the order of the data.
 */
package com.selvito.feibotong.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.entity.City;

import java.util.List;

public class AirPickSelCityAdapter extends BaseQuickAdapter<City, BaseViewHolder> {

    public AirPickSelCityAdapter(@Nullable List<City> data) {
        super(R.layout.lv_item_airpick_sel_city, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, City item) {
        helper.setText(R.id.city_name, item.getName());
        int position = getData().indexOf(item);

        // Checking position 0 first avoids reading index -1 in isEqualsBefore. For initials "a",
        // "A", "b", the headers are "A" on row 0, none on row 1 and "B" on row 2.
        if (position == 0 || !isEqualsBefore(position, item)) {
            helper.setGone(R.id.index_tv, true);
            helper.setText(R.id.index_tv, item.getInitial().toUpperCase());
        } else {
            helper.setGone(R.id.index_tv, false);
        }
    }

    private boolean isEqualsBefore(int position, City item) {
        // The comparison ignores case because both initials are upper-cased first.
        String before = getData().get(position - 1).getInitial().toUpperCase();
        String cur = item.getInitial().toUpperCase();
        return before.equals(cur);
    }
}
