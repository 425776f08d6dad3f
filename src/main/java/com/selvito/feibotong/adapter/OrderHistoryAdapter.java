/*
 * Fills an order-history list with two row layouts: one for canceled orders (status -1) and one
 * for every other status. getItemViewType picks the type from each record's status. getView
 * inflates the matching layout only when no row is recycled, keeps the holder in the view's tag,
 * and then copies the record's fields into that holder's text views. Both holder classes get their
 * TextView fields from ButterKnife binding in their constructors, so the fields are set before
 * getView writes to them. The list and context used here are inherited from MyBaseAdapter.
 */
package com.selvito.feibotong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.OrderHistoryResp;
import com.selvito.feibotong.bean.resp.OrderHistoryResp.RecordsEntity;
import com.selvito.feibotong.module_base.utils.StringUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;

import java.util.List;

/**
 * 订单历史的历史订单adapter
 */
public class OrderHistoryAdapter extends MyBaseAdapter<OrderHistoryResp.RecordsEntity> {


    /**
     * Returned by getItemViewType for every status other than -1, including the awaiting-comment
     * status 38.
     */
    public static final int ITEM_FINISHED = 0;
    private static final int ITEM_CANCELED = -1;
    /**
     * Holds the record of the most recent getView call and is overwritten on every call, so it is
     * only meaningful during that call.
     */
    private RecordsEntity ordersEntity;

    /**
     * The base constructor takes the context first and the list second, the reverse of this
     * constructor's parameter order.
     */
    public OrderHistoryAdapter(List<RecordsEntity> list, Context context) {
        super(context, list);
    }


    @Override
    public int getViewTypeCount() {
        return 2;//历史订单adapter中存在着两种ITEM
    }

    /**
     * Example: a record with status -1 maps to ITEM_CANCELED, while status 38 or any other value
     * maps to ITEM_FINISHED.
     */
    @Override
    public int getItemViewType(int position) {
        //因为ITEM中存在订单串号和取消时间两项和后台状态相对应的bean,
        RecordsEntity ordersEntity = list.get(position);
        int status = ordersEntity.status;//status为-1时，订单状态为已取消
        if (status == -1) {
            return ITEM_CANCELED;
        }
        return ITEM_FINISHED;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The type is computed once and reused by all three switches, so the inflated layout, the
        // holder read back from the tag and the fill branch always agree for one call.
        int type = getItemViewType(position);
        FinishedViewHolder finishedViewHolder = null;
        CanceledViewHolder canceledViewHolder = null;
        ordersEntity = list.get(position);
        // 如果convertView为空,加载布局文件
        if (convertView == null) {
            switch (type) {
                case ITEM_FINISHED:
                    convertView = View.inflate(context,
                            R.layout.lv_item_order_history_finish, null);
                    // 创建ViewHolder
                    finishedViewHolder = new FinishedViewHolder(convertView);
                    // Keeping the holder in the tag lets a recycled row skip both inflation and
                    // the ButterKnife view lookup.
                    convertView.setTag(finishedViewHolder);
                    break;

                case ITEM_CANCELED:
                    convertView = View.inflate(context,
                            R.layout.lv_item_order_history_cancel, null);
                    // 创建ViewHolder
                    canceledViewHolder = new CanceledViewHolder(convertView);
                    convertView.setTag(canceledViewHolder);
                    break;

            }
        } else {//有缓存
            //获取ViewHolder
            switch (type) {
                case ITEM_FINISHED:
                    // This cast relies on the recycled row having been built for the same type. A
                    // row built for the other type would hold the other holder class in its tag
                    // and fail here.
                    finishedViewHolder = (FinishedViewHolder) convertView.getTag();

                    break;

                case ITEM_CANCELED:
                    canceledViewHolder = (CanceledViewHolder) convertView.getTag();
                    break;
            }
        }
        // Only the holder matching this type was assigned above, so each branch touches only its
        // own holder.
        switch (type) {
            case ITEM_FINISHED:
                // 状态38为待评价
                if (ordersEntity.status == 38) {
                    finishedViewHolder.tvFinishOrder.setText(R.string.uncomment);
                    finishedViewHolder.tvFinishOrder.setTextColor(UIUtils.getColor(R.color.home_orange));
                } else {
                    finishedViewHolder.tvFinishOrder.setText(R.string.activity_order_history_sucess);
                    finishedViewHolder.tvFinishOrder.setTextColor(UIUtils.getColor(R.color.text_content_left_gray));
                }
                finishedViewHolder.tvSerialNumber.setText(ordersEntity.serialnumber);// 订单号
                finishedViewHolder.tvCreateTime.setText(StringUtils.dateToStrWithYear(ordersEntity.createtime));// 创建时间
                finishedViewHolder.tvAirportName.setText(ordersEntity.terminalname);// 航站楼
                // The car text is the plate, one space, then colour and brand joined with no
                // separator. For example, plate "A1", colour "red" and brand "B" give "A1 redB". A
                // null field is printed as "null" by string concatenation.
                finishedViewHolder.tvCarInfo.setText(ordersEntity.carNumber + " " + ordersEntity.carcolor + ordersEntity.carbrand);
                finishedViewHolder.tvParkStartTime.setText(StringUtils.dateToStrWithYear(ordersEntity.parkingstartedtime));
                finishedViewHolder.tvPickEndTime.setText(StringUtils.dateToStrWithYear(ordersEntity.returningfinishedtime));
                // Both fees are shown as the raw value followed by the 元 suffix, so a totalfee of
                // 35 displays "35元". No number formatting is applied.
                finishedViewHolder.tvTotalFee.setText(ordersEntity.totalfee + "元");
                finishedViewHolder.tvRealPay.setText(ordersEntity.realfee + "元");
                break;

            case ITEM_CANCELED:
                canceledViewHolder.tvSerialNumber.setText(ordersEntity.serialnumber);// 订单号
                canceledViewHolder.tvCreateTime.setText(StringUtils.dateToStrWithYear(ordersEntity.createtime));// 创建时间
                canceledViewHolder.tvAirportName.setText(ordersEntity.terminalname);// 航站楼
                canceledViewHolder.tvCarInfo.setText(ordersEntity.carNumber + " " + ordersEntity.carcolor + ordersEntity.carbrand);
                canceledViewHolder.tvBookingTime.setText(StringUtils.dateToStrWithYear(ordersEntity.bookingtime));
                canceledViewHolder.tvCancelTime.setText(StringUtils.dateToStrWithYear(ordersEntity.cancelingtime));
                break;

        }

        // On a first call this is the freshly inflated row; on later calls it is the same recycled
        // view, now refilled.
        return convertView;
    }


