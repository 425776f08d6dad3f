/*
 * Shows the returning driver's name, phone and return code from the order given to newInstance,
 * and lets the user dial that phone. newInstance stores the order under PARAM only when it is not
 * null. initData reads runningOrderResponse, a BaseFragment2 field, and leaves the fields empty
 * when it or its record is missing. The route label is set only for status 30 and above.
 */
package com.selvito.feibotong.ui.fragment.picking;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.RunningOrderResp;
import com.selvito.feibotong.ui.fragment.BaseFragment2;

/**
 * Return of the car (status 25 to 35): the returning driver, the return code and a button that
 * dials the driver; once the driver drives (status 30 on) the title bar offers the route.
 */
public class PickingAllocateDriver extends BaseFragment2 implements View.OnClickListener {

    private TextView tvDriverName;
    private TextView tvDriverPhone;
    private TextView tvReturningCode;

    public static PickingAllocateDriver newInstance(RunningOrderResp orderResponse) {
        PickingAllocateDriver fragment = new PickingAllocateDriver();
        // A null order leaves the fragment without arguments instead of storing a null.
        if (orderResponse != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(PARAM, orderResponse);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.fragment_picking_allocate_driver, null);
        tvDriverName = (TextView) view.findViewById(R.id.tv_parkdriver_name);
        tvDriverPhone = (TextView) view.findViewById(R.id.tv_driver_empno);
        tvReturningCode = (TextView) view.findViewById(R.id.tv_picking_password);
        view.findViewById(R.id.btn_contact_driver).setOnClickListener(this);
        return view;
    }

    @Override
    protected void initData() {
        tvTitle.setText(R.string.order_running);
        if (runningOrderResponse != null && runningOrderResponse.record != null) {
            tvDriverName.setText(runningOrderResponse.record.returningdrivername);
            tvDriverPhone.setText(runningOrderResponse.record.returningdriverphone);
            tvReturningCode.setText(runningOrderResponse.record.returningcode);
            // Below 30, the right title label is left as it is; from 30 on it shows the route
            // text.
            if (runningOrderResponse.record.status >= 30) {
                tvRightOperation.setText("行驶轨迹");
            }
        }
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected boolean showThirdService() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_contact_driver) {
            // Dials the number currently shown. With no order this is a bare "tel:", and
            // ACTION_DIAL only opens the dialer, so the user still places the call.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvDriverPhone.getText())));
        }
    }
}
