/*
 * Shows a rent order that has reached the finished state. The layout is inflated and bound in
 * initView, which also subscribes the activity to EventBus until onDestroy. initDate uses the
 * detail passed in the intent if there is one, and otherwise fetches the order by id.
 * getOrderDetail stores the fetched detail and either redraws through setData or, when the status
 * is no longer FINISH, closes this screen and opens the one for the current status.
 * Pull-to-refresh and a successful comment both call getOrderDetail again, and onViewClicked opens
 * car, fee or comment screens from the stored detail.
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
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.PictureOption;
import com.selvito.feibotong.module_base.widget.CircleImageView;
import com.yalantis.taurus.PullToRefreshView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RentDetailFinishedActivity extends BaseActivityNew {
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
    @Bind(R.id.rent_foregift_htv)
    SuperTextView mRentForegiftHtv;
    @Bind(R.id.violation_foregift_stv)
    SuperTextView mViolationForegiftStv;
    @Bind(R.id.violation_fee_htv)
    SuperTextView mViolationFeeHtv;
    @Bind(R.id.refund_ll)
    LinearLayoutCompat mRefundLl;
    @Bind(R.id.comment_stv)
    SuperTextView mCommentStv;
    @Bind(R.id.comment_btn)
    AppCompatButton mCommentBtn;
    @Bind(R.id.scrollview)
    ScrollView mScrollview;
    @Bind(R.id.pull_to_refresh)
    PullToRefreshView mPullToRefresh;

    private View rootView;
    /**
     * Order id from the intent; getOrderDetail always queries with this value, not with
     * mRentDetail.id.
     */
    public String mId;
    /**
     * Latest order detail, from the intent or from a fetch; every click handler and setData read
     * it.
     */
    RentDetailEntity mRentDetail;

    @Override
    protected View initView() {
        // The layout has no parent at inflate time; the base class takes the returned root.
        rootView = View.inflate(this, R.layout.rent_act_detail_finished, null);
        ButterKnife.bind(this, rootView);
        // The matching unregister is in onDestroy; registering twice for the same instance would
        // make EventBus throw.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    protected void initEvent() {
        // Reload the order, then hide the refresh indicator a little later
        mPullToRefresh.setOnRefreshListener(() -> {
            // The fetch starts 100 ms after the pull. The indicator is then cleared on a fixed
            // 1500 ms timer, not when the response arrives.
            mPullToRefresh.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getOrderDetail();
                    mPullToRefresh.postDelayed(() -> {
                        mPullToRefresh.setRefreshing(false);
                    }, 1500);
                }
            }, 100);
        });
    }

    private void setData() {
        // Nothing is drawn until a detail exists, so a call before the first load is harmless.
        if (mRentDetail == null) return;
        mLocationTv.setText(mRentDetail.terminalName);
        mCarBrandTv.setText(mRentDetail.carBrandName);
        mCarNoTv.setText(mRentDetail.plateNo);
        // The formatted price gets a per-day suffix.
        mCarPriceTv.setText(RentHelper.getPrice(mRentDetail.dayPrice) + "/天");
        // An empty or null gearbox hides the gear label instead of leaving it blank; a later
        // detail that has one shows it again.
        if (TextUtils.isEmpty(mRentDetail.gearbox)) {
            mCarGeartypeTv.setVisibility(View.GONE);
        } else {
            mCarGeartypeTv.setVisibility(View.VISIBLE);
            mCarGeartypeTv.setText(RentHelper.getGearTypeStr(mRentDetail.gearbox));
        }

        imageloader.displayImage(mRentDetail.ownerAvtar, mOwnerHeadIv, PictureOption.getSimpleOptions());
        // The owner name goes into a string resource, and Html.fromHtml renders any markup that
        // resource holds.
        String s = String.format(getResources().getString(R.string.rent_owner_name), mRentDetail.ownerName);
        mOwnerNameTv.setText(Html.fromHtml(s));

        imageloader.displayImage(mRentDetail.carBrandPhoto, mCarIv, PictureOption.getSimpleOptions());


        mTimeHtv.setLeftString(HTimeUtil.getTimeShow(mRentDetail.startTime));
        mTimeHtv.setCenterString(mRentDetail.rentDuration);
        mTimeHtv.setRightString(HTimeUtil.getTimeShow(mRentDetail.endTime));
        // With no payment info the fee row keeps whatever text it had, including a value from an
        // earlier load.
        if (mRentDetail.paymentInfo != null) {
            mFeeTotalHtv.setRightString(RentHelper.getRealPayFeeStr(mRentDetail.paymentInfo.realPayFee));
        }

        mViolationForegiftStv.setRightString(RentHelper.getPrice(mRentDetail.violationDeposit));
        mRefundStatusHtv.setRightString(RentHelper.getPrice(mRentDetail.violationRefund));
        mViolationFeeHtv.setRightString(RentHelper.getPrice(mRentDetail.violationCharge));
        // No comment yet shows the button that opens the comment form; an existing comment shows
        // the entry that displays it.
        if (mRentDetail.comment == null) {
            mCommentStv.setVisibility(View.GONE);
            mCommentBtn.setVisibility(View.VISIBLE);
        } else {
            mCommentStv.setVisibility(View.VISIBLE);
            mCommentBtn.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initDate() {
        tvTitle.setText("已完成");
        mId = getIntent().getStringExtra("id");
        // A detail passed in the intent is shown at once with no network call; only its absence
        // triggers a fetch.
        mRentDetail = getIntent().getParcelableExtra("detail");
        if (mRentDetail == null) {
            getOrderDetail();
        } else {
            setData();
        }
    }


    protected void getOrderDetail() {
        // Each response replaces mRentDetail before branching, so later clicks use the newest
        // data.
        RentHelper.getOrderDetail(mContext, mId, (detail) -> {
            mRentDetail = detail;
            if (mRentDetail.status.equals("FINISH")) {//刷新
                setData();
            } else {//跳转
                // The order has moved to another status, so this screen closes and RentHelper
                // opens the screen matching the new status.
                finish();
                RentHelper.goOrderDetail(mContext, mRentDetail);
            }
        });
    }

    private void onClickGoComment() {
        // The comment form gets the order id, brand name and car photo from the current detail.
        Intent intent = new Intent(mContext, RentCommentActivity.class);
        intent.putExtra("id", mRentDetail.id);
        intent.putExtra("brandName", mRentDetail.carBrandName);
        intent.putExtra("carPhoto", mRentDetail.carBrandPhoto);
        ActivityUtils.startActivity(intent);
    }

    private void onClickSeeComment() {
        Intent intent = new Intent(mContext, RentCommentInfoActivity.class);
        // The existing comment object is passed whole, along with the brand name and photo shown
        // in its header.
        intent.putExtra("comment", mRentDetail.comment);
        intent.putExtra("brandName", mRentDetail.carBrandName);
        intent.putExtra("carPhoto", mRentDetail.carBrandPhoto);
        ActivityUtils.startActivity(intent);
    }

    @OnClick({R.id.fee_total_htv, R.id.comment_stv, R.id.rent_car_owner_info, R.id.comment_btn})
    public void onViewClicked(View view) {
        // Every click handler reads mRentDetail, so a click that arrives before any detail has
        // loaded is ignored.
        if (mRentDetail == null) return;
        // The ids here match the four listeners the binder attaches, and each one dispatches to a
        // RentHelper call or a comment screen.
        switch (view.getId()) {
            case R.id.rent_car_owner_info:
                RentHelper.goRentCarDetail(this, mRentDetail.plateNo, mRentDetail.id, mRentDetail.ownerAvtar);
                break;
            case R.id.fee_total_htv:
                RentHelper.showTotalFeeDialog(rootView, mContext, mRentDetail);
                break;
            case R.id.comment_stv:
                onClickSeeComment();
                break;
            case R.id.comment_btn:
                onClickGoComment();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after the base teardown stops comment events from reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because getOrderDetail ends up updating views. Once a comment
     * is saved, a fresh fetch returns a non-null comment, and setData swaps the button for the
     * comment entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentSucc(final RentCommentSuccEvent event) {
        getOrderDetail();
    }
}
