/*
 * Shows one rental order from the car owner's side: the renter's profile, the car, the price and
 * rental period, the owner's income, and a summary of the car's trips. initDate reads the order id
 * from the intent and calls getOrderDetail. A successful response is stored in ownerEntity and
 * rendered by setData, which ends by calling getObdInfo. From the order status, getObdInfo decides
 * whether the trip section is shown, and only in that case requests trip data for setObdInfo to
 * render. Pull-to-refresh reruns the same chain, and taps open the income explanation page or the
 * trip screens.
 */
package com.selvito.feibotong.order_module.rent.owner;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.CircleImageView;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.rent.ObdInfoResp;
import com.selvito.feibotong.bean.resp.rent.RentOwnerDetailResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.ActivityUtil;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.PictureOption;
import com.selvito.feibotong.module_base.widget.NoTouchLineaLayout;
import com.selvito.feibotong.order_module.rent.RentHelper;
import com.yalantis.taurus.PullToRefreshView;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 拥有车辆的出租订单详情
 */
public class OwnerRentDetailActivity extends BaseActivityNew {

    /**
     * These fields are filled by the ButterKnife.bind call in initView and are null before it.
     */
    @Bind(R.id.head_civ)
    CircleImageView mHeadCiv;
    @Bind(R.id.sex_iv)
    ImageView mSexIv;
    @Bind(R.id.name_tip)
    TextView mNameTip;
    @Bind(R.id.name_tv)
    TextView mNameTv;
    @Bind(R.id.age_tip)
    TextView mAgeTip;
    @Bind(R.id.age_tv)
    TextView mAgeTv;
    @Bind(R.id.driving_years_tv)
    TextView mDrivingYearsTv;
    @Bind(R.id.divider)
    View mDivider;
    @Bind(R.id.income_tip)
    TextView mIncomeTip;
    @Bind(R.id.income_tv)
    TextView mIncomeTv;
    @Bind(R.id.income_real_tv)
    TextView mIncomeRealTv;
    @Bind(R.id.car_tip)
    TextView mCarTip;
    @Bind(R.id.car_brand_tv)
    TextView mCarBrandTv;
    @Bind(R.id.price_tv)
    TextView mPriceTv;
    @Bind(R.id.time_tip)
    TextView mTimeTip;
    @Bind(R.id.time_tv)
    TextView mTimeTv;
    @Bind(R.id.time_range_tv)
    TextView mTimeRangeTv;
    @Bind(R.id.obd_group)
    Group mObdGroup;
    @Bind(R.id.obd_empty_tv)
    TextView mObdEmpptyTv;
    @Bind(R.id.obd_tv1)
    TextView mObdTv1;
    @Bind(R.id.obd_time_tv)
    TextView mObdTimeTv;
    @Bind(R.id.obd_tv2)
    TextView mObdTv2;
    @Bind(R.id.obd_mile_tv)
    TextView mObdMileTv;
    @Bind(R.id.obd_tv3)
    TextView mObdTv3;
    @Bind(R.id.obd_oil_tv)
    TextView mObdOilTv;
    @Bind(R.id.obd_tv4)
    TextView mObdTv4;
    @Bind(R.id.obd_exception_tv)
    TextView mObdExceptionTv;
    @Bind(R.id.obd_tip_csl)
    ConstraintLayout mObdTipCsl;
    @Bind(R.id.obd_csl)
    ConstraintLayout mObdCsl;
    @Bind(R.id.obd_loc_tv)
    TextView mObdLocTv;
    @Bind(R.id.obd_trade_tv)
    TextView mObdTradeTv;
    @Bind(R.id.obd_outer)
    ConstraintLayout mObdOuter;
    @Bind(R.id.notouch_outer)
    NoTouchLineaLayout mNotouchOuter;
    @Bind(R.id.grey_shade)
    View mGreyShade;
    @Bind(R.id.scrollview)
    ScrollView mScrollview;
    @Bind(R.id.pull_to_refresh)
    PullToRefreshView mPullToRefresh;
    @Bind(R.id.obd_loc_layout)
    ViewGroup mObdLocLayout;
    @Bind(R.id.obd_trade_layout)
    ViewGroup mObdTradeLayout;


    private View mRootView;
    /**
     * The order id comes from the intent's "id" extra. It is sent with both requests and passed on
     * to the trip screens.
     */
    private String mId;
    /**
     * Holds the last successfully loaded order; a response with a null result leaves it unchanged.
     */
    private RentOwnerDetailResp.RentDetailOwnerEntity ownerEntity;
    /**
     * Holds the last loaded trip summary. It stays null until the trip request succeeds, which
     * setObdInfo checks for.
     */
    private ObdInfoResp.ObdInfoEntity mObdInfoEntity;

