/*
 * Shows a list of coupons and tracks the chosen ones in three id slots, where 0 means the slot is
 * empty. The parking slot is shared by A_REBATE and B_PARKING coupons; the other two slots hold
 * one wash coupon and one parking-service coupon. onClickItem clears or fills a slot based on the
 * coupon's deductionType and the current slots, and shows a toast instead when the choice
 * conflicts. After a change it calls notifyDataSetChanged, so convert redraws every row, using
 * isSelected for the check mark and canSelect to grey out rows that now conflict. Callers read the
 * final choice through the three getters.
 */
package com.selvito.feibotong.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.CouponResp;
import com.selvito.feibotong.module_base.utils.HTimeUtil;

import java.util.List;

public class CouponSelfparkAdapter extends BaseQuickAdapter<CouponResp.RecordsEntity, BaseViewHolder> {

    /**
     * These are final and set from literals, which lets canSelect use them as switch case labels;
     * each is compared against a coupon's deductionType.
     */
    final String A_REBATE = "A_REBATE";//A抵扣型
    final String B_PARKING = "B_PARKING";//B停车券
    final String C_PARKING_SERVICE = "C_PARKING_SERVICE";// C代泊券
    final String D_WASH = "D_WASH";//d 洗车券不限制

    /**
     * Holds either an A_REBATE or a B_PARKING coupon id, so those two types can never both be
     * chosen; hasSelectedAType tells which kind is here.
     */
    private int parkingCouponId = 0;//只能选一张
    private int washCouponId = 0;//只能选一张
    private int parkingServiceCouponId = 0;//只能选一张

    /**
     * The three ids restore an earlier selection, with 0 for any empty slot; they are only
     * compared with couponid and are not checked against the data.
     */
    public CouponSelfparkAdapter(@Nullable List<CouponResp.RecordsEntity> data, int parkingCouponId, int washCouponId, int parkingServiceCouponId) {
        super(R.layout.lv_item_coupon_park, data);
        this.parkingCouponId = parkingCouponId;
        this.washCouponId = washCouponId;
        this.parkingServiceCouponId = parkingServiceCouponId;
    }

    /**
     * 获取选择的 抵扣（停车）券
     */
    public int getParkingCouponId() {
        return parkingCouponId;
    }

    /**
     * 获取选择的 洗车券 id
     */
    public int getWashCouponId() {
        return washCouponId;
    }

    /**
     * 获取选择的停车服务券id
     */
    public int getParkingServiceCouponId() {
        return parkingServiceCouponId;
    }

    private boolean isSelected(int couponId) {
        return couponId == parkingCouponId || couponId == washCouponId || couponId == parkingServiceCouponId;
    }

    /**
     * A non-empty couponvalueDesc wins; otherwise coupontype picks the format, e.g. coupontype 1
     * with money 5 shows "5元". Any other coupontype sets no text, so the view keeps whatever it
     * showed before.
     */
    private void setCouponContent(BaseViewHolder helper, CouponResp.RecordsEntity couponRecordsBean) {
        if (!TextUtils.isEmpty(couponRecordsBean.couponvalueDesc)) {
            helper.setText(R.id.item_content_tv, couponRecordsBean.couponvalueDesc);
            return;
        }

        switch (couponRecordsBean.coupontype) {
            case 0:
                helper.setText(R.id.item_content_tv, couponRecordsBean.discount + "折");
                break;
            case 1:
                helper.setText(R.id.item_content_tv, couponRecordsBean.money + "元");
                break;
            case 2:
                helper.setText(R.id.item_content_tv, "免费");
                break;
            case 3:
                helper.setText(R.id.item_content_tv, couponRecordsBean.coupondays + "天");
                break;
            case 20:
                helper.setText(R.id.item_content_tv, couponRecordsBean.money + "元");
                break;
        }
    }



