/*
 * Shows a list of coupons where up to three can be selected at once, each kept as an id in its own
 * slot: parking, wash or parking service, with 0 meaning the slot is empty. A_REBATE and B_PARKING
 * coupons share the parking slot, and hasSelectedAType tells which kind holds it. onClickItem
 * applies the conflict rules by deductionType: it clears, fills or replaces a slot, or shows a
 * toast, and refreshes only on a change. getView then draws each row from the slots. A row shows
 * as checked when its id is in a slot. It is grayed with a reason when canSelect rejects it and it
 * is not already selected. updateDatas swaps the list and all three slots together.
 */
package com.selvito.feibotong.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.CouponResp;
import com.selvito.feibotong.module_base.utils.HTimeUtil;

import java.util.List;

public class CouponAdapterDbNew extends MyBaseAdapter<CouponResp.RecordsEntity> {
    /**
     * These four strings are the deductionType values that canSelect and onClickItem switch on;
     * any other value is treated as an unsupported type.
     */
    final String A_REBATE = "A_REBATE";
    final String B_PARKING = "B_PARKING";
    final String C_PARKING_SERVICE = "C_PARKING_SERVICE";
    final String D_WASH = "D_WASH";
    /**
     * Slot ids are compared with couponid, and 0 marks an empty slot throughout the class.
     */
    private int parkingCouponId = 0;
    private int washCouponId = 0;
    private int parkingServiceCouponId = 0;


    public CouponAdapterDbNew(Context context, List<CouponResp.RecordsEntity> datas, int parkingCouponId, int washCouponId, int parkingServiceCouponId) {
        super(context, datas);
        this.parkingCouponId = parkingCouponId;
        this.washCouponId = washCouponId;
        this.parkingServiceCouponId = parkingServiceCouponId;
    }


    public int getParkingCouponId() {
        return parkingCouponId;
    }

    public int getWashCouponId() {
        return washCouponId;
    }

    public int getParkingServiceCouponId() {
        return parkingServiceCouponId;
    }


    /**
     * Returns null when the slot is empty or when its id matches no coupon in the current list.
     */
    public CouponResp.RecordsEntity getParkingItem() {
        if (parkingCouponId != 0) {
            return getItemById(parkingCouponId);
        }
        return null;
    }

    public CouponResp.RecordsEntity getWashItem() {
        if (washCouponId != 0) {
            return getItemById(washCouponId);
        }
        return null;
    }

    public CouponResp.RecordsEntity getServiceItem() {
        if (parkingServiceCouponId != 0) {
            return getItemById(parkingServiceCouponId);
        }
        return null;
    }

    /**
     * Replaces the list reference and all three slots before a single notifyDataSetChanged, so
     * rows are never drawn with the new list and the old slots.
     */
    public void updateDatas(List<CouponResp.RecordsEntity> datas, int parkingCouponId, int washCouponId, int parkingServiceCouponId) {
        this.list = datas;
        this.parkingCouponId = parkingCouponId;
        this.washCouponId = washCouponId;
        this.parkingServiceCouponId = parkingServiceCouponId;
        notifyDataSetChanged();
    }


