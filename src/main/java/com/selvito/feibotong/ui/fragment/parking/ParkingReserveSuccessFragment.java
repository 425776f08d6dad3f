/*
 * Shows a running parking order before the car is handed over: booked time, terminal, car and
 * return flight, and, once a driver is assigned, a driver card and pickup code digits. newInstance
 * stores the order in the arguments under "order". initView inflates the layout and binds the
 * fields, and initData then fills them from the inherited runningOrderResponse. The order status
 * picks the layout: 0 to 4 shows only the reservation tips, while 5 or 8 adds the driver block and
 * the code. The phone number saved in that second branch is what the contact icon dials, and only
 * that branch registers the icon's listener.
 */
package com.selvito.feibotong.ui.fragment.parking;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.UpdateFlightInfo;
import com.selvito.feibotong.bean.resp.ParkingReserveResp;
import com.selvito.feibotong.bean.resp.RunningOrderResp;
import com.selvito.feibotong.ui.fragment.BaseFragment2;
import com.selvito.feibotong.module_base.utils.MyUtils;
import com.selvito.feibotong.module_base.utils.StringUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.widget.CircleImageView;

public class ParkingReserveSuccessFragment extends BaseFragment2 implements View.OnClickListener{

	private static ParkingReserveResp parkingReserveResponse;
    private AlertDialog alertDialog;
    private Dialog cancelOrderDialog;
    @Bind(R.id.tv_parking_carinfo)
    TextView tvArriveAirportTime;
    @Bind(R.id.tv_airport)
    TextView tvAirport;
    @Bind(R.id.tv_car_info)
    TextView tvCarInfo;
    @Bind(R.id.tv_parking_schedule_time_or_tips)
    TextView tvParkingScheduleTimeOrTips;
	@Bind(R.id.ll_order_info_container)
	LinearLayout llOrderInfoContainer;
	@Bind(R.id.civ_parkdriver_avatar)
	CircleImageView civDriverAvatar;
	@Bind(R.id.tv_parkdriver_name)
	TextView tvDriverName;
    @Bind(R.id.tv_driver_empno)
    TextView tvDriverEmpno;
    @Bind(R.id.iv_contact_driver)
    ImageView ivContactDriver;
    @Bind(R.id.rb_parking_driver_score)
    io.lorbeza.properratingbar.ProperRatingBar rbParkDriverScore;
	@Bind(R.id.ll_driver_container)
	LinearLayout llDriverContainer;
	@Bind(R.id.ll_parking_securecode_container)
	LinearLayout llParkingSecurecodeContainer;
	@Bind(R.id.tv_ensure_code_hint)
	TextView tvEnsureCodeHint;
	@Bind(R.id.tv_securecode_hint)
    TextView tvSecurecodeHint;
	@Bind(R.id.ll_password_container)
	LinearLayout llPasswordContainer;
	/**
	 * Filled in initData only for status 5 or 8, and read by onClick to build the dial URI.
	 */
	private String driverPhoneNumber;
	/**
	 * Copied from the record in initData; getSerialNumber reads the record again instead of this
	 * field.
	 */
	private String serialNumber;
	@Bind(R.id.tv_parking_running_title)
	TextView tvParkingRunningTitle;

	/**
	 * A null order leaves the fragment with no arguments at all, rather than with an empty bundle.
	 */
	public static ParkingReserveSuccessFragment newInstance(RunningOrderResp orderResponse) {
		ParkingReserveSuccessFragment fragment = new ParkingReserveSuccessFragment();
		if(orderResponse != null){
			Bundle bundle = new Bundle();
			bundle.putSerializable("order", orderResponse);
			fragment.setArguments(bundle);
		}
		return fragment;
	}

	@Override
	protected View initView() {
		View view = View.inflate(mContext, R.layout.fragment_parking_reserve_success, null);
		// Binding must come before initData, which writes into every bound field.
		ButterKnife.bind(this, view);
		// The return-flight views are inherited fields outside the @Bind set, so they are looked
		// up by hand after binding.
		llReturnflightContainer = (LinearLayout) view.findViewById(R.id.ll_returnflight_container);
		tvReturnFlightnoDate = (TextView) view.findViewById(R.id.tv_return_flightno_date);
		tvReturnFlightHint = (TextView) view.findViewById(R.id.tv_return_flight_hint);
		return view;
	}
	
