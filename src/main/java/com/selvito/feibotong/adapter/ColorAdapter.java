/*
 * Starts with an empty list to be filled later; convert puts each colour's name into color_name_tv
 * whenever a row is bound, recycled rows included.
 */
package com.selvito.feibotong.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.entity.CarColor;

import java.util.ArrayList;

/**
 * The car colour dictionary, one colour name a row.
 */
public class ColorAdapter extends BaseQuickAdapter<CarColor, BaseViewHolder> {

    public ColorAdapter(int layoutResId) {
        super(layoutResId, new ArrayList<CarColor>());
    }

    @Override
    protected void convert(BaseViewHolder helper, CarColor item) {
        helper.setText(R.id.color_name_tv, item.name);
    }
}
