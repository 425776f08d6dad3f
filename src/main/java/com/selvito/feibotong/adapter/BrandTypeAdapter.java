/*
 * Starts with an empty list, which the screen can fill later; convert writes each model's name
 * into the brandtype_name_tv of its row whenever the row is bound or rebound.
 */
package com.selvito.feibotong.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.entity.BrandType;

import java.util.ArrayList;

/**
 * Models of the chosen brand, one model name a row.
 */
public class BrandTypeAdapter extends BaseQuickAdapter<BrandType, BaseViewHolder> {

    public BrandTypeAdapter(int layoutResId) {
        super(layoutResId, new ArrayList<BrandType>());
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandType item) {
        helper.setText(R.id.brandtype_name_tv, item.name);
    }
}