    /**
     * 是否已选了 “抵扣”型优惠券
     */
    private boolean hasSelectedAType() {
        // An empty slot cannot hold a rebate, so the data scan is skipped.
        if (parkingCouponId == 0) {
            return false;
        }

        // An id that is absent from the current data counts as not A_REBATE.
        CouponResp.RecordsEntity alreadySelected = getItemById(parkingCouponId);
        return alreadySelected != null && TextUtils.equals(A_REBATE, alreadySelected.deductionType);
    }
    /**
     * 返回该优惠券当前不可选的原因，可选时返回空串
     */
    private String canSelect(CouponResp.RecordsEntity coupon){
        // An empty string means the coupon can be chosen now; convert tests isEmpty on this
        // result.
        String cannotReason = "";

            switch (coupon.deductionType) {
                case A_REBATE:

                    // The slot is filled but not by a rebate, so it holds a B_PARKING coupon. For
                    // example, slot = B coupon 12 gives every rebate row a reason.
                    if (parkingCouponId != 0 && !hasSelectedAType()) {
                        cannotReason = "*不可与停车券或代泊券同时使用";
                    }
                    // Checked after the first test and may overwrite it with the same text; a
                    // chosen parking-service coupon blocks rebates.
                    if (parkingServiceCouponId != 0) {
                        cannotReason = "*不可与停车券或代泊券同时使用";
                    }

                    break;
                case B_PARKING:
                    // Only a rebate in the parking slot blocks B coupons; a B coupon already there
                    // does not, because clicking another B replaces it.
                    if (parkingCouponId != 0) {
                        if (hasSelectedAType()) {
                            cannotReason = "*不可与抵扣券同时使用";
                        }
                    }

                    break;
                case C_PARKING_SERVICE:
                    // hasSelectedAType already returns false when the parking slot is 0, so no
                    // separate slot check is needed here.
                    if (hasSelectedAType()) {
                        cannotReason = "*不可与抵扣券同时使用";
                    }
                    break;
                case D_WASH:
                    break;
            }


        return cannotReason;
    }
    /**
     * 根据id 寻找某张已选中的券
     */
    private CouponResp.RecordsEntity getItemById(int couponId) {
        // A linear scan where the first matching couponid wins. It returns null when the id is not
        // in the current data, which callers treat as no rebate.
        CouponResp.RecordsEntity alreadySelected = null;
        for (CouponResp.RecordsEntity couponRecordsBean : getData()) {
            if (couponRecordsBean.couponid == couponId) {
                alreadySelected = couponRecordsBean;
                break;
            }
        }
        return alreadySelected;
    }

