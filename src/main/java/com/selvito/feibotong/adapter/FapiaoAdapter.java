/*
 * Shows invoiceable orders in a RecyclerView list with a checkable item per order and tracks which
 * ones are ticked. Checked state lives in a SparseBooleanArray keyed by list index, where any
 * missing key reads as false. convert looks up the item's index to set the check mark. The
 * select-all, query and collect methods all walk indices 0 to size-1 of getData().
 */
package com.selvito.feibotong.adapter;

import android.support.annotation.Nullable;
import android.util.SparseBooleanArray;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.InvoiceOrderResp;
import com.selvito.feibotong.module_base.utils.Hutil;

import java.util.ArrayList;
import java.util.List;

public class FapiaoAdapter extends BaseQuickAdapter<InvoiceOrderResp.InvoiceOrderEntity, BaseViewHolder> {

    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    private boolean mIsSelectable = false;

    public FapiaoAdapter(@Nullable List<InvoiceOrderResp.InvoiceOrderEntity> data) {
        super(R.layout.lv_item_fapiao, data);
    }
    public void setItemChecked(int position, boolean checked) {
        // Only this index is refreshed; setAllChecked instead redraws everything.
        mSelectedPositions.put(position, checked);
        notifyItemChanged(position);
    }
    public boolean isItemChecked(int position) {
        return mSelectedPositions.get(position);
    }

    /**
     * Collects checked items in list order; with three items and indices 0 and 2 checked it
     * returns items 0 and 2.
     */
    public ArrayList<InvoiceOrderResp.InvoiceOrderEntity> getSelectedItem(){
        ArrayList<InvoiceOrderResp.InvoiceOrderEntity> list = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            if(isItemChecked(i)){
                list.add(getData().get(i));
            }
        }
        return list;
    }

    @Override
    protected void convert(BaseViewHolder holder, InvoiceOrderResp.InvoiceOrderEntity item) {
        holder.setChecked(R.id.item_ctv, isItemChecked(mData.indexOf(item)));
        holder.setText(R.id.item_time_tv, item.bookingtime);
        holder.setText(R.id.item_carnum_tv, item.carno);
        holder.setText(R.id.item_address_tv, item.terminalname);
        holder.setText(R.id.item_price_tv, "￥"+Hutil.formatDouble(item.realfee,2));

    }

    public void setAllChecked(boolean checked) {
        for (int i = 0; i < getData().size(); i++) {
            mSelectedPositions.put(i, checked);
        }
        notifyDataSetChanged();
    }

    /**
     * An empty list returns true, since the loop never runs.
     */
    public boolean isAllChecked(){
        for (int i = 0; i < getData().size(); i++) {
            if(!mSelectedPositions.get(i))
            return false;
        }
        return true;
    }
}