    @Override
    protected View initView() {
        mRootView = View.inflate(this, R.layout.owner_act_rent_detail, null);
        // Binding must happen before any handler touches the annotated fields; the refresh
        // listener and setData both depend on it.
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    protected void initEvent() {
        OwnerRentDetailActivity activity = OwnerRentDetailActivity.this;

        // The reload runs 100 ms after the refresh callback fires. The spinner is stopped 1500 ms
        // later on a fixed timer rather than when the request finishes, so a slow response can
        // still arrive after the spinner disappears.
        mPullToRefresh.setOnRefreshListener(() -> activity.mPullToRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.getOrderDetail();
                activity.mPullToRefresh.postDelayed(() -> activity.mPullToRefresh.setRefreshing(false), 1500);
            }
        }, 100));
    }

    @Override
    protected void initDate() {
        // This fixed title is replaced by the status text once setData runs.
        tvTitle.setText("订单详情");
        mId = getIntent().getStringExtra("id");
        getOrderDetail();
    }

    private void setObdInfo() {
        // Each value below is written only when it is positive. A zero or negative value leaves
        // whatever text the view already had.
        if (mObdInfoEntity == null) return;
        // totalSeconds is multiplied by 1000 to give milliseconds. For example, 3725 seconds
        // becomes 3725000 ms, which is passed to Hutil along with 3 as the second argument.
        if (mObdInfoEntity.totalSeconds > 0) {
            //时间
            String str = Hutil.millis2FitTimeSpan(mObdInfoEntity.totalSeconds * 1000, 3);
            mObdTimeTv.setText(str);
        }

        if (mObdInfoEntity.totalMelege > 0) {
            mObdMileTv.setText(mObdInfoEntity.totalMelege + "KM");
        }
        if (mObdInfoEntity.totalFuel > 0) {
            // The fuel value goes through Hutil.formatDouble with 2 as its second argument before
            // the unit is appended.
            mObdOilTv.setText((Hutil.formatDouble(mObdInfoEntity.totalFuel, 2)) + "L");
        }
        if (mObdInfoEntity.totalAlarm > 0) {
            mObdExceptionTv.setText(mObdInfoEntity.totalAlarm + "次");
        }
    }

    private void getObdInfo() {
        // The method expects ownerEntity to be set and its status to be non-null. It is only
        // called from setData, after that method's null check.
        String status = ownerEntity.status;
        // Returned and finished orders hide the current-location row and relabel the trip button
        // to view past trips.
        if (status.equals("RETURNED") //已还车
                || status.equals("FINISH")) {//已完成
            //已停止在线  不可见 拥有了出行行程
            mObdLocLayout.setVisibility(View.GONE);
            mObdTradeTv.setText("查看具体行程");
        } else {
            mObdLocLayout.setVisibility(View.VISIBLE);
        }

        // These four statuses show the trip section. This overrides the group and empty-text
        // visibility that setData set just before the call; for example, RENT shows the section
        // even though setData had hidden it.
        if (status.equals("RENT")
                || status.equals("STARTGET")
                || status.equals("RETURNED")
                || status.equals("FINISH")) {
            mObdGroup.setVisibility(View.VISIBLE);
            mObdEmpptyTv.setVisibility(View.GONE);
        } else {
            // A cancelled order and any other status both hide the section; they differ only in
            // the empty message.
            if (status.equals("CANCEL")) {
                mObdGroup.setVisibility(View.GONE);
                mObdEmpptyTv.setVisibility(View.VISIBLE);
                mObdEmpptyTv.setText("订单已取消，无行程记录");
            } else {
                //其他状态显示空页面
                mObdGroup.setVisibility(View.GONE);
                mObdEmpptyTv.setVisibility(View.VISIBLE);
                mObdEmpptyTv.setText("暂无行程记录");
            }
        }
        // The group's visibility doubles as the flag for fetching trip data. For CANCEL or an
        // unlisted status, no request is made and mObdInfoEntity keeps its old value.
        if (mObdGroup.getVisibility() == View.VISIBLE) {
            //显示
            Call<ObdInfoResp> call = fbtApi.rent_obdinfo("v1.0.0", mId);
            showLoadingDialog();
            call.enqueue(new MyHttpCallback3<ObdInfoResp>(mContext, null, loadingDialog) {
                @Override
                public void onSuccess(Response<ObdInfoResp> response) {
                    // A null result is ignored, so the earlier trip values stay on screen.
                    if (response.body().result != null) {
                        mObdInfoEntity = response.body().result;
                        setObdInfo();
                    }
                }
            });
        }

    }

    private void setData() {
        // Nothing is rendered until an order has loaded.
        if (ownerEntity == null) return;
        String status = ownerEntity.status;
        tvTitle.setText(RentHelper.getRentOwnerStatusStr(status));

        imageloader.displayImage(ownerEntity.userTar, mHeadCiv, PictureOption.getSimpleOptions());
        mNameTv.setText(ownerEntity.userName);
        // The age label and value are shown or hidden together, so an age of 0 hides both.
        if (ownerEntity.userAge > 0) {
            mAgeTip.setVisibility(View.VISIBLE);
            mAgeTv.setText(ownerEntity.userAge + "岁");
            mAgeTv.setVisibility(View.VISIBLE);
        } else {
            mAgeTip.setVisibility(View.GONE);
            mAgeTv.setVisibility(View.GONE);
        }
        if (ownerEntity.userDrivingYears > 0) {
            mDrivingYearsTv.setVisibility(View.VISIBLE);
            mDrivingYearsTv.setText(ownerEntity.userDrivingYears + "年驾龄");
        } else {
            mDrivingYearsTv.setVisibility(View.GONE);
        }
        // Only the female icon is set in code; any other value keeps the icon the view already
        // shows.
        if ("FEMALE".equals(ownerEntity.userSex)) {
            mSexIv.setImageResource(R.mipmap.rent_sex_female);
        }


        mCarBrandTv.setText(ownerEntity.carBrandName);
        mPriceTv.setText("¥" + ownerEntity.dayPrice + "/天");
        mTimeTv.setText(ownerEntity.rentDuration);
        // Both ends of the rental period are formatted by HTimeUtil.getTimeShow and joined with a
        // tilde.
        mTimeRangeTv.setText(HTimeUtil.getTimeShow(ownerEntity.startTime) + " ~ " + HTimeUtil.getTimeShow(ownerEntity.endTime));

        mIncomeTv.setText("¥" + ownerEntity.benefit);    //收益

        // Returned and finished orders label the income as actual; every other status labels it as
        // expected.
        if (status.equals("RETURNED") //已还车
                || status.equals("FINISH")) {//已完成
            mIncomeTip.setText("实际收益");
            mObdGroup.setVisibility(View.VISIBLE);
            mObdEmpptyTv.setVisibility(View.GONE);
        } else {
            mIncomeTip.setText("预计收益");
            mObdGroup.setVisibility(View.GONE);
            mObdEmpptyTv.setVisibility(View.VISIBLE);
        }
        // The same two statuses add the note saying the income has been transferred to the
        // account.
        if (status.equals("FINISH")
                || status.equals("RETURNED")) {//已完成
            mIncomeRealTv.setVisibility(View.VISIBLE);
            mIncomeRealTv.setText("已转入您的账户");
        } else {
            mIncomeRealTv.setVisibility(View.GONE);
        }

        // A cancelled order is greyed out and its content made untouchable. Any other status
        // undoes this, which matters when a refresh brings back a new status.
        if (status.equals("CANCEL")) {
            setGreyForeGround(true);
        } else {
            setGreyForeGround(false);
        }

        //status 控制obd是否可见
        getObdInfo();

    }


    /**
     * The method is package-private and final and is called from initDate and from the refresh
     * runnable. The dialog is shown here and dismissed in onSuccess, and the same dialog is also
     * handed to MyHttpCallback3.
     */
    final void getOrderDetail() {
        Call<RentOwnerDetailResp> call = fbtApi.rent_driverDetail("v1.0.0", mId);
        loadingDialog.show();
        call.enqueue(new MyHttpCallback3<RentOwnerDetailResp>(mContext, null, loadingDialog) {
            @Override
            public void onSuccess(Response<RentOwnerDetailResp> response) {
                loadingDialog.dismiss();
                // A null result keeps the previously shown order.
                if (response.body().result != null) {
                    ownerEntity = response.body().result;
                    setData();
                }
            }
        });
    }


    /**
     * Passing true disables touch on the outer layout and shows the grey shade over it; passing
     * false reverses both.
     */
    private void setGreyForeGround(boolean b) {
        if (b) {
            mNotouchOuter.setToucheable(false);
            mGreyShade.setVisibility(View.VISIBLE);
        } else {
            mNotouchOuter.setToucheable(true);
            mGreyShade.setVisibility(View.GONE);
        }
    }

    //跳到obd行程当前地址
    private void seeCurLoc() {
        // Both trip screens receive the order id under the same "id" key that this activity reads.
        Intent intent = new Intent(mContext, OBDTripCurrentActivity.class);
        intent.putExtra("id", mId);
        ActivityUtil.switchTo(mContext, intent);
    }

    //跳到obd历史轨迹
    private void seeHistoryTrade() {
        Intent intent = new Intent(mContext, OBDTripListActivity.class);
        intent.putExtra("id", mId);
        ActivityUtil.switchTo(mContext, intent);
    }


    @OnClick({R.id.income_tip, R.id.obd_loc_tv, R.id.obd_trade_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.income_tip:
                // The income explanation web page is opened through RentHelper, with a page title
                // passed along.
                RentHelper.goH5Activity(mContext, "收益说明", "http://static.rentapp.example/pick_free/home/#/rent_car/explain/income");
                break;
            case R.id.obd_loc_tv:
                seeCurLoc();
                break;
            case R.id.obd_trade_tv:
                seeHistoryTrade();
                break;
        }
    }

}
