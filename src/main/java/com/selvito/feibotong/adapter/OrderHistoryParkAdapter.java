/*
 * Fills a list of parking order records, one row layout per record, reusing rows through a view
 * holder stored in the row's tag. getView inflates or reuses a row and hands the holder and the
 * record to setDaiboOrderInfo, which picks one of three layouts from the numeric status: -1 gives
 * a cancelled row, below 38 an in-progress row with a status label and booked or actual times, and
 * 38 or more a finished row with fees and an optional refund button. That button opens either the
 * refund form or the refund details screen. Because rows are reused, each branch sets the status,
 * refund and fee views' visibility itself.
 */
package com.selvito.feibotong.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.OrderItemParkResp;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.order_module.ParkingRefundActivity;
import com.selvito.feibotong.order_module.ParkingRefundDetailsActivity;
import com.selvito.feibotong.order_module.daibo.DbHelper;

import java.util.List;

public class OrderHistoryParkAdapter extends MyBaseAdapter<OrderItemParkResp.RecordsEntity> {

    /**
     * Placeholder text that getStr returns in place of a missing or "0" value.
     */
    private static final String NULL_STR = " -";

    /**
     * The base adapter takes context first and list second, so the arguments are passed in reverse
     * order; the list and context fields read below come from that base.
     */
    public OrderHistoryParkAdapter(List<OrderItemParkResp.RecordsEntity> list, Context context) {
        super(context, list);
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final OrderItemParkResp.RecordsEntity daiboOrdersEntity = list.get(i);
        DaiboViewHolder vh;
        if (view == null) {
            view = View.inflate(context, R.layout.lv_item_order_history_daibo, null);
            vh = new DaiboViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (DaiboViewHolder) view.getTag();
        }
        setDaiboOrderInfo(vh, daiboOrdersEntity);
        return view;
    }

