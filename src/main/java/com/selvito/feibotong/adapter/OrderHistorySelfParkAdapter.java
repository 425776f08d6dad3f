/*
 * Shows self-park order history rows in a list, with one holder per recycled row view. getView
 * inflates a row or reuses one along with its ButterKnife-bound holder, then setZiboOrderInfo
 * fills it from the record. The record's status picks the icon, through getZiboStatusRes, and
 * decides which time labels and action button appear. Cancel taps go back through the
 * IOrderListCallBack given to the constructor, while the rate action opens ZbCommentActivity
 * directly. Text values pass through getStr, so empty or "0" values display as a placeholder.
 */
package com.selvito.feibotong.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.OrderItemSelfParkResp;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.order_module.IOrderListCallBack;
import com.selvito.feibotong.order_module.zibo.ZbCommentActivity;

import java.util.List;

public class OrderHistorySelfParkAdapter extends MyBaseAdapter<OrderItemSelfParkResp.RecordsEntity> {
    /**
     * Placeholder shown for empty or "0" values, and as the start time of unrecognised statuses.
     */
    private static final String NULL_STR = " -";
    /**
     * Receives cancel requests; may be null, in which case the cancel button does nothing.
     */
    private IOrderListCallBack operation;

    public OrderHistorySelfParkAdapter(List<OrderItemSelfParkResp.RecordsEntity> list, Context context, IOrderListCallBack operation) {
        super(context, list);
        this.operation = operation;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        getItemViewType(position);
        final OrderItemSelfParkResp.RecordsEntity entity = list.get(position);
        ZiBoViewHolder myHolder = null;
        // A new row view carries its holder in its tag, so recycled rows skip inflating and
        // binding views again.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.lv_item_order_history_zibo, null);
            myHolder = new ZiBoViewHolder(convertView);
            convertView.setTag(myHolder);
        } else {
            myHolder = (ZiBoViewHolder) convertView.getTag();
        }

