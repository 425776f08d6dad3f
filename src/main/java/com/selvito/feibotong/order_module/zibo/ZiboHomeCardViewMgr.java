/*
 * Drives a home-screen card summarising one self-park order. The constructor inflates the card,
 * binds its views and at once requests the order detail; setData repeats that request for another
 * order number. Each successful reply stores the order in mOrder and calls build. build redraws
 * the card from it: status, entry time, return info, location, lot name and type, day counters and
 * any outstanding fee. Tapping the card opens the order detail through ZiboHelper. The return-time
 * line opens either the detail or the return-trip editor, depending on the return info and the
 * order status.
 */
package com.selvito.feibotong.order_module.zibo;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.entity.SelfParkOrderDetailEntity;
import com.selvito.feibotong.bean.resp.SelfParkOrderDetailResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback2;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.LogUtils;

import retrofit2.Response;

public class ZiboHomeCardViewMgr {
    @Bind(R.id.location_tv)
    TextView mLocationTv;
    @Bind(R.id.status_tv)
    TextView mStatusTv;
    @Bind(R.id.parking_lot_tv)
    TextView mParkingLotTv;
    @Bind(R.id.park_type_tv)
    TextView mParkTypeTv;
    @Bind(R.id.get_time_tv)
    TextView mGetTimeTv;
    @Bind(R.id.time_middle_tv)
    TextView mTimeMiddleTv;
    @Bind(R.id.return_time_tv)
    TextView mReturnTimeTv;
    @Bind(R.id.btn_1_tv)
    TextView mBtn1Tv;
    @Bind(R.id.btn_2_tv)
    TextView mBtn2Tv;
    @Bind(R.id.divider)
    View mDivider;
    @Bind(R.id.fee_tv)
    TextView mFeeTv;
    @Bind(R.id.fee_tip_tv)
    TextView mFeeTipTv;

    /**
     * Activity used for inflation, resources, the API client and navigation.
     */
    private BaseActivityNew mContext;
    private ViewGroup mRootView;
    public String mOrderNumber;
    /**
     * Latest order detail from the server; it stays null until the first reply arrives, and build
     * reads only this.
     */
    public SelfParkOrderDetailEntity mOrder;

    public ZiboHomeCardViewMgr(BaseActivityNew context, String orderNumber) {
        ViewGroup rootView = (ViewGroup) View.inflate(context, R.layout.home_card_zibo, null);
        ButterKnife.bind(this, rootView);
        mContext = context;
        mRootView = rootView;
        mOrderNumber = orderNumber;
        // The card is returned to the caller empty and is filled in later, when the request
        // completes.
        getOrderDetail();
    }

    public ViewGroup getRootView() {
        return mRootView;
    }

    /**
     * Only the number changes here; the views keep showing the old order until the new reply
     * triggers build.
     */
    public void setData(String orderNumber) {
        mOrderNumber = orderNumber;
        getOrderDetail();
    }

    public void getOrderDetail() {
        mContext.fbtApi.getSelfParkOrderDetail(mOrderNumber).enqueue(new MyHttpCallback2<SelfParkOrderDetailResp>(mContext, null, null) {
            @Override
            public void onSuccess(final Response<SelfParkOrderDetailResp> response) {
                // Replaces the stored order on every reply, so a later reply overwrites an earlier
                // one.
                mOrder = response.body().result;
                build();
            }
        });
    }


    /**
     * initView runs inside a try, so a failure such as missing order fields is only logged,
     * leaving the card partly drawn.
     */
    public void build() {
        try {
            initView();
        } catch (Exception ex) {
            LogUtils.e("---ZiboHomeCardViewMgr---" + ex.getMessage());
        }
    }