    /**
     * 设置代泊订单信息
     *
     * @param ordersEntity
     */
    private void setDaiboOrderInfo(DaiboViewHolder vh, final OrderItemParkResp.RecordsEntity ordersEntity) {
        LogUtils.e("setDaiboOrderInfo调用了。。。。。。。。。");
        vh.tvSerialNumber.setText(getStr(ordersEntity.serialnumber));
        vh.tvCreateTime.setText(HTimeUtil.getTimeShow(ordersEntity.createtime));

        vh.tvAirportName.setText(getStr(ordersEntity.terminalname));
        vh.mCarNumberTv.setText(getStr(ordersEntity.carNumber));

        // The brand line is hidden only when both colour and brand are empty; otherwise the two
        // are joined with a space, for example a colour of white and a brand of Audi give "white
        // Audi".
        if (TextUtils.isEmpty(ordersEntity.carcolor) && TextUtils.isEmpty(ordersEntity.carbrand)) {
            vh.mBrandTv.setVisibility(View.GONE);
        } else {
            vh.mBrandTv.setText(ordersEntity.carcolor + " " + ordersEntity.carbrand);
            vh.mBrandTv.setVisibility(View.VISIBLE);
        }

        // -1 is the only value that takes the cancelled layout; every other status is split at 38
        // into the in-progress and finished layouts.
        if (ordersEntity.status != -1) {
            if (ordersEntity.status < 38) { //小于38
                vh.mStatusTv.setVisibility(View.VISIBLE);
                vh.status_tv_tui.setVisibility(View.GONE);

                // The label is the statusStr entry of the map that DbHelper.getStatusTip returns
                // for this status, cast to CharSequence for setText.
                vh.mStatusTv.setText((CharSequence) DbHelper.getStatusTip(ordersEntity.status).get("statusStr"));

                vh.mOrderStatusIv.setImageResource(R.mipmap.ic_order_ing);
                vh.mTotalfeeLl.setVisibility(View.GONE);
                vh.mRealFeeLl.setVisibility(View.GONE);

                // Below 10 the start line shows the booked pick-up time, and from 10 upward the
                // actual start time, so status 12 shows parkingstartedtime.
                if (ordersEntity.status < 10) {
                    vh.mStartTimeTip.setText("预约接车：");
                    vh.tvParkStartTime.setText(getStr(HTimeUtil.getTimeShow(ordersEntity.bookingtime)));
                } else {
                    vh.mStartTimeTip.setText("接车时间：");
                    vh.tvParkStartTime.setText(getStr(HTimeUtil.getTimeShow(ordersEntity.parkingstartedtime)));
                }

                // Below 35 the end line shows the planned return. If returningtime is present it
                // is formatted; otherwise returningdate is formatted and any returningflight is
                // appended in upper case, so a flight of "ab12" is shown as "AB12" after the date.
                // From 35 up to 37 the actual return time is shown.
                if (ordersEntity.status < 35) {
                    vh.mPickTimeTip.setText("预约送车：");
                    String returningtime = ordersEntity.returningtime;
                    if (TextUtils.isEmpty(returningtime)) {
                        returningtime = HTimeUtil.getTimeShow(ordersEntity.returningdate);
                        if (!TextUtils.isEmpty(ordersEntity.returningflight)) {
                            returningtime += " " + ordersEntity.returningflight.toUpperCase();
                        }
                        vh.tvPickEndTime.setText(getStr(returningtime));
                    } else {
                        returningtime = HTimeUtil.getTimeShow(returningtime);
                        vh.tvPickEndTime.setText(getStr(returningtime));
                    }
                } else {
                    vh.mPickTimeTip.setText("送车时间：");
                    vh.tvPickEndTime.setText(getStr(HTimeUtil.getTimeShow(ordersEntity.returningfinishedtime)));
                }
            } else {
                // The refund button appears only when refundflag is true. Its text comes from the
                // refundstatus code, and a null refundstatus shows the apply prompt.
                if (ordersEntity.refundflag) {
                    vh.status_tv_tui.setVisibility(View.VISIBLE);
                    if (ordersEntity.refundstatus != null) {
                        if (ordersEntity.refundstatus.equals("0")) {
                            //已提交
                            vh.status_tv_tui.setText("已提交");
                        } else if (ordersEntity.refundstatus.equals("5")) {
                            //等待审批
                            vh.status_tv_tui.setText("等待审批");
                        } else if (ordersEntity.refundstatus.equals("8")) {
                            //退款中
                            vh.status_tv_tui.setText("退款中");
                        } else if (ordersEntity.refundstatus.equals("10")) {
                            //退款完成
                            vh.status_tv_tui.setText("退款完成");
                        } else if (ordersEntity.refundstatus.equals("-1")) {
                            //退款拒绝
                            vh.status_tv_tui.setText("退款拒绝");
                        }
                    } else {
                        vh.status_tv_tui.setText("停车退费");
                    }
                    // A new listener is set on every bind so that it captures this row's record
                    // rather than the record of the row the view was last reused for.
                    vh.status_tv_tui.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A non-null refundstatus means a refund request already exists, so
                            // the details screen opens with that status. Otherwise a nonzero
                            // realfee opens the application form, and a realfee of 0.0 shows a
                            // centred toast instead.
                            if (ordersEntity.refundstatus != null) {
                                //已申请退费，查看退费详情
                                Intent intent = new Intent(context, ParkingRefundDetailsActivity.class);
                                intent.putExtra("orderid", ordersEntity.orderid);
                                intent.putExtra("refundstatus", ordersEntity.refundstatus);
                                intent.putExtra("serialnumber", ordersEntity.serialnumber);
                                intent.putExtra("returningfinishedtime", ordersEntity.returningfinishedtime);
                                intent.putExtra("parkingstartedtime", ordersEntity.parkingstartedtime);
                                context.startActivity(intent);
                            } else if (ordersEntity.realfee != 0.0 && ordersEntity.realfee != 0.0
                                    && ordersEntity.realfee != 0.0) {
                                //申请停车退费
                                Intent intent = new Intent(context, ParkingRefundActivity.class);
                                intent.putExtra("orderid", ordersEntity.orderid);
                                intent.putExtra("serialnumber", ordersEntity.serialnumber);
                                intent.putExtra("returningfinishedtime", ordersEntity.returningfinishedtime);
                                intent.putExtra("parkingstartedtime", ordersEntity.parkingstartedtime);
                                context.startActivity(intent);
                            } else {
                                ToastUtils.showShort("您实际支付0元，如需停车退费，\n请联系客服400-000-0000");
                                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                                ToastUtils.setMsgTextSize(15);
                            }
                        }
                    });
                } else {
                    vh.status_tv_tui.setVisibility(View.GONE);
                }

