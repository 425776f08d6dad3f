/*
 * Binds orders included in a past invoice to read-only list rows: booking time, car number,
 * terminal name and the paid amount with a yuan sign. It shows the same fields as FapiaoAdapter
 * but with its own row layout and no check state.
 */
package com.selvito.feibotong.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.InvoiceOrderResp;
import com.selvito.feibotong.module_base.utils.Hutil;

import java.util.List;

public class FapiaoHistoryOrderAdapter extends BaseQuickAdapter<InvoiceOrderResp.InvoiceOrderEntity, BaseViewHolder> {

    public FapiaoHistoryOrderAdapter(@Nullable List<InvoiceOrderResp.InvoiceOrderEntity> data) {
        super(R.layout.lv_item_fapiao_history_order, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, InvoiceOrderResp.InvoiceOrderEntity item) {
        holder.setText(R.id.item_time_tv, item.bookingtime);
        holder.setText(R.id.item_carnum_tv, item.carno);
        holder.setText(R.id.item_address_tv, item.terminalname);
        holder.setText(R.id.item_price_tv, "￥"+Hutil.formatDouble(item.realfee,2));
    }


}
