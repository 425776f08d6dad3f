/*
 * Shows a rental order that is waiting for the car to be returned, and lets the user open rule
 * pages, the car detail and the fee breakdown, or dial support and the driver. initView inflates
 * and binds the layout, initEvent wires pull-to-refresh and the accident-process link, and
 * initDate either uses an order passed in the intent or fetches it by id. getOrderDetail keeps the
 * screen only while the status is RENT or STARTGET and otherwise closes it and opens the matching
 * order screen. setData copies the order into the views, and onViewClicked dispatches the bound
 * clicks by view id, ignoring them until an order is loaded.
 */
package com.selvito.feibotong.order_module.rent;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.rent.RentDetailEntity;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.PictureOption;
import com.selvito.feibotong.module_base.widget.CircleImageView;
import com.yalantis.taurus.PullToRefreshView;

/**
 * @功能: 待还车
 **/
public class RentDetailWaitReturnActivity extends BaseActivityNew {

    @Bind(R.id.location_tv)
    TextView mLocationTv;
    @Bind(R.id.car_iv)
    ImageView mCarIv;
    @Bind(R.id.car_brand_tv)
    TextView mCarBrandTv;
    @Bind(R.id.car_no_tv)
    TextView mCarNoTv;
    @Bind(R.id.car_price_tv)
    TextView mCarPriceTv;
    @Bind(R.id.car_geartype_tv)
    TextView mCarGeartypeTv;
    @Bind(R.id.owner_head_iv)
    CircleImageView mOwnerHeadIv;
    @Bind(R.id.owner_name_tv)
    TextView mOwnerNameTv;
    @Bind(R.id.owner_info_rl)
    RelativeLayout mOwnerInfoRl;
    @Bind(R.id.rent_car_owner_info)
    ConstraintLayout mRentCarOwnerInfo;
    @Bind(R.id.change_rule_btn)
    SuperButton mChangeRuleBtn;
    @Bind(R.id.user_notice_btn)
    SuperButton mUserNoticeBtn;
    @Bind(R.id.cancel_btn)
    SuperButton mCancelBtn;
    @Bind(R.id.driver_head_civ)
    CircleImageView mDriverHeadCiv;
    @Bind(R.id.driver_name_tv)
    SuperTextView mDriverNameTv;
    @Bind(R.id.driver_phone_iv)
    ImageView mDriverPhoneIv;
    @Bind(R.id.password_ll)
    LinearLayoutCompat mPasswordLl;
    @Bind(R.id.password_outer)
    ConstraintLayout mPasswordOuter;
    @Bind(R.id.rent_driver_info)
    ConstraintLayout mRentDriverInfo;
    @Bind(R.id.time_htv)
    SuperTextView mTimeHtv;
    @Bind(R.id.fee_total_htv)
    SuperTextView mFeeTotalHtv;
    @Bind(R.id.refund_rent_fee_htv)
    SuperTextView mRefundRentFeeHtv;
    @Bind(R.id.refund_violation_fee_htv)
    SuperTextView mRefundViolationFeeHtv;
    @Bind(R.id.get_rule_stv)
    SuperTextView mGetRuleStv;
    @Bind(R.id.scrollview)
    ScrollView mScrollview;
    @Bind(R.id.pull_to_refresh)
    PullToRefreshView mPullToRefresh;

    private AlertDialog cancelDialog;
    /**
     * Kept from initView because showTotalFeeDialog takes it as its first argument.
     */
    private View rootView;

    /**
     * Order id from the "id" extra; every fetch, including pull-to-refresh, uses it.
     */
    public String mId;
    /**
     * Current order, null until the intent supplies it or a fetch returns; setData and
     * onViewClicked both do nothing while it is null.
     */
    RentDetailEntity mRentDetail;

