/*
 * Shows the parking code and driver phone number of a running order once the driver has arrived,
 * and lets the user dial the driver from a button. newInstance stores the order, and initData
 * fills the two views and the title and then calls initEvent. initEvent sets a listener only on
 * the contact-driver button; btnContactService is bound but gets no listener in this class.
 */
package com.selvito.feibotong.ui.fragment.parking;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.RunningOrderResponse;
import com.selvito.feibotong.ui.fragment.BaseFragment;

public class ParkingDriverArriveFragment extends BaseFragment implements View.OnClickListener {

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
    @Bind(R.id.tv_driver_empno)
    TextView tvDriverPhone;
    @Bind(R.id.btn_contact_driver)
    Button btnContactDriver;
    @Bind(R.id.tv_parkdriver_name)
    TextView tvDriverName;
    @Bind(R.id.tv_parking_securecode)
    TextView tvParkingPassword;
    @Bind(R.id.btn_contact_service)
    Button btnContactService;

    public static ParkingDriverArriveFragment newInstance(RunningOrderResponse obj) {
        ParkingDriverArriveFragment fragment = new ParkingDriverArriveFragment();
        fragment.runningOrderResponse = obj;
        return fragment;
    }

    @Override
    protected View initView() {
        // Inflates with getActivity() as context and binds all eight fields, which initData and
        // initEvent then dereference.
        View view = View.inflate(getActivity(), R.layout.fragment_parking_driver_arrive, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        // Concatenating with an empty string keeps setText from treating the int code as a
        // resource id. A re-created fragment has no order and keeps the layout text.
        if (runningOrderResponse != null) {
            tvParkingPassword.setText(runningOrderResponse.order.parking.code + "");
            tvDriverPhone.setText(runningOrderResponse.order.parking.driver.phonenumber);
        }

        // The title is set whether or not an order is present.
        tvTitle.setText("订单正在进行中！");

        // Calling initEvent here attaches the button listener. setOnClickListener replaces any
        // earlier listener, so a repeated call adds no second handler.
        initEvent();
    }

    @Override
    protected void initEvent() {
        btnContactDriver.setOnClickListener(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_contact_driver:
                // Dials the driver's phone number, which initData puts in tvDriverPhone.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvDriverPhone.getText()
                        .toString()));
                startActivity(intent);
                break;
        }
    }

}
