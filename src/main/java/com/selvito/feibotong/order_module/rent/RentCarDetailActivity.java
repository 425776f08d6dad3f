/*
 * Shows a rental car for one rent order: the car's banner picture, brand, plate, daily price,
 * gearbox, the owner's head image and name, and user comments. initView inflates and binds the
 * layout and prepares the comment list. initDate reads the order id and head image URL from the
 * intent, fills the tip text and starts the detail request, so it relies on views bound in
 * initView. A successful response is stored in mCarDetail, and setData fills the views from it and
 * hands the comments to setAdapterData. With more than one comment, the list starts collapsed and
 * a footer expands it on tap. Taps on three rule buttons and the tip text open web pages through
 * RentHelper.
 */
package com.selvito.feibotong.order_module.rent;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvito.feibotong.R;
import com.selvito.feibotong.adapter.RentingCarCommentAdapter;
import com.selvito.feibotong.bean.resp.rent.RentRentingCarDetailResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.PictureOption;
import com.selvito.feibotong.module_base.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/** 租车订单-车辆详情 */
public class RentCarDetailActivity extends BaseActivityNew {
    private static final String TAG = RentCarDetailActivity.class.getSimpleName();
    @Bind(R.id.car_banner_iv) ImageView car_banner_iv;
    @Bind(R.id.car_iv) ImageView mCarIv;
    @Bind(R.id.car_brand_tv) TextView mCarBrandTv;
    @Bind(R.id.car_no_tv) TextView mCarNoTv;
    @Bind(R.id.car_price_tv) TextView mCarPriceTv;
    @Bind(R.id.car_geartype_tv) TextView mCarGeartypeTv;
    @Bind(R.id.owner_head_iv) CircleImageView mOwnerHeadIv;
    @Bind(R.id.owner_name_tv) TextView mOwnerNameTv;
    @Bind(R.id.owner_info_rl) RelativeLayout mOwnerInfoRl;
    @Bind(R.id.rent_car_owner_info) ConstraintLayout mRentCarOwnerInfo;
    @Bind(R.id.tips_parent) LinearLayoutCompat mTipsParent;
    @Bind(R.id.recycler) RecyclerView mRecycler;
    @Bind(R.id.tip_5_tv) TextView mTip5Tv;
    @Bind(R.id.comment_title_tv) TextView mCommentTitleTv;
    @Bind(R.id.bottom_divider) View mBottomDivider;

    private View rootView;
    /**
     * Null until the request returns a non-null result; setData returns early while it is null.
     */
    private RentRentingCarDetailResp.RentingCarEntity mCarDetail;
    private String mRentOrderId;
    /**
     * The head image comes from the intent extra "userHead", not from the response.
     */
    private String mUserHeadUrl;
    private RentingCarCommentAdapter mAdapter;

    @Override
    protected View initView() {
        rootView = View.inflate(this, R.layout.rent_act_car_detail, null);
        // Binding against rootView makes ids resolve inside the freshly inflated tree, which is
        // not attached yet because it was inflated with a null parent.
        ButterKnife.bind(this, rootView);
        // The car image is always hidden; the brand photo is shown in the banner view instead.
        mCarIv.setVisibility(View.GONE);
        initRecycler();
        return rootView;
    }

    private void initRecycler() {
        // Starts empty; comments arrive later through setNewData.
        mAdapter = new RentingCarCommentAdapter(new ArrayList<>());
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        // Load more and up fetch are turned off because every comment comes in the single detail
        // response.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setUpFetchEnable(false);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initDate() {
        tvTitle.setText("车辆详情");
        // getStringExtra returns null when the extra is absent, and that null is passed on to the
        // request unchanged.
        mRentOrderId = getIntent().getStringExtra("rentOrderId");
        mUserHeadUrl = getIntent().getStringExtra("userHead");
        mTip5Tv.setText(Html.fromHtml(getResources().getString(R.string.renting_cardetail_5)));
        getdata();
    }

