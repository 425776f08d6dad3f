/*
 * Shows a rental order whose status is PAID, ASSIGN or STARTSEND, and lets the user cancel it,
 * call the delivery driver or open the rule pages. The order comes from the starting intent as a
 * serialized detail, or is fetched by id through RentHelper.getOrderDetail when that extra is
 * absent. setData then fills the views from mRentDetail. A pull-to-refresh reloads the order, and
 * if the status has changed the screen closes and hands the order to RentHelper.goOrderDetail.
 * Cancelling first asks the server for a cancel rate and uses it to choose between cancelling at
 * once and asking for confirmation.
 */
package com.selvito.feibotong.order_module.rent;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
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
import com.selvito.feibotong.bean.resp.rent.RentCancelFeeResp;
import com.selvito.feibotong.bean.resp.rent.RentDetailEntity;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.PictureOption;
import com.selvito.feibotong.module_base.widget.CircleImageView;
import com.yalantis.taurus.PullToRefreshView;

import retrofit2.Call;
import retrofit2.Response;

public class RentDetailWaitGetCarActivity extends BaseActivityNew {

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
    @Bind(R.id.getcar_needed_stv)
    SuperTextView mGetcarNeededStv;
    @Bind(R.id.scrollview)
    ScrollView mScrollview;
    @Bind(R.id.pull_to_refresh)
    PullToRefreshView mPullToRefresh;


    /**
     * The order id comes from the id extra and is the key used for every reload.
     */
    public String mId;
    /**
     * Holds the current order, which is null until the intent extra or a fetch supplies it.
     * onViewClicked checks it before any handler runs.
     */
    RentDetailEntity mRentDetail;

    private View rootView;

