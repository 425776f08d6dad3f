/*
 * Shows a breakdown of a pickup order's charges, with one row per fee and a row hidden when its
 * amount is not positive. The constructor formats all seven amounts with Hutil.formatDouble(…, 2).
 * initView then inflates and binds the layout, sets the window options, fills the rows through
 * setData and wires the close button. showAtLocation dims the activity from 1.0 to 0.5 before
 * showing, and the dismiss listener restores it from 0.5 to 1.0. The dim is therefore undone
 * whichever way the popup is dismissed.
 */
package com.selvito.feibotong.module_base.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.Hutil;

public class AirPickMoneyDetailPopup extends PopupWindow implements View.OnClickListener {
    private View rootView;

    private Activity context;
    @Bind(R.id.close_btn)
    TextView mCloseBtn;
    @Bind(R.id.distance_fee_tv)
    TextView mDistanceFeeTv;
    @Bind(R.id.distance_fee_rl)
    RelativeLayout mDistanceFeeRl;
    @Bind(R.id.toll_fee_tv)
    TextView mTollFeeTv;
    @Bind(R.id.toll_fee_rl)
    RelativeLayout mTollFeeRl;
    @Bind(R.id.park_fee_tv)
    TextView mParkFeeTv;
    @Bind(R.id.park_fee_rl)
    RelativeLayout mParkFeeRl;
    @Bind(R.id.service_fee_tv)
    TextView mServiceFeeTv;
    @Bind(R.id.service_fee_rl)
    RelativeLayout mServiceFeeRl;
    @Bind(R.id.discount_tv)
    TextView mDiscountTv;
    @Bind(R.id.discount_rl)
    RelativeLayout mDiscountRl;
    @Bind(R.id.extra_time_fee_rl)
    View mExtraTimeFeeRl;
    @Bind(R.id.extra_time_fee_tv)
    TextView mExtraTimeFeeTv;
    @Bind(R.id.night_fee_rl)
    View mNightFeeRl;
    @Bind(R.id.night_fee_tv)
    TextView mNightFeeTv;

    /**
     * These hold the amounts after constructor formatting. setData parses them again with
     * Double.parseDouble.
     */
    String distanceFee;
    String extraTimeFee;
    String nightFee;
    String tollFee;
    String parkFee;
    String serviceFee;
    String discountFee;

    /**
     * Arguments must follow this order: distance, extra time, night, toll, park, service,
     * discount. Swapping two strings puts an amount on the wrong row without any error.
     */
    public AirPickMoneyDetailPopup(Activity context,
                                   String distanceFee,String extraTimeFee,String nightFee,
                                   String tollFee,
                                   String parkFee, String serviceFee, String discountFee) {
        this.context = context;
        // Each formatted result must be numeric text, because setData calls Double.parseDouble on
        // it and that throws NumberFormatException otherwise.
        this.distanceFee = Hutil.formatDouble(distanceFee,2);
        this.extraTimeFee = Hutil.formatDouble(extraTimeFee,2);
        this.nightFee = Hutil.formatDouble(nightFee,2);
        this.tollFee = Hutil.formatDouble(tollFee,2);
        this.parkFee = Hutil.formatDouble(parkFee,2);
        this.serviceFee = Hutil.formatDouble(serviceFee,2);
        this.discountFee = Hutil.formatDouble(discountFee,2);
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.popup_airpick_money_detail, null);
        // Binding must come before setData and initEvent, because both write to the bound views.
        ButterKnife.bind(this, rootView);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        // The popup takes focus, unlike the end-address popup, so key input goes to it while it is
        // shown.
        setFocusable(true);

        setData();
        initEvent();
    }

    private void setData() {
        // A row is shown only for an amount above zero. For example, a distance fee of "0" parses
        // to 0.0, so the row becomes GONE. A fee of "12.5" passes, and "¥" is prefixed to the
        // amount formatted again to two places.
        if (Double.parseDouble(distanceFee)>0){
            mDistanceFeeRl.setVisibility(View.VISIBLE);
            mDistanceFeeTv.setText("¥"+Hutil.formatDouble(distanceFee, 2));
        }else {
            mDistanceFeeRl.setVisibility(View.GONE);
        }
        // Extra-time and night containers are plain Views, but visibility works the same as for
        // the RelativeLayout rows.
        if (Double.parseDouble(extraTimeFee)>0){
            mExtraTimeFeeRl.setVisibility(View.VISIBLE);
            mExtraTimeFeeTv.setText("¥"+Hutil.formatDouble(extraTimeFee, 2));
        }else {
            mExtraTimeFeeRl.setVisibility(View.GONE);
        }
        if (Double.parseDouble(nightFee)>0){
            mNightFeeRl.setVisibility(View.VISIBLE);
            mNightFeeTv.setText("¥"+Hutil.formatDouble(nightFee, 2));
        }else {
            mNightFeeRl.setVisibility(View.GONE);
        }
        if (Double.parseDouble(tollFee)>0){
            mTollFeeRl.setVisibility(View.VISIBLE);
            mTollFeeTv.setText("¥"+Hutil.formatDouble(tollFee, 2));
        }else {
            mTollFeeRl.setVisibility(View.GONE);
        }
        if (Double.parseDouble(parkFee)>0){
            mParkFeeRl.setVisibility(View.VISIBLE);
            mParkFeeTv.setText("¥"+Hutil.formatDouble(parkFee, 2));
        }else {
            mParkFeeRl.setVisibility(View.GONE);
        }
        if (Double.parseDouble(serviceFee)>0){
            mServiceFeeRl.setVisibility(View.VISIBLE);
            mServiceFeeTv.setText("¥"+Hutil.formatDouble(serviceFee, 2));
        }else {
            mServiceFeeRl.setVisibility(View.GONE);
        }
        // The discount follows the same rule, so it appears only when passed as a positive amount,
        // and a negative value hides it too.
        if (Double.parseDouble(discountFee) > 0) {
            mDiscountRl.setVisibility(View.VISIBLE);
            mDiscountTv.setText("¥" + Hutil.formatDouble(discountFee, 2));
        } else {
            mDiscountRl.setVisibility(View.GONE);
        }
    }

    private void initEvent() {
        mCloseBtn.setOnClickListener(this);

        // Restores the activity's brightness on any dismissal, including the close button and
        // system-triggered dismissals.
        setOnDismissListener(() -> BusinessUtils.dimBackground(context, 0.5f, 1.0f));

    }



    /**
     * 显示popupWindow
     *
     * @param view 相对于该view显示
     */
    @Override
    public void showAtLocation(View view, int gravity, int x, int y) {
        BusinessUtils.hideInputMethod(context);
        // This dim pairs with the dismiss listener. Showing the popup without this override would
        // skip the dim, and the dismiss listener would still set 0.5 to 1.0.
        BusinessUtils.dimBackground(context, 1.0f, 0.5f);

        setAnimationStyle(R.style.popwin_anim_style);
        super.showAtLocation(view, gravity, x, y);
    }


    @Override
    public void onClick(View v) {
        // Only the close button is registered, so any other id falls through and nothing happens.
        switch (v.getId()) {
            case R.id.close_btn:
                dismiss();
                break;
        }

    }
}
