/*
 * Builds coupon rows for a ListView from a list of CouponZbEntity objects. getView reuses a
 * recycled row through the CouponViewHolder kept in its tag. It then writes the value with a unit
 * chosen by coupon kind, the name, a stack of rule lines ending with the expiry line, and an
 * optional block of extra rules. Both rule containers are rebuilt from scratch on each call,
 * because a recycled row still holds the child views of the item it showed before.
 */
package com.selvito.feibotong.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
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

public class FaPiaoListAdapter extends MyBaseAdapter<CouponZbResp.CouponZbEntity>{
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    private boolean mIsSelectable = false;

    public FaPiaoListAdapter(Context context, List<CouponZbResp.CouponZbEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder = null;
        // A new row is inflated only when no recycled one is offered; its holder is stored as the
        // tag so later calls skip the id lookups.
        if(convertView==null){
            convertView = View.inflate(context, R.layout.lv_item_coupon_new2, null);
            holder = new CouponViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (CouponViewHolder) convertView.getTag();
        }
        CouponZbResp.CouponZbEntity entity = list.get(position);
        // Entities of type 0 carry numeric coupon codes and all others carry named codes. Both
        // switches only pick the suffix after couponValue, so couponValue 8 with code "0" shows
        // "8折" and with "1" shows "8元". A switch on a String needs couponType to be non-null.
        if(entity.type == 0){
            switch (entity.couponType) {
                case "0": // 折扣
                    holder.mContentTv.setText(entity.couponValue+"折");
                    break;
                case "1": // 满减
                    holder.mContentTv.setText(entity.couponValue+"元");
                    break;
                case "3": // 免费
                case "2": // 天数
                    holder.mContentTv.setText(entity.couponValue+"天");
                    break;
                case "20": // 代金券
                    holder.mContentTv.setText(entity.couponValue+"元");
                    break;
            }
        }else {
            switch (entity.couponType) {
                case "FULLREDUCTION": // 满减券
                    holder.mContentTv.setText(entity.couponValue+"元");
                    break;
                case "DISCOUNT": // 折扣券
                    holder.mContentTv.setText(entity.couponValue+"折");
                    break;
                case "FREE": // 免费券
                    holder.mContentTv.setText(entity.couponValue+"天");
                    break;

            }
        }
        holder.mShowNameTv.setText(entity.couponName);
        // Clearing first keeps a recycled row from piling this entity's rules on top of the
        // previous entity's.
        holder.mRulesParent.removeAllViews();
        if(entity.rules!=null&&entity.rules.size()>0){
            for (int i = 0; i < entity.rules.size(); i++) {
                View ruleItemView = View.inflate(context, R.layout.item_coupon_rule, null);
                TextView ruleTv = (TextView) ruleItemView.findViewById(R.id.rule_item);
                ruleTv.setText(entity.rules.get(i));
                holder.mRulesParent.addView(ruleItemView);
            }
        }
        // The expiry line is added whether or not rules exist, so the container always ends with
        // it; an entity with two rules shows three lines.
        View ruleItemView = View.inflate(context, R.layout.item_coupon_rule, null);
        TextView ruleTv = (TextView) ruleItemView.findViewById(R.id.rule_item);
        ruleTv.setText("截至"+entity.endTime);
        holder.mRulesParent.addView(ruleItemView);

        // The extra block is hidden only when both sources are empty; with a non-empty comefrom
        // and two otherRules it shows three lines, comefrom first.
        if((entity.otherRules==null||entity.otherRules.size()==0)&& TextUtils.isEmpty(entity.comefrom)){
            holder.mOtherParentLl.setVisibility(View.GONE);
        }else {
            holder.mOtherParentLl.setVisibility(View.VISIBLE);
            // removeAllViews runs only on the visible path; a hidden block may keep old children,
            // but they are cleared here before it is shown again.
            holder.mOtherParentLl.removeAllViews();
            if(!TextUtils.isEmpty(entity.comefrom)){
                View otherItemView = View.inflate(context, R.layout.item_coupon_other_rule, null);
                TextView otherTv = (TextView) otherItemView.findViewById(R.id.other_rule_tv);
                otherTv.setText(entity.comefrom);
                holder.mOtherParentLl.addView(otherItemView);
            }
            if(entity.otherRules!=null){
                for (int i = 0; i < entity.otherRules.size(); i++) {
                    View otherItemView = View.inflate(context, R.layout.item_coupon_other_rule, null);
                    TextView otherTv = (TextView) otherItemView.findViewById(R.id.other_rule_tv);
                    otherTv.setText(entity.otherRules.get(i));
                    holder.mOtherParentLl.addView(otherItemView);
                }
            }
        }
        return convertView;
    }

    private void setCouponBg(CouponViewHolder holder, int type) {
        if(type==1){
            holder.mItemTicketBg.setBackgroundResource(R.mipmap.ic_ticket_bg);
        }else
            holder.mItemTicketBg.setBackgroundResource(R.mipmap.ic_ticket_bg_grey);
    }


    public void setSelectedCoupon(int position){
        notifyDataSetChanged();
    }


    /**
     * Holds the six views of one coupon row; the fields are not private so the generated binder
     * can assign them, and the constructor fills them through ButterKnife.bind.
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

        public CouponViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
