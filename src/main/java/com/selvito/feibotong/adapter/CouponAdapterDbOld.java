/*
 * Shows a coupon list with a single selection, held as selectedCouponId. The row whose couponid
 * matches it shows the check image. Each getView rebuilds a row's rules block: the rules line if
 * there is one, then an end-time line that is always present. It also rebuilds an optional "other"
 * block from comefrom. setSelectedCoupon changes the selection and redraws the list.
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
import com.selvito.feibotong.bean.resp.CouponResp;
import com.selvito.feibotong.module_base.utils.HTimeUtil;

import java.util.List;

public class CouponAdapterDbOld extends MyBaseAdapter<CouponResp.RecordsEntity> {
    /**
     * A value that matches no couponid in the list leaves every row unchecked.
     */
    private int selectedCouponId;

    public CouponAdapterDbOld(Context context, List<CouponResp.RecordsEntity> datas, int currentId) {
        super(context, datas);
        this.selectedCouponId = currentId;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder viewHolder = null;
        // Rows are recycled through the holder stored in the tag, which is why both dynamic
        // containers below are emptied before they are refilled.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.lv_item_coupon_new2, null);
            viewHolder = new CouponViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CouponViewHolder) convertView.getTag();
        }

        final CouponResp.RecordsEntity couponItem = list.get(position);

        if (couponItem.couponid == selectedCouponId) {
            viewHolder.mSelectedIv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mSelectedIv.setVisibility(View.INVISIBLE);
        }

        setCouponContent(viewHolder, couponItem);

        viewHolder.mShowNameTv.setText(couponItem.showname);
        //移除掉原本的要求子控件
        viewHolder.mRulesParent.removeAllViews();
        if (!TextUtils.isEmpty(couponItem.rules)) {
            View ruleView = View.inflate(context, R.layout.item_coupon_rule, null);
            ((TextView) ruleView.findViewById(R.id.rule_item)).setText(couponItem.rules);
            viewHolder.mRulesParent.addView(ruleView);
        }
        // The end-time line is always added, so the container ends with one or two children.
        // endtime is multiplied by 1000 before it is formatted as month, day and week.
        View ruleView = View.inflate(context, R.layout.item_coupon_rule, null);
        ((TextView) ruleView.findViewById(R.id.rule_item)).setText("截至" + HTimeUtil.dateToStr_MonthDayWeek(couponItem.endtime * 1000));
        viewHolder.mRulesParent.addView(ruleView);

        // An empty comefrom hides the whole block. Otherwise the block is cleared and gets exactly
        // one line with that text.
        if (TextUtils.isEmpty(couponItem.comefrom)) {
            viewHolder.mOtherParentLl.setVisibility(View.GONE);
        } else {
            viewHolder.mOtherParentLl.setVisibility(View.VISIBLE);
            viewHolder.mOtherParentLl.removeAllViews();
            View otherView = View.inflate(context, R.layout.item_coupon_other_rule, null);
            ((TextView) otherView.findViewById(R.id.other_rule_tv)).setText(couponItem.comefrom);
            viewHolder.mOtherParentLl.addView(otherView);
        }


        return convertView;

    }

    /**
     * Uses the same mapping as CouponAdapterDbNew.setCouponContent: couponvalueDesc first, then
     * text by coupontype, and no text for any other type.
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
     * Replaces the single selection and redraws every row, so the old row loses its check image
     * and the new one gains it.
     */
    public void setSelectedCoupon(int couponId) {
        this.selectedCouponId = couponId;
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views, which ButterKnife.bind fills through
     * CouponAdapterDbOld$CouponViewHolder$$ViewBinder.
     */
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

        public CouponViewHolder(View v) {
            ButterKnife.bind(this, v);
        }

    }


}