    @Override
    protected View initView() {
        rootView = View.inflate(this, R.layout.rent_act_detail_wait_getcar, null);
        // ButterKnife.bind fills every @Bind field from rootView. Until this line has run those
        // fields are null.
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    protected void initEvent() {
        // On a pull, the reload is posted 100 ms later. The spinner is then cleared by a fixed
        // 1500 ms timer that starts when the request is sent, regardless of when the reply
        // arrives.
        mPullToRefresh.setOnRefreshListener(() -> mPullToRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                getOrderDetail();
                mPullToRefresh.postDelayed(() -> {
                    mPullToRefresh.setRefreshing(false);
                }, 1500);
            }
        }, 100));
    }

    @Override
    protected void initDate() {
        tvTitle.setText("待取车");
        // Both extras are optional. With a detail extra the screen renders from it straight away
        // and makes no network call; without one it fetches by id.
        mId = getIntent().getStringExtra("id");
        mRentDetail = (RentDetailEntity) getIntent().getSerializableExtra("detail");
        if (mRentDetail == null) {
            getOrderDetail();
        } else {
            setData();
        }
    }

    protected void getOrderDetail() {
        // The lambda parameter shadows the field, which is why the code writes this.mRentDetail to
        // store and test the field.
        RentHelper.getOrderDetail(mContext, mId, mRentDetail -> {
            this.mRentDetail = mRentDetail;
            // Only these three statuses stay on this screen. Any other status returned by a fetch
            // closes the activity. The detail passed in through the intent is shown without this
            // check.
            if (this.mRentDetail.status.equals("PAID")
                    || this.mRentDetail.status.equals("ASSIGN")
                    || this.mRentDetail.status.equals("STARTSEND")) {
                setData();
            } else {
                // finish comes first so the finished activity is off the back stack before the
                // next order screen opens.
                finish();
                RentHelper.goOrderDetail(mContext, this.mRentDetail);
            }
        });
    }

    private void setData() {
        if (mRentDetail == null) {
            return;
        }
        mLocationTv.setText(mRentDetail.terminalName);
        mCarBrandTv.setText(mRentDetail.carBrandName);
        mCarNoTv.setText(mRentDetail.plateNo);
        mCarPriceTv.setText(RentHelper.getPrice(mRentDetail.dayPrice) + "/天");
        if (TextUtils.isEmpty(mRentDetail.gearbox)) {
            mCarGeartypeTv.setVisibility(View.GONE);
        } else {
            mCarGeartypeTv.setVisibility(View.VISIBLE);
            mCarGeartypeTv.setText(RentHelper.getGearTypeStr(mRentDetail.gearbox));
        }
        imageloader.displayImage(mRentDetail.ownerAvtar, mOwnerHeadIv, PictureOption.getSimpleOptions());
        // The owner name is inserted into the rent_owner_name resource with String.format, and the
        // result is parsed as HTML so any markup in that resource styles the line.
        String s = String.format(mContext.getResources().getString(R.string.rent_owner_name), mRentDetail.ownerName);
        mOwnerNameTv.setText(Html.fromHtml(s));
        imageloader.displayImage(mRentDetail.carBrandPhoto, mCarIv, PictureOption.getSimpleOptions());
        // The driver card appears only once a delivery driver name is present. The bottom hint is
        // set only for ASSIGN or STARTSEND; for PAID the line keeps whatever text it already had.
        if (!TextUtils.isEmpty(mRentDetail.sendDriverName)) {
            mRentDriverInfo.setVisibility(View.VISIBLE);
            imageloader.displayImage(mRentDetail.sendDriverPhoto, mDriverHeadCiv, PictureOption.getSimpleOptions());
            mDriverNameTv.setLeftString(mRentDetail.sendDriverName);
            mDriverNameTv.setLeftTopString("送车司机");
            String status = mRentDetail.status;
            if (status.equals("ASSIGN")) {
                mDriverNameTv.setLeftBottomString("取还车请到机场航站楼附近，详细位置请与司机确认");
            } else if (status.equals("STARTSEND")) {
                mDriverNameTv.setLeftBottomString("司机正前往机场送车");
            }
        } else {
            mRentDriverInfo.setVisibility(View.GONE);
        }
        mTimeHtv.setLeftString(HTimeUtil.getTimeShow(mRentDetail.startTime));
        mTimeHtv.setRightString(HTimeUtil.getTimeShow(mRentDetail.endTime));
        mTimeHtv.setCenterString(mRentDetail.rentDuration);
        if (mRentDetail.paymentInfo != null) {
            mFeeTotalHtv.setRightString(RentHelper.getRealPayFeeStr(mRentDetail.paymentInfo.realPayFee));
        }
        mRefundViolationFeeHtv.setRightString(RentHelper.getPrice(mRentDetail.violationDeposit));
    }

    private void onClickCallDriver() {
        if (mRentDetail == null || TextUtils.isEmpty(mRentDetail.sendDriverPhone)) {
            return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in. The user still has to place
        // the call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + mRentDetail.sendDriverPhone));
        mContext.startActivity(intent);
    }

    /**
     * 取消订单
     */
    AlertDialog cancelDialog;

    private void onClickCancelOrder() {
        // mRentDetail is non-null here because onViewClicked returns early otherwise. The server
        // is asked for this order's cancel rate before anything is cancelled.
        Call<RentCancelFeeResp> call = fbtApi.rent_cancelFee("v1.0.0", mRentDetail.id);
        showLoadingDialog();
        call.enqueue(new MyHttpCallback3<RentCancelFeeResp>(mContext, mPullToRefresh, loadingDialog) {
            @Override
            public void onSuccess(Response<RentCancelFeeResp> response) {
                if (response.body() == null) {
                    return;
                }
                RentCancelFeeResp.RentCancelFeeEntity result = response.body().result;
                // The rate picks the flow. A rate of 0 cancels at once, passing true. A rate such
                // as 0.3, which is above 0 and below 1, shows the 30% penalty text. A rate of 1,
                // anything larger, or a negative value shows the 100% text.
                if (result.cancelRate == 0) {
                    RentHelper.onClickCancelOrder((BaseActivityNew) mContext, mRentDetail.id, true);
                } else if (result.cancelRate > 0 && result.cancelRate < 1) {
                    // cancelDialog is a field so both button lambdas can dismiss their own dialog.
                    // It is assigned when showRentCancelDialog returns, which is before either
                    // button can be tapped.
                    cancelDialog = DialogUtils.showRentCancelDialog(mContext,
                            "取消订单将扣除订单费用的30%作为违约金，确定取消订单吗？",
                            view -> cancelDialog.dismiss(),
                            view -> {
                                cancelDialog.dismiss();
                                // Confirming after a penalty warning cancels with false, unlike
                                // the zero-rate path.
                                RentHelper.onClickCancelOrder((BaseActivityNew) mContext, mRentDetail.id, false);
                            });
                } else {
                    cancelDialog = DialogUtils.showRentCancelDialog(mContext,
                            "取消订单将扣除订单费用的100%作为违约金，确定取消订单吗？",
                            view -> cancelDialog.dismiss(),
                            view -> {
                                cancelDialog.dismiss();
                                RentHelper.onClickCancelOrder((BaseActivityNew) mContext, mRentDetail.id, false);
                            }
                    );
                }
            }
        });
    }

    @OnClick({R.id.location_tv, R.id.user_notice_btn, R.id.rent_car_owner_info, R.id.cancel_btn,
            R.id.change_rule_btn, R.id.driver_phone_iv, R.id.fee_total_htv})
    public void onViewClicked(View view) {
        // Taps that come before an order has loaded are ignored, so none of the handlers below
        // ever sees a null order.
        if (mRentDetail == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.location_tv:
                break;
            case R.id.rent_car_owner_info:
                RentHelper.goRentCarDetail(this, mRentDetail.plateNo, mRentDetail.id, mRentDetail.ownerAvtar);
                break;
            case R.id.change_rule_btn:
                RentHelper.goH5Activity(mContext, "退改规则",
                        "http://static.carrental.example/pick_free/home/#/rent_car/explain/rule");
                break;
            case R.id.user_notice_btn:
                RentHelper.goH5Activity(mContext, "用户须知",
                        "http://static.carrental.example/pick_free/home/#/rent_car/explain/guide");
                break;
            case R.id.driver_phone_iv:
                onClickCallDriver();
                break;
            case R.id.cancel_btn:
                onClickCancelOrder();
                break;
            case R.id.fee_total_htv:
                // rootView is passed along with the order so the total fee dialog is built against
                // this screen's root view.
                RentHelper.showTotalFeeDialog(rootView, mContext, mRentDetail);
                break;
        }
    }
}
