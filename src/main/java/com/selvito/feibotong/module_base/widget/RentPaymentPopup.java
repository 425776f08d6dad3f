/*
 * Shows the fee breakdown of one rental in a full-width PopupWindow: rent, service, insurance,
 * violation deposit, total, the deductions and the final amount. The constructor inflates and
 * binds the layout, fills it from the detail entity, then sets a dismiss listener. Rows taken from
 * paymentInfo appear only when their amount is positive, and the total row is replaced by the real
 * total when there is one. showAtLocation dims the activity and the dismiss listener restores it,
 * so the two mirror each other.
 */
package com.selvito.feibotong.module_base.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.rent.RentDetailEntity;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.order_module.rent.RentHelper;

public class RentPaymentPopup extends PopupWindow {

    @Bind(R.id.close_iv)
    ImageView mCloseIv;
    @Bind(R.id.rent_fee_stv)
    SuperTextView mRentFeeStv;
    @Bind(R.id.servie_fee_stv)
    SuperTextView mServieFeeStv;
    @Bind(R.id.insure_fee_stv)
    SuperTextView mInsureFeeStv;
    @Bind(R.id.super_insure_fee_stv)
    SuperTextView mSuperInsureFeeStv;
    @Bind(R.id.violation_foregift_stv)
    SuperTextView mViolationForegiftStv;
    @Bind(R.id.total_fee_stv)
    SuperTextView mTotalFeeStv;
    @Bind(R.id.coupon_stv)
    SuperTextView mCouponStv;
    @Bind(R.id.flybean_stv)
    SuperTextView mFlybeanStv;
    @Bind(R.id.balance_stv)
    SuperTextView mBalanceStv;
    @Bind(R.id.realfee_stv)
    SuperTextView mRealfeeStv;

    private Activity context;
    RentDetailEntity rentDetailEntity;

    public RentPaymentPopup(Activity context, RentDetailEntity rentDetailEntity) {
        this.context = context;
        this.rentDetailEntity = rentDetailEntity;
        // Order matters: setData writes into fields that ButterKnife.bind assigns inside initView.
        initView();
        setData();
        initEvent();
    }

    private void initEvent() {
        // Reverses the 1f to 0.5f dim from showAtLocation by passing the opposite pair of values.
        setOnDismissListener(() -> BusinessUtils.dimBackground(context, 0.5f, 1f));
    }

    private void initView() {
        View view = View.inflate(context, R.layout.popup_rent_payment, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        //设置整个popupwindow的弹出的大小
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Together with the focusable flag and the background below, this lets a tap outside the
        // popup dismiss it, which also runs the dismiss listener.
        setOutsideTouchable(true);
        //设置这个PopupWindow弹出窗体的背景
        setBackgroundDrawable(new ColorDrawable(UIUtils.getColor(R.color.transparent)));
        setFocusable(true);
    }

    /**
     * Expects a non-null entity, because its fields are read without a check; only paymentInfo is
     * tested for null.
     */
    private void setData() {
        mRentFeeStv.setRightString(rentDetailEntity.rentFeeText);
        mServieFeeStv.setRightString(rentDetailEntity.serviceFeeText);
        mInsureFeeStv.setRightString(rentDetailEntity.insuranceFeeText);
        // Appending an empty string turns the deposit into text before RentHelper.getPrice formats
        // it.
        mViolationForegiftStv.setRightString(RentHelper.getPrice(rentDetailEntity.violationDeposit + ""));
        // This total is provisional. When paymentInfo has a positive real total, that total
        // overwrites it; when paymentInfo exists with a real total of zero or less, the row is
        // hidden.
        mTotalFeeStv.setRightString(RentHelper.getPrice(rentDetailEntity.rentTotalFee + ""));


        // Without paymentInfo, the coupon, bean, balance and super-insurance rows keep their
        // layout visibility, and the real-pay row is left unset.
        if (rentDetailEntity.paymentInfo!=null){
            if (rentDetailEntity.paymentInfo.realTotalRentFee>0) {
                mTotalFeeStv.setVisibility(View.VISIBLE);
                mTotalFeeStv.setRightString(RentHelper.getPrice(Hutil.formatDouble(rentDetailEntity.paymentInfo.realTotalRentFee, 2)));
            }else {
                mTotalFeeStv.setVisibility(View.GONE);
            }
            // Deductions get a leading minus. For example, a coupon offset of 12.5 shows "-"
            // followed by RentHelper.getPrice of Hutil.formatDouble(12.5, 2).
            if (rentDetailEntity.paymentInfo.couponOffsetFee>0) {
                mCouponStv.setVisibility(View.VISIBLE);
                mCouponStv.setRightString("-" + RentHelper.getPrice(Hutil.formatDouble(rentDetailEntity.paymentInfo.couponOffsetFee, 2)));
            }else {
                mCouponStv.setVisibility(View.GONE);
            }
            if (rentDetailEntity.paymentInfo.feidouOffsetFee>0) {
                mFlybeanStv.setVisibility(View.VISIBLE);
                mFlybeanStv.setRightString("-" + RentHelper.getPrice(Hutil.formatDouble(rentDetailEntity.paymentInfo.feidouOffsetFee, 2)));
            }else {
                mFlybeanStv.setVisibility(View.GONE);
            }
            if (rentDetailEntity.paymentInfo.balanceTotalOffsetFee>0) {
                mBalanceStv.setVisibility(View.VISIBLE);
                mBalanceStv.setRightString("-" + RentHelper.getPrice(Hutil.formatDouble(rentDetailEntity.paymentInfo.balanceTotalOffsetFee, 2)));
            }else {
                mBalanceStv.setVisibility(View.GONE);
            }
            // Visibility depends on the numeric fee, but the row shows the text field that comes
            // with it.
            if (rentDetailEntity.paymentInfo.realSuperInsuranceFee>0) {
                mSuperInsureFeeStv.setVisibility(View.VISIBLE);
                mSuperInsureFeeStv.setRightString(rentDetailEntity.paymentInfo.realSuperInsuranceFeeText);
            }else {
                mSuperInsureFeeStv.setVisibility(View.GONE);
            }
            // Set whenever paymentInfo exists, whatever the amount, including zero.
            mRealfeeStv.setRightString(RentHelper.getRealPayFeeStr(rentDetailEntity.paymentInfo.realPayFee));
        }
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        BusinessUtils.hideInputMethod(context);
        BusinessUtils.dimBackground(context, 1f, 0.5f);
        setAnimationStyle(R.style.popwin_anim_style);
        super.showAtLocation(parent, gravity, x, y);
    }

    @OnClick(R.id.close_iv)
    public void onViewClicked() {
        // Dismissing runs the listener from initEvent, which restores the background dim.
        dismiss();
    }


}
