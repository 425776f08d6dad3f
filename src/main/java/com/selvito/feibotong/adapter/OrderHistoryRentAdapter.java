/*
 * Renders rent order history rows in two layouts chosen by each entity's item type: type 1 for
 * renter orders and type 2 for owner orders, with the layout for each registered in the
 * constructor. convert sends each holder to setRentInfo or setOwnerInfo according to that type.
 * Both methods fill the order number and a three-part time line of start, duration and end. They
 * then switch on the string status to show or hide fee lines, recolour text and, for renters, pick
 * a status icon. Holders are reused, so both methods restore default colours and visibility before
 * the switch changes them.
 */
package com.selvito.feibotong.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.entity.RentOrderEntity;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.order_module.rent.RentHelper;

import java.util.List;

/**
 * 订单历史记录
 */
public class OrderHistoryRentAdapter extends BaseMultiItemQuickAdapter<RentOrderEntity, BaseViewHolder> {

    private static final String NULL_STR = " -";
    //租客
    private final int VIEW_TYPE_RENT = 1;
    //车主
    private final int VIEW_TYPE_OWNER = 2;

    private String[] statusArray = new String[]{"CANCEL", "INIT", "ACCEPTED", "PAID", "RENT", "RETURNED", "FINISH"};

    /**
     * Registers one layout per view type; the library inflates the layout that matches the type
     * each entity reports, so a new type needs its own addItemType call here.
     */
    public OrderHistoryRentAdapter(List data) {
        super(data);
        // 初始化item view 类型
        addItemType(VIEW_TYPE_RENT, R.layout.lv_item_order_history_rent);
        addItemType(VIEW_TYPE_OWNER, R.layout.lv_item_order_history_owner);
    }

