/*
 * Shows the details of a rental order that was cancelled before dispatch. initView inflates the
 * layout and binds the annotated view fields. initDate reads an order id and an optional
 * serialized order from the intent, then either fills the views right away or fetches the order by
 * id first. A fetched order whose status is not "CANCEL" closes this screen and is handed to
 * RentHelper.goOrderDetail instead. Pull-to-refresh only shows the spinner briefly and does not
 * reload, and tapping the owner block opens the car detail screen.
 */
package com.selvito.feibotong.order_module.rent;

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

import com.allen.library.SuperTextView;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.rent.RentDetailEntity;
import com.selvito.feibotong.bean.resp.rent.RentDetailResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.PictureOption;
import com.selvito.feibotong.module_base.widget.CircleImageView;
import com.yalantis.taurus.PullToRefreshView;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 已取消未调度订单详情
 */

public class RentDetailCanceldispatchActivity extends BaseActivityNew {
    /**
     * Holds the order shown on screen. It is null until it is set from the intent or from the
     * request result, and setData and onViewClicked both return early while it is null.
     */
    RentDetailEntity mRentDetail;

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
    @Bind(R.id.car_geartype_bottom_tv)
    TextView car_geartype_bottom_tv;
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
    @Bind(R.id.total_fee_htv)
    SuperTextView mTotalFeeHtv;
    @Bind(R.id.server_fee_htv)
    SuperTextView mServerFeeHtv;
    @Bind(R.id.insurance_fee_htv)
    SuperTextView mInsuranceFeeHtv;
    @Bind(R.id.rent_foregift_htv)
    SuperTextView mRentForegiftHtv;
    @Bind(R.id.violation_foregift_stv)
    SuperTextView mViolationForegiftStv;
    @Bind(R.id.scrollview)
    ScrollView mScrollview;
    /**
     * The inflated layout is both the binding source and the content view returned to the base
     * class.
     */
    private View rootView;

    @Bind(R.id.pull_to_refresh)
    PullToRefreshView mPullToRefresh;
    /**
     * The order id from the intent; it is used only when no serialized order was passed and the
     * detail must be fetched.
     */
    public String mId;

