/*
 * Fetches the car's latest OBD reading for one order and fills in the status, position and trip
 * figures. It does this once on opening and again on each refresh tap. The order id read in
 * initDate is the only state the requests share, and without an id no request is made. An alarm
 * passed in with the intent is shown once, and later refreshes do not change it.
 */
package com.selvito.feibotong.order_module.rent.owner;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.rent.ObdLocationResp;
import com.selvito.feibotong.bean.resp.rent.ObdTravalEventEntity;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;

import retrofit2.Response;

/**
 * 当前行程: where the rented car is now, from its OBD box (rent_location for the order in the
 * "id" extra). A push about a trip event passes it as "event" (ObdTravalEventEntity); its alarm
 * is shown above the position. "刷新" asks again.
 */
public class OBDTripCurrentActivity extends BaseActivityNew {

    private TextView mAlarmTv;
    private TextView mStatusTv;
    private TextView mPositionTv;
    private TextView mSpeedTv;
    private TextView mDistanceTv;
    private TextView mFuelTv;
    private TextView mTimeTv;
    /**
     * The order id from the intent. getLocation sends nothing while it is null.
     */
    private String mId;

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_obd_trip_current, null);
        mAlarmTv = (TextView) view.findViewById(R.id.obd_cur_alarm_tv);
        mStatusTv = (TextView) view.findViewById(R.id.obd_cur_status_tv);
        mPositionTv = (TextView) view.findViewById(R.id.obd_cur_position_tv);
        mSpeedTv = (TextView) view.findViewById(R.id.obd_cur_speed_tv);
        mDistanceTv = (TextView) view.findViewById(R.id.obd_cur_distance_tv);
        mFuelTv = (TextView) view.findViewById(R.id.obd_cur_fuel_tv);
        mTimeTv = (TextView) view.findViewById(R.id.obd_cur_time_tv);
        view.findViewById(R.id.obd_cur_refresh_btn).setOnClickListener(v -> getLocation());
        return view;
    }

    @Override
    protected void initDate() {
        tvTitle.setText("当前行程");
        mId = getIntent().getStringExtra("id");
        // The alarm row appears only when an event with a non-empty description came in.
        ObdTravalEventEntity event = (ObdTravalEventEntity) getIntent().getSerializableExtra("event");
        if (event != null && !TextUtils.isEmpty(event.alarmDesc)) {
            mAlarmTv.setVisibility(View.VISIBLE);
            mAlarmTv.setText(event.alarmDesc);
        } else {
            mAlarmTv.setVisibility(View.GONE);
        }
        getLocation();
    }

    @Override
    protected void initEvent() {
    }

    private void getLocation() {
        // When the screen is opened without an id it stays empty and shows no loading dialog.
        if (mId == null) return;
        showLoadingDialog();
        fbtApi.rent_location("v1.0.0", mId).enqueue(new MyHttpCallback3<ObdLocationResp>(mContext, null, loadingDialog) {
            @Override
            public void onSuccess(Response<ObdLocationResp> response) {
                dissmissLoadingDialog();
                // A null result leaves the previous figures on screen instead of blanking them.
                if (response.body().result != null) {
                    showLocation(response.body().result);
                }
            }
        });
    }

    private void showLocation(ObdLocationResp.ObdLocationEntity loc) {
        // An accStatus of 1 shows as driving with the ignition on. Any other value shows as engine
        // off.
        mStatusTv.setText(loc.accStatus == 1 ? "行驶中（点火）" : "已熄火");
        // When dataValid is false the coordinates are not shown. Otherwise longitude comes first,
        // then latitude, each to six decimals.
        mPositionTv.setText(loc.dataValid
                ? String.format("%.6f, %.6f", loc.longitude, loc.latitude) : "暂无有效定位");
        // An empty value leaves its field blank instead of showing a bare unit.
        mSpeedTv.setText(TextUtils.isEmpty(loc.speed) ? "" : loc.speed + "km/h");
        mDistanceTv.setText(TextUtils.isEmpty(loc.totalDistance) ? "" : loc.totalDistance + "KM");
        mFuelTv.setText(TextUtils.isEmpty(loc.totalFuel) ? "" : loc.totalFuel + "L");
        // The OBD time is preferred. The GPS timestamp is shown only when the OBD time is empty.
        mTimeTv.setText(TextUtils.isEmpty(loc.obdTime) ? loc.gpsTimestamp : loc.obdTime);
    }
}
