/*
 * Shows the waiting-for-acceptance screen for an order whose status is 0 to 4, and offers a paid
 * speed-up tip. The base class gets the inflated content from initOrderContentLayout, and the fee
 * layout's click is registered in initOrderEvent. setData either fetches the tip configuration or
 * routes to the screen for the current status. The config response stores the matching
 * TipFeeEntity in mTipFeeEntity, which then drives both the panel shown by setTipsInfo and the
 * later tip submission. A successful submission opens TipFeePaymentActivity with the returned
 * records.
 */
package com.selvito.feibotong.order_module.daibo;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.entity.TipFeeEntity;
import com.selvito.feibotong.bean.req.PayTipReq;
import com.selvito.feibotong.bean.resp.TipFeeConfigResp;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 等待接单
 */

public class ParkingEarlyArriveActivity extends BaseOrderActivity implements View.OnClickListener {

    /**
     * Tip category used for the config query, the tip submission and the payment screen extras.
     * Only config records whose tipType equals it are used.
     */
    private static final int THINK_TYPE = 1;

    @Bind(R.id.early_arrive_head_iv)
    ImageView mEarlyArriveHeadIv;
    @Bind(R.id.early_animation_iv)
    ImageView mEarlyAnimationIv;
    @Bind(R.id.early_animation_rl)
    RelativeLayout mEarlyAnimationRl;
    @Bind(R.id.early_arrive_tips_tv)
    TextView mEarlyArriveTipsTv;
    @Bind(R.id.early_arrive_fee_iv)
    ImageView mEarlyArriveFeeIv;
    @Bind(R.id.early_arrive_fee_tv)
    TextView mEarlyArriveFeeTv;
    @Bind(R.id.early_arrive_fee_rl)
    RelativeLayout mEarlyArriveFeeRl;
    @Bind(R.id.order_content_pannel)
    ViewGroup mOrderContentPannel;
    /**
     * Inflated order content that is returned to the base class; it also serves as the source for
     * ButterKnife binding.
     */
    private ViewGroup rootView;
    /**
     * Null until a matching config record arrives. setTipsInfo reads its tipValue and onClickTip
     * reads its id.
     */
    private TipFeeEntity mTipFeeEntity;
    private Dialog mDailog;

    @Override
    ViewGroup initOrderContentLayout() {
        rootView = (ViewGroup) View.inflate(this, R.layout.activity_parking_early_arrive, null);
        // The @Bind fields stay null until this runs, so initOrderEvent and setData depend on it
        // having been called first.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    void initOrderEvent() {
        // Only the fee layout gets this listener, and onClick dispatches on its id.
        mEarlyArriveFeeRl.setOnClickListener(this);
    }

    @Override
    void setData() {
        tvTitle.setText("等待接单");

        // Outside this page's status range, the helper opens the screen that matches the status
        // and this one closes.
        if (isCurPage()) {
            getTipFeeConfig();
        } else {
            Hutil.goActByOrderStatus(this, mOrderDetail.status, mOrderNum);
            finish();
        }
    }

    @Override
    boolean isCurPage() {
        // Accepts statuses 0 to 4 inclusive. For example, status 3 stays here and status 5 is
        // routed elsewhere.
        if (mOrderDetail != null && mOrderDetail.status >= 0 && mOrderDetail.status < 5) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void initDate() {
        super.initDate();
        LogUtils.e("initData调用了……");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Queries the running order again on every resume, not only when the activity is first
        // created.
        getRunningOrder();
    }
    /**
     * Shows the separate ring image and spins it. The linear interpolator keeps the rotation at a
     * constant speed instead of easing at each cycle's ends.
     */
    private void loadPreAnimation() {
        mEarlyAnimationIv.setVisibility(View.VISIBLE);
        mEarlyArriveHeadIv.setImageResource(R.mipmap.ic_preallocate);
        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_rotate_ring);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        mEarlyAnimationIv.startAnimation(rotateAnimation);
    }