	@Override
	protected void initData() {
		tvTitle.setText(R.string.order_running);
		RunningOrderResp.RecordEntity record = runningOrderResponse.record;
		cityname = record.cityname;
		long deliveringtime = 0;
		long bookingtime = record.bookingtime;
		//预约时间相关
		if(runningOrderResponse != null) {
			// bookingtime is passed straight to dateTimeToStr and also becomes minReturnDate, the
			// earliest return date offered.
			long appoint_time = bookingtime;
			tvArriveAirportTime.setText(StringUtils.dateTimeToStr(appoint_time));
			tvAirport.setText(record.terminalname);
			// Plate, a space, then colour and brand run together: carNumber "A1", color "red" and
			// brand "B" give "A1 redB".
			tvCarInfo.setText(record.carNumber + " " + record.color + record.brand);

			String returningflightNo = record.returningflight;
			// With a return flight number, the date is passed both as text and as the raw value; an
			// empty or null number shows the no-return-flight state.
			if(!TextUtils.isEmpty(returningflightNo)) {
				long returningdate = record.returningdate;
				String returnDateStr = StringUtils.dateToStr(returningdate);
				updateFlightInfo = new UpdateFlightInfo(returningflightNo, returnDateStr, returningdate);
				updateReturnFlight();
			}else {
				setNoReturnFlight();
			}

			//预约去停车场查看
			deliveringtime = record.deliveringtime;
			serialNumber = record.serialnumber;
			minReturnDate = bookingtime;
		}
		int status = record.status;
		// Statuses 0 to 4 mean no driver yet, so the driver and code blocks are hidden and the tip
		// embeds the delivering time. A status outside 0 to 4, 5 and 8 changes none of these views
		// and leaves the title and tip as inflated.
		if(status >= 0 && status < 5) {
			llDriverContainer.setVisibility(View.GONE);
			llParkingSecurecodeContainer.setVisibility(View.GONE);
			tvParkingRunningTitle.setText("预约泊车成功");
			String reserveSuceessTips = UIUtils.getString(R.string.reserve_parking_success_tips);
			String scheduleTime = StringUtils.dateTimeToStr(deliveringtime);
			// String.format fills the resource string's placeholder with the formatted delivering
			// time.
			String format = String.format(reserveSuceessTips, scheduleTime);
			tvParkingScheduleTimeOrTips.setText(format);
			tvRightOperation.setText("取消订单");
			// When MyUtils.isNoEditComeFrom returns true for the order's comefrom value, the
			// cancel action is hidden.
			if(MyUtils.isNoEditComeFrom(runningOrderResponse.record.comefrom)){
				tvRightOperation.setVisibility(View.GONE);
			}else{
				tvRightOperation.setVisibility(View.VISIBLE);
			}
			// The plain top background goes with the driver block hidden; status 5 or 8 switches
			// to the gap variant while showing the driver block.
			llOrderInfoContainer.setBackgroundResource(R.drawable.img_order_bg_top);

		} else if(status == 5 || status == 8){//已分配安全员
            llDriverContainer.setVisibility(View.VISIBLE);
            llParkingSecurecodeContainer.setVisibility(View.VISIBLE);
            if(status == 5) {
            	tvParkingRunningTitle.setText(UIUtils.getString(R.string.fragment_parking_allocate_driver));
                tvParkingScheduleTimeOrTips.setText(UIUtils.getString(R.string.parking_allocate_driver_tips));
            }else if(status == 8) {
            	tvParkingRunningTitle.setText(UIUtils.getString(R.string.fragment_parking_driver_arrive));
                tvParkingScheduleTimeOrTips.setText(UIUtils.getString(R.string.parking_driver_arrive_tips));
            }
            llOrderInfoContainer.setBackgroundResource(R.drawable.img_order_bg_top_gap);
            driverPhoneNumber = record.parkingdriverphone;

            tvEnsureCodeHint.setText(UIUtils.getString(R.string.parking_ensure_code_tips));
            tvSecurecodeHint.setText(UIUtils.getString(R.string.parking_securecode_hint));
			char[] passwordChars;
			// An empty or null parkingcode falls back to the six characters of "(null)", so
			// fillPassword still has characters to place.
			if(!TextUtils.isEmpty(record.parkingcode)) {
				passwordChars = record.parkingcode.toCharArray();
			}else {
				passwordChars = "(null)".toCharArray();
			}
			fillPassword(passwordChars);

			tvDriverName.setText(record.parkingdrivername);
			// ceil rounds a fractional grade up: 4.2 gives 5 stars, while 4.0 stays 4.
			rbParkDriverScore.setRating((int) Math.ceil(record.parkingdrivergrade));
			tvDriverEmpno.setText(record.parkingdrivernumber);

            // Only this branch registers the contact listener, so onClick's dial case can run only
            // when status is 5 or 8.
            ivContactDriver.setOnClickListener(this);
            tvRightOperation.setText("取消订单");
            if(MyUtils.isNoEditComeFrom(runningOrderResponse.record.comefrom)){
                tvRightOperation.setVisibility(View.GONE);
            }else{
                tvRightOperation.setVisibility(View.VISIBLE);
            }
            // ImageLoader fetches the avatar URL in the background and sets the image into the
            // circle view once it has loaded.
            ImageLoader.getInstance().displayImage(record.parkingdriveravatar, civDriverAvatar);
        }
	}

	/**
	 * Puts character i into child TextView i of the password row; with four children, code "4821"
	 * shows 4, 8, 2 and 1. Extra characters are ignored. Fewer characters than children throws
	 * ArrayIndexOutOfBoundsException, and a child that is not a TextView throws
	 * ClassCastException.
	 */
	private void fillPassword(char[] passwordChars) {
		for (int i = 0; i < llPasswordContainer.getChildCount(); i++) {
			TextView tvChild = (TextView) llPasswordContainer.getChildAt(i);
			tvChild.setText(passwordChars[i] + "");
		}
	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected boolean showThirdService() {
		return true;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls every bound field; any use of them after this, until initView binds again, throws
		// NullPointerException.
		ButterKnife.unbind(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_contact_driver:
				// ACTION_DIAL only opens the dialer with the number filled in, and the user places
				// the call, so no call permission is involved.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + driverPhoneNumber));
				startActivity(intent);
				break;
		}

	}

	@Override
	public String getSerialNumber() {
		// This local shadows the field of the same name. An empty string comes back when no order
		// is held, but a held order with a null record still throws.
		String serialNumber = "";
		if(runningOrderResponse != null) {
			serialNumber = runningOrderResponse.record.serialnumber;
		}
		return serialNumber;
	}

	
}
