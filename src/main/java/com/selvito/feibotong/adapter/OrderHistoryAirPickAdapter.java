/*
 * Supplies ListView rows for past airport-pickup orders. Each row shows car level plus product
 * type, a service time description with a formatted date, the start and end addresses, and a
 * status label from AirPickUtil.getStatusStr. A row view is inflated only when none is offered for
 * reuse. Its AirPickViewHolder is stored in the view's tag, so a recycled view reuses the already
 * bound TextViews.
 */
package com.selvito.feibotong.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.OrderItemAirPickResp;
import com.selvito.feibotong.module_airportpick.AirPickUtil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.StringUtils;

import java.util.List;

/**
 * 历史订单的接机订单适配器
 */
public class OrderHistoryAirPickAdapter extends MyBaseAdapter<OrderItemAirPickResp.RecordsEntity> {

    /**
     * This placeholder is what getStr returns for empty or "0" input.
     */
    private static final String NULL_STR = " -";

    public OrderHistoryAirPickAdapter(List<OrderItemAirPickResp.RecordsEntity> list, Context context) {
        super(context, list);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderItemAirPickResp.RecordsEntity item = list.get(position);
        AirPickViewHolder holder;
        // With no view to recycle, the layout is inflated and a holder is bound and kept in the
        // tag. Otherwise the holder is read back from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.lv_item_order_history_airpick, null);
            holder = new AirPickViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AirPickViewHolder) convertView.getTag();
        }
        holder.mCartypeTv.setText(item.carLevelName + " " + item.prodTypeName);
        // The service time becomes serverTimeDesc + "(" + formatted date + ")". serverTime is
        // parsed by strToTimeWithYear, and getTime()/1000 goes to dateToStrShort2. Any exception
        // is logged and the TextView keeps its earlier text.
        try {
            holder.mServiceTimeTv.setText(item.serverTimeDesc + "(" + StringUtils.dateToStrShort2(StringUtils.strToTimeWithYear(item.serverTime).getTime() / 1000) + ")");
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        holder.mStartAddrTv.setText(item.startAddress);
        holder.mEndAddrTv.setText(item.endAddress);
        holder.mStatusTv.setText(AirPickUtil.getStatusStr(item.status));
        return convertView;
    }

    /**
     * 不为空才返回对应值, 否则返回对应标识
     */
    private String getStr(String s) {
        // "0" is treated like an empty value: getStr("0") gives " -", while getStr("12") gives
        // "12".
        if (TextUtils.isEmpty(s) || "0".equals(s)) {
            return NULL_STR;
        }
        return s;
    }

    static class AirPickViewHolder {
        @Bind(R.id.cartype_tv)
        TextView mCartypeTv;
        @Bind(R.id.service_time_tv)
        TextView mServiceTimeTv;
        @Bind(R.id.start_addr_tv)
        TextView mStartAddrTv;
        @Bind(R.id.end_addr_tv)
        TextView mEndAddrTv;
        @Bind(R.id.status_tv)
        TextView mStatusTv;

        AirPickViewHolder(View view) {
            // Binding must happen here, before getView reads any field of the holder.
            ButterKnife.bind(this, view);
        }
    }
}
