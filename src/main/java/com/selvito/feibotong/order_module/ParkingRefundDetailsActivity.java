/*
 * Shows the status of a parking-fee refund request for one order and lets the user resubmit a
 * refused one. initView inflates the layout and binds the view fields. initDate reads the order
 * extras, subscribes to EventBus and requests the refund record by order id. The response fills
 * the parking and return voucher sections, the total and a progress line chosen by the
 * refundstatus extra. The click handlers in initEvent later pass its voucher URLs and fees to the
 * image pager and to ParkingRefundActivity, and a ReParkingRefundEvent closes the screen.
 */
package com.selvito.feibotong.order_module;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.event.ReParkingRefundEvent;
import com.selvito.feibotong.bean.resp.refundInfoResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 停车费退款申请 退款详情页
 */

public class ParkingRefundDetailsActivity extends BaseActivityNew {

    @Bind(R.id.tv_order_number)
    TextView tv_order_number;
    @Bind(R.id.tv_order_taking_time)
    TextView tv_order_taking_time;
    @Bind(R.id.tv_order_taking_money)
    TextView tv_order_taking_money;
    @Bind(R.id.tv_pick_time)
    TextView tv_pick_time;
    @Bind(R.id.tv_pick_money)
    TextView tv_pick_money;
    @Bind(R.id.tv_progress)
    TextView tv_progress;
    @Bind(R.id.tv_refund_bill_money)
    TextView tv_refund_bill_money;
    @Bind(R.id.tv_refund_bill_time)
    TextView tv_refund_bill_time;
    @Bind(R.id.tv_refund_reason)
    TextView tv_refund_reason;
    @Bind(R.id.ll_refund)
    LinearLayout ll_refund;
    @Bind(R.id.ll_pick)
    LinearLayout ll_pick;
    @Bind(R.id.ll_parking)
    LinearLayout ll_parking;
    @Bind(R.id.ll_refuse_reason)
    LinearLayout ll_refuse_reason;
    @Bind(R.id.iv_order_taking_voucher)
    ImageView iv_order_taking_voucher;
    @Bind(R.id.iv_pick_voucher)
    ImageView iv_pick_voucher;
    @Bind(R.id.btn_submit)
    Button btn_submit;

    /**
     * Empty strings and zero fees mean no value has arrived yet. The resubmit handler forwards
     * only values that differ from these.
     */
    private String orderId = "";
    private String refundstatus = "";
    private String park_img = "";
    private String return_img = "";
    private double park_fee=0.00;
    private double returns_fee=0.00;

    /**
     * Each list holds at most the one voucher URL added in the refund response handler: imageUrls
     * for the parking ticket, imageUrls1 for the return ticket. Both are empty until that response
     * arrives.
     */
    private ArrayList<String> imageUrls;
    private ArrayList<String> imageUrls1;
    private static final String IMAGE_POSITION = "image_index";
    private View rootView;

