/*
 * Fills one page of a paged grid of help entries: each adapter instance shows page mIndex of size
 * mPageSize from the list it is given. Row positions become list indexes as position + mIndex *
 * mPageSize, in binding, in item ids and in the click handler. A tap opens a screen chosen by
 * isKefu or by the entry's getPostion code. It passes along fields of the nearest order, the
 * location city and the haveOneZbOrder flag given to the constructor. goMoreServices is a static
 * helper that packs order fields into a Bundle for the more-services screen.
 */
package com.selvito.feibotong.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.ModelProblemData;
import com.selvito.feibotong.bean.resp.rent.NearOrderResp;
import com.selvito.feibotong.module_ai.utils.ScreenUtil;
import com.selvito.feibotong.module_base.utils.ActivityUtil;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_main.CustomerServiceConsultationActivity;
import com.selvito.feibotong.module_ticket.CouponExchangeActivity;
import com.selvito.feibotong.order_module.MoreServiceActivity4;
import com.selvito.feibotong.order_module.ParkingRefundActivity;
import com.selvito.feibotong.order_module.ParkingRefundDetailsActivity;
import com.selvito.feibotong.order_module.daibo.ParkingOrderActivity;
import com.selvito.feibotong.order_module.receipt.ReceiptIndexActivity;

import java.util.List;

public class EntranceAdapter extends RecyclerView.Adapter<EntranceAdapter.EntranceViewHolder> {

    private Context mContext;
    private List<ModelProblemData> mDatas;
    private int mIndex;
    private int mPageSize;
    private final LayoutInflater mLayoutInflater;
    /**
     * Nearest order. It is read without a null check in the customer-service branch, codes 1 to 4,
     * 6, 7 and 9, and in goMoreServices, so it must be non-null for those entries.
     */
    private NearOrderResp.RecordEntity NearOrder;
    private Activity activity;
    private boolean mHaveOneZbOrder;
    private String mLocCity;

