/*
 * Shows each MyLocation as a row of address and district with a delete icon. Tapping the icon
 * passes that row's location to the DelHistoryCallback, if one is set.
 */
package com.selvito.feibotong.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.entity.MyLocation;
import com.selvito.feibotong.module_airportpick.callback.DelHistoryCallback;

import java.util.List;

public class AirPickEndAddressAdapter extends BaseQuickAdapter<MyLocation, BaseViewHolder> {
    private DelHistoryCallback delHistoryCallback;

    public void setDelHistoryCallback(DelHistoryCallback delHistoryCallback) {
        this.delHistoryCallback = delHistoryCallback;
    }

    public AirPickEndAddressAdapter(@Nullable List<MyLocation> data) {
        super(R.layout.lv_item_airpick_end_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyLocation item) {
        helper.setText(R.id.item_name_tv, item.address);
        ImageView delIv = helper.getView(R.id.item_delete_iv);
        helper.setText(R.id.district_tv, item.district);
        // A new listener is attached on every bind, so a recycled row reports the item it now
        // shows. The callback field is read at tap time, so a callback set after binding still
        // takes effect; with no callback the tap does nothing.
        delIv.setOnClickListener((view) -> {
            if (delHistoryCallback != null) {
                delHistoryCallback.onDelHistory(item);
            }
        });
    }
}
