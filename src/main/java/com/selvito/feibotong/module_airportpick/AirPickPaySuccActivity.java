/*
 * Shows the paid amount after an airport pickup booking is paid. initDate reads the order id and
 * schedules getOrderInfo after a delay. getOrderInfo fetches the order and passes the result to
 * setData, which fills the amount text. Both the delayed task and the trip button post
 * RefreshDaiboOrderEvent, and the button also closes the screen.
 */
package com.selvito.feibotong.module_airportpick;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.event.RefreshDaiboOrderEvent;
import com.selvito.feibotong.bean.resp.airpick.AirPickOrderInfoResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class AirPickPaySuccActivity extends BaseActivityNew {

    @Bind(R.id.money_tv)
    TextView mMoneyTv;

    private View rootView;
    private String mOrderId;
    /**
     * Stays null until getOrderInfo succeeds; setData reads it only from that success callback.
     */
    private AirPickOrderInfoResp.AirPickOrderInfoEntity mOrderInfo;

    @Override
    protected View initView() {
        rootView = View.inflate(this, R.layout.activity_airpick_paysucc, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initDate() {
        tvTitle.setText("预约订单成功");
        mOrderId = getIntent().getStringExtra("orderId");
        // postDelayed runs the task on the UI thread after 4 * 1000 = 4000 ms, then fetches the
        // order and posts a refresh event.
        mMoneyTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                getOrderInfo();
                EventBus.getDefault().post(new RefreshDaiboOrderEvent(""));

            }
        },4 * 1000);


    }

    @Override
    protected void initEvent() {
    }


    private void getOrderInfo() {
        Call<AirPickOrderInfoResp> call = fbtApi.jsj_order_info(mOrderId);
        showLoadingDialog();
        call.enqueue(new MyHttpCallback3<AirPickOrderInfoResp>(mContext, null, loadingDialog) {
            @Override
            public void onSuccess(Response<AirPickOrderInfoResp> response) {
                // result is stored before setData runs, because setData reads the field and not
                // the response.
                mOrderInfo = response.body().result;
                setData();
            }
        });

    }


    private void setData() {
        // The amount is shown after a fixed label with one space between them.
        mMoneyTv.setText("支付金额 " + mOrderInfo.realPayFee);
    }


    /**
     * 去行程详情
     */
    private void onclickGoTrip() {
        // The refresh event is posted before finish, so subscribers can reload.
        EventBus.getDefault().post(new RefreshDaiboOrderEvent(""));
        finish();
    }

    @OnClick(R.id.go_trip_btn)
    public void onViewClicked() {
        onclickGoTrip();
    }

}
