/*
 * Shows one self-parking order, named by the serial number in the launching Intent, and lets the
 * user act on it. getOrderDetail fetches the order into mOrderDetail, and setOrderDetail derives
 * title, row visibility, texts and buttons from its timestamps, amounts and status. The fetch
 * reruns on pull-to-refresh, after a call-car request succeeds and on two EventBus events, while
 * RefreshOrderListEvent closes the screen. Taps on bound controls reach onViewClicked, which
 * dispatches by id to cancel, pay, call a car, edit return information, open the comment or expand
 * the park detail. initEvent and initDate use views that initView binds, so initView must run
 * first.
 */
package com.selvito.feibotong.order_module.zibo;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.BaseEntity2;
import com.selvito.feibotong.bean.entity.SelfParkOrderDetailEntity;
import com.selvito.feibotong.bean.event.RefreshOrderListEvent;
import com.selvito.feibotong.bean.event.SelectCarEvent;
import com.selvito.feibotong.bean.event.ShowCallTypeDialogEvent;
import com.selvito.feibotong.bean.event.UpdateReturninfoEvent4;
import com.selvito.feibotong.bean.resp.CallCarResp;
import com.selvito.feibotong.bean.resp.CarsResponse;
import com.selvito.feibotong.bean.resp.SelfParkOrderDetailResp;
import com.selvito.feibotong.bean.resp.TerminalsResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.NoDoubleClickListener;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback2;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.widget.CallServicePopup;
import com.selvito.feibotong.module_base.widget.FloatServiceView;
import com.selvito.feibotong.module_base.widget.SelCallTypePopup;
import com.yalantis.taurus.PullToRefreshView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class SelfParkDetailActivity extends BaseActivityNew {

    private static final String TAG = SelfParkDetailActivity.class.getSimpleName();
    @Bind(R.id.rootview)
    RelativeLayout mRootView;
    @Bind(R.id.pull_to_refresh)
    PullToRefreshView mPullToRefresh;
    @Bind(R.id.order_num_tv)
    TextView mOrderNumTv;
    @Bind(R.id.order_cancel_tv)
    TextView mCancelTv;
    @Bind(R.id.order_num_csl)
    ConstraintLayout mOrderNumCsl;
    @Bind(R.id.divider1)
    View mDivider1;
    @Bind(R.id.park_name_tv)
    TextView mParkNameTv;
    @Bind(R.id.terminal_name_tv)
    TextView mTerminalNameTv;
    @Bind(R.id.park_type_tv)
    TextView mParkTypeTv;
    @Bind(R.id.charge_rule_tv)
    TextView mChargeRuleTv;
    @Bind(R.id.time1_tv)
    TextView mTime1Tv;
    @Bind(R.id.time2_tv)
    TextView mTime2Tv;
    @Bind(R.id.carno_tv)
    TextView mCarnoTv;
    @Bind(R.id.parking_days_tv)
    TextView mParkingDaysTv;
    @Bind(R.id.parking_days_csl)
    View mParkingDaysCsl;
    @Bind(R.id.fee_csl)
    View mFeeCsl;
    @Bind(R.id.fee_tv)
    TextView mFeeTv;
    @Bind(R.id.call_time_tv)
    TextView mCallTimeTv;
    @Bind(R.id.flight_tv)
    TextView mFlightTv;
    @Bind(R.id.call_btn)
    AppCompatButton mCallBtn;
    @Bind(R.id.pay_btn)
    AppCompatButton mPayBtn;
    @Bind(R.id.bottom_rl)
    LinearLayout mBottomRl;
    @Bind(R.id.call_time_tip)
    TextView mCallTimeTip;
    /**
     * Null until the first fetch succeeds, and replaced on each later success. onClickService,
     * onClickCall and onClickComment read it directly, so they need a fetch to have succeeded
     * first.
     */
    private SelfParkOrderDetailEntity mOrderDetail;
    /**
     * Key for every request on this screen and for the screens it opens. It comes from the
     * serialnumber extra, so it is null when the Intent lacks that extra.
     */
    private String mOrderNumber;
    /**
     * Inflated layout root; setOrderDetail makes it visible, and it anchors both bottom popups.
     */
    private View rootView;
    private TerminalsResp.TerminalEntity mSelTerminal;
    /**
     * Seat count sent with addTerminalInfo in doAddTerminal; it starts at 1 and nothing in this
     * class changes it.
     */
    private int mSeatCount = 1;
    @Bind(R.id.seat_count_tv)
    TextView mSearCountTv;
    @Bind(R.id.call_time_csl)
    View mCallTimeCsl;
    @Bind(R.id.flight_view)
    View mFlightView;
    @Bind(R.id.flight_tip_tv)
    TextView mFlightTipTv;
    @Bind(R.id.fee_tip)
    TextView mFeeTipTv;
    @Bind(R.id.comment_view)
    View mCommentView;
    @Bind(R.id.buy_days_csl)
    View mBuyDaysCsl;
    @Bind(R.id.buy_days_tv)
    TextView mBuyDaysTv;
    @Bind(R.id.seat_count_csl)
    View mSeatCountCsl;
    @Bind(R.id.call_time_seat_outer)
    View mCallTimeSeatOuter;
    @Bind(R.id.time3_tv)
    TextView mTime3Tv;
    @Bind(R.id.time3_view)
    View mTime3View;
    @Bind(R.id.time1_view)
    View mTim1View;
    @Bind(R.id.time2_view)
    View mTime2View;
    /**
     * Draggable floating service button placed over mRootView; tapping it opens the call-service
     * popup.
     */
    private View mFloatServiceView;
    @Bind(R.id.realfee_csl)
    View mRealfeeCsl;
    @Bind(R.id.realfee_tv)
    TextView mRealfeeTv;
    @Bind(R.id.park_detail_parent)
    View mParkDetailParent;
    @Bind(R.id.discount_csl)
    View mDiscuntCsl;
    @Bind(R.id.discount_tv)
    TextView mDiscountTv;
    @Bind(R.id.pay_fee_csl)
    View mPayFeeCsl;

    @Override
    protected View initView() {
        rootView = View.inflate(this, R.layout.activity_selfpark_detail, null);
        // ButterKnife.bind fills every @Bind field from this root, which is why initEvent and
        // initDate rely on this method having run.
        ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroy. The four @Subscribe methods run on the
        // main thread, so they may touch views directly.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    protected void initEvent() {
        // NoDoubleClickListener ignores a quick second tap. onClickService reads mOrderDetail, so
        // this button depends on a fetch having succeeded.
        mFloatServiceView = FloatServiceView.addFloatDragView(this, mRootView, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onClickService();
            }
        });
        // A pull waits 100 ms before refetching. getOrderDetail hands the pull view to
        // MyHttpCallback2 together with the loading dialog.
        mPullToRefresh.setOnRefreshListener(() -> {
            mPullToRefresh.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getOrderDetail();
                }
            }, 100);

        });
    }

    @Override
    protected void initDate() {
        // Placeholder title until setOrderDetail chooses one from the order's state.
        tvTitle.setText("预订成功");
        tvRightOperation.setVisibility(View.VISIBLE);
        // Read before the first fetch at the end of this method, which sends it as the order key.
        mOrderNumber = getIntent().getStringExtra("serialnumber");
        tvRightOperation.setVisibility(View.VISIBLE);

        Drawable ic_selfpark_location = getResources().getDrawable(R.mipmap.ic_selfpark_location);
        tvRightOperation.setCompoundDrawablesWithIntrinsicBounds(null, null, ic_selfpark_location, null);
        tvRightOperation.setText(R.string.resgen_label_route);
        // Tapping the location icon uses mOrderDetail.channel. A tap before the first fetch
        // succeeds does nothing, since mOrderDetail is still null.
        tvRightOperation.setOnClickListener(v -> {
            if (mOrderDetail == null) {
                return;
            }
            Intent intent = new Intent(SelfParkDetailActivity.this, SelfParkRoutePlanActivity.class);
            intent.putExtra("title", tvTitle.getText());
            intent.putExtra("serialnumber", mOrderNumber);
            intent.putExtra("channel", mOrderDetail.channel);
            UIUtils.startActivity(intent);
        });
        getOrderDetail();
    }

    /**
     * Shows the loading dialog, then fetches asynchronously. On success the new result replaces
     * mOrderDetail and the whole screen is redrawn. It is called from initDate, pull-to-refresh,
     * doCallCar and two event handlers.
     */
    void getOrderDetail() {
        showLoadingDialog();
        Call<SelfParkOrderDetailResp> call = fbtApi.getSelfParkOrderDetail(mOrderNumber);
        call.enqueue(new MyHttpCallback2<SelfParkOrderDetailResp>(this, mPullToRefresh, loadingDialog) {
            @Override
            public void onSuccess(Response<SelfParkOrderDetailResp> response) {
                mOrderDetail = response.body().result;
                setOrderDetail();
            }
        });
    }

    /**
     * Redraws every row from mOrderDetail, which must be non-null. Steps run top to bottom, and
     * later ones override earlier ones: the status checks at the end reset the title, bottom bar
     * and several rows set above.
     */
    private void setOrderDetail() {
        rootView.setVisibility(View.VISIBLE);
        // A time string counts as present only when it is longer than 4 characters, and leaving
        // outranks entering. With both times set, the title reads exited; with a 4-character
        // outFinishedTime, only the entry time counts.
        if (!TextUtils.isEmpty(mOrderDetail.outFinishedTime) && mOrderDetail.outFinishedTime.length() > 4) {
            tvTitle.setText("已出场");
        } else if (!TextUtils.isEmpty(mOrderDetail.inFinishedTime) && mOrderDetail.inFinishedTime.length() > 4) {
            tvTitle.setText("已入场");
        } else {
            tvTitle.setText("预订成功");
        }
        mOrderNumTv.setText("ID：" + mOrderDetail.orderNumber);
        mParkNameTv.setText(mOrderDetail.parkingName);
        mTerminalNameTv.setText(mOrderDetail.terminalName);
        mParkTypeTv.setText(mOrderDetail.parkingType);
        mChargeRuleTv.setText(mOrderDetail.charges);
        mTime1Tv.setText(HTimeUtil.getTimeShow(mOrderDetail.bookingTime));

        // Only status 0 offers cancelling.
        if (mOrderDetail.status == 0) {
            mCancelTv.setVisibility(View.VISIBLE);
        } else {
            mCancelTv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mOrderDetail.inFinishedTime) && mOrderDetail.inFinishedTime.length() > 4) {
            mTime2View.setVisibility(View.VISIBLE);
            mTime2Tv.setText(HTimeUtil.getTimeShow(mOrderDetail.inFinishedTime));
        } else {
            mTime2View.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mOrderDetail.outFinishedTime) && mOrderDetail.outFinishedTime.length() > 4) {
            mTime3View.setVisibility(View.VISIBLE);
            // Unlike the booking and entry times, the exit time is shown as received, without
            // HTimeUtil.getTimeShow.
            mTime3Tv.setText(mOrderDetail.outFinishedTime);
        } else {
            mTime3View.setVisibility(View.GONE);
        }

        mCarnoTv.setText(mOrderDetail.carNo);
        if (mOrderDetail.parkingDays > 0) {
            mParkingDaysCsl.setVisibility(View.VISIBLE);
            mParkingDaysTv.setText(mOrderDetail.parkingDays + "天");
        } else {
            mParkingDaysCsl.setVisibility(View.GONE);
        }
        if (mOrderDetail.buyDays > 0) {
            mBuyDaysCsl.setVisibility(View.VISIBLE);
            mBuyDaysTv.setText(mOrderDetail.buyDays + "天");
        } else {
            mBuyDaysCsl.setVisibility(View.GONE);
        }
        // The fee row and the pay button share one rule: both appear only when needPayFee is above
        // zero.
        if (mOrderDetail.needPayFee > 0) {
            mFeeCsl.setVisibility(View.VISIBLE);
            mFeeTv.setText("¥" + Hutil.formatDouble(mOrderDetail.needPayFee, 2));
            mPayBtn.setVisibility(View.VISIBLE);
        } else {
            mFeeCsl.setVisibility(View.GONE);
            mPayBtn.setVisibility(View.GONE);
        }
        if (mOrderDetail.realPayFee > 0) {
            mRealfeeCsl.setVisibility(View.VISIBLE);
            mRealfeeTv.setText("¥" + Hutil.formatDouble(mOrderDetail.realPayFee, 2));
        } else {
            mRealfeeCsl.setVisibility(View.GONE);
        }
        // The coupon deduction arrives as text and is shown without formatting. Any non-empty
        // string shows the row.
        if (!TextUtils.isEmpty(mOrderDetail.couponDeductionFee)) {
            mDiscuntCsl.setVisibility(View.VISIBLE);
            mDiscountTv.setText(mOrderDetail.couponDeductionFee);
        } else {
            mDiscuntCsl.setVisibility(View.GONE);
        }
        // Must come after the two checks above because it reads their results: the pay-fee group
        // hides only when both the paid row and the discount row are hidden.
        if (mRealfeeCsl.getVisibility() == View.GONE && mDiscuntCsl.getVisibility() == View.GONE) {
            mPayFeeCsl.setVisibility(View.GONE);
        } else {
            mPayFeeCsl.setVisibility(View.VISIBLE);
        }
        // Prefers the returning call time and falls back to the parking call time when the former
        // is empty or shorter than 5 characters. For example, an empty returningCallTime with a
        // 16-character parkingCallTime shows the parking one.
        String callTime = mOrderDetail.returningCallTime;
        if (TextUtils.isEmpty(callTime) || callTime.length() < 5) {
            callTime = mOrderDetail.parkingCallTime;
        }
        if (!TextUtils.isEmpty(callTime) && (callTime.length() >= 5)) {
            mCallTimeSeatOuter.setVisibility(View.VISIBLE);
            mCallTimeCsl.setVisibility(View.VISIBLE);
            mCallTimeTv.setText(HTimeUtil.getTimeShow(callTime));

            // The seat row lives inside the call-time group, so it is only set, and only visible,
            // when some call time exists.
            if (mOrderDetail.bookingSeat > 0) {
                mSeatCountCsl.setVisibility(View.VISIBLE);
                mSearCountTv.setText(mOrderDetail.bookingSeat + "人");
            } else {
                mSeatCountCsl.setVisibility(View.GONE);
            }
        } else {
            mCallTimeSeatOuter.setVisibility(View.GONE);
        }
        // Builds the return line as the formatted date, followed by a space and the flight number
        // if one exists. When neither part qualifies, mFlightTv keeps whatever text it had before.
        if (!TextUtils.isEmpty(mOrderDetail.returningFlight) || (!TextUtils.isEmpty(mOrderDetail.returningDate) && mOrderDetail.returningDate.length() > 5)) {
            StringBuilder builder = new StringBuilder();
            builder.append(HTimeUtil.getTimeShow(mOrderDetail.returningDate));
            if (!TextUtils.isEmpty(mOrderDetail.returningFlight)) {
                builder.append(" ");
                builder.append(mOrderDetail.returningFlight);
            }
            mFlightTv.setText(builder.toString());
        }
        // A planned exit time longer than 5 characters replaces the return line built above.
        if (!TextUtils.isEmpty(mOrderDetail.planOutTime) && (mOrderDetail.planOutTime.length() > 5)) {

            mFlightTv.setText(HTimeUtil.getTimeShow(mOrderDetail.planOutTime));
        }
        // A returningCallTime longer than 5 characters selects the pick-me-up-to-the-car-park tip;
        // otherwise the tip reads send me to the airport.
        if (!TextUtils.isEmpty(mOrderDetail.returningCallTime) && mOrderDetail.returningCallTime.length() > 5) {
            mCallTimeTip.setText("接我去停车场");
        } else {
            mCallTimeTip.setText("送我去机场");
        }

        // Both branches show the flight row with the same icon; only the colours and the enabled
        // state differ. Disabling it once a returning call exists stops taps from reaching
        // onClickReturnInfo, so return info cannot be edited then.
        if (!TextUtils.isEmpty(mOrderDetail.returningCallTime) && mOrderDetail.returningCallTime.length() > 5) {
            mFlightView.setVisibility(View.VISIBLE);
            mFlightTipTv.setTextColor(getResources().getColor(R.color.new_com_tip));
            mFlightTipTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_parking_returntime), null, null, null);
            mFlightTv.setTextColor(getResources().getColor(R.color.new_com_tip));
            mFlightView.setEnabled(false);
        } else {
            mFlightView.setVisibility(View.VISIBLE);
            mFlightTipTv.setTextColor(getResources().getColor(R.color.new_text_black));
            mFlightTipTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_parking_returntime), null, null, null);
            mFlightTv.setTextColor(getResources().getColor(R.color.new_text_black));
            mFlightView.setEnabled(true);
        }

        // Exact complement of the condition above: the call button shows only until a returning
        // call time longer than 5 characters exists.
        if (TextUtils.isEmpty(mOrderDetail.returningCallTime) || (mOrderDetail.returningCallTime.length() <= 5)) {
            mCallBtn.setVisibility(View.VISIBLE);
        } else {
            mCallBtn.setVisibility(View.GONE);
        }

        // Completed and cancelled orders override the title and hide the bottom buttons and the
        // call-time group. They hide the flight row only when neither a return flight nor a return
        // date exists. Any other status shows the bottom bar.
        if (mOrderDetail.status == 38) {//已完成
            tvTitle.setText("已完成");
            mBottomRl.setVisibility(View.GONE);
            // The comment entry shows only for a completed order with at least one comment. For
            // statuses other than 38 and -1, its visibility is not set here.
            boolean isNull = mOrderDetail.comment == null || mOrderDetail.comment.size() == 0;
            if (isNull) {
                mCommentView.setVisibility(View.GONE);
            } else {
                mCommentView.setVisibility(View.VISIBLE);
            }
            mCallTimeSeatOuter.setVisibility(View.GONE);
            if (TextUtils.isEmpty(mOrderDetail.returningFlight) && TextUtils.isEmpty(mOrderDetail.returningDate)) {
                mFlightView.setVisibility(View.GONE);
            }
        } else if (mOrderDetail.status == -1) {
            tvTitle.setText("已取消");
            mBottomRl.setVisibility(View.GONE);
            mCommentView.setVisibility(View.GONE);
            if (TextUtils.isEmpty(mOrderDetail.returningFlight) && TextUtils.isEmpty(mOrderDetail.returningDate)) {
                mFlightView.setVisibility(View.GONE);
            }
            mCallTimeSeatOuter.setVisibility(View.GONE);
        } else {
            mBottomRl.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Requests a car of the type picked in the call-type popup, with the last two arguments sent
     * as null. On success the order is refetched, so the buttons and the call-time row reflect the
     * new call.
     */
    private void doCallCar(int callType) {
        Call<CallCarResp> call = fbtApi.callCar(mOrderNumber, callType, null, null);
        showLoadingDialog();
        call.enqueue(new MyHttpCallback2<CallCarResp>(this, null, loadingDialog) {
            @Override
            public void onSuccess(Response<CallCarResp> response) {
                getOrderDetail();
            }
        });
    }

    private void onClickService() {
        // Offers the park's phone number and a fixed service number; the one picked is passed to
        // doCallService.
        CallServicePopup popup = new CallServicePopup(SelfParkDetailActivity.this, mOrderDetail.parkingPhoneNo, "400-000-0000");
        popup.setOnSelectCallTypeListener(phone -> doCallService(phone));
        popup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    private void doCallService(String phone) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed. A failure, such as having no dialer app, is logged and otherwise ignored.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            this.startActivity(intent);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    private void onClickCall() {
        // Without a terminal, the list is fetched and a chooser opens instead of the call-type
        // popup. A later ShowCallTypeDialogEvent leads to that popup through onUpdateFlightNo.
        if (TextUtils.isEmpty(mOrderDetail.terminalName)) {//先选择航站楼
            getTerminalByParkingId();
        } else {
            showSelCallTypeDialog();
        }
    }

    private void getTerminalByParkingId() {
        //判断是否有航站楼信息
        Call<TerminalsResp> call = fbtApi.getTerminalsByParkingId(mOrderDetail.parkingId);
        showLoadingDialog();
        call.enqueue(new MyHttpCallback2<TerminalsResp>(this, null, loadingDialog) {
            @Override
            public void onSuccess(Response<TerminalsResp> response) {
                // A missing body, missing list or empty list ends in a toast, and no chooser
                // opens.
                if ((response.body() == null) || (response.body().result == null) || (response.body().result.size() <= 0)) {
                    DialogUtils.showInfoToast(SelfParkDetailActivity.this, "未获取到航站楼信息");
                    return;
                }
                showSelTerminalFrag(response.body().result);
            }
        });

    }

    private void showSelTerminalFrag(List<TerminalsResp.TerminalEntity> result) {
        // The chooser receives the order number and the fetched terminals.
        SelTerminalDialogFragment f = SelTerminalDialogFragment.newInstance(mOrderNumber, result);
        f.show(getFragmentManager(), "showSelTerminal");
    }

    private void showSelCallTypeDialog() {
        // Each flag is true only for a time string longer than 5 characters. The popup receives
        // all three flags, and the type the user picks goes to doCallCar.
        boolean inFinishd = !TextUtils.isEmpty(mOrderDetail.inFinishedTime) && (mOrderDetail.inFinishedTime.length() > 5);
        boolean callParking = !TextUtils.isEmpty(mOrderDetail.parkingCallTime) && (mOrderDetail.parkingCallTime.length() > 5);
        boolean callReturning = !TextUtils.isEmpty(mOrderDetail.returningCallTime) && (mOrderDetail.returningCallTime.length() > 5);
        SelCallTypePopup popup = new SelCallTypePopup(SelfParkDetailActivity.this, inFinishd, callParking, callReturning);
        popup.setOnSelectCallTypeListener(type -> doCallCar(type));
        popup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }


    private void onClickPay() {
        // The payment screen receives the order under the key orderNumber, whereas the other
        // screens opened here use serialnumber.
        Intent intent = new Intent(this, ZbPaymentActivity.class);
        intent.putExtra("orderNumber", mOrderNumber);
        UIUtils.startActivity(intent);
    }

    private void onClickReturnInfo() {
        // Returns early until the first fetch has succeeded.
        if (mOrderDetail == null) {
            return;
        }
        ZiboHelper.onGoReturnFlight(this, mOrderDetail);
    }

    private void onClickComment() {
        // Only a null comment list stops here; an empty one still opens the comment screen. The
        // list is passed on as a JSON string.
        if (mOrderDetail.comment == null) {
            return;
        }
        Intent intent = new Intent(this, ZbCommentActivity.class);
        intent.putExtra("serialnumber", mOrderNumber);
        intent.putExtra("comment", mOrderDetail.comment.toJSONString());
        UIUtils.startActivity(intent);
    }

    private void onClickCancel() {
        Intent intent = new Intent(mContext, SelfParkCancelOrderActivity.class);
        intent.putExtra("serialnumber", mOrderNumber);
        UIUtils.startActivity(intent);
    }

    private void onClickParkName() {
        // Toggles the park detail block. The arrow on the park name points up while the block is
        // open and down while it is closed.
        boolean curStatus = mParkDetailParent.getVisibility() == View.VISIBLE;
        if (curStatus) {
            mParkDetailParent.setVisibility(View.GONE);
            Drawable ic_arow_down = getResources().getDrawable(R.mipmap.selfpark_arrow_down);
            mParkNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, ic_arow_down, null);

        } else {
            mParkDetailParent.setVisibility(View.VISIBLE);
            Drawable ic_arow_up = getResources().getDrawable(R.mipmap.selfpark_arrow_up);
            mParkNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, ic_arow_up, null);
        }
    }

    /**
     * The six ids match the debouncing listeners the ViewBinder installs. The switch picks an
     * action by id, and any other id does nothing.
     */
    @OnClick({R.id.call_btn, R.id.order_cancel_tv, R.id.pay_btn, R.id.comment_view, R.id.flight_view, R.id.park_name_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_cancel_tv:
                onClickCancel();
                break;
            case R.id.call_btn:
                onClickCall();
                break;
            case R.id.pay_btn:
                onClickPay();
                break;
            case R.id.flight_view://航班信息编辑
                onClickReturnInfo();
                break;
            case R.id.comment_view://评价
                onClickComment();
                break;
            case R.id.park_name_tv:
                onClickParkName();
                break;
        }
    }

    private void doAddTerminal() {
        // Sends the chosen terminal and the seat count, so mSelTerminal must be set first. A
        // resultCode of 200 posts ShowCallTypeDialogEvent, which this activity's own subscriber
        // turns into a refetch and the call-type popup.
        Call<BaseEntity2> call = fbtApi.addTerminalInfo(mOrderNumber, mSelTerminal.id, mSeatCount);
        showLoadingDialog();
        call.enqueue(new MyHttpCallback2<BaseEntity2>(this, mPullToRefresh, loadingDialog) {
            @Override
            public void onSuccess(Response<BaseEntity2> response) {
                if (response.body().resultCode == 200) {
                    EventBus.getDefault().post(new ShowCallTypeDialogEvent(""));
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCar(SelectCarEvent event) {
        // Casts the event payload to a car entity; a payload of another type throws
        // ClassCastException.
        CarsResponse.CarEntity mData = (CarsResponse.CarEntity) event.mData;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFlightNo(UpdateReturninfoEvent4 event) {
        // Return information changed elsewhere, so the order is refetched to redraw the flight
        // row.
        getOrderDetail();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFlightNo(ShowCallTypeDialogEvent event) {
        // getOrderDetail is asynchronous, so the popup opened on the next line reads mOrderDetail
        // as it was before this refetch.
        getOrderDetail();
        showSelCallTypeDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanceledOrder(RefreshOrderListEvent event) {
        // Any RefreshOrderListEvent closes this screen; the handler does not check which order the
        // event concerns.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, pairing with the register call in initView, so no
        // event reaches the activity while it is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
