/*
 * Shows an accepted rental order that is still awaiting payment, and counts down to the payment
 * deadline. Order data comes either from the "detail" intent extra or from
 * RentHelper.getOrderDetail, using the "id" extra. Every fetch that returns a status other than
 * ACCEPTED closes this screen and opens the matching detail screen. setData fills the views and
 * starts a one-second timer. Each tick recomputes the remaining time from acceptTime. Toggling
 * extra insurance changes the shown total and the fee passed to RentPaymentActivity. A
 * pull-to-refresh gesture or a RefreshRentMixEvent triggers a fresh fetch.
 */
package com.selvito.feibotong.order_module.rent;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.event.RefreshRentMixEvent;
import com.selvito.feibotong.bean.resp.rent.RentDetailEntity;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.PictureOption;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.webview.H5Activity;
import com.selvito.feibotong.module_base.widget.CircleImageView;
import com.yalantis.taurus.PullToRefreshView;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RentDetailWaitPayActivity extends BaseActivityNew {


    @Bind(R.id.cancel_btn)
    SuperButton mCancelBtn;
    @Bind(R.id.time_htv)
    SuperTextView mTimeHtv;
    @Bind(R.id.rent_foregift_htv)
    SuperTextView mRentForegiftHtv;
    @Bind(R.id.violation_foregift_stv)
    SuperTextView mViolationForegiftStv;

    @Bind(R.id.insurance_fee_htv)
    SuperTextView mInsuranceFeeHtv;
    @Bind(R.id.insurance_super_fee_htv)
    SuperTextView mInsuranceSuperFeeHtv;

    @Bind(R.id.total_fee_htv)
    SuperTextView mTotalFeeHtv;
    @Bind(R.id.fee_outer_ll)
    LinearLayoutCompat mFeeOuterLl;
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
    @Bind(R.id.rent_fee_htv)
    SuperTextView mRentFeeHtv;
    @Bind(R.id.server_fee_htv)
    SuperTextView mServerFeeHtv;
    @Bind(R.id.rent_car_owner_info)
    ConstraintLayout mRentCarOwnerInfo;
    @Bind(R.id.change_rule_btn)
    SuperButton mChangeRuleBtn;
    @Bind(R.id.user_notice_btn)
    SuperButton mUserNoticeBtn;
    @Bind(R.id.minutes_tv)
    TextView mMinutesTv;
    @Bind(R.id.second_tv)
    TextView mSecondTv;
    @Bind(R.id.pay_btn)
    Button mPayBtn;
    @Bind(R.id.scrollview)
    ScrollView mScrollview;
    @Bind(R.id.pull_to_refresh)
    PullToRefreshView mPullToRefresh;
    @Bind(R.id.protocal_cb)
    AppCompatCheckBox mProtocalCb;
    @Bind(R.id.protocal_tv)
    TextView mProtocalTv;
    private View rootView;

    /**
     * A pull waits 100 ms and then starts the fetch. The spinner is hidden 1500 ms later whether
     * or not the request has returned.
     */
    @Override
    protected void initEvent() {
        mPullToRefresh.setOnRefreshListener(() -> {
            mPullToRefresh.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getOrderDetail();
                    mPullToRefresh.postDelayed(() -> mPullToRefresh.setRefreshing(false), 1500);
                }
            }, 100);
        });
    }

    /**
     * Order id from the "id" extra. Every later fetch uses it, so it must be read before any
     * refresh can happen.
     */
    public String mId;
    /**
     * Stays null until data arrives. setData, setCountDown and onViewClicked all return early
     * while it is null.
     */
    RentDetailEntity mRentDetail;

    /**
     * A detail passed in the intent is shown at once with no network call. Without one, the screen
     * fetches the order and renders only if its status is ACCEPTED.
     */
    @Override
    protected void initDate() {
        tvTitle.setText("待支付");
        mProtocalTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mId = getIntent().getStringExtra("id");
        mRentDetail = (RentDetailEntity) getIntent().getSerializableExtra("detail");
        if (mRentDetail == null) {
            getOrderDetail();
        } else {
            setData();
        }
    }


    /**
     * Registers with EventBus here and unregisters in onDestroy. The two calls must stay paired,
     * or events would reach a destroyed activity or a second register would happen.
     */
    @Override
    protected View initView() {
        rootView = View.inflate(RentDetailWaitPayActivity.this, R.layout.rent_act_detail_waitpay, null);
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        return rootView;
    }

    /**
     * The lambda parameter shadows the field, so the field is set through the explicit outer
     * reference. Setting it before the status check means the redirect below also receives the
     * fresh data.
     */
    protected void getOrderDetail() {
        RentHelper.getOrderDetail(mContext, mId, mRentDetail -> {
            RentDetailWaitPayActivity.this.mRentDetail = mRentDetail;
            if (mRentDetail.status.equals("ACCEPTED")) {
                setData();
            } else {
                RentDetailWaitPayActivity.this.finish();
                RentHelper.goOrderDetail(mContext, mRentDetail);
            }
        });
    }


    /**
     * onStop cancels the timer, so it is restarted here each time the screen returns to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setTimer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    /**
     * The old timer is cancelled first, so only one timer ever ticks. The timer runs for 1,000,000
     * ms in 1,000 ms steps, and onFinish restarts it, so ticks continue until something calls
     * cancel.
     */
    private void setTimer() {
        if (countDownTimer != null)
            countDownTimer.cancel();
        countDownTimer = new CountDownTimer(1000000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The tick ignores millisUntilFinished. Remaining time is always derived from
                // acceptTime and the clock, so restarting the timer never skews the display.
                setCountDown();

            }

            @Override
            public void onFinish() {
                setTimer();
            }
        };
        countDownTimer.start();
    }


    private CountDownTimer countDownTimer;

    /**
     * Shows the minutes and seconds left before the deadline, one hour after acceptTime. For
     * example, if acceptTime is 10:00 and the time is now 10:47:15, 765 seconds remain. That gives
     * 765/60 = 12 minutes and 765%60 = 45 seconds, shown as "12" and "45". With 65 seconds left,
     * the fields read "01" and "05". Once the deadline passes, both fields show "00" and the timer
     * stops.
     */
    private void setCountDown() {


        if (mRentDetail == null)
            return;
        String strDate = mRentDetail.acceptTime;

        Date date = HTimeUtil.strTodate_YearMonthDayHM(strDate);
        Date date2 = TimeUtils.getDate(date, 1, 60 * 60 * 1000);// 接单1小时后截止

        // When the deadline has already passed, the timer is cancelled so it stops ticking. It
        // starts again only on the next onResume or setData.
        if (date2.getTime() < TimeUtils.getNowMills()) {
            mMinutesTv.setText("00");
            mSecondTv.setText("00");
            countDownTimer.cancel();
            return;
        }
        long totalTime = TimeUtils.getTimeSpanByNow(date2, TimeConstants.SEC);

        // totalTime can be 0 when the check above passes within the same second as the deadline.
        // This branch shows "00" for that case as well.
        if (totalTime > 0) {
            long minutes = totalTime / 60;
            long secondch = totalTime % 60;

            // A zero is added in front of single-digit values so both fields always show two
            // digits.
            if (minutes < 10) {
                mMinutesTv.setText("0" + minutes);
            } else {
                mMinutesTv.setText("" + minutes);
            }


            if (secondch < 10) {
                mSecondTv.setText("0" + secondch);
            } else {
                mSecondTv.setText("" + secondch);
            }
        } else {
            mMinutesTv.setText("00");
            mSecondTv.setText("00");
            countDownTimer.cancel();
        }

    }


    /**
     * Fills every section of the screen from mRentDetail. It then prices the pay button and
     * restarts the countdown, so a refetch also refreshes the total and the timer.
     */
    private void setData() {
        if (null == mRentDetail)
            return;


        // A positive rentCount ticks the agreement box in advance. Otherwise the user must tick it
        // before showPaymentPopup will continue.
        if (mRentDetail.rentCount > 0) {
            mProtocalCb.setChecked(true);
        } else {
            mProtocalCb.setChecked(false);
        }

        mLocationTv.setText(mRentDetail.terminalName);

        ImageLoader imageLoader = ImageLoader.getInstance();

        imageLoader.displayImage(mRentDetail.carBrandPhoto, mCarIv, PictureOption.getSimpleOptions());

        mCarBrandTv.setText(mRentDetail.carBrandName);
        mCarNoTv.setText(mRentDetail.plateNo);
        mCarPriceTv.setText(RentHelper.getPrice("" + mRentDetail.dayPrice) + "/天");

        // The gearbox label is hidden when the order has no gearbox value, instead of showing an
        // empty label.
        if(TextUtils.isEmpty(mRentDetail.gearbox))
        {
            mCarGeartypeTv.setVisibility(View.GONE);
        }else
        {
            mCarGeartypeTv.setVisibility(View.VISIBLE);
            mCarGeartypeTv.setText(RentHelper.getGearTypeStr(mRentDetail.gearbox));
        }


        // The owner name is placed into a string resource and rendered as HTML, so any markup in
        // that resource takes effect.
        String ownerText = String.format(getResources().getString(R.string.rent_owner_name), mRentDetail.ownerName);
        mOwnerNameTv.setText(Html.fromHtml(ownerText));

        imageLoader.displayImage(mRentDetail.ownerAvtar, mOwnerHeadIv, PictureOption.getSimpleOptions());


        mTimeHtv.setLeftString(HTimeUtil.getTimeShow(mRentDetail.startTime));
        mTimeHtv.setCenterString(mRentDetail.rentDuration);
        mTimeHtv.setRightString(HTimeUtil.getTimeShow(mRentDetail.endTime));

        mViolationForegiftStv.setRightString("¥" + mRentDetail.violationDeposit);


        mTotalFeeHtv.setRightString("¥" + mRentDetail.rentTotalFee);

        mRentFeeHtv.setRightString(mRentDetail.rentFeeText);

        mServerFeeHtv.setRightString(mRentDetail.serviceFeeText);

        mInsuranceFeeHtv.setRightString(mRentDetail.insuranceFeeText);
        mInsuranceSuperFeeHtv.setRightString(mRentDetail.superInsuranceFeeText);

        calcuTotalFee();

        setTimer();

    }


    /**
     * 打开支付页面
     */
    private void showPaymentPopup() {

        // Payment cannot proceed until the agreement box is checked.
        if (!mProtocalCb.isChecked()) {
            DialogUtils.showInfoToast(mContext, "请同意服务协议");
            return;
        }

        Intent intent = new Intent(mContext,RentPaymentActivity.class);
        intent.putExtra("id",mRentDetail.id);
        intent.putExtra("superInsure",useSuperFee);

        // rentFee excludes the violation deposit, which is passed in a separate extra. For
        // example, a rentTotalFee of 300 and a superInsuranceFee of 50 give 350.0 with extra
        // insurance on, or 300.0 with it off.
        double rentFee = RentHelper.Convert2DoubleFee(mRentDetail.rentTotalFee);

        rentFee = useSuperFee ? (rentFee + RentHelper.Convert2DoubleFee(mRentDetail.superInsuranceFee)) : rentFee;

        intent.putExtra("rentFee",rentFee);
        intent.putExtra("violationForgiftFee",RentHelper.Convert2DoubleFee(mRentDetail.violationDeposit));
        ActivityUtils.startActivity(intent);




    }

    /**
     * Whether the optional extra insurance is selected. It starts false, is flipped by
     * onClickSuperFeeTv, and is read when pricing the button and when starting payment.
     */
    private boolean useSuperFee;

    /**
     * The button amount is the violation deposit plus rentTotalFee, plus superInsuranceFee when
     * selected, passed to Hutil.formatDouble with 2. For example, 2000 + 300 + 50 gives 2350
     * before formatting. This total includes the deposit, but the rentFee extra does not.
     */
    private void calcuTotalFee() {
        StringBuilder sb = new StringBuilder();

        sb.append("支付金额（¥");
        if (useSuperFee) {

            sb.append(Hutil.formatDouble(RentHelper.Convert2DoubleFee(mRentDetail.violationDeposit) + RentHelper.Convert2DoubleFee(mRentDetail.rentTotalFee) + RentHelper.Convert2DoubleFee(mRentDetail.superInsuranceFee), 2));

        } else {
            sb.append(Hutil.formatDouble(RentHelper.Convert2DoubleFee(mRentDetail.violationDeposit) + RentHelper.Convert2DoubleFee(mRentDetail.rentTotalFee), 2));

        }

        sb.append("）");
        mPayBtn.setText(sb.toString());


    }

    /**
     * Each tap flips the selection, swaps the checked or unchecked icon on the row, and recomputes
     * the button text. This keeps the icon, the flag and the price in step.
     */
    private void onClickSuperFeeTv() {
        if (useSuperFee) {
            useSuperFee = false;
            mInsuranceSuperFeeHtv.setRightTvDrawableRight(mContext.getDrawable(R.mipmap.rent_superfee_cb_not));
            calcuTotalFee();

        } else {
            useSuperFee = true;

            mInsuranceSuperFeeHtv.setRightTvDrawableRight(mContext.getDrawable(R.mipmap.rent_superfee_cb_sel));
            calcuTotalFee();
        }
    }

    private AlertDialog cancelDialog;

    @OnClick({R.id.cancel_btn, R.id.protocal_tv, R.id.fee_rule_tv, R.id.change_rule_btn, R.id.insurance_super_fee_htv,
            R.id.total_fee_htv, R.id.user_notice_btn, R.id.pay_btn, R.id.rent_car_owner_info
    })
    public void onViewClicked(View view) {


        if (mRentDetail == null)
            return;

        switch (view.getId()) {
            case R.id.pay_btn:
                showPaymentPopup();
                break;
            case R.id.protocal_tv: {
                Intent intent = new Intent(mContext, H5Activity.class);
                intent.putExtra(H5Activity.TITLE, "服务协议");
                intent.putExtra(H5Activity.URL, "http://m.carrental.example/mobile/agreement/index.html");

                UIUtils.startActivity(intent);
                break;
            }
            case R.id.rent_car_owner_info:
                RentHelper.goRentCarDetail(this, mRentDetail.plateNo, mRentDetail.id, mRentDetail.ownerAvtar);
                break;
            case R.id.change_rule_btn:
                RentHelper.goH5Activity(mContext, "退改规则", "http://static.carrental.example/pick_free/home/#/rent_car/explain/rule");
                break;
            case R.id.user_notice_btn:
                RentHelper.goH5Activity(mContext, "用户须知", "http://static.carrental.example/pick_free/home/#/rent_car/explain/guide");
                break;
            case R.id.insurance_super_fee_htv:
                onClickSuperFeeTv();
                break;
            case R.id.cancel_btn:
                RentHelper.onClickCancelOrder(((BaseActivityNew) mContext), mRentDetail.id, true);

                break;
            case R.id.total_fee_htv: {
                // The first tap shows the fee breakdown with an up arrow, and the next tap hides
                // it with a down arrow.
                if (mFeeOuterLl.getVisibility() != View.VISIBLE) {

                    mFeeOuterLl.setVisibility(View.VISIBLE);
                    mTotalFeeHtv.setRightTvDrawableRight(getDrawable(R.mipmap.rent_arrow_up));
                } else {
                    mFeeOuterLl.setVisibility(View.GONE);

                    mTotalFeeHtv.setRightTvDrawableRight(getDrawable(R.mipmap.rent_arrow_down));
                }

            }
            break;
            case R.id.fee_rule_tv:
                RentHelper.goH5Activity(mContext, "费用规则", "http://static.carrental.example/pick_free/home/#/rent_car/explain/fee");
                break;


        }

    }

    /**
     * Unregisters after super.onDestroy, matching the register call in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

    }

    /**
     * Delivered on the main thread. The refetch may re-render the screen, or close it if the order
     * has left the ACCEPTED state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshRentMixEvent refreshMixEvent) {
        getOrderDetail();
    }

}