    /**
     * True when the id sits in any of the three slots, whatever its deductionType.
     */
    private boolean isSelected(int couponId) {
        return couponId == parkingCouponId || couponId == washCouponId || couponId == parkingServiceCouponId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder viewHolder = null;
        // A new row inflates the layout and stores its holder as the tag; a recycled row reuses
        // that holder, so every view state below must be set on each call.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.lv_item_coupon_park, null);
            viewHolder = new CouponViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CouponViewHolder) convertView.getTag();
        }

        // Times the binding of one row and logs the result in milliseconds once the row is done.
        long time1 = System.currentTimeMillis();
        final CouponResp.RecordsEntity couponItem = list.get(position);

        viewHolder.mSelectedCtv.setChecked(isSelected(couponItem.couponid));


        // An empty string means the coupon may be chosen. A selected coupon keeps its normal look
        // even when a reason exists, so only unselected conflicting rows are grayed.
        String cannotReason = canSelect(couponItem);
        if (!isSelected(couponItem.couponid) && !cannotReason.isEmpty()) {
            viewHolder.mItemTicketBg.setBackgroundResource(R.drawable.coupon_gray_bg);
            viewHolder.mCannotReasonTv.setVisibility(View.VISIBLE);
            viewHolder.mCannotReasonTv.setText(cannotReason);
        } else {
            viewHolder.mItemTicketBg.setBackgroundResource(R.drawable.white_shape_bg);
            // INVISIBLE rather than GONE keeps the reason line's space, so rows keep the same
            // height whether or not a reason is shown.
            viewHolder.mCannotReasonTv.setVisibility(View.INVISIBLE);
        }

        setCouponContent(viewHolder, couponItem);

        viewHolder.mShowNameTv.setText(couponItem.showname);

        // Hidden with GONE when there are no rules, so an empty rules block takes no space.
        if (!TextUtils.isEmpty(couponItem.rules)) {
            viewHolder.mRuleLayout.setVisibility(View.VISIBLE);
            viewHolder.mRuleTv.setText(couponItem.rules);
        } else {
            viewHolder.mRuleLayout.setVisibility(View.GONE);
        }
        viewHolder.mEndtimeTv.setText("截至" + HTimeUtil.getTimeShow(couponItem.couponendtime));
        long time2 = System.currentTimeMillis();
        LogUtils.e("one Item getView time===" + (time2 - time1));
        return convertView;

    }

    /**
     * couponvalueDesc wins when it is not empty. Otherwise the text comes from coupontype: for
     * example, type 0 with discount 8 gives "8折" and type 1 with money 5 gives "5元". Types 0, 1,
     * 2, 3 and 20 set text; any other type sets none here.
     */
    public void setCouponContent(CouponViewHolder viewHolder, CouponResp.RecordsEntity couponItem) {
        if (!TextUtils.isEmpty(couponItem.couponvalueDesc)) {
            viewHolder.mContentTv.setText(couponItem.couponvalueDesc);
        } else {
            switch (couponItem.coupontype) {
                case 0:
                    viewHolder.mContentTv.setText(couponItem.discount + "折");
                    break;
                case 1:
                    viewHolder.mContentTv.setText(couponItem.money + "元");
                    break;
                case 2:
                    viewHolder.mContentTv.setText("免费");
                    break;
                case 3:
                    viewHolder.mContentTv.setText(couponItem.coupondays + "天");
                    break;
                case 20:
                    viewHolder.mContentTv.setText(couponItem.money + "元");
                    break;
            }

        }


    }


    /**
     * Returns true only when the parking slot holds a coupon whose deductionType is A_REBATE.
     * An id that is not in the list counts as not A_REBATE.
     */
    private boolean hasSelectedAType() {
        if (parkingCouponId == 0) {
            return false;
        }
        CouponResp.RecordsEntity item = getItemById(parkingCouponId);
        return item != null && A_REBATE.equals(item.deductionType);
    }

    /**
     * Returns the reason text shown on a grayed row, or "" when nothing blocks the coupon. A null
     * deductionType makes the string switch throw NullPointerException, and an unknown type
     * returns "".
     */
    private String canSelect(CouponResp.RecordsEntity couponItem) {
        String result = "";
        switch (couponItem.deductionType) {
            case A_REBATE:
                // An A_REBATE coupon conflicts when the parking slot holds a coupon that is not
                // A_REBATE. For example, with a B_PARKING id 7 in the slot, hasSelectedAType is
                // false and the reason is set. Another A_REBATE in the slot is no conflict,
                // because clicking replaces it.
                if (parkingCouponId != 0 && !hasSelectedAType()) {
                    result = "*不可与停车券或代泊券同时使用";
                }
                // A selected parking-service coupon also blocks A_REBATE, matching the toast in
                // onClickItem.
                if (parkingServiceCouponId != 0) {
                    result = "*不可与停车券或代泊券同时使用";
                }

                break;

            case B_PARKING:
                // B_PARKING is blocked only when the shared parking slot holds an A_REBATE.
                if (parkingCouponId != 0 && hasSelectedAType()) {
                    result = "*不可与抵扣券同时使用";
                }
                break;
            case C_PARKING_SERVICE:
                if (hasSelectedAType()) {
                    result = "*不可与抵扣券同时使用";
                }
                break;
            // Wash coupons have their own slot and never conflict with anything.
            case D_WASH:
                break;
        }
        return result;
    }

    /**
     * Linear scan that returns the first coupon with a matching id, or null for a null or empty
     * list or when no id matches.
     */
    private CouponResp.RecordsEntity getItemById(int id) {
        if (null == list || list.size() == 0) {
            return null;
        }
        CouponResp.RecordsEntity result = null;
        for (CouponResp.RecordsEntity entity : list) {
            if (entity.couponid == id) {
                result = entity;
                break;
            }
        }
        return result;
    }


    /**
     * Handles a tap on a row. The coupon's own slot is checked first, in parking, wash and service
     * order; if the coupon is already in a slot, that slot is cleared, which deselects it. Only
     * otherwise is the coupon placed by its deductionType. Any exception, such as one from a null
     * deductionType in the switch, is logged and nothing is refreshed.
     */
    public void onClickItem(int position) {
        try {
            long time1 = System.currentTimeMillis();
            CouponResp.RecordsEntity entity = getItem(position);
            boolean needNotify = false;
            if (parkingCouponId == entity.couponid) {
                needNotify = true;
                //取消已经选中的停车券
                parkingCouponId = 0;
            } else if (washCouponId == entity.couponid) {
                //取消已经选中的洗车券
                washCouponId = 0;
                needNotify = true;
            } else if (parkingServiceCouponId == entity.couponid) {
                needNotify = true;
                parkingServiceCouponId = 0;
            } else {
                //如果当前没有选择
                switch (entity.deductionType) {
                    case A_REBATE:
                        // An A_REBATE takes the empty parking slot only if no parking-service
                        // coupon is selected. Through clicks alone, an A_REBATE and a
                        // parking-service coupon are therefore never selected together.
                        if (parkingCouponId == 0) {
                            //没有选择停车券
                            if (parkingServiceCouponId == 0) {
                                parkingCouponId = entity.couponid;
                                needNotify = true;
                            } else {
                                ToastUtils.showLong("请先取消已选择的代泊券再进行选择");
                            }
                        } else if (hasSelectedAType()) {
                            needNotify = true;
                            parkingCouponId = entity.couponid;
                        } else {
                            ToastUtils.showLong("请先取消已勾选的停车券再进行选择");
                        }
                        break;
                    case B_PARKING:
                        // B_PARKING fills an empty parking slot or replaces another B_PARKING, but
                        // is refused while an A_REBATE holds the slot.
                        if (parkingCouponId == 0) {
                            parkingCouponId = entity.couponid;
                            needNotify = true;
                        } else if (hasSelectedAType()) {
                            ToastUtils.showShort("请先取消已勾选的抵扣券再进行选择");
                        } else {
                            needNotify = true;
                            parkingCouponId = entity.couponid;
                        }
                        break;
                    case C_PARKING_SERVICE:
                        // With the service slot empty, the coupon is refused only while an
                        // A_REBATE is in the parking slot. With the service slot already filled,
                        // it simply replaces the coupon there.
                        if (parkingServiceCouponId == 0) {
                            if (parkingCouponId == 0) {
                                needNotify = true;
                                parkingServiceCouponId = entity.couponid;
                            } else if (hasSelectedAType()) {
                                ToastUtils.showShort("请先取消已勾选的抵扣券再进行选择");
                            } else {
                                needNotify = true;
                                parkingServiceCouponId = entity.couponid;
                            }
                        } else {
                            parkingServiceCouponId = entity.couponid;
                            needNotify = true;
                        }
                        break;
                    case D_WASH:
                        // Both branches store the id, so a wash coupon always takes the wash slot,
                        // replacing any previous one.
                        if (washCouponId == 0) {
                            needNotify = true;
                            washCouponId = entity.couponid;
                        } else {
                            washCouponId = entity.couponid;
                            needNotify = true;
                        }
                        break;
                    default:
                        ToastUtils.showShort("不支持的券类型");
                        break;
                }
            }
            long time2 = System.currentTimeMillis();
            LogUtils.e("time used==" + (time2 - time1));
            // Blocked clicks only show a toast and leave the slots as they were, so the list is
            // not redrawn.
            if (needNotify) {
                notifyDataSetChanged();
            }
        } catch (Exception err) {
            err.printStackTrace();
            LogUtils.e(err.getMessage());
        }

    }

    /**
     * Holds one row's views. The constructor fills them through ButterKnife.bind, which applies
     * the bind method of the matching ViewBinder class above.
     */
    public static class CouponViewHolder {
        @Bind(R.id.item_ticket_bg)
        ViewGroup mItemTicketBg;
        @Bind(R.id.item_showname_tv)
        TextView mShowNameTv;
        @Bind(R.id.item_content_tv)
        TextView mContentTv;
        @Bind(R.id.item_selected_ctv)
        CheckedTextView mSelectedCtv;
        @Bind(R.id.cannot_reason_tv)
        TextView mCannotReasonTv;
        @Bind(R.id.rule_layout)
        ViewGroup mRuleLayout;
        @Bind(R.id.rule_tv)
        TextView mRuleTv;
        @Bind(R.id.endtime_layout)
        ViewGroup mEndtimeLayout;
        @Bind(R.id.endtime_tv)
        TextView mEndtimeTv;

        public CouponViewHolder(View v) {
            ButterKnife.bind(this, v);
        }

    }


}
