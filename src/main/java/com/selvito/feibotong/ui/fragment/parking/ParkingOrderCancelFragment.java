/*
 * Shows the details of a cancelled parking reservation and returns to the parking page.
 * newInstance stores the response object directly on the instance rather than in the arguments
 * Bundle. onCreateView inflates the layout and binds views, and onActivityCreated, which runs
 * afterwards, wires the back button and copies the reservation fields into the text views. A back
 * tap posts the string "ParkingFragment" on the default EventBus. onDestroyView unbinds, so the
 * bound views are usable only between onCreateView and onDestroyView.
 */
package com.selvito.feibotong.ui.fragment.parking;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.ParkingReserveResponse;
import com.selvito.feibotong.bean.RunningOrderResponse;
import com.selvito.feibotong.http.OkHttpClientManager;
import com.selvito.feibotong.module_base.utils.StringUtils;

import de.greenrobot.event.EventBus;

/**
 * 停车预约取消页面
 */
public class ParkingOrderCancelFragment extends Fragment implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.tv_reserve_parking_cancel)
    TextView tvReserveParkingCancel;
    @Bind(R.id.tv_order_number)
    TextView tvOrderNumber;
    /**
     * Filled with the formatted appoint_time in initDate.
     */
    @Bind(R.id.tv_parking_carinfo)
    TextView tvArriveAirportTime;
    /**
     * Filled with airport_name in initDate.
     */
    @Bind(R.id.tv_parking_finished_time)
    TextView tvAirport;
    @Bind(R.id.tv_car_info)
    TextView tvCarno;
    @Bind(R.id.tv_return_flight)
    TextView tvReturnFlight;
    @Bind(R.id.tv_return_flight_date)
    TextView tvReturnFlightDate;
    @Bind(R.id.tv_cancel_time_hint)
    TextView tvCancelTimeHint;
    @Bind(R.id.tv_cancel_time)
    TextView tvCancelTime;

    /**
     * Held per instance; newInstance sets the one that matches the response's type.
     */
    private ParkingReserveResponse parkingReserveResponse;

    private RunningOrderResponse runningOrderResponse;

    private OkHttpClientManager okHttpClientManager;


    /**
     * Android recreates fragments through a public no-argument constructor, and a recreated
     * instance receives neither response.
     */
    public ParkingOrderCancelFragment() {
    }

    /**
     * 停车服务预约取消页面
     */
    public static ParkingOrderCancelFragment newInstance(Object response) {
        // Only one of the two fields is set; any other type, or null, leaves both null.
        ParkingOrderCancelFragment fragment = new ParkingOrderCancelFragment();

        if (response instanceof ParkingReserveResponse) {
            fragment.parkingReserveResponse = (ParkingReserveResponse) response;
        } else if (response instanceof RunningOrderResponse) {
            fragment.runningOrderResponse = (RunningOrderResponse) response;
        }

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fetched once for each fragment instance.
        okHttpClientManager = OkHttpClientManager.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_parking_order_cancel, container, false);

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initEvent();

        // Runs after onCreateView has bound the views, so the text views are non-null here.
        initDate();
    }

    private void initEvent() {
        ivBack.setOnClickListener(this);
    }

    /**
     * Reads only parkingReserveResponse; a fragment created with a RunningOrderResponse, or
     * recreated by the system, keeps its layout texts.
     */
    private void initDate() {
        if (parkingReserveResponse == null) {
            return;
        }
        //填入取消订单时的订单详情
        tvOrderNumber.setText(parkingReserveResponse.order_id);
        tvArriveAirportTime.setText(StringUtils.dateTimeToStr(parkingReserveResponse.appoint_time));
        tvCarno.setText(parkingReserveResponse.carno);
        tvAirport.setText(parkingReserveResponse.airport_name);
        // An empty or null flight number keeps the layout's own text.
        if (!TextUtils.isEmpty(parkingReserveResponse.flightno)) {
            tvReturnFlight.setText(parkingReserveResponse.flightno);
        }
        long return_date = parkingReserveResponse.return_date;
        // A return date of 0 is treated as unset and keeps the layout text; any other value is
        // formatted by StringUtils.dateTimeToStr.
        if (return_date != 0) {
            tvReturnFlightDate.setText(StringUtils.dateTimeToStr(return_date));
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the generated ViewBinder after the view hierarchy
        // is gone.
        ButterKnife.unbind(this);
    }


    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so no other id reaches this
        // switch.
        switch (v.getId()) {
            case R.id.iv_back:
                EventBus.getDefault().post("ParkingFragment");
                break;
        }
    }
}
