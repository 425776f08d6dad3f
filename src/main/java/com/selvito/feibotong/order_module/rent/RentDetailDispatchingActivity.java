/*
 * Shows a rent order that is still being dispatched and keeps it current. The order either arrives
 * as a serialized entity in the launching intent or is fetched by id through RentHelper, and
 * setData then copies its fields into the bound views. If a fetch returns any status other than
 * INIT, this screen closes and hands the entity to RentHelper.goOrderDetail. Pull-to-refresh
 * repeats that fetch, and clicks are ignored until an entity is present.
 */
package com.selvito.feibotong.order_module.rent;

import android.app.AlertDialog;
import android.support.constraint.ConstraintLayout;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.rent.RentDetailEntity;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.PictureOption;
import com.selvito.feibotong.module_base.widget.CircleImageView;
import com.yalantis.taurus.PullToRefreshView;

public class RentDetailDispatchingActivity extends BaseActivityNew {

    @Bind(R.id.location_tv)
    TextView mLocationTv;
    @Bind(R.id.car_iv)
    ImageView mCarIv;
    @Bind(R.id.car_brand_tv)
    TextView mCarBrandTv;
    @Bind(R.id.car_no_tv)
    TextView mCarNoTv;
    @Bind(R.id.car_geartype_bottom_tv)
    TextView car_geartype_bottom_tv;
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
    @Bind(R.id.time_htv)
    SuperTextView mTimeHtv;
    @Bind(R.id.predict_rent_fee_stv)
    SuperTextView mPredictRentFeeStv;
    @Bind(R.id.service_fee_htv)
    SuperTextView mServiceFeeHtv;
    @Bind(R.id.guarantee_fee_htv)
    SuperTextView mGuaranteeFeeHtv;
    @Bind(R.id.rent_foregigt_stv)
    SuperTextView mRentForegigtStv;
    @Bind(R.id.violation_foregift_stv)
    SuperTextView mViolatioinForegiftStv;
    @Bind(R.id.scrollview)
    ScrollView mScrollview;
    private View rootView;
    @Bind(R.id.pull_to_refresh)
    PullToRefreshView mPullToRefresh;
    /**
     * Order id read from the intent. getOrderDetail always fetches by this value, including on a
     * refresh after the entity came from the intent.
     */
    public String mId;
    /**
     * Current order. It stays null until the intent supplies it or a fetch returns, and both
     * setData and onViewClicked do nothing while it is null.
     */
    RentDetailEntity mRentDetail;
    private AlertDialog cancelDialog;


    @Override
    protected void initEvent() {
        // The fetch starts 100 ms after the pull. The spinner is hidden 1500 ms after the fetch
        // starts, on a fixed timer rather than when the response arrives.
        mPullToRefresh.setOnRefreshListener(() -> mPullToRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                getOrderDetail();
                mPullToRefresh.postDelayed(() -> mPullToRefresh.setRefreshing(false), 1500);
            }
        }, 100));
    }

    @Override
    protected void initDate() {
        tvTitle.setText("派遣中");

        mId = getIntent().getStringExtra("id");
        mRentDetail = (RentDetailEntity) getIntent().getSerializableExtra("detail");

        // A detail passed in the intent is shown at once with no network call; otherwise the views
        // stay unfilled until the fetch for mId answers.
        if (mRentDetail == null) {//没有传入详情时重新获取
            getOrderDetail();
        } else {
            setData();
        }
    }

    @Override
    protected View initView() {
        rootView = View.inflate(this, R.layout.rent_act_detail_dispatching, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    protected void getOrderDetail() {
        // The lambda parameter shadows the field, so the result is stored explicitly through this
        // before the status check.
        RentHelper.getOrderDetail(mContext, mId, mRentDetail -> {
            this.mRentDetail = mRentDetail;
            // Only status INIT stays on this screen. For any other status the activity finishes
            // and passes the fetched entity to RentHelper.goOrderDetail to navigate onward.
            if (this.mRentDetail.status.equals("INIT")) {
                setData();
            } else {
                finish();
                RentHelper.goOrderDetail(mContext, this.mRentDetail);
            }
        });
    }

    private void setData() {
        if (mRentDetail == null) return;

        mLocationTv.setText(mRentDetail.terminalName);

        ImageLoader.getInstance().displayImage(mRentDetail.carBrandPhoto, mCarIv, PictureOption.getSimpleOptions());
        mCarBrandTv.setText(mRentDetail.carBrandName);

        // The car number, the top gear label and the owner panel are always hidden here. Gear type
        // appears only in the bottom label, and only when gearbox is non-empty.
        mCarNoTv.setVisibility(View.GONE);
        // The daily price range gets the per-day suffix, while the predicted rent fee below passes
        // null as its suffix.
        mCarPriceTv.setText(RentHelper.getPriceRange(mRentDetail.dayMinPrice, mRentDetail.dayMaxPrice, "/天"));

        mCarGeartypeTv.setVisibility(View.GONE);

        if(TextUtils.isEmpty(mRentDetail.gearbox)){
            car_geartype_bottom_tv.setVisibility(View.GONE);
        }else {
            car_geartype_bottom_tv.setVisibility(View.VISIBLE);
            car_geartype_bottom_tv.setText(RentHelper.getGearTypeStr(mRentDetail.gearbox));
        }

        mOwnerInfoRl.setVisibility(View.GONE);

        mTimeHtv.setLeftString(HTimeUtil.getTimeShow(mRentDetail.startTime));
        mTimeHtv.setCenterString(mRentDetail.rentDuration);
        mTimeHtv.setRightString(HTimeUtil.getTimeShow(mRentDetail.endTime));

        mPredictRentFeeStv.setRightString(RentHelper.getPriceRange(mRentDetail.rentMinFee, mRentDetail.rentMaxFee,null));
        mPredictRentFeeStv.setRightBottomString("每日价格x天数");

        mServiceFeeHtv.setRightString(mRentDetail.serviceFeeText);

        mGuaranteeFeeHtv.setRightString(mRentDetail.insuranceFeeText);

        // The violation deposit is shown as the ¥ sign followed by the raw value, with no other
        // formatting.
        mViolatioinForegiftStv.setRightString("¥"+mRentDetail.violationDeposit);

    }


    @OnClick({R.id.rent_car_owner_info, R.id.change_rule_btn, R.id.user_notice_btn, R.id.cancel_btn})
    public void onViewClicked(View view) {
        // Every handled click needs the order entity, so taps before it loads do nothing. The ids
        // in the switch match the four views that the binder gives listeners.
        if(mRentDetail==null)return;
        switch (view.getId()) {
            case R.id.rent_car_owner_info:
                RentHelper.goRentCarDetail(this, mRentDetail.plateNo, mRentDetail.id, mRentDetail.ownerAvtar);
                break;
            case R.id.change_rule_btn:
                RentHelper.goH5Activity(mContext, "退改规则", "http://static.carshare.example/pick_free/home/#/rent_car/explain/rule");
                break;
            case R.id.user_notice_btn:
                RentHelper.goH5Activity(mContext, "用户须知", "http://static.carshare.example/pick_free/home/#/rent_car/explain/guide");
                break;
            case R.id.cancel_btn:
                RentHelper.onClickCancelOrder((BaseActivityNew) mContext, mRentDetail.id, true);
                break;
        }
    }


}
