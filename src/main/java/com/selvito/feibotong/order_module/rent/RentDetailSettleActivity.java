/*
 * Shows a rental order at the settlement stage: car and owner details, rental period, fees,
 * deposit, violation status and the comment entry point. The order arrives either as a serialized
 * detail in the launching intent or, when that is absent, from an asynchronous lookup by the
 * intent's id. setData then renders it onto the views that ButterKnife binds in initView. Taps go
 * through onViewClicked, which opens a dialog or another screen, and an EventBus subscription
 * reloads the order after a comment is posted. mRentDetail is the state shared by all of these,
 * and setData and onViewClicked do nothing while it is null.
 */
package com.selvito.feibotong.order_module.rent;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.event.RentCommentSuccEvent;
import com.selvito.feibotong.bean.resp.rent.RentDetailEntity;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.utils.ActivityUtil;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.PictureOption;
import com.selvito.feibotong.module_base.widget.CircleImageView;
import com.selvito.feibotong.module_userinfo.ViolationListActivity;
import com.yalantis.taurus.PullToRefreshView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RentDetailSettleActivity extends BaseActivityNew {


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
    @Bind(R.id.time_htv)
    SuperTextView mTimeHtv;
    @Bind(R.id.fee_total_htv)
    SuperTextView mFeeTotalHtv;
    @Bind(R.id.refund_status_htv)
    SuperTextView mRefundStatusHtv;
    @Bind(R.id.refund_rent_fee_htv)
    SuperTextView mRefundRentFeeHtv;
    @Bind(R.id.refund_violation_fee_htv)
    SuperTextView mRefundViolationFeeHtv;
    @Bind(R.id.violation_fee_htv)
    SuperTextView mViolationFeeHtv;
    @Bind(R.id.refund_ll)
    LinearLayoutCompat mRefundLl;
    @Bind(R.id.violation_title_tv)
    TextView mViolationTitleTv;
    @Bind(R.id.violation_desc_tv)
    TextView mViolationDescTv;
    @Bind(R.id.rent_violation_ll)
    LinearLayout mRentViolationLl;
    @Bind(R.id.go_comment_tv)
    TextView mGoCommentTv;
    @Bind(R.id.bottom_divider)
    View mBottomDivider;
    @Bind(R.id.comment_btn)
    AppCompatButton mCommentBtn;
    @Bind(R.id.search_violation_btn)
    AppCompatButton mSearchViolationBtn;
    @Bind(R.id.search_violation_ll)
    LinearLayoutCompat mSearchViolationLl;
    @Bind(R.id.scrollview)
    ScrollView mScrollview;
    @Bind(R.id.pull_to_refresh)
    PullToRefreshView mPullToRefresh;

    // 传递的值
    public String mId;
    /**
     * Kept so that onViewClicked can pass it to RentHelper.showTotalFeeDialog.
     */
    private View rootView;

    @Override
    protected View initView() {
        rootView = View.inflate(this, R.layout.rent_act_detail_settle, null);
        ButterKnife.bind(this, rootView);
        // Paired with the unregister call in onDestroy; without that pairing EventBus would keep a
        // reference to the destroyed activity and still deliver events to it.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    protected void initEvent() {
        // A pull only plays the refresh animation and reloads no order data. After 100 ms, a
        // second 1500 ms delay clears the refreshing state, about 1.6 s in total.
        mPullToRefresh.setOnRefreshListener(() -> mPullToRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPullToRefresh.postDelayed(() -> mPullToRefresh.setRefreshing(false), 1500);
            }
        }, 100));
    }

    @Override
    protected void initDate() {
        tvTitle.setText("待结算");
        // getOrderDetail looks the order up by this id, so the id extra must be present whenever
        // no detail extra is passed.
        mId = getIntent().getStringExtra("id");
        mRentDetail = (RentDetailEntity) getIntent().getSerializableExtra("detail");
        if (mRentDetail == null) {
            getOrderDetail();
        } else {
            setData();
        }
    }

    /**
     * The current order detail; each lookup in getOrderDetail replaces it wholesale, and setData
     * and every click action read it.
     */
    RentDetailEntity mRentDetail;

    private void setData() {
        if (mRentDetail == null) return;
        mLocationTv.setText(mRentDetail.terminalName);
        mCarBrandTv.setText(mRentDetail.carBrandName);
        mCarNoTv.setText(mRentDetail.plateNo);
        // dayPrice becomes a String by concatenation before RentHelper.getPrice formats it, and
        // the per-day suffix is appended afterwards.
        mCarPriceTv.setText(RentHelper.getPrice(mRentDetail.dayPrice + "") + "/天");
        // An empty or null gearbox hides the label instead of leaving blank text.
        if (TextUtils.isEmpty(mRentDetail.gearbox)) {
            mCarGeartypeTv.setVisibility(View.GONE);
        } else {
            mCarGeartypeTv.setVisibility(View.VISIBLE);
            mCarGeartypeTv.setText(RentHelper.getGearTypeStr(mRentDetail.gearbox));
        }
        imageloader.displayImage(mRentDetail.ownerAvtar, mOwnerHeadIv, PictureOption.getSimpleOptions());
        String ownerNameText = String.format(getResources().getString(R.string.rent_owner_name), mRentDetail.ownerName);
        // The formatted text is parsed as HTML, so any markup in the string resource is rendered
        // as styling around the owner name.
        mOwnerNameTv.setText(Html.fromHtml(ownerNameText));
        imageloader.displayImage(mRentDetail.carBrandPhoto, mCarIv, PictureOption.getSimpleOptions());
        // 子标题
        mTimeHtv.setLeftString(HTimeUtil.getTimeShow(mRentDetail.startTime));
        mTimeHtv.setCenterString(mRentDetail.rentDuration);
        mTimeHtv.setRightString(HTimeUtil.getTimeShow(mRentDetail.endTime));
        // 费用明细
        if (mRentDetail.paymentInfo != null) {
            mFeeTotalHtv.setRightString(RentHelper.getRealPayFeeStr(mRentDetail.paymentInfo.realPayFee));
        }

        mRefundRentFeeHtv.setRightString("免押金");
        mRefundViolationFeeHtv.setRightString("¥" + mRentDetail.violationDeposit);

        // The amount is written in both branches, so the row holds current text even while hidden.
        // The row is shown only when the converted value is above zero; a charge that converts to
        // 0 keeps it GONE.
        if (RentHelper.Convert2DoubleFee(mRentDetail.violationCharge) > 0) {
            mViolationFeeHtv.setRightString(RentHelper.getPrice(mRentDetail.violationCharge));
            mViolationFeeHtv.setVisibility(View.VISIBLE);
        } else {
            mViolationFeeHtv.setRightString(RentHelper.getPrice(mRentDetail.violationCharge));
            mViolationFeeHtv.setVisibility(View.GONE);
        }

        // Reset before the status switch. setData runs again after a comment reload, and without
        // this reset a panel, button or hint shown for an earlier violation status would remain
        // when the new status doesn't set it.
        mRentViolationLl.setVisibility(View.GONE);
        mRefundStatusHtv.setLeftBottomString("");
        mRefundStatusHtv.setRightBottomString("");
        mSearchViolationBtn.setVisibility(View.GONE);


        // violationStatus must be non-null, because a switch on a null String throws
        // NullPointerException; any value not listed leaves the reset state in place.
        switch (mRentDetail.violationStatus) {
            case "NOVIOLATE":
                // 无违章，无需处理
                break;
            case "UNCHECK":
                // The feedback-time hint appears only when the server supplied a time; otherwise
                // the row keeps the empty strings set above.
                if (!TextUtils.isEmpty(mRentDetail.violationFeedBackTime)) {
                    mRefundStatusHtv.setLeftBottomString("预计 " + mRentDetail.violationFeedBackTime + " 前反馈违章情况");
                    mRefundStatusHtv.setRightBottomString(" ");
                }
                break;
            case "UNPAY":
                // 提醒处理违章
                mRentViolationLl.setVisibility(View.VISIBLE);
                mViolationTitleTv.setText("有违章，请处理");
                mViolationDescTv.setText("请于" + mRentDetail.violationProcessLimitTime + "之前处理完违章，超时未处理，飞泊通会自行处理，并收取一定的服务费");
                mSearchViolationBtn.setVisibility(View.VISIBLE);
                break;
            case "USERPAYED":
                // 已处理，看详情
                mSearchViolationBtn.setVisibility(View.VISIBLE);
                break;
        }

        // Exactly one of two controls is shown: the link to an existing comment or the button to
        // write a new one.
        if (mRentDetail.comment == null) {
            mGoCommentTv.setVisibility(View.GONE);
            mCommentBtn.setVisibility(View.VISIBLE);
        } else {
            mGoCommentTv.setVisibility(View.VISIBLE);
            mCommentBtn.setVisibility(View.GONE);
        }
        // 分隔线显示控制
        if (mGoCommentTv.getVisibility() == View.VISIBLE && (mSearchViolationBtn.getVisibility() == View.VISIBLE || mCommentBtn.getVisibility() == View.VISIBLE)) {
            mBottomDivider.setVisibility(View.VISIBLE);
        } else {
            mBottomDivider.setVisibility(View.GONE);
        }

    }

    /**
     * 加载订单详情
     */
    protected void getOrderDetail() {
        // The lookup is asynchronous, and its callback replaces mRentDetail before checking the
        // new value.
        RentHelper.getOrderDetail(mContext, mId, rentEntity -> {
            mRentDetail = rentEntity;
            // Only RETURNED orders are rendered here. For any other status the screen closes and
            // RentHelper.goOrderDetail opens another screen for that order. status must be
            // non-null for this equals call.
            if (mRentDetail.status.equals("RETURNED")) {
                setData();
            } else {
                finish();
                RentHelper.goOrderDetail(mContext, mRentDetail);
            }
        });
    }

    /**
     * 点击评价
     */
    private void onClickComment() {
        Intent intent = new Intent(mContext, RentCommentActivity.class);
        // RentCommentActivity receives the order id, brand name and car photo as separate extras
        // rather than the whole detail.
        intent.putExtra("id", mRentDetail.id);
        intent.putExtra("brandName", mRentDetail.carBrandName);
        intent.putExtra("carPhoto", mRentDetail.carBrandPhoto);
        ActivityUtils.startActivity(intent);
    }

    /**
     * 查看违章
     */
    private void doSearchViolationBtn() {
        ActivityUtil.switchTo(mContext, ViolationListActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 我的评价
     */
    private void goMyComment() {
        Intent intent = new Intent(mContext, RentCommentInfoActivity.class);
        // Passes the stored comment object itself, which exists here because this link is shown
        // only when comment is non-null.
        intent.putExtra("comment", mRentDetail.comment);
        intent.putExtra("brandName", mRentDetail.carBrandName);
        intent.putExtra("carPhoto", mRentDetail.carBrandPhoto);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Taps arrive from the binder's debounced listeners. The null guard drops any tap made before
     * the first lookup has filled mRentDetail.
     */
    @OnClick({R.id.fee_total_htv, R.id.rent_car_owner_info, R.id.go_comment_tv, R.id.comment_btn, R.id.search_violation_btn})
    public void onViewClicked(View view) {
        if (mRentDetail == null) return;
        switch (view.getId()) {
            case R.id.fee_total_htv:
                RentHelper.showTotalFeeDialog(rootView, mContext, mRentDetail);
                break;
            case R.id.rent_car_owner_info:
                RentHelper.goRentCarDetail(RentDetailSettleActivity.this, mRentDetail.plateNo, mRentDetail.id, mRentDetail.ownerAvtar);
                break;
            case R.id.go_comment_tv:
                goMyComment();
                break;
            case R.id.comment_btn:
                onClickComment();
                break;
            case R.id.search_violation_btn:
                doSearchViolationBtn();
                break;
        }
    }

    /**
     * Delivered on the main thread, so the reload it starts begins on the UI thread. After the
     * reload, setData swaps the comment button for the link once the returned detail carries the
     * new comment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentSucc(RentCommentSuccEvent event) {
        getOrderDetail();
    }
}
