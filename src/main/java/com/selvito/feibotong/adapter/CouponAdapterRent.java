/*
 * Renders rental coupons into the same row layout used by the other coupon adapter. getView reuses
 * or inflates a row and marks the coupon whose id string equals the selected id. It shows the
 * value with a 元 or 折 suffix, the title, and at most one end-time rule, and it always hides the
 * other-rules section. setSelectedCoupon changes the selected id and redraws the list.
 */
package com.selvito.feibotong.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.rent.RentFeeResp;

import java.util.List;

/**
 * 功能描述：显示租车优惠券适配器
 */
public class CouponAdapterRent extends MyBaseAdapter<RentFeeResp.RentCouponEntity> {


    /**
     * Kept as an int but compared as text against each entity's string id.
     */
    private int selectedCouponId;

    public CouponAdapterRent(Context context, List<RentFeeResp.RentCouponEntity> list, int selectedCouponId) {
        super(context, list);
        this.selectedCouponId = selectedCouponId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder = null;
        if (convertView == null) {
            // Rows are inflated only when none is recycled, and the holder goes into the tag for
            // reuse.
            convertView = View.inflate(context, R.layout.lv_item_coupon_new2, null);
            holder = new CouponViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }

        // The selected id is turned into its decimal string before comparing, so 12 matches id
        // "12" but not "012".
        RentFeeResp.RentCouponEntity rentCouponEntityItem = list.get(position);

        // set selected flag
        if (rentCouponEntityItem.id.equals(String.valueOf(selectedCouponId))) {
            holder.mSelectedIv.setVisibility(View.VISIBLE);
        } else {
            holder.mSelectedIv.setVisibility(View.INVISIBLE);
        }

        // Only "MONEY" is shown as an amount, for example "5元"; every other type is treated as a
        // discount, for example "9折".
        switch (rentCouponEntityItem.type) {
            case "MONEY":
                holder.mContentTv.setText(rentCouponEntityItem.value + "元");
                break;
            default:
                holder.mContentTv.setText(rentCouponEntityItem.value + "折");
                break;
        }

        // set showname
        holder.mShowNameTv.setText(rentCouponEntityItem.title);

        // end time rule
        holder.mRulesParent.removeAllViews();
        // The rules container is emptied first because rows are recycled; the end time is its only
        // possible entry.
        if (!TextUtils.isEmpty(rentCouponEntityItem.endTime)) {
            View ruleView = View.inflate(context, R.layout.item_coupon_rule, null);
            ((TextView) ruleView.findViewById(R.id.rule_item)).setText("截至" + rentCouponEntityItem.endTime);
            holder.mRulesParent.addView(ruleView);
        }
        // other rules are not shown
        holder.mOtherParentLl.setVisibility(View.GONE);

        // The other-rules section is hidden every time, since a recycled row could have had it
        // shown.
        return convertView;
    }

    class CouponViewHolder {
        @Bind(R.id.item_ticket_bg)
        View mItemTicketBg;
        @Bind(R.id.item_showname_tv)
        TextView mShowNameTv;
        @Bind(R.id.item_content_tv)
        TextView mContentTv;
        @Bind(R.id.item_rules_parent)
        LinearLayout mRulesParent;
        @Bind(R.id.item_other_parent_ll)
        LinearLayout mOtherParentLl;
        @Bind(R.id.item_selected_iv)
        ImageView mSelectedIv;

        public CouponViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 设置选中的优惠券并刷新列表
     */
    public void setSelectedCoupon(int couponId) {
        // Redrawing the list reruns the id comparison in getView for every visible row.
        selectedCouponId = couponId;
        notifyDataSetChanged();
    }

}
