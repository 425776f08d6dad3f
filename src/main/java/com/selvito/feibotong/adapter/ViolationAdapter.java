/*
 * Renders each violation record into a list row. The status label, its background and which
 * handling rows are visible depend on whether the status is exactly UNPAY. The rows common to both
 * states (time, address, reason, amount and score) are filled after the branch.
 */
package com.selvito.feibotong.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.rent.RentViolationResp;

import java.util.List;

/**
 * 违章列表适配器
 */
public class ViolationAdapter extends BaseQuickAdapter<RentViolationResp.ViolationEntity, BaseViewHolder> {

    public ViolationAdapter(@Nullable List<RentViolationResp.ViolationEntity> data) {
        super(R.layout.lv_item_violation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RentViolationResp.ViolationEntity item) {
        helper.setText(R.id.carno_tv, item.plateNo);
        // Only the exact string UNPAY counts as unprocessed; a null status or any other value
        // falls into the processed branch.
        if ("UNPAY".equals(item.violationStatus)) {
            helper.setText(R.id.status_tv, "未处理");
            helper.setBackgroundRes(R.id.status_tv, R.drawable.rent_red_bg);
            // The flag passed to setGone is the visibility, so false hides the handling time and
            // unit rows and true shows the deadline tip.
            helper.setGone(R.id.handle_time, false);
            helper.setGone(R.id.handle_org, false);
            helper.setGone(R.id.handle_tip_tv, true);
            // The deadline string is inserted into the tip exactly as received, with no formatting
            // or check.
            String tip = "请于" + item.violationProcessLimitTime + "之前处理完违章，" +
                "超时未处理，飞泊通会自行处理，并收取一定的服务费";
            helper.setText(R.id.handle_tip_tv, tip.trim());
        } else {
            helper.setText(R.id.status_tv, "已处理");
            helper.setBackgroundRes(R.id.status_tv, R.drawable.rent_green_bg);
            helper.setGone(R.id.handle_org, true);
            // The processing time row is shown only when that time is non-empty. The executing
            // unit row is shown even when its value is empty.
            if (!TextUtils.isEmpty(item.violationProcessTime)) {
                helper.setGone(R.id.handle_time, true);
                SuperTextView stv = helper.getView(R.id.handle_time);
                stv.setCenterString(item.violationProcessTime);
            } else {
                helper.setGone(R.id.handle_time, false);
            }
            SuperTextView stv = helper.getView(R.id.handle_org);
            stv.setCenterString(item.violationExcuteUnit);
            // Each branch sets the visibility of all three handling views, because a recycled row
            // would otherwise keep the visibility left by an earlier item.
            helper.setGone(R.id.handle_tip_tv, false);
        }
        SuperTextView stv = helper.getView(R.id.time_stv);
        stv.setCenterString(item.violationTime);
        stv = helper.getView(R.id.address_stv);
        stv.setCenterString(item.violationAddress);
        stv = helper.getView(R.id.behavier_stv);
        stv.setCenterString(item.violationReason);
        stv = helper.getView(R.id.fee_stv);
        // The amount gets a ¥ prefix and the score a 分 suffix; for example, violationMoney 200 and
        // violationScore 3 show ¥200 and 3分.
        stv.setCenterString("¥" + item.violationMoney);
        stv = helper.getView(R.id.grade_stv);
        stv.setCenterString(item.violationScore + "分");
    }
}