    public EntranceAdapter(Context context, List<ModelProblemData> datas, int index, int pageSize, NearOrderResp.RecordEntity nearOrder, Activity activity, boolean haveOneZbOrder, String locCity) {
        this.mContext = context;
        this.mPageSize = pageSize;
        mDatas = datas;
        mIndex = index;
        this.activity = activity;
        NearOrder = nearOrder;
        mLocCity = locCity;
        mHaveOneZbOrder = haveOneZbOrder;
        mLayoutInflater = LayoutInflater.from(context);
    }
    @Override
    public EntranceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent; the holder constructor then sets the item's layout params
        // itself.
        View view = mLayoutInflater.inflate(R.layout.item_problem_viewpager_recycleview,null);
        EntranceViewHolder viewHolder = new EntranceViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(EntranceViewHolder holder, int position ) {
        // Global index into mDatas. For example, page 2 with page size 8 and position 3 gives pos
        // 19.
        final int pos = position + mIndex * mPageSize;

            holder.entranceNameTextView.setText(mDatas.get(pos).getName());

        // Customer-service entries get a grey background, all others a blue one.
        if (mDatas.get(pos).isKefu()) {
            holder.entranceNameTextView.setBackground(mContext.getResources().getDrawable(R.drawable.item_customer_service_gray_bg));
        } else {
            holder.entranceNameTextView.setBackground(mContext.getResources().getDrawable(R.drawable.item_customer_service_blue_bg));
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pos is final so the listener can capture it; the entry is read again from mDatas
                // when the tap happens.
                final ModelProblemData entrance = mDatas.get(pos);
                // Customer-service entries take priority over any code and open the consultation
                // screen with the entry's code as problemId and order fields.
                if (entrance.isKefu()) {
                    Intent intent = new Intent(mContext, CustomerServiceConsultationActivity.class);
                    intent.putExtra("problemId", String.valueOf(entrance.getPostion()));
                    intent.putExtra("serialNumber", entrance.getSerialnumber());
                    intent.putExtra("name", entrance.getName());
                    intent.putExtra("terminal", NearOrder.terminal);
                    intent.putExtra("status", String.valueOf(NearOrder.status));
                    intent.putExtra("bookTime", NearOrder.bookTime);

                    UIUtils.startActivityNextAnim(intent);

                } else if (entrance.getPostion() == 1) {
                    goMoreServices(mContext, "SHOW_WASH", NearOrder);
                } else if (entrance.getPostion() == 2) {
                    goMoreServices(mContext, "SHOW_OIL", NearOrder);
                } else if (entrance.getPostion() == 3 || entrance.getPostion() == 4 || entrance.getPostion() == 6 || entrance.getPostion() == 7) {
                    Hutil.goActByOrderStatusCustomer(activity, NearOrder.status, NearOrder.serialnumber);
                } else if (entrance.getPostion() == 5) {
                    ActivityUtil.switchTo(activity, CouponExchangeActivity.class);
                } else if (entrance.getPostion() == 8) {
                    UIUtils.startActivity(new Intent(mContext, ReceiptIndexActivity.class));
                } else if (entrance.getPostion() == 9) {

                    // A non-null refundStatus means a refund already exists, so its details are
                    // shown. Otherwise, a fee of 0 only shows a toast, and anything else opens a
                    // new refund request.
                    if (NearOrder.refundStatus != null) {

                        Intent intent = new Intent(mContext, ParkingRefundDetailsActivity.class);
                        intent.putExtra("orderid", NearOrder.orderId);
                        intent.putExtra("refundstatus", NearOrder.refundStatus);
                        intent.putExtra("serialnumber", NearOrder.serialnumber);
                        intent.putExtra("returningfinishedtime", NearOrder.returnFinishTime);
                        intent.putExtra("parkingstartedtime", NearOrder.parkingStartTime);
                        mContext.startActivity(intent);

                    } else if (NearOrder.realFee == 0 && NearOrder.realFee == 0 && NearOrder.realFee == 0) {

                        ToastUtils.showShort("您实际支付0元，如需停车退费，\n请联系客服400-555-0199");
                        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                        ToastUtils.setMsgTextSize(15);

                    } else {

                        Intent intent = new Intent(mContext, ParkingRefundActivity.class);
                        intent.putExtra("orderid", NearOrder.orderId);
                        intent.putExtra("serialnumber", NearOrder.serialnumber);
                        intent.putExtra("returningfinishedtime", NearOrder.returnFinishTime);
                        intent.putExtra("parkingstartedtime", NearOrder.parkingStartTime);
                        mContext.startActivity(intent);

                    }

                } else if (entrance.getPostion() == 10) {
                    // Code 10 opens the parking order screen with the city and flag given to the
                    // constructor.
                    Intent intent = new Intent(mContext, ParkingOrderActivity.class);
                    intent.putExtra("locCity", mLocCity);
                    intent.putExtra("haveOneZbOrder", mHaveOneZbOrder);
                    UIUtils.startActivityNextAnim(intent);
                }

            }
        });
    }
    /**
     * Static, so it needs an explicit context and order. infoArray is added only when
     * serviceOrders is non-null, and type selects what the more-services screen shows, such as
     * "SHOW_WASH" or "SHOW_OIL".
     */
    public static void goMoreServices(Context context, String type, NearOrderResp.RecordEntity NearOrder) {
        Bundle bundle = new Bundle();
        bundle.putString("showType", type);
        bundle.putString("serialnumber", NearOrder.serialnumber);
        bundle.putInt("orderStatus", NearOrder.status);
        bundle.putInt("terminalId", NearOrder.terminalId);
        bundle.putString("cityName", NearOrder.cityName);

        if (NearOrder.serviceOrders != null) {
            bundle.putString("infoArray", NearOrder.serviceOrders.toJSONString());
        }

        Intent intent = new Intent(context, MoreServiceActivity4.class);
        intent.putExtras(bundle);
        UIUtils.startActivityNextAnim(intent);
    }
    @Override
    public int getItemCount() {
        // Full pages return mPageSize and the last page returns the remainder. For example, with
        // 19 items and page size 8, pages 0 and 1 give 8 and page 2 gives 19 - 16 = 3. With
        // exactly 16 items, page 1 gives 16 - 8 = 8.
        return mDatas.size() > (mIndex + 1) * mPageSize ? mPageSize
                : (mDatas.size() - mIndex * mPageSize);
    }


    @Override
    public long getItemId(int position) {
        // Returns the global list index rather than the row position, e.g. page 1 with size 8 at
        // position 0 gives id 8.
        return position + mIndex * mPageSize;
    }

    class EntranceViewHolder extends RecyclerView.ViewHolder {
        private ImageView entranceIconImageView;
        private TextView entranceNameTextView;

        public EntranceViewHolder(View itemView) {
            super(itemView);
            entranceNameTextView = itemView.findViewById(R.id.tv_data);
            // Each item wraps its content in width and is one sixth of the screen width tall; the
            // params are LinearLayout ones.
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,(int) (ScreenUtil.getScreenWidth() / 6f));
            itemView.setLayoutParams(layoutParams);
        }
    }

}