    @Override
    protected View initView() {
        rootView = View.inflate(this, R.layout.rent_act_detail_waitreturn, null);
        // Fills every @Bind field from this tree, so initEvent, initDate and setData would see
        // null fields if they ran before this.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initEvent() {
        // A pull waits 100 ms, starts a fetch, and hides the spinner 1500 ms later on a fixed
        // timer, so the spinner does not wait for the response to arrive.
        mPullToRefresh.setOnRefreshListener(() -> {
            mPullToRefresh.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getOrderDetail();
                    mPullToRefresh.postDelayed(() -> mPullToRefresh.setRefreshing(false), 1500);
                }
            }, 100);
        });
        mGetRuleStv.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                RentHelper.goH5Activity(mContext, "事故处理流程", "http://static.rentcar.example/pick_free/home/#/rent_car/explain/process");
            }
        });
    }

    @Override
    protected void initDate() {
        tvTitle.setText("待还车");
        mId = getIntent().getStringExtra("id");
        // An order passed as "detail" is shown at once without a fetch, and its status is not
        // checked the way getOrderDetail checks it.
        mRentDetail = (RentDetailEntity) getIntent().getSerializableExtra("detail");
        if (mRentDetail == null) {
            getOrderDetail();
        } else {
            setData();
        }
        // The right text comes from an HTML string resource, so its markup is rendered rather than
        // shown literally.
        mGetRuleStv.setRightString(Html.fromHtml(getResources().getString(R.string.renting_waitreturn_tip2)));
    }

    protected void getOrderDetail() {
        // The callback parameter shadows the field, hence this.mRentDetail; the response replaces
        // the stored order before its status is checked.
        RentHelper.getOrderDetail(mContext, mId, (RentDetailEntity mRentDetail) -> {
            this.mRentDetail = mRentDetail;
            // Only RENT and STARTGET belong on this screen; any other status finishes this
            // activity and hands the fresh order to RentHelper.goOrderDetail.
            if (this.mRentDetail.status.equals("RENT")
                    || this.mRentDetail.status.equals("STARTGET")) {
                setData();
            } else {
                finish();
                RentHelper.goOrderDetail(mContext, this.mRentDetail);
            }
        });
    }


    /**
     * Writes character i of chars into child i of mPasswordLl, casting each child to TextView; the
     * loop runs over the child count, not chars.length. Example: four children and "4821" show 4,
     * 8, 2 and 1.
     */
    private void fillPassword(char[] chars) {
        for (int i = 0; i < mPasswordLl.getChildCount(); i++) {
            ((TextView) mPasswordLl.getChildAt(i)).setText(chars[i] + "");
        }
    }

    private void setData() {
        if (mRentDetail == null) {
            return;
        }
        // Relabelled to contact customer service, matching onViewClicked, which dials the service
        // line for cancel_btn.
        mCancelBtn.setText("联系客服");

        mLocationTv.setText(mRentDetail.terminalName);
        mCarBrandTv.setText(mRentDetail.carBrandName);
        mCarNoTv.setText(mRentDetail.plateNo);
        mCarPriceTv.setText(RentHelper.getPrice(mRentDetail.dayPrice + "") + "/天");
        // An empty or null gearbox hides the view instead of showing blank text.
        if (TextUtils.isEmpty(mRentDetail.gearbox)) {
            mCarGeartypeTv.setVisibility(View.GONE);
        } else {
            mCarGeartypeTv.setVisibility(View.VISIBLE);
            mCarGeartypeTv.setText(RentHelper.getGearTypeStr(mRentDetail.gearbox));
        }

        imageloader.displayImage(mRentDetail.ownerAvtar, mOwnerHeadIv, PictureOption.getSimpleOptions());
        // The owner name is substituted into a resource template and rendered as HTML, so the
        // template's markup can style the name.
        String ownerNameText = String.format(mContext.getResources().getString(R.string.rent_owner_name), mRentDetail.ownerName);
        mOwnerNameTv.setText(Html.fromHtml(ownerNameText));
        imageloader.displayImage(mRentDetail.carBrandPhoto, mCarIv, PictureOption.getSimpleOptions());

        // The driver block appears only once a pick-up driver name is present; otherwise the whole
        // block is hidden.
        if (!TextUtils.isEmpty(mRentDetail.getDriverName)) {
            mRentDriverInfo.setVisibility(View.VISIBLE);
            imageloader.displayImage(mRentDetail.getDriverPhoto, mDriverHeadCiv, PictureOption.getSimpleOptions());
            mDriverNameTv.setLeftString(mRentDetail.getDriverName);
            mDriverNameTv.setLeftTopString("取车司机");
            String status = mRentDetail.status;
            // RENT hides the password; STARTGET shows it only when one exists; any other status
            // leaves the bottom line and password area as they were.
            if (status.equals("RENT")) {
                mDriverNameTv.setLeftBottomString("取还车请到机场航站楼附近，详细位置请与司机确认");
                mPasswordOuter.setVisibility(View.GONE);
            } else if (status.equals("STARTGET")) {
                mDriverNameTv.setLeftBottomString("司机正前往机场取车");
                if (TextUtils.isEmpty(mRentDetail.getPassWord)) {
                    mPasswordOuter.setVisibility(View.GONE);
                } else {
                    mPasswordOuter.setVisibility(View.VISIBLE);
                    fillPassword(mRentDetail.getPassWord.toCharArray());
                }
            }
        } else {
            mRentDriverInfo.setVisibility(View.GONE);
        }
        mTimeHtv.setLeftString(HTimeUtil.getTimeShow(mRentDetail.startTime));
        mTimeHtv.setCenterString(mRentDetail.rentDuration);
        mTimeHtv.setRightString(HTimeUtil.getTimeShow(mRentDetail.endTime));


        // Without paymentInfo, the total-fee row keeps its previous text.
        if (mRentDetail.paymentInfo != null) {
            mFeeTotalHtv.setRightString(RentHelper.getRealPayFeeStr(mRentDetail.paymentInfo.realPayFee));
        }
        mRefundViolationFeeHtv.setRightString(RentHelper.getPrice(mRentDetail.violationDeposit + ""));
    }


    /**
     * The call does not depend on a driver phone, and it always dials the fixed service
     * number, not the driver.
     */
    private void onClickCallServer() {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        if (mRentDetail != null) {
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:400-000-0000"));
            mContext.startActivity(intent);
        }
    }

    private void onClickCallDriver() {
        // Needs both a loaded order and a non-empty driver phone; otherwise the tap does nothing.
        if (mRentDetail != null && !TextUtils.isEmpty(mRentDetail.getDriverPhone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + mRentDetail.getDriverPhone));
            mContext.startActivity(intent);
        }
    }

    @OnClick({R.id.rent_car_owner_info, R.id.change_rule_btn, R.id.user_notice_btn, R.id.cancel_btn, R.id.driver_phone_iv, R.id.fee_total_htv})
    public void onViewClicked(View view) {
        // Clicks that arrive before an order is loaded are dropped, so every case below can read
        // mRentDetail without its own null check.
        if (mRentDetail == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.change_rule_btn:
                RentHelper.goH5Activity(mContext, "退改规则", "http://static.rentcar.example/pick_free/home/#/rent_car/explain/rule");
                break;
            case R.id.user_notice_btn:
                RentHelper.goH5Activity(mContext, "用户须知", "http://static.rentcar.example/pick_free/home/#/rent_car/explain/guide");
                break;
            case R.id.cancel_btn:
                onClickCallServer();
                break;
            case R.id.driver_phone_iv:
                onClickCallDriver();
                break;
            case R.id.rent_car_owner_info:
                RentHelper.goRentCarDetail(this, mRentDetail.plateNo, mRentDetail.id, mRentDetail.ownerAvtar);
                break;
            case R.id.fee_total_htv:
                // Passes the root view kept from initView together with the current order.
                RentHelper.showTotalFeeDialog(rootView, mContext, mRentDetail);
                break;
        }
    }
}