        setZiboOrderInfo(myHolder, entity);
        return convertView;
    }

    /**
     * Returns NULL_STR when str is null, empty or exactly "0", and otherwise str itself; e.g. "0"
     * gives " -" while "00" comes back unchanged.
     */
    private String getStr(String str) {
        if (TextUtils.isEmpty(str) || "0".equals(str)) {
            return NULL_STR;
        }
        return str;
    }

    static class ZiBoViewHolder {
        TextView mBrandTv;
        @Bind(R.id.order_num_tv)
        TextView mOrderNumTv;
        @Bind(R.id.createTime_tv)
        TextView mCreateTimeTv;
        @Bind(R.id.place_tv)
        TextView mPlaceTv;
        @Bind(R.id.start_time_tip)
        TextView mStartTimeTip;
        @Bind(R.id.start_time_tv)
        TextView mStartTimeTv;
        @Bind(R.id.end_time_tip)
        TextView mEndTimeTip;
        @Bind(R.id.end_time_tv)
        TextView mEndTimeTv;
        @Bind(R.id.carnumber_tv)
        TextView mCarNumberTv;
        @Bind(R.id.order_status_iv)
        ImageView mOrderStatusIv;
        @Bind(R.id.end_time_ll)
        View mEndTimeLl;
        @Bind(R.id.operation_tv)
        TextView mOperationTv;

        ZiBoViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Status bands: 0..4 not yet entered, -1 cancelled, 5..37 entered but unfinished, 38 and above
     * finished; other negatives show no times or button.
     */
    private void setZiboOrderInfo(final ZiBoViewHolder myHolder, final OrderItemSelfParkResp.RecordsEntity entity) {
        myHolder.mOrderNumTv.setText(entity.orderNumber);
        myHolder.mCreateTimeTv.setText(getStr(HTimeUtil.getTimeShow(entity.createTime)));
        myHolder.mPlaceTv.setText(getStr(getStr(entity.parkingName)));
        myHolder.mCarNumberTv.setText(getStr(entity.carNo));
        myHolder.mOrderStatusIv.setImageResource(getZiboStatusRes(entity));

        int orderState = entity.status;


        // Every branch sets the end-time row's visibility and the operation button's visibility
        // itself, because the holder may still carry a previous record's state; status 2, for
        // example, hides the end row and shows a cancel button.
        if (orderState >= 0 && orderState < 5) {
            //未入场
            myHolder.mStartTimeTip.setText("预约入场时间：");
            myHolder.mStartTimeTv.setText(getStr(HTimeUtil.getTimeShow(entity.bookingTime)));

            myHolder.mEndTimeLl.setVisibility(View.GONE);

            myHolder.mOperationTv.setVisibility(View.VISIBLE);
            myHolder.mOperationTv.setText("取消订单");
            // The lambda captures this row's entity, and binding again replaces the listener, so a
            // recycled row never cancels an older order.
            myHolder.mOperationTv.setOnClickListener(v -> {
                if (operation != null) {
                    operation.onCancelOrder(entity.orderNumber);
                }
            });

        } else if (orderState == -1) {
            //--取消
            myHolder.mStartTimeTip.setText("预约入场时间: ");
            myHolder.mStartTimeTv.setText(getStr(HTimeUtil
                    .getTimeShow(entity.bookingTime)));

            // The cancelled case reuses the end-time row to show the cancellation time.
            myHolder.mEndTimeLl.setVisibility(View.VISIBLE);
            myHolder.mEndTimeTip.setText("取消时间：");
            myHolder.mEndTimeTv.setText(getStr(HTimeUtil.getTimeShow(entity.canceledTime)));

            myHolder.mOperationTv.setVisibility(View.GONE);
        } else if (orderState >= 5 && orderState < 38) {
            //--已入场订单未完成
            myHolder.mStartTimeTip.setText("入场时间: ");
            myHolder.mStartTimeTv.setText(getStr(HTimeUtil
                    .getTimeShow(entity.inFinishedTime)));

            myHolder.mEndTimeLl.setVisibility(View.GONE);

            myHolder.mOperationTv.setVisibility(View.GONE);
        } else if (orderState >= 38) {
            //--已完成
            myHolder.mStartTimeTip.setText("入场时间: ");
            myHolder.mStartTimeTv.setText(getStr(HTimeUtil
                    .getTimeShow(entity.inFinishedTime)));

            myHolder.mEndTimeLl.setVisibility(View.VISIBLE);
            myHolder.mEndTimeTip.setText("出场时间: ");
            myHolder.mEndTimeTv.setText(getStr(HTimeUtil
                    .getTimeShow(entity.outFinishedTime)));

            // Only a comment exactly equal to "未评价" counts as not yet rated; any other value, null
            // included, takes the else branch.
            boolean isEvaluate = !("未评价".equals(entity.comment));
            if (!isEvaluate) {
                myHolder.mOperationTv.setVisibility(View.VISIBLE);
                myHolder.mOperationTv.setText("去评价");
                myHolder.mOperationTv.setOnClickListener(v -> {
                    Intent intent = new Intent(context, ZbCommentActivity.class);
                    intent.putExtra("serialnumber", entity.orderNumber);
                    UIUtils.startActivity(intent);
                });
            } else {
                // Already rated: the button stays visible but blank, and its listener is cleared
                // so a recycled row doesn't keep the rate action.
                myHolder.mOperationTv.setVisibility(View.VISIBLE);
                myHolder.mOperationTv.setText("");
                myHolder.mOperationTv.setOnClickListener(null);
            }
        } else {
            // Reached by negative statuses other than -1.
            myHolder.mStartTimeTip.setText("");
            myHolder.mStartTimeTv.setText(NULL_STR);
            myHolder.mEndTimeLl.setVisibility(View.GONE);
            myHolder.mOperationTv.setVisibility(View.GONE);
            myHolder.mOperationTv.setOnClickListener(null);
        }
    }

    /**
     * Maps status to icon: 38 and above is finished, 5..37 is in progress, 0 is appointment and -1
     * is cancelled; statuses 1..4 and other negatives fall through to the in-progress icon, so
     * status 3, for example, shows that icon.
     */
    private int getZiboStatusRes(OrderItemSelfParkResp.RecordsEntity entity) {
        int orderState = entity.status;

        if (orderState >= 38) {
            //已完成
            return R.mipmap.ic_order_finish;
        } else if (orderState >= 5) {
            return R.mipmap.ic_order_in;
        } else {
            if (orderState == 0) {
                return R.mipmap.ic_order_appointment;
            } else if (orderState == -1) {
                //已取消
                return R.mipmap.ic_order_cancel;
            }
        }
        return R.mipmap.ic_order_in;
    }
}