    /**
     * Holder for finished rows. Its nine TextView fields are bound by ButterKnife from
     * lv_item_order_history_finish when the holder is constructed.
     */
    static class FinishedViewHolder {

        @Bind(R.id.tv_serial_number)
        TextView tvSerialNumber;
        /**
         * Bound to the parking-finished-time id, but getView fills it with the creation time.
         */
        @Bind(R.id.tv_parking_finished_time)
        TextView tvCreateTime;
        @Bind(R.id.tv_airportname)
        TextView tvAirportName;
        @Bind(R.id.tv_park_start_time)
        TextView tvParkStartTime;
        @Bind(R.id.tv_pick_end_time)
        TextView tvPickEndTime;
        @Bind(R.id.tv_car_info)
        TextView tvCarInfo;
        @Bind(R.id.tv_total_fee)
        TextView tvTotalFee;
        @Bind(R.id.tv_real_pay)
        TextView tvRealPay;
        /**
         * Status label whose text and color getView chooses from status 38 versus any other
         * status.
         */
        @Bind(R.id.tv_finish_order)
        TextView tvFinishOrder;

        FinishedViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }

    /**
     * Holder for canceled rows. It shares four ids with the finished holder and adds the booking
     * and cancel time views, all bound from lv_item_order_history_cancel at construction.
     */
    static class CanceledViewHolder {

        @Bind(R.id.tv_serial_number)
        TextView tvSerialNumber;
        @Bind(R.id.tv_parking_finished_time)
        TextView tvCreateTime;
        @Bind(R.id.tv_airportname)
        TextView tvAirportName;
        @Bind(R.id.tv_car_info)
        TextView tvCarInfo;
        /**
         * The booking and cancel time views exist only in this holder and are filled from
         * bookingtime and cancelingtime.
         */
        @Bind(R.id.tv_booking_time)
        TextView tvBookingTime;
        @Bind(R.id.tv_cancel_time)
        TextView tvCancelTime;

        CanceledViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }


}