                vh.mStatusTv.setVisibility(View.GONE);
                // The finished layout always uses actual times and shows both fee rows, whatever
                // the refund state.
                vh.mOrderStatusIv.setImageResource(R.mipmap.ic_order_finish);
                vh.mTotalfeeLl.setVisibility(View.VISIBLE);
                vh.mRealFeeLl.setVisibility(View.VISIBLE);
                vh.mStartTimeTip.setText("接车时间：");
                vh.mPickTimeTip.setText("送车时间：");

                vh.tvParkStartTime.setText(getStr(HTimeUtil.getTimeShow(ordersEntity.parkingstartedtime)));
                vh.tvPickEndTime.setText(getStr(HTimeUtil.getTimeShow(ordersEntity.returningfinishedtime)));

                // Both fees go through Hutil.formatDouble with 2 as the digit count, and the 元
                // suffix is added.
                vh.tvTotalFee.setText(Hutil.formatDouble(ordersEntity.totalfee, 2) + "元");
                vh.tvRealPay.setText(Hutil.formatDouble(ordersEntity.realfee, 2) + "元");
            }
        } else {
            //已取消
            vh.status_tv_tui.setVisibility(View.GONE);
            vh.mStatusTv.setVisibility(View.GONE);
            vh.mTotalfeeLl.setVisibility(View.GONE);
            vh.mRealFeeLl.setVisibility(View.GONE);

            vh.mStartTimeTip.setText("预约时间：");
            vh.mPickTimeTip.setText("取消时间：");

            vh.mOrderStatusIv.setImageResource(R.mipmap.ic_order_cancel);

            vh.tvParkStartTime.setText(HTimeUtil.getTimeShow(getStr(ordersEntity.bookingtime)));
            vh.tvPickEndTime.setText(getStr(HTimeUtil.getTimeShow(ordersEntity.cancelingtime)));
        }
    }

    /**
     * Null, empty and "0" all map to NULL_STR, so getStr("0") gives " -" while getStr("A12")
     * returns "A12" unchanged.
     */
    private String getStr(String str) {
        if (TextUtils.isEmpty(str) || "0".equals(str)) return NULL_STR;
        return str;
    }


    /**
     * Holds one row's views. The constructor fills them through the companion ViewBinder, whose
     * ids must stay in step with these annotations.
     */
    static class DaiboViewHolder {
        @Bind(R.id.tv_serial_number)
        TextView tvSerialNumber;
        @Bind(R.id.tv_parking_finished_time)
        TextView tvCreateTime;
        @Bind(R.id.tv_airportname)
        TextView tvAirportName;
        @Bind(R.id.tv_park_start_time)
        TextView tvParkStartTime;
        @Bind(R.id.tv_pick_end_time)
        TextView tvPickEndTime;
        @Bind(R.id.tv_total_fee)
        TextView tvTotalFee;
        @Bind(R.id.tv_real_pay)
        TextView tvRealPay;
        @Bind(R.id.carnumber_tv)
        TextView mCarNumberTv;
        @Bind(R.id.brand_tv)
        TextView mBrandTv;
        @Bind(R.id.order_status_iv)
        ImageView mOrderStatusIv;
        @Bind(R.id.realfee_ll)
        View mRealFeeLl;
        @Bind(R.id.totalfee_ll)
        View mTotalfeeLl;
        @Bind(R.id.start_time_tip)
        TextView mStartTimeTip;
        @Bind(R.id.picktime_tip)
        TextView mPickTimeTip;
        @Bind(R.id.status_tv)
        TextView mStatusTv;
        @Bind(R.id.status_tv_tui)
        TextView status_tv_tui;

        DaiboViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