    @Override
    protected void initEvent() {
        mPullToRefresh.setOnRefreshListener(() -> mPullToRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Refreshing does not reload anything. It waits 100 ms, then 1500 ms more, and
                // then hides the spinner, so the spinner shows for about 1.6 s and the displayed
                // data stays the same.
                mPullToRefresh.postDelayed(() -> mPullToRefresh.setRefreshing(false), 1500);
            }
        }, 100));
    }


    @Override
    protected void initDate() {
        tvTitle.setText("已取消");
        mId = getIntent().getStringExtra("id");
        // getSerializableExtra returns null when the caller did not pass a "detail" extra; in that
        // case the order is fetched by mId.
        mRentDetail = (RentDetailEntity) getIntent().getSerializableExtra("detail");
        if (mRentDetail == null) {
            getOrderDetail();
        } else {
            setData();
        }
    }


    @Override
    protected View initView() {
        // A null parent is passed because the view is returned to the base class, which attaches
        // it.
        rootView = View.inflate(this, R.layout.rent_act_detail_cancel_dispatch, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * The views this method writes to come from ButterKnife.bind in initView, so it can only run
     * after initView.
     */
    private void setData() {
        if (mRentDetail == null)
            return;

//        租车位置
        mLocationTv.setText(mRentDetail.terminalName);
//        汽车品牌
        mCarBrandTv.setText(mRentDetail.carBrandName);
//        车型  变速箱类型  不同 显示不同字段
        mCarGeartypeTv.setText(RentHelper.getGearTypeStr(mRentDetail.gearbox));
//        汽车图片
        imageloader.displayImage(mRentDetail.carBrandPhoto, mCarIv, PictureOption.getSimpleOptions());

//        车牌  变速箱类型  不同 显示不同字段
        if (TextUtils.isEmpty(mRentDetail.plateNo)) {
            // With no plate number, both the plate and the top gearbox text are hidden. The
            // gearbox then moves to the bottom text: for example, a car with an empty plateNo and
            // a non-empty gearbox shows the gearbox only in car_geartype_bottom_tv.
            mCarNoTv.setVisibility(View.GONE);
            mCarGeartypeTv.setVisibility(View.GONE);
            if (TextUtils.isEmpty(mRentDetail.gearbox)) {
                car_geartype_bottom_tv.setVisibility(View.GONE);

            } else {
                car_geartype_bottom_tv.setVisibility(View.VISIBLE);
                car_geartype_bottom_tv.setText(RentHelper.getGearTypeStr(mRentDetail.gearbox));

            }

        } else {
            // With a plate number, the bottom gearbox text is always hidden, and the top one shows
            // only when gearbox is non-empty.
            mCarNoTv.setText(mRentDetail.plateNo);
//        下面为gone,上面的需要判断
            car_geartype_bottom_tv.setVisibility(View.GONE);
            if (TextUtils.isEmpty(mRentDetail.gearbox)) {
                mCarGeartypeTv.setVisibility(View.GONE);
            } else {
                mCarGeartypeTv.setVisibility(View.VISIBLE);
                mCarGeartypeTv.setText(RentHelper.getGearTypeStr(mRentDetail.gearbox));
            }
        }


//        汽车价格
        if (!TextUtils.isEmpty(mRentDetail.dayPrice)) {//dayPrice不为空,有价格
            // A non-empty dayPrice gives a single price followed by "/天". Otherwise the price is
            // shown as a range built from dayMinPrice and dayMaxPrice with the same suffix.
            mCarPriceTv.setText(RentHelper.getPrice(mRentDetail.dayPrice + "") + "/天");

        } else {//报价
            mCarPriceTv.setText(RentHelper.getPriceRange(mRentDetail.dayMinPrice,
                    mRentDetail.dayMaxPrice, "/天"));
        }
//        车主信息是否显示
        if (TextUtils.isEmpty(mRentDetail.ownerName)) {
            mOwnerInfoRl.setVisibility(View.GONE);
        } else {
            mOwnerInfoRl.setVisibility(View.VISIBLE);

            imageloader.displayImage(mRentDetail.ownerAvtar, mOwnerHeadIv, PictureOption.getSimpleOptions());
            // The owner name is substituted into the rent_owner_name string resource, and
            // Html.fromHtml then turns that resource's markup into styled text.
            String s = String.format(getResources().getString(R.string.rent_owner_name), mRentDetail.ownerName);//html格式
            mOwnerNameTv.setText(Html.fromHtml(s));//html格式的string,要用此来转换
        }

        // The time row shows the start time on the left, the rental duration in the centre and the
        // end time on the right.
        mTimeHtv.setLeftString(HTimeUtil.getTimeShow(mRentDetail.startTime));
        mTimeHtv.setCenterString(mRentDetail.rentDuration);
        mTimeHtv.setRightString(HTimeUtil.getTimeShow(mRentDetail.endTime));
//        租车总费用
        if (!TextUtils.isEmpty(mRentDetail.dayPrice)) {
            // The total fee follows the same rule as the day price: server-formatted text when
            // dayPrice is set, otherwise a range from rentMinFee to rentMaxFee with no suffix. The
            // caption below is the same in both cases.
            mTotalFeeHtv.setRightString(mRentDetail.rentFeeText);
            mTotalFeeHtv.setRightBottomString("每日价格x天数");

        } else {
            mTotalFeeHtv.setRightString(RentHelper.getPriceRange(mRentDetail.rentMinFee, mRentDetail.rentMaxFee, null));
            mTotalFeeHtv.setRightBottomString("每日价格x天数");
        }

        //服务费
        mServerFeeHtv.setRightString(mRentDetail.serviceFeeText);
        //保险费
        mInsuranceFeeHtv.setRightString(mRentDetail.insuranceFeeText);
        //租车意外险保证金
        mRentForegiftHtv.setRightString("免押金");
        //违章押金
        mViolationForegiftStv.setRightString(RentHelper.getPrice(mRentDetail.violationDeposit));
    }


    protected void getOrderDetail() {

        // The request runs asynchronously through enqueue. The loading dialog is shown before it
        // starts and is passed to the callback together with the refresh view.
        Call<RentDetailResp> call = fbtApi.rent_order_detail("v1.0.0", mId);
        showLoadingDialog();
        call.enqueue(new MyHttpCallback3<RentDetailResp>(mContext, mPullToRefresh, loadingDialog) {

            @Override
            public void onSuccess(Response<RentDetailResp> response) {
                // A response whose result is null changes nothing, and the screen stays as it is.
                if (response.body().result != null) {
                    mRentDetail = response.body().result;
                    // Only an order with status "CANCEL" is shown here. Any other status closes
                    // this activity and opens the detail screen that RentHelper.goOrderDetail
                    // picks for the order.
                    if (mRentDetail.status.equals("CANCEL")){
                        setData();
                    }else {
                        finish();
                        RentHelper.goOrderDetail(mContext, mRentDetail);
                    }

                }
            }
        });
    }



    /**
     * The switch is on the clicked id, and only rent_car_owner_info is handled. It passes the
     * order's plate number, id and owner avatar to the car detail screen, and does nothing while
     * mRentDetail is null.
     */
    @OnClick({R.id.rent_car_owner_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rent_car_owner_info://车主信息
                if (mRentDetail == null)
                    break;
                RentHelper.goRentCarDetail(this, mRentDetail.plateNo,mRentDetail.id,mRentDetail.ownerAvtar);

                break;

        }
    }


}
