package com.selvito.feibotong.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.entity.Brand;

import java.util.ArrayList;

/**
 * Car brand list of the bind-car screen, one brand name a row; the data comes in later through
 * setNewData.
 */
public class BrandAdapter extends BaseQuickAdapter<Brand, BaseViewHolder> {

    public BrandAdapter(int layoutResId) {
        // Starts with an empty list; a row is drawn only after setNewData.
        super(layoutResId, new ArrayList<Brand>());
    }

    @Override
    protected void convert(BaseViewHolder helper, Brand item) {
        // The layout passed in must contain brand_name_tv.
        helper.setText(R.id.brand_name_tv, item.name);
    }
}