    @Override
    protected void convert(BaseViewHolder holder, RentOrderEntity rentOrder) {
        // A view type other than 1 or 2 matches no case, and its row is left unfilled.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_RENT:    //租客历史
                setRentInfo(holder, rentOrder);
                break;
            case VIEW_TYPE_OWNER:    //车主历史
                setOwnerInfo(holder, rentOrder);
                break;
        }
    }

    /**
     * 设置租客订单信息
     */
    private void setRentInfo(BaseViewHolder holder, RentOrderEntity rentOrder) {
        holder.setText(R.id.order_no_tv, "订单号：" + rentOrder.id);
        // All of these views are SuperTextView widgets from the renter layout; the owner layout is
        // filled by setOwnerInfo and only shares the ids used there.
        SuperTextView startTimeStv = holder.getView(R.id.time_htv);
        SuperTextView endAddressStv = holder.getView(R.id.end_address_stv);
        SuperTextView carTypeStv = holder.getView(R.id.cartype_stv);
        SuperTextView cashPledgeStv = holder.getView(R.id.cash_pledge_stv);
        SuperTextView violationStv = holder.getView(R.id.violation_stv);
        SuperTextView rentFeeStv = holder.getView(R.id.rent_fee_stv);
        SuperTextView violationFeeStv = holder.getView(R.id.violation_fee_stv);
        SuperTextView violationBackFeeStv = holder.getView(R.id.violation_back_fee_stv);
        SuperTextView realPayFeeStv = holder.getView(R.id.real_pay_fee_stv);

        //租客订单不显示操作提示
        holder.setText(R.id.operatoin_tv, "");

        //预约时间
        startTimeStv.setLeftString(HTimeUtil.getTimeShow(rentOrder.startTime));
        //天数
        startTimeStv.setCenterString(rentOrder.rentDuration);
        //归还时间
        startTimeStv.setRightString(HTimeUtil.getTimeShow(rentOrder.endTime));

        //送取车目的地
        endAddressStv.setCenterString(rentOrder.terminalName);
        //租用车型
        carTypeStv.setCenterString(rentOrder.carBrandName);
        //免押金
        cashPledgeStv.setCenterString("免押金");
        //用车费用
        rentFeeStv.setCenterString("¥" + rentOrder.rentFee);
        //违章保证金
        violationStv.setCenterString("¥" + rentOrder.violationDeposit);
        //违章扣费
        violationFeeStv.setCenterString("¥" + rentOrder.violationCharge);
        //违章退款
        violationBackFeeStv.setCenterString("¥" + rentOrder.violationRefund);

        // Both colours are resolved from resources on every bind, through the getColor(int)
        // overload.
        @SuppressLint("ResourceAsColor") int colorBlack = mContext.getResources().getColor(R.color.new_text_black);
        @SuppressLint("ResourceAsColor") int colorRed = mContext.getResources().getColor(R.color.new_text_red);

        // These defaults undo any red text or hidden line left by an earlier status on a reused
        // holder: everything is black, the deposit, violation deposit and rent fee lines are
        // shown, and the charge, refund and paid lines are hidden.
        rentFeeStv.setLeftTextColor(colorBlack);
        rentFeeStv.setCenterTextColor(colorBlack);

        startTimeStv.setRightTextColor(colorBlack);
        startTimeStv.setRightTopTextColor(colorBlack);

        rentFeeStv.setLeftString("用车费用");
        violationFeeStv.setVisibility(View.GONE);
        //违章退款
        violationBackFeeStv.setVisibility(View.GONE);
        //实付
        realPayFeeStv.setVisibility(View.GONE);

        violationStv.setLeftTextColor(colorBlack);
        violationStv.setCenterTextColor(colorBlack);

        cashPledgeStv.setVisibility(View.VISIBLE);
        violationStv.setVisibility(View.VISIBLE);
        rentFeeStv.setVisibility(View.VISIBLE);

        // Each case changes only what differs from the defaults above, so a status not listed
        // keeps the default lines.
        switch (rentOrder.status) {
            case "INIT": //待调度
                cashPledgeStv.setVisibility(View.GONE);
                violationStv.setVisibility(View.GONE);
                rentFeeStv.setVisibility(View.GONE);
                holder.setImageResource(R.id.order_status_iv, R.mipmap.rent_status_dispatching);
                break;
            case "ACCEPTED": //待支付
                rentFeeStv.setVisibility(View.GONE);
                cashPledgeStv.setVisibility(View.GONE);
                violationStv.setVisibility(View.GONE);
                holder.setImageResource(R.id.order_status_iv, R.mipmap.rent_status_waitpay);
                break;
            // PAID, ASSIGN and STARTSEND share one look: only the real paid fee is shown, with the
            // waiting-for-car icon.
            case "PAID":
            case "ASSIGN":
            case "STARTSEND":
                rentFeeStv.setVisibility(View.GONE);
                cashPledgeStv.setVisibility(View.GONE);
                violationStv.setVisibility(View.GONE);
                //实付
                realPayFeeStv.setVisibility(View.VISIBLE);
                realPayFeeStv.setCenterString("¥" + rentOrder.realPayFee);
                holder.setImageResource(R.id.order_status_iv, R.mipmap.rent_status_waitgetcar);
                break;
            // During the rental the end time on the right turns red, while the real paid fee stays
            // visible.
            case "RENT":
            case "STARTGET":
                rentFeeStv.setVisibility(View.GONE);
                cashPledgeStv.setVisibility(View.GONE);
                violationStv.setVisibility(View.GONE);
                realPayFeeStv.setVisibility(View.VISIBLE);
                realPayFeeStv.setCenterString("¥" + rentOrder.realPayFee);

                startTimeStv.setRightTextColor(colorRed);
                startTimeStv.setRightTopTextColor(colorRed);

                holder.setImageResource(R.id.order_status_iv, R.mipmap.rent_status_rent);
                break;
            // After return the real paid fee is shown with the returned icon.
            case "RETURNED":
                rentFeeStv.setVisibility(View.GONE);
                cashPledgeStv.setVisibility(View.GONE);
                violationStv.setVisibility(View.GONE);
                realPayFeeStv.setVisibility(View.VISIBLE);
                realPayFeeStv.setCenterString("¥" + rentOrder.realPayFee);

                violationStv.setLeftTextColor(colorRed);
                violationStv.setCenterTextColor(colorRed);

                holder.setImageResource(R.id.order_status_iv, R.mipmap.rent_status_return);
                break;
            // Finished orders swap the deposit line for violation charge and refund lines.
            case "FINISH": //已完成
                cashPledgeStv.setVisibility(View.GONE);
                rentFeeStv.setVisibility(View.GONE);
                realPayFeeStv.setVisibility(View.VISIBLE);
                realPayFeeStv.setCenterString("¥" + rentOrder.realPayFee);

                violationStv.setVisibility(View.GONE);
                //显示违章扣费与违章退款
                violationFeeStv.setVisibility(View.VISIBLE);
                violationBackFeeStv.setVisibility(View.VISIBLE);

                holder.setImageResource(R.id.order_status_iv, R.mipmap.rent_status_finish);
                break;
            // Cancelled orders show no fee lines at all.
            case "CANCEL": //已取消
                cashPledgeStv.setVisibility(View.GONE);
                violationStv.setVisibility(View.GONE);
                rentFeeStv.setVisibility(View.GONE);
                holder.setImageResource(R.id.order_status_iv, R.mipmap.rent_status_cancel);
                break;
        }
    }

    /**
     * 设置车主订单信息
     */
    private void setOwnerInfo(BaseViewHolder holder, RentOrderEntity rentOrder) {
        // Unlike renter rows, owner rows fill the operation line with the text
        // RentHelper.getRentOwnerStatusStr gives for the status.
        holder.setText(R.id.order_no_tv, "订单号：" + rentOrder.id);
        holder.setText(R.id.operatoin_tv, RentHelper.getRentOwnerStatusStr(rentOrder.status));

        SuperTextView timeStv = holder.getView(R.id.time_htv);
        TextView incomeTv = holder.getView(R.id.income_tv);
        //预约时间
        timeStv.setLeftString(HTimeUtil.getTimeShow(rentOrder.startTime));
        //用车天数
        timeStv.setCenterString(rentOrder.rentDuration);
        //预计归还时间
        timeStv.setRightString(HTimeUtil.getTimeShow(rentOrder.endTime));

        // The same two colours as for renter rows, resolved again here because this method runs on
        // its own.
        @SuppressLint("ResourceAsColor") int colorBlack = mContext.getResources().getColor(R.color.new_text_black);
        @SuppressLint("ResourceAsColor") int colorRed = mContext.getResources().getColor(R.color.new_text_red);

        //默认颜色为黑色
        timeStv.setLeftTextColor(colorBlack);
        timeStv.setLeftTopTextColor(colorBlack);
        timeStv.setRightTextColor(colorBlack);
        timeStv.setRightTopTextColor(colorBlack);

        //默认不显示实际收入
        incomeTv.setVisibility(View.GONE);

        //送车前左边标红，接车与用车中右边标红，归还后显示实际收益
        switch (rentOrder.status) {
            // For example, ACCEPTED turns the left start time red, RENT turns the right end time
            // red, and FINISH shows the income line as "实际收益: ¥" followed by benefit; any other
            // status keeps the black defaults and no income line.
            case "ACCEPTED"://待支付
            case "PAID":
            case "ASSIGN":
            case "STARTSEND":
                timeStv.setLeftTextColor(colorRed);
                timeStv.setLeftTopTextColor(colorRed);
                break;
            case "STARTGET":
            case "RENT":
                timeStv.setRightTextColor(colorRed);
                timeStv.setRightTopTextColor(colorRed);
                break;
            case "RETURNED":
            case "FINISH"://已完成
                incomeTv.setVisibility(View.VISIBLE);
                incomeTv.setText("实际收益: ¥" + rentOrder.benefit);
                break;
        }
    }
}