    // 选择无改变时 页面不必更新
    public void onClickItem(int position) {
        // A click on a coupon that is already in any slot clears that slot. Slots are checked in
        // the order parking, wash, service. Any other click tries to place the coupon by its type.
        try {
            long start = System.currentTimeMillis();
            CouponResp.RecordsEntity tickets = getItem(position);
            final int couponId = tickets.couponid;

            // Set to false whenever a click is refused, so a rejected choice causes no redraw.
            boolean shouldUpdateUI = true;
            if (parkingCouponId == couponId) {
                parkingCouponId = 0;
            } else if (washCouponId == couponId) {
                washCouponId = 0;
            } else if (parkingServiceCouponId == couponId) {
                parkingServiceCouponId = 0;
            } else {
                String deductionType = tickets.deductionType;
                // A rebate is accepted if both the parking and service slots are empty, or if the
                // parking slot already holds a rebate, which it then replaces.
                if (A_REBATE.equals(deductionType)) {
                    if (parkingCouponId == 0) {
                        if (parkingServiceCouponId == 0) {
                            parkingCouponId = tickets.couponid;
                        } else {
                            shouldUpdateUI = false;
                            ToastUtils.showLong("请先取消已选择的代泊券再进行选择");
                        }
                    } else {
                        if (hasSelectedAType()) {
                            parkingCouponId = tickets.couponid;
                        } else {
                            shouldUpdateUI = false;
                            ToastUtils.showLong("请先取消已勾选的停车券再进行选择");
                        }
                    }
                } else if (B_PARKING.equals(deductionType)) {
                    // A B coupon takes an empty parking slot or replaces a B coupon already there;
                    // only a rebate there refuses it.
                    if (parkingCouponId == 0) {
                        parkingCouponId = tickets.couponid;
                    } else {
                        if (hasSelectedAType()) {
                            shouldUpdateUI = false;
                            ToastUtils.showShort("请先取消已勾选的抵扣券再进行选择");
                        } else {
                            parkingCouponId = tickets.couponid;
                        }
                    }
                } else if (C_PARKING_SERVICE.equals(deductionType)) {
                    // An already filled service slot is simply replaced; otherwise the coupon is
                    // refused only when the parking slot holds a rebate.
                    if (parkingServiceCouponId != 0) {
                        parkingServiceCouponId = tickets.couponid;
                    } else if (parkingCouponId == 0) {
                        parkingServiceCouponId = tickets.couponid;
                    } else if (hasSelectedAType()) {
                        shouldUpdateUI = false;
                        ToastUtils.showShort("请先取消已勾选的抵扣券再进行选择");
                    } else {
                        parkingServiceCouponId = tickets.couponid;
                    }
                } else if (D_WASH.equals(deductionType)) {
                    // Wash coupons have no conflicts, so the clicked id always takes the wash
                    // slot.
                    if (washCouponId == 0) {
                        washCouponId = tickets.couponid;
                    } else {
                        washCouponId = tickets.couponid;

                    }
                } else {
                    // A null or unknown deductionType reaches here, because the equals calls above
                    // are made on the constants, and the click is refused.
                    shouldUpdateUI = false;
                    ToastUtils.showShort("不支持的券类型");

                }
            }
            LogUtils.e("time used==" + (System.currentTimeMillis() - start));
            if (shouldUpdateUI){
                // Every row is redrawn, not only the clicked one, because a single choice can
                // change whether other rows may be chosen.
                notifyDataSetChanged();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.e(ex.getMessage());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponResp.RecordsEntity bean) {

        long start = System.currentTimeMillis();

        CouponResp.RecordsEntity couponRecordsBean = bean;
        helper.setChecked(R.id.item_selected_ctv, isSelected(couponRecordsBean.couponid));

        // 是否可选择
        String cannotReason = canSelect(bean);
        // A chosen coupon is always drawn as active even if canSelect returns a reason; otherwise
        // only rows with an empty reason are active.
        if (isSelected(couponRecordsBean.couponid) || cannotReason.isEmpty()){
            helper.setBackgroundRes(R.id.item_ticket_bg, R.drawable.white_shape_bg);
            helper.setVisible(R.id.cannot_reason_tv, false);
            // Only rebate coupons show the rebate icon, light when active; other types have the
            // icon set to GONE.
            if (TextUtils.equals(A_REBATE, couponRecordsBean.deductionType)) {
                helper.setVisible(R.id.coupon_dikou_iv,true);
                helper.setImageResource(R.id.coupon_dikou_iv, R.mipmap.coupon_dikou_light);
            } else {
                helper.setGone(R.id.coupon_dikou_iv,false);
            }
        }else{
            helper.setBackgroundRes(R.id.item_ticket_bg, R.drawable.coupon_gray_bg);
            helper.setVisible(R.id.cannot_reason_tv, true);
            helper.setText(R.id.cannot_reason_tv, cannotReason);
            // On greyed rows the rebate icon uses the grey image instead.
            if (TextUtils.equals(A_REBATE, couponRecordsBean.deductionType)) {
                helper.setVisible(R.id.coupon_dikou_iv,true);
                helper.setImageResource(R.id.coupon_dikou_iv, R.mipmap.coupon_dikou_gray);
            } else {
                helper.setGone(R.id.coupon_dikou_iv,false);
            }
        }

        setCouponContent(helper, couponRecordsBean);

        helper.setText(R.id.item_showname_tv, couponRecordsBean.showname);


        // The rule section is hidden entirely when rules is empty or null.
        if (!TextUtils.isEmpty(couponRecordsBean.rules)) {
            helper.setGone(R.id.rule_layout, true);
            helper.setText(R.id.rule_tv, couponRecordsBean.rules);
        } else {
            helper.setGone(R.id.rule_layout, false);

        }

        // The end time goes through HTimeUtil.getTimeShow, with "截至" in front.
        helper.setText(R.id.endtime_tv, "截至" + HTimeUtil.getTimeShow(couponRecordsBean.couponendtime));

        LogUtils.e("one Item getView time===" + (System.currentTimeMillis() - start));

    }
}