    @Override
    protected void initEvent() {
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resubmission reuses ParkingRefundActivity with type "1". It forwards the order
                // extras this screen received, plus whatever vouchers and fees the refund record
                // supplied.
                Intent intent = new Intent(ParkingRefundDetailsActivity.this, ParkingRefundActivity.class);
                intent.putExtra("orderid",getIntent().getStringExtra("orderid"));
                intent.putExtra("type","1");
                intent.putExtra("serialnumber",getIntent().getStringExtra("serialnumber"));
                intent.putExtra("returningfinishedtime",getIntent().getStringExtra("returningfinishedtime"));
                intent.putExtra("parkingstartedtime",getIntent().getStringExtra("parkingstartedtime"));

                if(!"".equals(park_img))
                    intent.putExtra("park_img",park_img);

                if(!"".equals(return_img))
                intent.putExtra("return_img",return_img);

                // A fee of 0 is treated as absent, while a fee of 12.5 is sent as the string
                // "12.5".
                if(!(park_fee==0) && !(park_fee==0))
                intent.putExtra("park_fee",String.valueOf(park_fee));


                if(!(returns_fee==0) && !(returns_fee==0))
                intent.putExtra("returns_fee",String.valueOf(returns_fee));

                startActivity(intent);
            }
        });

        iv_order_taking_voucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pager opens at index 0 of this section's list. Tapping before the refund
                // response has loaded passes an empty list.
                Intent intent = new Intent(ParkingRefundDetailsActivity.this, ImagePagerActivity.class);
                intent.putStringArrayListExtra("images", imageUrls);
                intent.putExtra(IMAGE_POSITION, 0);
                UIUtils.startActivityNextAnim(intent);
            }
        });
        iv_pick_voucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ParkingRefundDetailsActivity.this, ImagePagerActivity.class);
                intent.putStringArrayListExtra("images", imageUrls1);
                intent.putExtra(IMAGE_POSITION, 0);
                UIUtils.startActivityNextAnim(intent);
            }
        });
    }

    @Override
    protected void initDate() {
        tvTitle.setText("退费详情");
        // Both the request and the status text come from these extras: orderid is the only request
        // parameter, and refundstatus alone selects the progress line.
        tv_order_number.setText(getIntent().getStringExtra("serialnumber"));
        orderId = getIntent().getStringExtra("orderid");
        refundstatus = getIntent().getStringExtra("refundstatus");
        // Registered here and unregistered in onDestroy, so the finishing subscriber below stays
        // live for the rest of this screen's life.
        EventBus.getDefault().register(this);
        imageUrls = new ArrayList<String>();
        imageUrls1 = new ArrayList<String>();
        // The lists are created before the request starts because the response handler appends to
        // them.
        ParkingRefundDetai(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected View initView() {
        rootView = View.inflate(this, R.layout.activity_parking_refund_details, null);
        // Binding against rootView fills the @Bind fields. Every other method here reads those
        // fields, so they are usable only after this returns.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    // 获取退款详情
    private void ParkingRefundDetai(BaseActivityNew context) {
        Map<String,String> map = new HashMap<>();
        map.put("orderid",orderId);
        // The loading dialog shown here is closed at the start of onSuccess.
        Call<refundInfoResp> call = context.fbtApi.refundinfo(map);
        context.showLoadingDialog();
        call.enqueue(new MyHttpCallback<refundInfoResp>(context, null, context.getLoadingDialog()) {

            @Override
            public void onSuccess(Response<refundInfoResp> response) {
                context.getLoadingDialog().dismiss();
                if(response.body()!=null) {
                    refundInfoResp.RecordEntity data = response.body().record;
                    // A null ticket URL hides that whole section. Otherwise its URL and fee are
                    // stored for resubmission, the image is loaded with Glide, and the time comes
                    // from the matching intent extra.
                    if(data.parkticket==null){
                        ll_parking.setVisibility(View.GONE);
                    }else {
                        park_img = data.parkticket;
                        park_fee = data.parksubmitfee;
                        Glide.with(context).load(data.parkticket).into(iv_order_taking_voucher);
                        imageUrls.add(data.parkticket);
                        tv_order_taking_time.setText(getIntent().getStringExtra("parkingstartedtime"));
                        ll_parking.setVisibility(View.VISIBLE);
                        tv_order_taking_money.setText(data.parksubmitfee+"元");
                    }

                    if(data.returnticket==null){
                        ll_pick.setVisibility(View.GONE);
                    }else {
                        return_img = data.returnticket;
                        returns_fee = data.returnsubmitfee;
                        Glide.with(context).load(data.returnticket).into(iv_pick_voucher);
                        imageUrls1.add(data.returnticket);
                        tv_pick_time.setText(getIntent().getStringExtra("returningfinishedtime"));
                        tv_pick_money.setText(data.returnsubmitfee+"元");
                        ll_pick.setVisibility(View.VISIBLE);
                    }

                    // The total adds both fees even when a section is hidden; with a parking fee
                    // of 12.5 and a return fee of 8.0 it shows "20.5元".
                    tv_refund_bill_money.setText((data.returnsubmitfee+data.parksubmitfee)+"元");

                    // Only statuses 0, 5, 8, 10 and -1 change the page. Status 10 also reveals the
                    // refund time row, and -1 turns text red, shows the refusal reason and reveals
                    // the resubmit button. Any other value leaves the progress text as the layout
                    // set it.
                    if(refundstatus.equals("0")){
                        tv_progress.setText("已提交信息"+"，"+"等待审核");
                    }else if(refundstatus.equals("5")){
                        tv_progress.setText("已审核通过"+"，"+"等待财务审批");
                    }else if(refundstatus.equals("8")){
                        tv_progress.setText("财务审批通过"+","+"退款中");
                    }else if(refundstatus.equals("10")){
                        ll_refund.setVisibility(View.VISIBLE);
                        tv_refund_bill_time.setText(data.refundtime);
                        tv_progress.setText("财务审批通过"+"，"+"已退款");
                    }else if(refundstatus.equals("-1")){
                        btn_submit.setVisibility(View.VISIBLE);
                        tv_progress.setTextColor(getResources().getColor(R.color.red));
                        ll_refuse_reason.setVisibility(View.VISIBLE);
                        tv_progress.setText("退款已拒绝");
                        tv_refund_reason.setText(data.refusereason);
                        tv_refund_bill_money.setTextColor(getResources().getColor(R.color.red));
                    }
                }
            }
        });
    }


    /**
     * Runs on the main thread for any posted ReParkingRefundEvent and closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReParkingRefundEvent(ReParkingRefundEvent event){
        finish();
    }
}
