/*
 * Turns coupon records into list rows that show the amount or discount, the name, the source, the
 * rules, the expiry date, a used or expired stamp and a check mark on the selected coupon. getView
 * binds a CouponViewHolder once per inflated row and reuses it through the row's tag. It fills the
 * texts by coupon type, then passes the customize flag and the status to setCouponBg, which sets
 * the background, stamp and colors. selectedCouponId is shared by all rows; setSelectedCoupon
 * changes it and redraws the list.
 */
package com.selvito.feibotong.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.CouponResp;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.StringUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;

import java.util.List;

public class CouponAdapter extends MyBaseAdapter<CouponResp.RecordsEntity> {
    /**
     * This is the coupon id whose row shows the check mark. getView compares it with couponid, so
     * a value that matches no record leaves every mark hidden.
     */
    private int selectedCouponId = 0;
    private final ImageLoader imageLoader;

    /**
     * The list starts with the given coupon marked as selected, and the id is logged.
     */
    public CouponAdapter(Context context, List<CouponResp.RecordsEntity> list, int selected_coupon_id) {
        super(context, list);
        this.selectedCouponId = selected_coupon_id;
        LogUtils.i("selected_coupon_id" + selected_coupon_id);
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder viewHolder;
        // A null convertView means there is no row to reuse, so lv_item_coupon is inflated and its
        // holder is bound and stored in the tag; otherwise the stored holder is taken back.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.lv_item_coupon, null);
            viewHolder = new CouponViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CouponViewHolder) convertView.getTag();
        }
        CouponResp.RecordsEntity recordsEntity = list.get(position);
        //是否选中
        if (recordsEntity.couponid == selectedCouponId) {
            viewHolder.ivSelectedCoupon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivSelectedCoupon.setVisibility(View.INVISIBLE);
        }
        //coupontype==20 显示跟 coupontype==1 一样
        switch (recordsEntity.coupontype) {
            case 0:
                // The empty-string prefix passes the value as text; an int passed alone would be
                // taken by setText as a string resource id.
                viewHolder.tvCouponMoney.setText("" + recordsEntity.discount);
                viewHolder.tvCouponMoney.setTextSize(38);
                viewHolder.tvDayOrYuan.setText("折");
                viewHolder.tvDayOrYuan.setVisibility(View.VISIBLE);
                break;
            case 1:
                viewHolder.tvCouponMoney.setText("" + recordsEntity.money);
                viewHolder.tvCouponMoney.setTextSize(38);
                viewHolder.tvDayOrYuan.setText("元");
                viewHolder.tvDayOrYuan.setVisibility(View.VISIBLE);
                break;
            case 2:
                viewHolder.tvCouponMoney.setText("免费");
                viewHolder.tvCouponMoney.setTextSize(25);
                // INVISIBLE keeps the unit's space in the layout, unlike GONE.
                viewHolder.tvDayOrYuan.setVisibility(View.INVISIBLE);
                break;
            case 3:
                viewHolder.tvCouponMoney.setText("" + recordsEntity.coupondays);
                viewHolder.tvCouponMoney.setTextSize(38);
                viewHolder.tvDayOrYuan.setText("天");
                viewHolder.tvDayOrYuan.setVisibility(View.VISIBLE);
                break;
            case 20:
                viewHolder.tvCouponMoney.setText("" + recordsEntity.money);
                viewHolder.tvCouponMoney.setTextSize(38);
                viewHolder.tvDayOrYuan.setText("元");
                viewHolder.tvDayOrYuan.setVisibility(View.VISIBLE);
                break;
        }
        // Prefixing with an empty string makes a null showname or comefrom appear as the text null
        // rather than an empty view.
        viewHolder.tvCouponShowname.setText("" + recordsEntity.showname);
        viewHolder.tvCouponComefrom.setText("" + recordsEntity.comefrom);
        // The point beside the source shows only when comefrom is neither null nor empty;
        // INVISIBLE keeps its space.
        if (!TextUtils.isEmpty(recordsEntity.comefrom)) {
            viewHolder.tvPoint.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvPoint.setVisibility(View.INVISIBLE);

        }
        viewHolder.tvCouponRules.setText(recordsEntity.rules);
        // The formatted end time follows the 有效期: label, and StringUtils.dateToStrNoHour decides
        // its format.
        viewHolder.tvCouponEndtime.setText("有效期:" + StringUtils.dateToStrNoHour(recordsEntity.endtime));
        int couponstatus = recordsEntity.couponstatus;
        //是否定制
        boolean customizeFlag = recordsEntity.customize;

        // Both branches end in setCouponBg. The custom branch sets the custom background first,
        // and setCouponBg replaces it for status 1, 2 or 3, so this preset stays only for other
        // statuses.
        if(!customizeFlag){//非定制
            setCouponBg(customizeFlag, viewHolder, couponstatus);
        }else{//定制logo优惠券
            viewHolder.rlCouponBg.setBackgroundResource(R.drawable.img_coupon_bg_custom);
            setCouponBg(customizeFlag, viewHolder, couponstatus);
        }

        return convertView;
    }

    /**
     * Styles a row by customize flag and status. Status 1 gives the normal background, hides the
     * stamp and uses the colors for available coupons. Statuses 2 and 3 both switch to the expired
     * background and grey coupon_used_expired text and differ only in the stamp image. Any other
     * status changes nothing here.
     */
    private void setCouponBg(boolean customizeFlag, CouponViewHolder viewHolder, int couponstatus) {
        if(!customizeFlag){//非定制
            // Statuses 1, 2 and 3 exclude each other, so the separate if before the if-else chain
            // below never lets two branches run.
            if (couponstatus == 1) {//可用券
                viewHolder.rlCouponBg.setBackgroundResource(R.drawable.img_coupon_bg);
                viewHolder.ivUsedExpired.setVisibility(View.INVISIBLE);
                // Name, source and point share one color, while end time, rules and amount each
                // take their own.
                viewHolder.tvCouponShowname.setTextColor(UIUtils.getColor(R.color.coupon_new));
                viewHolder.tvCouponComefrom.setTextColor(UIUtils.getColor(R.color.coupon_new));
                viewHolder.tvPoint.setTextColor(UIUtils.getColor(R.color.coupon_new));
                viewHolder.tvCouponEndtime.setTextColor(UIUtils.getColor(R.color.coupon_end_time));
                viewHolder.tvCouponRules.setTextColor(UIUtils.getColor(R.color.coupon_rules));
                viewHolder.tvCouponMoney.setTextColor(UIUtils.getColor(R.color.coupon_money));
                viewHolder.tvDayOrYuan.setTextColor(UIUtils.getColor(R.color.coupon_money));
            }
            if (couponstatus == 2) {//已使用
                viewHolder.ivUsedExpired.setImageResource(R.drawable.img_coupon_used);
                viewHolder.rlCouponBg.setBackgroundResource(R.drawable.img_coupon_expired_bg);
                viewHolder.ivUsedExpired.setVisibility(View.VISIBLE);
                viewHolder.tvCouponShowname.setTextColor(UIUtils.getColor(R.color.coupon_used_expired));
                viewHolder.tvCouponComefrom.setTextColor(UIUtils.getColor(R.color.coupon_used_expired));
                viewHolder.tvPoint.setTextColor(UIUtils.getColor(R.color.coupon_used_expired));
                viewHolder.tvCouponEndtime.setTextColor(UIUtils.getColor(R.color.coupon_used_expired));
                viewHolder.tvCouponRules.setTextColor(UIUtils.getColor(R.color.coupon_used_expired));
                viewHolder.tvCouponMoney.setTextColor(UIUtils.getColor(R.color.coupon_used_expired));
                viewHolder.tvDayOrYuan.setTextColor(UIUtils.getColor(R.color.coupon_used_expired));
            } else if (couponstatus == 3) {//已过期
                viewHolder.ivUsedExpired.setImageResource(R.drawable.img_coupon_expired);
                viewHolder.rlCouponBg.setBackgroundResource(R.drawable.img_coupon_expired_bg);
                viewHolder.ivUsedExpired.setVisibility(View.VISIBLE);
                viewHolder.tvCouponShowname.setTextColor(UIUtils.getColor(R.color.coupon_used_expired));
                viewHolder.tvCouponComefrom.setTextColor(UIUtils.getColor(R.color.coupon_used_expired));
                viewHolder.tvPoint.setTextColor(UIUtils.getColor(R.color.coupon_used_expired));
                viewHolder.tvCouponEndtime.setTextColor(UIUtils.getColor(R.color.coupon_used_expired));
                viewHolder.tvCouponRules.setTextColor(UIUtils.getColor(R.color.coupon_used_expired));
                viewHolder.tvCouponMoney.setTextColor(UIUtils.getColor(R.color.coupon_used_expired));
                viewHolder.tvDayOrYuan.setTextColor(UIUtils.getColor(R.color.coupon_used_expired));
            }
        }else{//定制logo优惠券
            // Custom coupons use the custom background and custom colors for name, source, point,
            // end time and rules, but amount and unit keep the same coupon_money color as
            // non-custom ones.
            if (couponstatus == 1) {//可用券
                viewHolder.rlCouponBg.setBackgroundResource(R.drawable.img_coupon_bg_custom);
                viewHolder.ivUsedExpired.setVisibility(View.INVISIBLE);
                viewHolder.tvCouponShowname.setTextColor(UIUtils.getColor(R.color.coupon_custom_new));
                viewHolder.tvCouponComefrom.setTextColor(UIUtils.getColor(R.color.coupon_custom_new));
                viewHolder.tvPoint.setTextColor(UIUtils.getColor(R.color.coupon_custom_new));
                viewHolder.tvCouponEndtime.setTextColor(UIUtils.getColor(R.color.coupon_custom_end_time));
                viewHolder.tvCouponRules.setTextColor(UIUtils.getColor(R.color.coupon_custom_rules));
                viewHolder.tvCouponMoney.setTextColor(UIUtils.getColor(R.color.coupon_money));
                viewHolder.tvDayOrYuan.setTextColor(UIUtils.getColor(R.color.coupon_money));
            }
            if (couponstatus == 2) {//已使用
                viewHolder.ivUsedExpired.setImageResource(R.drawable.img_coupon_used);
                // Used and expired custom coupons get a custom variant of the expired background;
                // the stamp and text colors match the non-custom case.
                viewHolder.rlCouponBg.setBackgroundResource(R.drawable.img_coupon_expired_bg_custom);
                viewHolder.ivUsedExpired.setVisibility(View.VISIBLE);
                viewHolder.tvCouponShowname.setTextColor(UIUtils.getColor(R.color.coupon_used_expired));
                viewHolder.tvCouponComefrom.setTextColor(UIUtils.getColor(R.color.coupon_used_expired));
                viewHolder.tvPoint.setTextColor(UIUtils.getColor(R.color.coupon_used_expired));
                viewHolder.tvCouponEndtime.setTextColor(UIUtils.getColor(R.color.coupon_used_expired));
                viewHolder.tvCouponRules.setTextColor(UIUtils.getColor(R.color.coupon_used_expired));
                viewHolder.tvCouponMoney.setTextColor(UIUtils.getColor(R.color.coupon_used_expired));
                viewHolder.tvDayOrYuan.setTextColor(UIUtils.getColor(R.color.coupon_used_expired));
            } else if (couponstatus == 3) {//已过期
                viewHolder.ivUsedExpired.setImageResource(R.drawable.img_coupon_expired);
                viewHolder.rlCouponBg.setBackgroundResource(R.drawable.img_coupon_expired_bg_custom);
                viewHolder.ivUsedExpired.setVisibility(View.VISIBLE);
                viewHolder.tvCouponShowname.setTextColor(UIUtils.getColor(R.color.coupon_used_expired));
                viewHolder.tvCouponComefrom.setTextColor(UIUtils.getColor(R.color.coupon_used_expired));
                viewHolder.tvPoint.setTextColor(UIUtils.getColor(R.color.coupon_used_expired));
                viewHolder.tvCouponEndtime.setTextColor(UIUtils.getColor(R.color.coupon_used_expired));
                viewHolder.tvCouponRules.setTextColor(UIUtils.getColor(R.color.coupon_used_expired));
                viewHolder.tvCouponMoney.setTextColor(UIUtils.getColor(R.color.coupon_used_expired));
                viewHolder.tvDayOrYuan.setTextColor(UIUtils.getColor(R.color.coupon_used_expired));
            }
        }

    }

    /**
     * Marks a different coupon and calls notifyDataSetChanged, so the list redraws and getView
     * moves the check mark to the row whose couponid matches.
     */
    public void setSelectedCoupon(int couponid) {
        this.selectedCouponId = couponid;
        this.notifyDataSetChanged();
    }

    /**
     * Holds one coupon row's ten views. The constructor fills every field from the given row
     * through ButterKnife, and the adapter keeps the holder in the row's tag.
     */
    public static class CouponViewHolder {
        @Bind(R.id.tv_coupon_showname)
        public TextView tvCouponShowname;
        @Bind(R.id.tv_point)
        public TextView tvPoint;
        @Bind(R.id.tv_coupon_comefrom)
        public TextView tvCouponComefrom;
        @Bind(R.id.tv_coupon_endtime)
        public TextView tvCouponEndtime;
        @Bind(R.id.tv_coupon_money)
        public TextView tvCouponMoney;
        @Bind(R.id.tv_day_yuan)
        public TextView tvDayOrYuan;
        @Bind(R.id.tv_coupon_rules)
        public TextView tvCouponRules;
        @Bind(R.id.iv_used_expired)
        public ImageView ivUsedExpired;
        @Bind(R.id.rl_coupon_bg)
        public RelativeLayout rlCouponBg;
        @Bind(R.id.iv_selected_coupon)
        public ImageView ivSelectedCoupon;

        public CouponViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
