/*
 * Lists locations by address and district and marks at most one row with a checked background,
 * chosen by position through setSelIndex.
 */
package com.selvito.feibotong.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.entity.MyLocation;

import java.util.List;

public class AirPickSearchAddressAdapter extends BaseQuickAdapter<MyLocation, BaseViewHolder> {
    /**
     * -1 marks that no row is selected.
     */
    private int mSeIndex = -1;

    public AirPickSearchAddressAdapter(@Nullable List<MyLocation> data) {
        super(R.layout.lv_item_airpick_search_address, data);
    }

    /**
     * notifyDataSetChanged rebinds every row, so the old highlight is cleared as the new one is
     * drawn.
     */
    public void setSelIndex(int index) {
        mSeIndex = index;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MyLocation item) {
        helper.setText(R.id.item_name_tv, item.address);
        helper.setText(R.id.district_tv, item.district);

        // indexOf matches by equals(), so an item equal to an earlier entry gets the earlier
        // entry's position when compared against mSeIndex.
        int index = getData().indexOf(item);
        CheckedTextView ctv = helper.getView(R.id.item_ctv);
        if (index == mSeIndex) {
            ctv.setBackgroundResource(R.drawable.fapiao_cb_checked);
        } else {
            ctv.setBackground(null);
        }

    }
}