    private void initView() {
        // Both day badges are hidden first and shown again below only when their count is
        // positive.
        mBtn1Tv.setVisibility(View.GONE);
        mBtn2Tv.setVisibility(View.GONE);
        mRootView.setOnClickListener(v -> {
            ZiboHelper.goSelfParkDetail(mContext, mOrderNumber);
        });

        //如果已经出场
        if (!TextUtils.isEmpty(mOrder.outFinishedTime) && mOrder.outFinishedTime.length() > 4) {
            mStatusTv.setText("已出场");
        } else if (!TextUtils.isEmpty(mOrder.inFinishedTime) && mOrder.inFinishedTime.length() > 4) {
            //如果已经入场
            mStatusTv.setText("已入场");
        } else {
            mStatusTv.setText("预订成功");
        }

        //入场时间
        if (!TextUtils.isEmpty(mOrder.inFinishedTime) && mOrder.inFinishedTime.length() > 4) {
            mGetTimeTv.setText(HTimeUtil.getTimeShow(mOrder.inFinishedTime));
        } else if (!TextUtils.isEmpty(mOrder.bookingTime) && mOrder.bookingTime.length() > 4) {
            mGetTimeTv.setText(HTimeUtil.getTimeShow(mOrder.bookingTime));
        } else {
            mGetTimeTv.setText("未填写入场时间");
        }

        //返程时间
        if (TextUtils.isEmpty(mOrder.returningDate) && (
            TextUtils.isEmpty(mOrder.planOutTime) || mOrder.planOutTime.length() < 5
        )) {
            mReturnTimeTv.setText("未填写返程信息");
            // Below status 25, the blue text invites the user to open the return-trip editor; from
            // 25 up it is black and leads to the detail screen.
            if (mOrder.status < 25) {
                mReturnTimeTv.setTextColor(mContext.getResources().getColor(R.color.new_text_blue));
                mReturnTimeTv.setOnClickListener(v -> {
                    ZiboHelper.onGoReturnFlight(mContext, mOrder);
                });
            } else {
                mReturnTimeTv.setTextColor(mContext.getResources().getColor(R.color.new_text_black));
                mReturnTimeTv.setOnClickListener(v -> {
                    ZiboHelper.goSelfParkDetail(mContext, mOrderNumber);
                });
            }
        } else {
            mReturnTimeTv.setOnClickListener(v -> {
                ZiboHelper.goSelfParkDetail(mContext, mOrderNumber);
            });
            // A planned exit time longer than five characters is shown on its own; otherwise the
            // date and flight are combined below.
            if (!TextUtils.isEmpty(mOrder.planOutTime) && mOrder.planOutTime.length() > 5) {
                mReturnTimeTv.setText(HTimeUtil.getTimeShow(mOrder.planOutTime));
            } else {
                // Builds "date flight", e.g. a formatted date followed by a space and "ab123",
                // which becomes "AB123" after upper-casing. If only a five-character planOutTime
                // passed the check above, both parts are skipped and the line stays blank.
                StringBuilder sb = new StringBuilder();
                if (!TextUtils.isEmpty(mOrder.returningDate)) {
                    sb.append(HTimeUtil.getTimeShow(mOrder.returningDate));
                    sb.append(" ");
                }
                if (!TextUtils.isEmpty(mOrder.returningFlight)) {
                    sb.append(mOrder.returningFlight);
                }
                mReturnTimeTv.setText(sb.toString().toUpperCase());
                mReturnTimeTv.setTextColor(mContext.getResources().getColor(R.color.new_text_black));
            }
        }

        //地址
        if (!TextUtils.isEmpty(mOrder.shortName)) {
            mLocationTv.setVisibility(View.VISIBLE);
            mLocationTv.setText(mOrder.shortName);
        } else {
            mLocationTv.setVisibility(View.GONE);
        }

        //停车场名称
        mParkingLotTv.setText(mOrder.parkingName);

        //停车场类型
        mParkTypeTv.setText(mOrder.parkingType);

        //已购天数
        if (mOrder.buyDays > 0) {
            mBtn1Tv.setVisibility(View.VISIBLE);
            mBtn1Tv.setText("已购" + mOrder.buyDays + "天");
        } else {
            mBtn1Tv.setVisibility(View.GONE);
        }

        //已停时间
        if (mOrder.parkingDays > 0) {
            mBtn2Tv.setVisibility(View.VISIBLE);
            mBtn2Tv.setText("已停" + mOrder.parkingDays + "天");
        } else {
            mBtn2Tv.setVisibility(View.GONE);
        }

        // The divider, tip and amount show or hide together. The fee is shown after a yuan sign,
        // formatted by Hutil.formatDouble with 2.
        if (mOrder.needPayFee > 0) {
            mDivider.setVisibility(View.VISIBLE);
            mFeeTipTv.setVisibility(View.VISIBLE);
            mFeeTv.setVisibility(View.VISIBLE);
            mFeeTv.setText("¥" + Hutil.formatDouble(mOrder.needPayFee, 2));
        } else {
            mDivider.setVisibility(View.GONE);
            mFeeTipTv.setVisibility(View.GONE);
            mFeeTv.setVisibility(View.GONE);
        }
    }
}