    private void loadSpeedUpAnimation() {
        // Stops and hides the ring first, so that in the speed-up state only the head image
        // rotates.
        mEarlyAnimationIv.clearAnimation();
        mEarlyAnimationIv.setVisibility(View.GONE);
        mEarlyArriveHeadIv.setImageResource(R.mipmap.ic_speed_up);
        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_rotate_ring_2);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        mEarlyArriveHeadIv.startAnimation(rotateAnimation);
    }

    /**
     * 获取打赏费用
     */
    private void getTipFeeConfig() {
        //调用接口获取打赏的费用
        Call<TipFeeConfigResp> tipFeeList = fbtApi.getTipService(THINK_TYPE);
        // No loading dialog is passed here, unlike the tip submission below.
        tipFeeList.enqueue(new MyHttpCallback<TipFeeConfigResp>(this, null, null) {

            @Override
            public void onSuccess(Response<TipFeeConfigResp> responseBaseEntityResponse) {
                TipFeeConfigResp data = responseBaseEntityResponse.body();
                // Each record of THINK_TYPE is applied in turn. With several matches, setTipsInfo
                // runs once per match and the last match stays in mTipFeeEntity.
                if (data.records != null && data.records.size()>0) {
                    for (TipFeeEntity mTipFeeEntity : data.records) {
                        if (mTipFeeEntity.tipType == THINK_TYPE) {
                            // The loop variable shadows the field, so the assignment has to name
                            // the outer instance.
                            ParkingEarlyArriveActivity.this.mTipFeeEntity = mTipFeeEntity;
                            setTipsInfo();
                        }
                    }
                }
            }

        });
    }

    private void setTipsInfo() {
        try {
            mOrderContentPannel.setVisibility(View.VISIBLE);
            // A positive speedUpTipService means the order is already sped up: the price button is
            // hidden and the head image spins. Otherwise the button shows the tip price and the
            // ring animation runs.
            if (mOrderDetail.speedUpTipService > 0) {
                //已经打赏
                mEarlyArriveTipsTv.setVisibility(View.VISIBLE);
                mEarlyArriveTipsTv.setText(getResources().getString(R.string.parking_early_arrive_tips2));
                mEarlyArriveFeeRl.setVisibility(View.GONE);
                loadSpeedUpAnimation();
            } else {
                //未打赏
                mEarlyArriveTipsTv.setVisibility(View.VISIBLE);
                mEarlyArriveTipsTv.setText(getResources().getString(R.string.parking_early_arrive_tips1));
                mEarlyArriveFeeRl.setVisibility(View.VISIBLE);
                // The tip value is formatted to 2 decimal places and then wrapped in the button
                // label with the currency sign.
                String formatDouble = Hutil.formatDouble(mTipFeeEntity.tipValue, 2);
                mEarlyArriveFeeTv.setText("加速派遣"+"(￥"+formatDouble+")");
                loadPreAnimation();
            }
        }catch (Exception e){
            // Any failure while filling the panel is only logged, and the views keep whatever
            // state they had reached.
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 调用接口，提交打赏
     */
    private void onClickTip() {
        //调用提交打赏接口
        PayTipReq payTipReq = new PayTipReq();
        // The request carries this order's number, the tip type, and a one-element list holding
        // the chosen config record's id.
        payTipReq.serialnumber = mOrderNum;
        payTipReq.thanksType = THINK_TYPE;
        ArrayList<Integer> tipfeeList = new ArrayList<>();
        tipfeeList.add(mTipFeeEntity.id); //添加id
        payTipReq.tipIds = tipfeeList;
        //跳转到支付页面
        showLoadingDialog();
        Call<TipFeeConfigResp> call = fbtApi.giveTip(payTipReq);
        // loadingDialog is handed to the callback, and onSuccess also dismisses it itself.
        call.enqueue(new MyHttpCallback<TipFeeConfigResp>(this,null,loadingDialog) {

            @Override
            public void onSuccess(Response<TipFeeConfigResp> response) {
                dissmissLoadingDialog();
                // Navigation happens only when the response returns at least one record. An empty
                // or null list leaves the user on this screen.
                if (response.body().records != null && response.body().records.size()>0) {
                    ArrayList<TipFeeEntity> tipFeeEntities = (ArrayList<TipFeeEntity>) response.body().records;
                    toTipfeePayment(tipFeeEntities);
                }
            }

        });
    }

    private void toTipfeePayment(ArrayList<TipFeeEntity> tipFeeEntities) {
        try {
            Intent intent = new Intent(this, TipFeePaymentActivity.class);
            // The payment screen receives the returned records, the tip type and the order's
            // serial number under these keys.
            intent.putParcelableArrayListExtra("tipFeeList", tipFeeEntities);
            intent.putExtra("thinkType", THINK_TYPE);
            intent.putExtra("serialnumber", mOrderDetail.serialnumber);
            UIUtils.startActivity(intent);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // While isDaiboHide is set, every click is ignored.
        if (isDaiboHide) {
            return;
        }
        switch (v.getId()) {
            case R.id.early_arrive_fee_rl:
                onClickTip();
                break;
            default:
                break;
        }
    }

}
