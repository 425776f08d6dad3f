package com.selvito.feibotong.order_module.rent.owner;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.rent.RentOwnerOrderStatusResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.order_module.rent.RentHelper;

/**
 * Common part of the owner's order screens that RentHelper.goOwnerOrderStatus opens (new order,
 * accepted, failed, refused): the extras "id" (order id), "carId" and the optional "data"
 * (RentOwnerOrderStatusEntity), fetched through RentHelper.getOwnerOrderStatus when missing, and
 * one layout with the order and up to two buttons the subclass sets up.
 */
public abstract class OwnerOrderActivity extends BaseActivityNew {

    /**
     * Read from the extras in initDate; subclasses send both with their requests.
     */
    protected String mId;
    protected String mCarId;
    protected RentOwnerOrderStatusResp.RentOwnerOrderStatusEntity mEntity;

    private TextView mStatusTv;
    private TextView mDescTv;
    private TextView mCarTv;
    private TextView mTerminalTv;
    private TextView mTimeTv;
    private TextView mDurationTv;
    private TextView mPriceTv;
    private TextView mIncomeTv;
    private TextView mUserTv;
    protected Button mLeftBtn;
    protected Button mRightBtn;

    /** title bar text */
    protected abstract String getTitleText();

    /** big status line and the hint under it */
    protected abstract String getStatusText();

    protected abstract String getStatusDesc();

    /** shows and wires mLeftBtn / mRightBtn (both start hidden) */
    protected abstract void setupButtons();

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_owner_order, null);
        mStatusTv = (TextView) view.findViewById(R.id.owner_order_status_tv);
        mDescTv = (TextView) view.findViewById(R.id.owner_order_desc_tv);
        mCarTv = (TextView) view.findViewById(R.id.owner_order_car_tv);
        mTerminalTv = (TextView) view.findViewById(R.id.owner_order_terminal_tv);
        mTimeTv = (TextView) view.findViewById(R.id.owner_order_time_tv);
        mDurationTv = (TextView) view.findViewById(R.id.owner_order_duration_tv);
        mPriceTv = (TextView) view.findViewById(R.id.owner_order_price_tv);
        mIncomeTv = (TextView) view.findViewById(R.id.owner_order_income_tv);
        mUserTv = (TextView) view.findViewById(R.id.owner_order_user_tv);
        mLeftBtn = (Button) view.findViewById(R.id.owner_order_left_btn);
        mRightBtn = (Button) view.findViewById(R.id.owner_order_right_btn);
        return view;
    }

    @Override
    protected void initDate() {
        tvTitle.setText(getTitleText());
        mStatusTv.setText(getStatusText());
        mDescTv.setText(getStatusDesc());
        mId = getIntent().getStringExtra("id");
        mCarId = getIntent().getStringExtra("carId");
        mEntity = (RentOwnerOrderStatusResp.RentOwnerOrderStatusEntity) getIntent().getSerializableExtra("data");
        // With no "data" extra the order is fetched, and the fields fill only when the reply
        // comes.
        if (mEntity == null) {
            // Same argument order as the other callers of getOwnerOrderStatus.
            RentHelper.getOwnerOrderStatus(mContext, mId, mCarId, entity -> {
                mEntity = entity;
                showData();
            });
        } else {
            showData();
        }
    }

    @Override
    protected void initEvent() {
        // Both buttons are hidden first, so a subclass shows only the ones it wires.
        mLeftBtn.setVisibility(View.GONE);
        mRightBtn.setVisibility(View.GONE);
        setupButtons();
    }

    private void showData() {
        // Guards against a fetch that produced no entity.
        if (mEntity == null) return;
        mCarTv.setText(join(mEntity.carBrandName, mEntity.plateNo));
        mTerminalTv.setText(mEntity.terminalName);
        mTimeTv.setText(HTimeUtil.getTimeShow(mEntity.startTime) + " ~ " + HTimeUtil.getTimeShow(mEntity.endTime));
        mDurationTv.setText(mEntity.rentDuration);
        // An empty price leaves the field blank instead of showing "¥/天".
        mPriceTv.setText(TextUtils.isEmpty(mEntity.dayPrice) ? "" : "¥" + mEntity.dayPrice + "/天");
        mIncomeTv.setText(TextUtils.isEmpty(mEntity.benefit) ? "" : "¥" + mEntity.benefit);
        mUserTv.setText(mEntity.userName);
    }

    /**
     * Joins with one space, skipping empty parts. ("X", "A1") gives "X A1"; ("", "A1") gives "A1";
     * two empties give "".
     */
    private static String join(String a, String b) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(a)) sb.append(a);
        if (!TextUtils.isEmpty(b)) sb.append(sb.length() > 0 ? " " : "").append(b);
        return sb.toString();
    }

    /**
     * Asks for the order's status again and opens the screen for it in place of this one.
     */
    protected void goCurrentStatus() {
        // The status is fetched again, not taken from the action's reply. This screen closes
        // before the next opens, so back does not return to a stale status.
        RentHelper.getOwnerOrderStatus(mContext, mId, mCarId, entity -> {
            finish();
            RentHelper.goOwnerOrderStatus(mContext, entity.ownerStatus, mId, mCarId, entity);
        });
    }
}
