/*
 * Shows the parking driver assigned to a running order, with name, phone number and parking code.
 * The user can dial that number from the contact icon and cancel the order from the title bar's
 * right-hand text. newInstance stores the order when given one, and initData fills the driver
 * views and the title bar. initEvent points both the icon and the right-hand text at onClick,
 * which tells them apart by view id.
 */
package com.selvito.feibotong.ui.fragment.parking;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.RunningOrderResponse;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.ui.fragment.BaseFragment;

public class ParkingAllocateDriverFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Held per instance; newInstance sets it for the fragment it creates.
     */
    private RunningOrderResponse runningOrderResponse;
    @Bind(R.id.tv_parking_carinfo)
    TextView tvArriveAirportTime;
    @Bind(R.id.tv_parking_finished_time)
    TextView tvAirport;
    @Bind(R.id.tv_car_info)
    TextView tvCarNumber;
    @Bind(R.id.tv_parkdriver_name)
    TextView tvDriverName;
    @Bind(R.id.tv_driver_empno)
    TextView tvDriverPhone;
    @Bind(R.id.iv_contact_driver)
    ImageView ivContactDriver;

    @Bind(R.id.tv_parking_securecode)
    TextView tvParkingPassword;

    Button btnTestNext;

    /**
     * Anything that is not a RunningOrderResponse is ignored, and the fragment then keeps its
     * layout texts.
     */
    public static ParkingAllocateDriverFragment newInstance(Object obj) {
        ParkingAllocateDriverFragment fragment = new ParkingAllocateDriverFragment();
        if (obj instanceof RunningOrderResponse) {
            fragment.runningOrderResponse = (RunningOrderResponse) obj;
        }
        return fragment;
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.fragment_parking_allocate_driver, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        if (runningOrderResponse != null) {
            // The phone number goes into the view bound to R.id.tv_driver_empno, which onClick
            // reads back to dial. String.valueOf keeps the int code from being taken as a string
            // resource id.
            tvDriverName.setText(runningOrderResponse.order.parking.driver.realname);
            tvDriverPhone.setText(runningOrderResponse.order.parking.driver.phonenumber);
            tvParkingPassword.setText(String.valueOf(runningOrderResponse.order.parking.code));
        }
        // The title-bar texts are set even when there is no order, so the cancel label shows
        // either way.
        tvRightOperation.setText("取消订单");
        tvTitle.setText(R.string.order_running);
    }

    @Override
    protected void initEvent() {
        ivContactDriver.setOnClickListener(this);
        // This replaces the base class's title-bar listener, so onClick cancels the order itself.
        tvRightOperation.setOnClickListener(this);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_contact_driver:
                // ACTION_DIAL opens the dialer with the number filled in and places no call
                // itself. With no order, the number is whatever text the layout holds.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvDriverPhone.getText()
                        .toString()));
                startActivity(intent);
                break;
            case R.id.tv_right_operation:
                // A re-created fragment has no order to cancel.
                if (runningOrderResponse != null) {
                    BusinessUtils.cancelParkingOrder(mContext, getSerialNumber());
                }
                break;
        }
    }


    @Override
    public String getSerialNumber() {
        // Requires a stored order; onClick checks for one before calling this.
        return runningOrderResponse.order.serialnumber;
    }
}
