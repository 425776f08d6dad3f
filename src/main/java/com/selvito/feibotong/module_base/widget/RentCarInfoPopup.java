/*
 * Shows one rental car's details (photo, brand, daily price range, gearbox, rental period and fee
 * lines) in a full-width PopupWindow. The constructor inflates and binds the layout, fills the
 * views from the car entity, then registers a dismiss listener. showAtLocation hides the keyboard
 * and dims the activity before showing, and the dismiss listener reverses that dim, so the two
 * form a pair. The close icon dismisses the popup, and the fee-rule text opens an in-app web page.
 */
package com.selvito.feibotong.module_base.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.rent.RentCarsResp;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.PictureOption;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.order_module.rent.RentHelper;

public class RentCarInfoPopup extends PopupWindow {

    @Bind(R.id.pop_close_iv)
    ImageView mPopCloseIv;
    @Bind(R.id.pop_car_iv)
    ImageView mPopCarIv;
    @Bind(R.id.pop_car_brand_tv)
    TextView mPopCarBrandTv;
    @Bind(R.id.pop_car_no_tv)
    TextView mPopCarNoTv;
    @Bind(R.id.pop_car_price_tv)
    TextView mPopCarPriceTv;
    @Bind(R.id.pop_car_geartype_tv)
    TextView mPopCarGeartypeTv;
    @Bind(R.id.pop_time_stv)
    SuperTextView mPopTimeStv;
    @Bind(R.id.pop_fee_predict_stv)
    SuperTextView mPopFeePredictStv;
    @Bind(R.id.pop_server_fee_stv)
    SuperTextView mPopServerFeeStv;
    @Bind(R.id.pop_maintain_fee_stv)
    SuperTextView mPopMaintainFeeStv;
    @Bind(R.id.pop_pledge_fee_stv)
    SuperTextView mPopPledgeFeeStv;
    @Bind(R.id.pop_violation_fee_stv)
    SuperTextView mPopViolationFeeStv;
    private Activity context;
    private RentCarsResp.RentCarEntity carItem;

    public RentCarInfoPopup(Activity context, RentCarsResp.RentCarEntity carItem) {
        this.context = context;
        this.carItem = carItem;
        // initView must run first, because ButterKnife.bind sets the view fields that initData
        // writes to; swapping the calls would dereference null fields.
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        // Calls dimBackground with 0.5f, 1f, the reverse of the 1f, 0.5f pair used in
        // showAtLocation, and runs on every dismiss, including the close icon's.
        setOnDismissListener(() -> BusinessUtils.dimBackground(context, 0.5f, 1f));
    }

    private void initView() {
        View view = View.inflate(context, R.layout.popup_rent_carinfo, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        //设置整个popupwindow的弹出的大小
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A non-null transparent background lets the popup window handle the back key while the
        // layout's own background stays visible.
        setBackgroundDrawable(new ColorDrawable(UIUtils.getColor(R.color.transparent)));
        setFocusable(true);
    }

    private void initData() {
        // With a null car every view keeps its layout defaults, and the popup can still be shown.
        if (carItem == null)
            return;
        ImageLoader.getInstance().displayImage(carItem.carBrandPhoto, mPopCarIv, PictureOption.getSimpleOptions());
        mPopCarBrandTv.setText(carItem.carBrandName);
        // RentHelper.getPriceRange joins the minimum and maximum daily price with a per-day
        // suffix; the predicted-fee line below uses the same helper with an empty suffix.
        mPopCarPriceTv.setText(RentHelper.getPriceRange(carItem.dayMinPrice, carItem.dayMaxPrice, "/天"));
        // The time row uses all three SuperTextView slots: start time on the left, duration text
        // in the center, end time on the right.
        mPopTimeStv.setLeftString(HTimeUtil.getTimeShow(carItem.startTime));
        mPopTimeStv.setCenterString(carItem.rentDuration);
        mPopTimeStv.setRightString(HTimeUtil.getTimeShow(carItem.endTime));
        mPopCarGeartypeTv.setText(RentHelper.getGearTypeStr(carItem.gearbox));
        mPopFeePredictStv.setRightString(RentHelper.getPriceRange(carItem.rentMinFee, carItem.rentMaxFee, ""));
        mPopServerFeeStv.setRightString(carItem.serviceFeeText);
        mPopMaintainFeeStv.setRightString(carItem.insuranceFeeText);
        mPopViolationFeeStv.setRightString(RentHelper.getPrice(carItem.violationDeposit));
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        BusinessUtils.hideInputMethod(context);
        BusinessUtils.dimBackground(context, 1f, 0.5f);
        // The animation style is set before super.showAtLocation because PopupWindow applies it
        // when the window is shown, so setting it afterwards would affect only the next showing.
        setAnimationStyle(R.style.popwin_anim_style);
        super.showAtLocation(parent, gravity, x, y);
    }

    @OnClick({R.id.pop_close_iv, R.id.pop_fee_rule_tv})
    public void onViewClicked(View view) {
        // Any id other than the two bound ones falls through and does nothing.
        switch (view.getId()) {
            case R.id.pop_fee_rule_tv:
                String url="http://static.carhire.example/pick_free/home/#/rent_car/explain/fee";
                RentHelper.goH5Activity(context, "费用计算说明", url);
                break;
            case R.id.pop_close_iv:
                // dismiss also fires the listener from initEvent, which restores the background
                // dim.
                dismiss();
                break;
        }
    }
}
