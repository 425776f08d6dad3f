/*
 * Binds invoice history records to list rows, showing an issued or pending order label, the
 * creation time, the paid amount with a yuan sign, and an icon for the invoice type.
 */
package com.selvito.feibotong.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.InvoiceHistoryResp;
import com.selvito.feibotong.module_base.utils.Hutil;

import java.util.List;

public class FapiaoHistoryAdapter extends BaseQuickAdapter<InvoiceHistoryResp.InvoiceHistoryEntity, BaseViewHolder> {

    public FapiaoHistoryAdapter(@Nullable List<InvoiceHistoryResp.InvoiceHistoryEntity> data) {
        super(R.layout.lv_item_fapiao_history, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, InvoiceHistoryResp.InvoiceHistoryEntity item) {
        // Only status 10 reads as issued; every other status is labeled pending.
        if(item.status==10){
            holder.setText(R.id.item_ordertype_tv, "代泊订单 （已开票)");
        }else {
            holder.setText(R.id.item_ordertype_tv, "代泊订单 （待开票)");
        }
        holder.setText(R.id.item_time_tv, item.createtime);
        holder.setText(R.id.item_money_tv, "￥"+ Hutil.formatDouble(item.realfee,2));
        // invoicetype 1 selects the paper icon; any other value selects bill_type_e.
        holder.setImageResource(R.id.item__type_iv, item.invoicetype==1?R.mipmap.bill_type_paper:R.mipmap.bill_type_e);
    }
}
