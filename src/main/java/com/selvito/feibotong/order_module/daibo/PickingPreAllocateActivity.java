/*
 * Shows a waiting-for-acceptance screen for an order in one of two modes, chosen from the order
 * detail. With returnTipService positive, it shows a 180-second countdown and a spinning speed-up
 * icon. Otherwise it shows a 600-second countdown, a rotating outer ring and a button offering a
 * paid tip. Order detail, order number, API client and title come from the base class. setData
 * keeps this screen only while the status is 20 to 24, then fetches the tip configuration and
 * fills the view from it. Tapping the tip button posts a tip request and opens the payment screen
 * with the returned fee records.
 */
package com.selvito.feibotong.order_module.daibo;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.entity.TipFeeEntity;
import com.selvito.feibotong.bean.event.RefreshDaiboOrderEvent;
import com.selvito.feibotong.bean.req.PayTipReq;
import com.selvito.feibotong.bean.resp.TipFeeConfigResp;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.CountdownView;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class PickingPreAllocateActivity extends BaseOrderActivity implements View.OnClickListener {
    @Bind(R.id.order_content_pannel)
    ViewGroup mOrderContnetPanel;
    @Bind(R.id.iv_pre_allocate)
    ImageView ivPreAllocate;
    @Bind(R.id.iv_pre_allocate_out_ring)
    ImageView ivPreAllocateOutRing;
    @Bind(R.id.pre_allocate_tips_tv)
    TextView mPreAllocateTipsTv; //代驾状态描述
    @Bind(R.id.pre_allocate_fee_rl)
    View mPreAllocateFeeRl;
    @Bind(R.id.pre_allocate_fee_iv)
    View mPreAllocateFeeIv;
    @Bind(R.id.pre_allocate_fee_tv)
    TextView mPreAllcoateFeeTv;
    @Bind(R.id.countdown_view_touzhu)
    CountdownView countdown_view_touzhu;

    private ViewGroup rootView;
    /**
     * Set to this activity whenever its layout is inflated, and read through getInstance by other
     * code.
     */
    private static PickingPreAllocateActivity pickingPreAllocateActivity;

    private TipFeeEntity mTipFeeEntity;
    /**
     * The same category 2 is sent in the config query, in the tip request and in the payment
     * intent.
     */
    private final static int THINK_TYPE = 2;

    public static PickingPreAllocateActivity getInstance() {
        return pickingPreAllocateActivity;
    }

    public static void setInstance(PickingPreAllocateActivity pickingPreAllocateActivity) {
        PickingPreAllocateActivity.pickingPreAllocateActivity = pickingPreAllocateActivity;
    }

    @Override
    ViewGroup initOrderContentLayout() {
        rootView = (ViewGroup) View.inflate(this, R.layout.fragment_picking_pre_allocate_driver, null);
        // The @Bind fields are filled from this inflated tree rather than from the activity's
        // content view.
        ButterKnife.bind(this, rootView);
        setInstance(this);
        return rootView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getRunningOrder();
    }

    @Override
    void initOrderEvent() {
        mPreAllocateFeeRl.setOnClickListener(this);
    }

    @Override
    void setData() {
        // If the status has left this screen's range, the activity for that status is opened and
        // this one finishes.
        if (isCurPage()) {
            getTipFeeConfig();
        } else {
            Hutil.goActByOrderStatus(this, mOrderDetail.status, mOrderNum);
            finish();
        }
    }

    @Override
    boolean isCurPage() {
        // A null detail counts as not current.
        if (mOrderDetail != null)
            if (mOrderDetail.status >= 20 && mOrderDetail.status < 25)
                return true;
        return false;
    }

    @Override
    protected void initDate() {
        super.initDate();
        LogUtils.e("initData调用了……");
    }

    //赏金猎人
    private void loadPreAnimation() {
        try {
            ivPreAllocateOutRing.setVisibility(View.VISIBLE);
            ivPreAllocate.setImageResource(R.mipmap.ic_preallocate);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_rotate_ring);
            LinearInterpolator interpolator = new LinearInterpolator();
            animation.setInterpolator(interpolator);
            ivPreAllocateOutRing.startAnimation(animation);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

    }

    //加速接单
    private void loadSpeedUpAnimation() {
        try {
            ivPreAllocateOutRing.setVisibility(View.GONE);
            // Stops the ring's spin from preAnimation so only the centre icon rotates.
            ivPreAllocateOutRing.clearAnimation();
            ivPreAllocate.setImageResource(R.mipmap.ic_speed_up);

            Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_rotate_ring_2);
            LinearInterpolator interpolator = new LinearInterpolator();
            animation.setInterpolator(interpolator);
            ivPreAllocate.startAnimation(animation);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

    }

    /**
     * 获取小费金额
     */
    private void getTipFeeConfig() {
        fbtApi.getTipService(THINK_TYPE).enqueue(new MyHttpCallback<TipFeeConfigResp>(this, null, null) {
            @Override
            public void onSuccess(Response<TipFeeConfigResp> response) {
                TipFeeConfigResp tipFeeConfigResp = response.body();
                // A null or empty list leaves the view as it is.
                if (tipFeeConfigResp.records == null || tipFeeConfigResp.records.size() <= 0) {
                } else {
                    // Only tipType 1 entries are used. setTipsInfo runs once per match, and the
                    // last match stays in mTipFeeEntity.
                    for (TipFeeEntity tipFee : tipFeeConfigResp.records) {
                        if (tipFee.tipType == 1) {
                            mTipFeeEntity = tipFee;
                            setTipsInfo();
                        }
                    }
                }
            }
        });
    }

    /**
     * 转时间戳
     */
    public long TimeToStamp(String strTime) throws Exception {
        // Parses in the device's default time zone, so the seconds are right only when the string
        // is in that zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date date = sdf.parse(strTime);
        long l = date.getTime();

        // Whole seconds, to compare with getCurrentTimestamp.
        return l / 1000;
    }

    /**
     * 发射一个事件给订单页
     */
    public void postRefreshOrderEvent() {
        RefreshDaiboOrderEvent refreshMessageEvent = new RefreshDaiboOrderEvent("");
        EventBus.getDefault().post(refreshMessageEvent);
    }

    /**
     * 获取当前时间戳
     * -- 精确到秒
     */
    public static long getCurrentTimestamp() {
        // Integer division truncates, e.g. 12999 ms gives 12 s.
        return System.currentTimeMillis() / 1000;
    }

    private void setTipsInfo() {
        try {

            mOrderContnetPanel.setVisibility(View.VISIBLE);
            // A positive returnTipService selects speed-up mode; zero or below shows the tip
            // offer.
            if (mOrderDetail.returnTipService > 0) {
                mPreAllocateTipsTv.setText(getResources().getString(R.string.picking_pre_allocate_tips_2));
                mPreAllocateFeeRl.setVisibility(View.GONE);
                // Seconds left of 180 after payTriggerTime: 50 s elapsed gives 130, started as
                // 130000 ms. At 180 s or more no countdown starts. A parse failure jumps to the
                // catch, skipping the animation and title.
                long ts = 180 - (getCurrentTimestamp() - TimeToStamp(mOrderDetail.payTriggerTime)); //接单倒计时
                if (ts > 0) {
                    countdown_view_touzhu.start(ts * 1000);
                    // The end callback is empty, so nothing here reacts when the countdown
                    // finishes.
                    countdown_view_touzhu.setend(this, new CountdownView.End() {
                        @Override
                        public void onEnd() {
                        }
                    });
                }

                loadSpeedUpAnimation();
                tvTitle.setText("等待接单");
            } else {
                mPreAllocateTipsTv.setText(getResources().getString(R.string.picking_pre_allocate_tips_1));
                mPreAllocateFeeRl.setVisibility(View.VISIBLE);
                // Same calculation over 600 seconds from clickReturnTime: 100 s elapsed leaves
                // 500, started as 500000 ms.
                long ts = 600 - (getCurrentTimestamp() - TimeToStamp(mOrderDetail.clickReturnTime)); //接单倒计时
                if (ts > 0) {
                    countdown_view_touzhu.start(ts * 1000);
                    countdown_view_touzhu.setend(this, new CountdownView.End() {
                        @Override
                        public void onEnd() {

                        }
                    });
                }
                // mTipFeeEntity is assigned before every call to this method, so the price shown
                // is the chosen tipType 1 entry.
                String tipsFee = Hutil.formatDouble(mTipFeeEntity.tipValue, 2);
                mPreAllcoateFeeTv.setText("加速派遣(￥" + tipsFee + ")");
                loadPreAnimation();
                tvTitle.setText("等待接单");
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }


    //加小费
    private void onClickTip() {
        PayTipReq payTipReq = new PayTipReq();
        payTipReq.serialnumber = mOrderNum;
        payTipReq.thanksType = THINK_TYPE;
        ArrayList<Integer> tipIds = new ArrayList<>();
        // The request carries only the one configured tip id.
        tipIds.add(mTipFeeEntity.id);
        payTipReq.tipIds = tipIds;

        showLoadingDialog();

        // The loading dialog is also handed to the callback; on success it is dismissed here.
        fbtApi.giveTip(payTipReq).enqueue(new MyHttpCallback<TipFeeConfigResp>(this, null, loadingDialog) {
            @Override
            public void onSuccess(Response<TipFeeConfigResp> response) {
                dissmissLoadingDialog();
                ArrayList<TipFeeEntity> tipfees = (ArrayList<TipFeeEntity>) response.body().records;
                // With a null or empty list no payment screen opens.
                if (tipfees != null && tipfees.size() > 0)
                    toTipfeePayment((ArrayList<TipFeeEntity>) response.body().records);
            }
        });
    }

    //小费挑起支付
    private void toTipfeePayment(ArrayList<TipFeeEntity> tipFees) {
        try {
            Intent intent = new Intent(this, TipFeePaymentActivity.class);
            // Android extras are read back by key, so the payment screen must use these same names
            // and types.
            intent.putParcelableArrayListExtra("tipFeeList", tipFees);
            intent.putExtra("thinkType", THINK_TYPE);
            intent.putExtra("serialnumber", mOrderDetail.serialnumber);
            UIUtils.startActivity(intent);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored while isDaiboHide is set.
        if (isDaiboHide) {
            return;
        }
        switch (view.getId()) {
            // Only the fee panel has this listener, registered in initOrderEvent.
            case R.id.pre_allocate_fee_rl:
                onClickTip();
                break;
        }
    }
}
