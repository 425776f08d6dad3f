/*
 * Turns a list of coupon entities into list rows and shows the selected icon on the row whose
 * couponId equals the selected id. getView reuses rows through a holder kept in the view tag. It
 * then writes the value text, the name, a rules list ending with the expiry date, and an optional
 * other-rules section. The value text comes from setCouponContent for type 0 and 2, and from
 * couponType names for other types. setSelectedCoupon moves the selected icon by changing the id
 * and redrawing the list.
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
import com.selvito.feibotong.bean.resp.CouponZbResp;

import java.util.List;

/**
 * 功能描述：显示自白优惠券适配器
 */
public class CouponAdapterNew extends MyBaseAdapter<CouponZbResp.CouponZbEntity> {

    /**
     * Compared with each entity's couponId in getView; an id that matches no entity leaves every
     * row unselected.
     */
    private int selectedCouponId;

    public CouponAdapterNew(Context context, List<CouponZbResp.CouponZbEntity> list, int selectedCouponId) {
        super(context, list);
        this.selectedCouponId = selectedCouponId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder = null;
        if (convertView == null) {
            // A new row is inflated only when there is no recycled view, and its holder is stored
            // as the tag so later calls skip the view lookups.
            convertView = View.inflate(context, R.layout.lv_item_coupon_new2, null);
            holder = new CouponViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The cast relies on every recycled view having been inflated by this method with a
            // holder tag.
            holder = (CouponViewHolder) convertView.getTag();
        }

        CouponZbResp.CouponZbEntity couponZbEntity = list.get(position);

        // set selected flag
        if (couponZbEntity.couponId == selectedCouponId) {
            holder.mSelectedIv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so selected and unselected rows
            // lay out alike.
            holder.mSelectedIv.setVisibility(View.INVISIBLE);
        }

        // Types 0 and 2 take the older value format. For any other type the couponType name picks
        // the suffix; for example, "DISCOUNT" with value 8 shows "8折".
        if (0 == couponZbEntity.type || 2 == couponZbEntity.type) {
            setCouponContent(holder, couponZbEntity);
        } else {// NEW coupon type: 3种优惠券
            switch (couponZbEntity.couponType) {
                case "FULLREDUCTION":
                    holder.mContentTv.setText(couponZbEntity.couponValue + "元");
                    break;
                case "DISCOUNT":
                    holder.mContentTv.setText(couponZbEntity.couponValue + "折");
                    break;
                case "FREE":
                    holder.mContentTv.setText(couponZbEntity.couponValue + "天");
                    break;
            }
        }

        // set showname
        holder.mShowNameTv.setText(couponZbEntity.couponName);

        // rules and end time
        holder.mRulesParent.removeAllViews();
        // removeAllViews above is needed because rows are recycled: without it, rules from an
        // earlier coupon would pile up. A null or empty rules list adds no rows.
        if (couponZbEntity.rules != null && couponZbEntity.rules.size() > 0) {
            for (int i = 0; i < couponZbEntity.rules.size(); i++) {
                View ruleView = View.inflate(context, R.layout.item_coupon_rule, null);
                TextView ruleItemTv = (TextView) ruleView.findViewById(R.id.rule_item);
                ruleItemTv.setText(couponZbEntity.rules.get(i));
                holder.mRulesParent.addView(ruleView);
            }
        }
        // The expiry date, when present, is always added after the other rules with a 截至 prefix.
        if (!TextUtils.isEmpty(couponZbEntity.endTime)) {
            View ruleView = View.inflate(context, R.layout.item_coupon_rule, null);
            ((TextView) ruleView.findViewById(R.id.rule_item)).setText("截至" + couponZbEntity.endTime);
            holder.mRulesParent.addView(ruleView);
        }
        // other rules
        if ((couponZbEntity.otherRules != null && couponZbEntity.otherRules.size() != 0)
                || !TextUtils.isEmpty(couponZbEntity.comefrom)) {
            // The section is shown when either comefrom or otherRules has content. comefrom comes
            // first, so comefrom plus two other rules gives three rows.
            holder.mOtherParentLl.setVisibility(View.VISIBLE);
            holder.mOtherParentLl.removeAllViews();
            if (!TextUtils.isEmpty(couponZbEntity.comefrom)) {
                View itemRuleView = View.inflate(context, R.layout.item_coupon_other_rule, null);
                TextView itemRuleTv = (TextView) itemRuleView.findViewById(R.id.other_rule_tv);
                itemRuleTv.setText(couponZbEntity.comefrom);
                holder.mOtherParentLl.addView(itemRuleView);
            }
            // The null check is needed because the section can be shown for comefrom alone while
            // otherRules is null.
            if (couponZbEntity.otherRules != null) {
                for (int i = 0; i < couponZbEntity.otherRules.size(); i++) {
                    View itemRuleView = View.inflate(context, R.layout.item_coupon_other_rule, null);
                    TextView itemRuleTv = (TextView) itemRuleView.findViewById(R.id.other_rule_tv);
                    itemRuleTv.setText(couponZbEntity.otherRules.get(i));
                    holder.mOtherParentLl.addView(itemRuleView);
                }
            }
        } else {
            // GONE collapses the section, so rows without extra rules take no space for it.
            holder.mOtherParentLl.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * A non-empty couponvalueDesc wins over every code. Otherwise couponType picks the suffix: "0"
     * gives 折, "1", "20" and "30" give 元, and "2" and "3" give 天. For example, "1" with value 10
     * shows "10元".
     */
    private void setCouponContent(CouponViewHolder holder, CouponZbResp.CouponZbEntity couponZbEntity) {
        // old logic
        if (!TextUtils.isEmpty(couponZbEntity.couponvalueDesc)) {
            holder.mContentTv.setText(couponZbEntity.couponvalueDesc);
        } else {
            switch (couponZbEntity.couponType) {
                case "0": // rate coupon, example: 99.9折
                    holder.mContentTv.setText(couponZbEntity.couponValue + "折");
                    break;
                case "1":// money coupon
                    holder.mContentTv.setText(couponZbEntity.couponValue + "元");
                    break;
                case "2":// days coupon
                    holder.mContentTv.setText(couponZbEntity.couponValue + "天");
                    break;
                case "3":// days coupon
                    holder.mContentTv.setText(couponZbEntity.couponValue + "天");
                    break;
                case "20":// money coupon
                    holder.mContentTv.setText(couponZbEntity.couponValue + "元");
                    break;
                case "30":// money coupon
                    holder.mContentTv.setText(couponZbEntity.couponValue + "元");
                    break;
                default://兼容已知类型外的券面值描述
                    // Unknown codes show the bare value with no suffix.
                    holder.mContentTv.setText(couponZbEntity.couponValue);
                    break;
            }
        }
    }

    // couponStatus 1: can use; other values : can't use
    private void setCouponBg(CouponViewHolder holder, int couponStatus) {
        if (couponStatus == 1) {
            // Only status 1 gets the normal ticket background.
            holder.mItemTicketBg.setBackgroundResource(R.mipmap.ic_ticket_bg);
        } else {
            holder.mItemTicketBg.setBackgroundResource(R.mipmap.ic_ticket_bg_grey);
        }
    }

    public static class CouponViewHolder {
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
            // Fills the annotated fields through the matching ViewBinder, so getView can use them
            // right after construction.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 设置选中的优惠券并刷新列表
     */
    public void setSelectedCoupon(int couponId) {
        // notifyDataSetChanged makes the list call getView again, which redraws the selected icon
        // against the new id.
        selectedCouponId = couponId;
        notifyDataSetChanged();
    }
}