    //拿到详情信息后绑定
    private void setData() {
        if (mCarDetail == null) return;
        imageloader.displayImage(mCarDetail.carBrandPhoto, car_banner_iv, PictureOption.getSimpleOptions());
        mCarBrandTv.setText(mCarDetail.carBrandName);
        mCarNoTv.setText(mCarDetail.plateNo);
        // The number becomes a string by concatenation, e.g. a dayPrice of 200 reaches getPrice as
        // "200", and the per-day suffix is appended to whatever getPrice returns.
        mCarPriceTv.setText(RentHelper.getPrice("" + mCarDetail.dayPrice) + "/天");
        // An empty or null gearbox hides the row; otherwise it is made visible again, so the view
        // stays correct if setData runs again.
        if (TextUtils.isEmpty(mCarDetail.gearbox)) {
            mCarGeartypeTv.setVisibility(View.GONE);
        } else {
            mCarGeartypeTv.setVisibility(View.VISIBLE);
            mCarGeartypeTv.setText(RentHelper.getGearTypeStr(mCarDetail.gearbox));
        }
        imageloader.displayImage(mUserHeadUrl, mOwnerHeadIv, PictureOption.getSimpleOptions());
        // The owner name is put into the formatted string resource, and the result is parsed as
        // HTML before display.
        String s = String.format(mContext.getResources().getString(R.string.rent_owner_name), mCarDetail.ownerName);
        mOwnerNameTv.setText(Html.fromHtml(s));
        // The title count comes from rentCommentCount, which the code does not check against the
        // size of the comment list.
        mCommentTitleTv.setText("用户评价（" + mCarDetail.rentCommentCount + "）");
        setAdapterData(true);
    }

    // 收缩版评价或全部评价都这里来控制 (true 是收缩)
    private void setAdapterData(boolean collapsed) {
        if (mCarDetail != null && mCarDetail.rentComments != null && mCarDetail.rentComments.size() > 1) {
            if (collapsed) {
                List data = new ArrayList<>();
                data.add(mCarDetail.rentComments.get(0));
                mAdapter.setNewData(data);
                // A new footer is inflated and added on each collapsed call.
                View view = View.inflate(mContext, R.layout.rent_comment_seemore_layout, null);
                mAdapter.addFooterView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setAdapterData(false);
                    }
                });
            } else {
                // The footer is removed before the full list is shown, so no "see more" row stays
                // under it.
                mAdapter.removeAllFooterView();
                mAdapter.setNewData(mCarDetail.rentComments);
            }
        } else {
            mAdapter.setNewData(mCarDetail.rentComments);
        }
        // A null or empty comment list hides both the divider and the list, leaving only the title
        // with its count.
        if (mCarDetail.rentComments == null || mCarDetail.rentComments.size() == 0) {
            mBottomDivider.setVisibility(View.GONE);
            mRecycler.setVisibility(View.GONE);
        }
    }

    private void getdata() {
        // The request carries a fixed API version string and the order id from the intent.
        Call<RentRentingCarDetailResp> call = fbtApi.rent_rentingCarDetail("v1.0.0", mRentOrderId);
        showLoadingDialog();
        // The loading dialog is shown first and then handed to the callback together with the
        // context.
        call.enqueue(new MyHttpCallback3<RentRentingCarDetailResp>(mContext, null, loadingDialog) {
            @Override
            public void onSuccess(Response<RentRentingCarDetailResp> response) {
                // Only a non-null result replaces mCarDetail and rebinds the views; otherwise the
                // layout keeps its initial content.
                if (response.body().result != null) {
                    mCarDetail = response.body().result;
                    setData();
                }
            }
        });
    }

    /**
     * The same four ids are wired to this method in the view binder, each through a debouncing
     * listener.
     */
    @OnClick({R.id.rule_btn_1, R.id.rule_btn_2, R.id.rule_btn_3, R.id.tip_5_tv})
    public void onViewClicked(View view) {
        // Each case opens a web page with a page title and an address fixed for that button; an id
        // not listed does nothing.
        switch (view.getId()) {
            case R.id.rule_btn_1:
                RentHelper.goH5Activity(mContext, "原油还车", "http://static.rentcar.example/pick_free/home/#/rent_car/explain/repay_car");
                break;
            case R.id.rule_btn_2:
                RentHelper.goH5Activity(mContext, "取消规则", "http://static.rentcar.example/pick_free/home/#/rent_car/explain/order_cancel");
                break;
            case R.id.rule_btn_3:
                RentHelper.goH5Activity(mContext, "取消规则", "http://static.rentcar.example/pick_free/home/#/rent_car/explain/pre_repay_car");
                break;
            case R.id.tip_5_tv:
                RentHelper.goH5Activity(mContext, "事故车里流程", "http://static.rentcar.example/pick_free/home/#/rent_car/explain/process");
                break;
        }
    }
}
