/*
 * Drives the parking-order form: it loads prepare data from the server, fills in name, gender,
 * last car and terminal, and lets the user change each one through popups. It then validates the
 * form and submits the order. PrepareCallback feeds processData. When there is no last order or no
 * last city, processData starts a location lookup, and onLocSuccess uses it to pick a default
 * terminal unless the user already chose one. Time, terminal and extra-service choices all call
 * ParkingOrderGetForcast, whose callback rewrites the price label. Car and user changes arrive as
 * EventBus events. Return-flight fields and dialogs come from the superclass.
 */
package com.selvito.feibotong.ui.fragment.parking;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.selvito.feibotong.R;
import com.selvito.feibotong.base.BaseApplication;
import com.selvito.feibotong.bean.BaseEntity;
import com.selvito.feibotong.bean.ParkingOrder;
import com.selvito.feibotong.bean.event.AddCarEvent;
import com.selvito.feibotong.bean.event.ClearCarEvent;
import com.selvito.feibotong.bean.event.SelectCarEvent;
import com.selvito.feibotong.bean.event.ShowHomeFragmentEvent;
import com.selvito.feibotong.bean.event.UpdateUserInfoEvent;
import com.selvito.feibotong.bean.event.UpdateuserAvatorEvent;
import com.selvito.feibotong.bean.resp.AddCarResp;
import com.selvito.feibotong.bean.resp.CarsResponse;
import com.selvito.feibotong.bean.resp.CreateDaiboOrderResp;
import com.selvito.feibotong.bean.resp.PrepareResp;
import com.selvito.feibotong.bean.resp.UserInfoResp;
import com.selvito.feibotong.module_base.NoDoubleClickListener;
import com.selvito.feibotong.refrofit.MyHttpCallback;
import com.selvito.feibotong.ui.AddOrEditCarActivity;
import com.selvito.feibotong.ui.MoreServiceActivity;
import com.selvito.feibotong.ui.WebViewActivity;
import com.selvito.feibotong.ui.fragment.BaseFragment2;
import com.selvito.feibotong.module_base.utils.ActivityUtil;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.StringUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.widget.CarListPopup;
import com.selvito.feibotong.widget.SexPopup;
import com.selvito.feibotong.widget.picker.DatePickerPopup;
import com.selvito.feibotong.widget.picker.TerminalPickerPopup;
import com.yalantis.taurus.PullToRefreshView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements OnClickListener so that one switch in onClick serves every row; the submit button has
 * its own debounced listener.
 */
public class ParkingOrderFragment extends BaseFragment2 implements View.OnClickListener {
	@Bind(R.id.tv_parking_order_protocol) TextView tvParkingOrderProtocol;
	@Bind(R.id.confirm_btn) Button btnReserveParking;
	@Bind(R.id.et_realname) EditText etRealname;
	@Bind(R.id.tv_appoint_time) TextView tvAppointTime;
	@Bind(R.id.cb_wash) CheckBox cbAgree;
	@Bind(R.id.tv_parking_order_price) TextView tvParkingOrderPrice;
	@Bind(R.id.tv_airport) TextView tvAirport;
	@Bind(R.id.ll_airport) LinearLayout llAirport;
	@Bind(R.id.tv_car_info) TextView tvCarInfo;
	@Bind(R.id.tv_parking_order_sex) TextView tvParkingOrderSex;
	@Bind(R.id.ll_chose_sex) LinearLayout llChoseSex;
	@Bind(R.id.ll_other_car) LinearLayout llOtherCar;
	@Bind(R.id.ll_appoint_time) LinearLayout llAppointTime;
	@Bind(R.id.moreservice_tv) TextView moreservice_tv;
	@Bind(R.id.moreservice_view) LinearLayout moreservice_view;

	private View rootView;
	/**
	 * Cities, each holding a list of terminals. terminalCityPos and terminalInnerPos index into
	 * these two levels.
	 */
	private List<PrepareResp.TerminalsEntity> terminalsList;
	/**
	 * The chosen pickup time in milliseconds. It stays null until the date picker is opened, and
	 * every read converts it to seconds by dividing by 1000.
	 */
	private Date timeChooserTime;
	private PrepareResp prepareResponse;
	/**
	 * The car picked or added in this session. validateInputData falls back to lastcar when it is
	 * null.
	 */
	private CarsResponse.CarEntity selectedCarInfo;
	private Dialog dialog;
	private ParkingOrder parkingOrder;
	private PrepareResp.UserEntity preUserInfo;
	/**
	 * -1 means no terminal yet. Opening extra services and requesting a forecast both require a
	 * real id.
	 */
	private int terminalId = -1;
	/**
	 * Set once the user confirms the terminal picker, so a later location result cannot overwrite
	 * that choice.
	 */
	private boolean terminalPickedByUser;
	/**
	 * Extra services returned by MoreServiceActivity; each entry carries a servicetype and a price
	 * or money. It is null when nothing is chosen.
	 */
	JSONArray moreArray;
	String city = "";
	LocationClient locationClient;
	/**
	 * -1 means unset, 1 male, 0 female. The value is sent as the order's gender string.
	 */
	private int selectSex = -1;
	private String scrolledTerminalName;
	/**
	 * Base charge text for the current terminal. Forecast results are appended to it, and it is
	 * restored alone when a forecast can't be made.
	 */
	private String chargerules;  //基础停车费用
	/**
	 * The car from the last order, set only when its carid isn't -1.
	 */
	private CarsResponse.CarEntity lastcar;
	public static ParkingOrderFragment newInstance() {

		ParkingOrderFragment fragment = new ParkingOrderFragment();
		return fragment;
	}

	@Override protected boolean showThirdService() {
		return false;
	}

	@Override protected View initView() {
		// This static flag stays true until onDestroy resets it.
		BaseApplication.isShowParkingOrderFragment = true;
		rootView = View.inflate(mContext, R.layout.fragment_parking_order, null);
		// Binding runs before the lookups below, which reach views inside the same rootView. The
		// three return-flight views are stored in superclass fields.
		ButterKnife.bind(this, rootView);
		tvReturnFlightnoDateParkOrder = (TextView) rootView.findViewById(R.id.tv_return_flightno_date_outter);
		llReturnFlightnoDateParkOrder = (LinearLayout) rootView.findViewById(R.id.ll_return_flightno_date); //调的是父类的变量
		tvReturnFlightHint = (TextView) rootView.findViewById(R.id.tv_return_flight_hint);
		return rootView;
	}


	@Override protected void initData() {
        LogUtils.e("initData调用了……");
		BusinessUtils.hideInputMethod(getActivity());
		tvTitle.setText(R.string.title_fragment_parking_order);
		tvRightOperation.setText(R.string.cancel);

		// Loads prepare data as soon as the view exists, so the form is pre-filled on first
		// display.
		getPreOrderInfo(true);
	}

	@Override protected void initEvent() {
		pullToRefresh.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
			@Override public void onRefresh() {
				// The reload is posted 500 ms after the pull; PrepareCallback then stops the
				// refresh animation.
				pullToRefresh.postDelayed(new Runnable() {
					@Override public void run() {
						getPreOrderInfo(true);
					}
				}, 500);
			}
		});
		llChoseSex.setOnClickListener(this);
		tvParkingOrderProtocol.setOnClickListener(this);
		llOtherCar.setOnClickListener(this);
		llAirport.setOnClickListener(this);
		llAppointTime.setOnClickListener(this);
		moreservice_view.setOnClickListener(this);
		tvRightOperation.setOnClickListener(this);
		// The debounced listener keeps a fast double tap from opening two confirmation dialogs.
		btnReserveParking.setOnClickListener(new NoDoubleClickListener() {

            @Override
            protected void onNoDoubleClick(View v) {
                // validateInputData must run first: it builds parkingOrder and copies lastcar into
                // selectedCarInfo when no car was picked, so the dereference below does not see
                // null.
                if (validateInputData()) {
					List<String> confirmationList = new ArrayList<>();
					// The confirmation rows are, in order, the car, the pickup time and the
					// airport label.
					confirmationList.add(
							selectedCarInfo.carNumber + " " + selectedCarInfo.color + selectedCarInfo.brand);
					confirmationList.add(StringUtils.dateTimeToStr(timeChooserTime.getTime() / 1000L));
					confirmationList.add(tvAirport.getText().toString());
					submitParkingOrder(confirmationList);
				}
			}
		});

	}

	private void selectAppointTime() {
		DatePickerPopup datePickerPop = new DatePickerPopup(mContext);
		datePickerPop.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		// The picker is preset to the current choice, and its current time is read back at once,
		// so timeChooserTime holds a value even before the user confirms.
		datePickerPop.setCurrentPos(timeChooserTime);
		timeChooserTime = datePickerPop.getCurrentTime();
		datePickerPop.setOnSelectDateListener(new DatePickerPopup.OnSelectDateListener() {
			@Override public void onSelectDate(Date date) {
				timeChooserTime = date;
				tvAppointTime.setText("" + StringUtils.dateTimeToStr(timeChooserTime.getTime() / 1000L));
				// minReturnDate is kept in seconds, matching the unit of the return-flight date.
				minReturnDate = timeChooserTime.getTime() / 1000L;
				ParkingOrderGetForcast();
			}
		});

	}

	@Override public void onClick(View v) {
		// Clearing focus first stops the name field from holding the keyboard while a popup opens.
		etRealname.clearFocus();
		switch (v.getId()) {
			case R.id.tv_right_operation:
				// Cancel drops the extra services and the return flight before asking for the home
				// screen, so the form does not keep them on return.
				clearReturnFlightAndValueAdded();
				EventBus.getDefault().post(new ShowHomeFragmentEvent(""));
				BusinessUtils.hideInputMethod(getActivity());
				break;
			case R.id.ll_chose_sex:
				SexPopup sexPopup = new SexPopup(getActivity(), selectSex);
				sexPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				sexPopup.setOnSelectSexListener(new SexPopup.OnSelectSexListener() {
					@Override public void onSelectedSex(int sex) {
						selectSex = sex;
						// Any value other than 1 is shown as female; the popup is expected to
						// report only 1 or 0.
						if (selectSex == 1) {
							tvParkingOrderSex.setText(R.string.male);
						} else {
							tvParkingOrderSex.setText(R.string.female);
						}
					}
				});
				break;
			case R.id.ll_other_car:
				String carName = tvCarInfo.getText().toString();
				// An empty car label means no car is known, so the user goes straight to adding
				// one instead of seeing an empty list.
				if (TextUtils.isEmpty(carName)) {
					ActivityUtil.switchTo(getActivity(), AddOrEditCarActivity.class);
				} else {
					Dialog loadingDialog = DialogUtils.createLoadingDialog(getActivity(), false);
					loadingDialog.show();
					Call<CarsResponse> cars = fbtApi.getCars();
					// The loading dialog goes to the callback, which owns dismissing it; on
					// success the list is shown by processCarList.
					cars.enqueue(new CarListCallback(getActivity(), null, loadingDialog));
				}
				break;
			case R.id.ll_airport:
				TerminalPickerPopup terminalPickerPopup = new TerminalPickerPopup(getActivity(), terminalsList,
						terminalCityPos, terminalInnerPos); //这里要传入之前选择的item的position
				terminalPickerPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				terminalPickerPopup.setFinishPickerListener(new TerminalPickerPopup.OnFinishPickerListener() {
					@Override public void onConfirm(int cityPos, int terminalPos) {
						// Services chosen for one city are dropped when the city changes. Moving
						// to another terminal in the same city keeps them.
						if (cityPos != terminalCityPos) {
							clearValueAddedInfo();
						}
						terminalInnerPos = terminalPos;
						terminalCityPos = cityPos;
						PrepareResp.TerminalsEntity terminalsEntity = terminalsList.get(terminalCityPos);
						PrepareResp.TerminalsEntity.TerminalsEntityInner terminalsInnerEntity =
								terminalsEntity.terminals.get(terminalInnerPos);
						terminalId = terminalsInnerEntity.terminalid;
						terminalPickedByUser = true;
						// The label joins city, airport, short name and area type with no
						// separators; processData and onLocSuccess build it the same way.
						scrolledTerminalName = terminalsEntity.cityname + terminalsInnerEntity.airportname
								+ terminalsInnerEntity.shortname + terminalsInnerEntity.areatype;
						tvAirport.setText(scrolledTerminalName);
						chargerules = terminalsInnerEntity.chargerules;
						if (!TextUtils.isEmpty(chargerules)) {
							tvParkingOrderPrice.setText(chargerules);
						} else {
							tvParkingOrderPrice.setText("");
						}
						// The forecast runs before city is updated, so it relies only on
						// terminalId and the time fields, not on city.
						ParkingOrderGetForcast();
						city = terminalsEntity.cityname;
					}

					@Override public void onCancel() {
					}
				});
				break;
			case R.id.ll_appoint_time:
				BusinessUtils.hideInputMethod(mContext);
				selectAppointTime();
				break;
			case R.id.moreservice_view:
				if (terminalId == -1) {
					DialogUtils.showInfoToast(mContext, "请先选择接车地点");
				} else {
					// MoreServiceActivity reads its inputs from static fields, so they must all be
					// set before the activity starts. The listener is how the chosen array comes
					// back.
					MoreServiceActivity.orderStatus = -1;
					MoreServiceActivity.terminalId = terminalId;
					MoreServiceActivity.cityName = city;
					MoreServiceActivity.infoArray = moreArray;
					MoreServiceActivity.onConfirmListener = new MoreServiceActivity.OnConfirmListener() {
						@Override public void onSelectedMoreService(JSONArray array) {
							moreArray = array;
							if (moreArray != null) {
								String moreService = "";
								// Wash is written first and fuel second, whatever their order in
								// the array. Fuel gets a " + " prefix whenever the array has more
								// than one entry: wash plus fuel gives "洗车 + 加油", fuel alone gives
								// "加油".
								for (int i = 0; i < moreArray.size(); i++) {
									int servicetype = moreArray.getJSONObject(i).getIntValue("servicetype");
									if (servicetype == 1) {
										moreService += "洗车";
									}
								}

								for (int i = 0; i < moreArray.size(); i++) {
									int servicetype = moreArray.getJSONObject(i).getIntValue("servicetype");
									if (servicetype == 10) {
										if (moreArray.size() > 1) {
											moreService += " + 加油";
										} else {
											moreService += "加油";
										}
									}
								}
								moreservice_tv.setText(moreService);
								// A forecast is requested only when a service array came back; a
								// null array just clears the label.
								ParkingOrderGetForcast();
							} else {
								moreservice_tv.setText("");
							}
						}
					};
                    Intent intent1 = new Intent(getActivity(), MoreServiceActivity.class);
                    UIUtils.startActivityNextAnim(intent1);
				}

				break;
			case R.id.tv_parking_order_protocol:
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", UIUtils.getString(R.string.parking_order_protocol));
                intent.putExtra("url", "http://m.carpark.example/mobile/agreement/index.html");
                UIUtils.startActivityNextAnim(intent);
				break;
		}
	}

	private void processCarList(CarsResponse carsResponse) {
		// Without a records list no popup is shown, and the user sees only the loading dialog
		// closing.
		if (carsResponse != null && carsResponse.records != null) {
			CarListPopup carListPopup = new CarListPopup(getActivity());
			carListPopup.show(getActivity(), rootView, carsResponse);
		}
	}

	private void clearValueAddedInfo() {
		moreArray = null;
		moreservice_tv.setText("");
	}

	private boolean validateInputData() {
		// A new ParkingOrder is created on every attempt, so a failed validation leaves an order
		// with no fields set.
		parkingOrder = new ParkingOrder();
		String realname = etRealname.getText().toString().trim();
		String airport = tvAirport.getText().toString().trim();
		String inputAppointTime = tvAppointTime.getText().toString().trim();
		String carno = tvCarInfo.getText().toString().trim();
		// Checks run in a fixed order and stop at the first failure, showing one toast: name,
		// gender, car, terminal, time, the one-hour lead, then the agreement box.
		if (TextUtils.isEmpty(realname)) {
			DialogUtils.showInfoToast(mContext, "请填写姓名");
		} else if (selectSex == -1) {
            DialogUtils.showInfoToast(mContext, "请选择性别");
		} else if (TextUtils.isEmpty(carno)) {
			DialogUtils.showInfoToast(mContext, "请添加车辆信息");
		} else if (TextUtils.isEmpty(airport)) {
			DialogUtils.showInfoToast(mContext, "请选择航站楼");
		} else if (TextUtils.isEmpty(inputAppointTime)) {
			DialogUtils.showInfoToast(mContext, "请选择预约接车时间");
		} else if (timeChooserTime.getTime() - System.currentTimeMillis() < 1000 * 60 * 60) {
			DialogUtils.showInfoToast(mContext, "只能预约1小时之后的时间");
        } else {
            long appointTimeUnix = timeChooserTime.getTime() / 1000L;
			if (!cbAgree.isChecked()) {
				DialogUtils.showInfoToast(mContext, "请点击同意" + UIUtils.getString(R.string.parking_order_protocol));
			} else {
                parkingOrder.name = realname;
                parkingOrder.gender = String.valueOf(selectSex);
                if (selectedCarInfo!=null){
                	parkingOrder.carid = String.valueOf(selectedCarInfo.carid);
				}else {
					// When the user never picked a car, lastcar is assumed. That assumption is
					// safe only because the car check above needs a non-empty car label, which
					// processData fills from lastcar.
					selectedCarInfo = lastcar;
					parkingOrder.carid = String.valueOf(selectedCarInfo.carid);
				}
                parkingOrder.terminalid = String.valueOf(terminalId);
                 /*接车时间*/
                parkingOrder.bookingtime = String.valueOf(appointTimeUnix);
				long returnFlightDate = 0;
				if (updateFlightInfo != null) {
					returnFlightDate = updateFlightInfo.returnFlightDateUnixTime;
					String returnFlightNo = updateFlightInfo.returnFlightNo;
					// Return-flight fields are sent only while the return-flight label shows text,
					// even if updateFlightInfo still holds a date.
					if (!TextUtils.isEmpty(tvReturnFlightnoDateParkOrder.getText())) {
						parkingOrder.returningflight = returnFlightNo;
						parkingOrder.returningdate = String.valueOf(returnFlightDate);
					}
				}
                /*确认返程日期不早于预约日期*/
				if (returnFlightDate != 0) {
					Calendar appointCalendar = Calendar.getInstance();
					Calendar returnCalendar = Calendar.getInstance();
					appointCalendar.setTimeInMillis(appointTimeUnix * 1000L);
					returnCalendar.setTimeInMillis(returnFlightDate * 1000L);
					// Both times are cut to midnight of their calendar day before comparing, so
					// only the day counts. A 23:00 pickup with an 08:00 return flight on the same
					// day passes; a return on the day before fails.
					appointCalendar.set(appointCalendar.get(Calendar.YEAR), appointCalendar.get(Calendar.MONTH),
							appointCalendar.get(Calendar.DATE), 0, 0, 0);
					returnCalendar.set(returnCalendar.get(Calendar.YEAR), returnCalendar.get(Calendar.MONTH),
							returnCalendar.get(Calendar.DATE), 0, 0, 0);
					if (returnCalendar.getTimeInMillis() < appointCalendar.getTimeInMillis()) {
						DialogUtils.showInfoToast(mContext, "返程时间不能早于预约时间");
						return false;
                    }

                }
                // The token is read at submit time rather than at prepare time.
                parkingOrder.token = SharedPrefrenceUtils.getString("token");
                return true;
            }
        }
		return false;
	}

	private void submitParkingOrder(List<String> confirmationList) {

		// The order is serialized to JSON by gson and then flattened into string pairs for the
		// request. The services array is added afterwards as one JSON string under serviceorders.
		String parkingOrderJson = gson.toJson(parkingOrder);
		final HashMap<String, String> orderHashMap = StringUtils.toHashMap(parkingOrderJson);
		if (moreArray != null) {
			orderHashMap.put("serviceorders", moreArray.toString());
		}
		dialog = BusinessUtils.showConfirmationDialog(getActivity(), confirmationList, moreArray,
				new NoDoubleClickListener() {
					@Override protected void onNoDoubleClick(View v) {
						// The first listener only closes the dialog; the second closes it and then
						// sends the order.
						dialog.dismiss();
					}
				}, new NoDoubleClickListener() {
					@Override protected void onNoDoubleClick(View v) {

						dialog.dismiss();
						Call<CreateDaiboOrderResp> baseEntityCall = fbtApi.initOrder(orderHashMap);
						showLoadingDialog();
						// The callback gets the shared loading dialog opened just above.
						baseEntityCall.enqueue(new initOrderCallback(getActivity(), null, loadingDialog));
					}
				});
	}

	private void getPreOrderInfo(boolean showProgressDialog) {
		LogUtils.d("获取订单准备参数");
		Map<String, String> map = new HashMap<>();
		if (BusinessUtils.isLogin()) {
			map.put("token", SharedPrefrenceUtils.getString("token"));
		}
		Call<PrepareResp> prepareCall = fbtApi.getPrepare();
		showLoadingDialog();
		// The response is handled in PrepareCallback, which stores it and calls processData.
		prepareCall.enqueue(new PrepareCallback(getActivity(), pullToRefresh, loadingDialog));
	}

	private void processData() {
        /*获取数据，确定显示内容*/
		try {
			if (prepareResponse != null) {
				terminalsList = prepareResponse.terminals;
				preUserInfo = prepareResponse.user;
				// A lastcar or lastterminalid of -1 means the last order had none, and that part
				// is skipped.
				PrepareResp.LastorderEntity lastorder = prepareResponse.lastorder;
				if (lastorder != null) {
					if (lastorder.lastcar.carid!=-1){
						lastcar = lastorder.lastcar;
						BaseApplication.lastCarId = lastcar.carid;
					}
					if (lastorder.lastterminalid!=-1){
						terminalId = lastorder.lastterminalid;
						String lastcity = lastorder.lastcity;
						city = lastorder.lastcity;
						// terminalCityPos comes from matching the city name, not from the terminal
						// search below. The search sets only terminalInnerPos.
						terminalCityPos = getLastCityPos(lastcity);
					}
					if (TextUtils.isEmpty(lastorder.lastcity)){
						// Location is needed only when the server gives no last city, either
						// because there is no last order or because its city is empty.
						requestLocation();
					}
				}else {
					requestLocation();
				}
				if (preUserInfo != null) {
					if (!TextUtils.isEmpty(preUserInfo.name)) {
						etRealname.setText(preUserInfo.name);
					}
					// A gender other than 1 or 0 resets selectSex to -1, so validation will ask
					// the user for it.
					int gender = prepareResponse.user.gender;
					if (gender == 1) {
						selectSex = 1;
						tvParkingOrderSex.setText(R.string.male);
					} else if (gender == 0) {
						selectSex = 0;
						tvParkingOrderSex.setText(R.string.female);
					} else {
						selectSex = -1;
					}
				}

				// This searches every city for the saved terminal id and fills the airport and
				// price labels. The break leaves only the inner loop, so the other cities are
				// still scanned.
				if (terminalsList!=null&&terminalId!=-1){
                for (int j = 0; j < terminalsList.size(); j++) {
                    PrepareResp.TerminalsEntity terminalsEntity = terminalsList.get(j);
                    for (int i = 0; i < terminalsEntity.terminals.size(); i++) {
                        PrepareResp.TerminalsEntity.TerminalsEntityInner terminalsEntityInner = terminalsEntity.terminals.get(i);
                        if (terminalsEntityInner.terminalid == terminalId) {
                            terminalInnerPos = i;
                            String terminalName = terminalsEntity.cityname + terminalsEntityInner.airportname + terminalsEntityInner.shortname + terminalsEntityInner.areatype;
                            if (!TextUtils.isEmpty(terminalName)) {
                                tvAirport.setText(terminalName);
                            } else {
                                tvAirport.setText("");
                            }
							chargerules = terminalsEntityInner.chargerules;
							if (!TextUtils.isEmpty(chargerules)) {
                                tvParkingOrderPrice.setText(chargerules);
                            } else {
                                tvParkingOrderPrice.setText("");
                            }
                            break;  //跳出内层循环
                        }
                    }
                }
                }


				// The car label prefers the car chosen this session, then the last order's car,
				// and otherwise empties.
				if (selectedCarInfo != null) {
					tvCarInfo.setText(
							selectedCarInfo.carNumber + " " + selectedCarInfo.color  + selectedCarInfo.brand);
				} else if (lastcar != null) {
					tvCarInfo.setText(lastcar.carNumber + " " + lastcar.color + lastcar.brand);
                } else {
                    tvCarInfo.setText("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    private void requestLocation() {
		// The old client is stopped before being replaced, so two clients do not report at once.
		if (locationClient != null) {
			locationClient.stop();
		}
		locationClient = new LocationClient(BaseApplication.getApplication());
		//设置定位条件
		initLocation(locationClient);
		//注册定位监听
		locationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation bdLocation) {
				// Double.MIN_VALUE in either coordinate is treated as no fix. In that case the
				// client is not stopped and the error is only logged.
				if (bdLocation == null
						|| bdLocation.getLatitude() == Double.MIN_VALUE
						|| bdLocation.getLongitude() == Double.MIN_VALUE) {
					LogUtils.e("定位失败");
				} else {
					// The client is stopped after the first good fix, so the default terminal is
					// chosen only once per request.
					locationClient.stop();
					onLocSuccess(bdLocation);
				}
			}
		});
		locationClient.start();
    }

    private void initLocation(LocationClient locationClient) {
        LocationClientOption option = new LocationClientOption();
        // bd09ll is the coordinate type requested from the client; address data is needed because
        // onLocSuccess reads the city name.
        option.setCoorType("bd09ll");
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        option.setIgnoreKillProcess(true);
        option.SetIgnoreCacheException(true);
        locationClient.setLocOption(option);
    }

    private void onLocSuccess(BDLocation bdLocation) {
        // A terminal the user picked always wins over one guessed from location.
        if (terminalPickedByUser) {
            return;
        }
        String loceCityName = bdLocation.getCity();
        PrepareResp.TerminalsEntity shenzhenlTerminalsEntity = null;
        PrepareResp.TerminalsEntity locTerminalsEntity = null;
        int shenzhenPos = -1;
        if (terminalsList != null && terminalsList.size() > 0) {
            label:
            for (int i = 0; i < terminalsList.size(); i++) {
                PrepareResp.TerminalsEntity terminalsEntity = terminalsList.get(i);
                // Shenzhen is remembered as a fallback while scanning. If the located city matches
                // an earlier entry, the loop stops before reaching Shenzhen, but the fallback is
                // then unused.
                if (terminalsEntity.cityname.equals("深圳")) {
                    shenzhenlTerminalsEntity = terminalsEntity;
                    shenzhenPos = i;
                }
                if (TextUtils.isEmpty(loceCityName)) {
                } else if (loceCityName.contains(terminalsEntity.cityname)) {
                    locTerminalsEntity = terminalsEntity;
                    terminalCityPos = i;
                    terminalInnerPos=0;
                    city = terminalsEntity.cityname;
                    // The city's first terminal becomes the default, which is why terminalInnerPos
                    // is set to 0.
                    PrepareResp.TerminalsEntity.TerminalsEntityInner terminalsEntityInner = terminalsEntity.terminals.get(0);
                    terminalId = terminalsEntityInner.terminalid;
                    String terminalsName = terminalsEntity.cityname + terminalsEntityInner.airportname + terminalsEntityInner.shortname + terminalsEntityInner.areatype;
                    if (!TextUtils.isEmpty(terminalsName)) {
                        tvAirport.setText(terminalsName);
                    } else {
                        tvAirport.setText("");
                    }
					chargerules = terminalsEntityInner.chargerules;
					if (!TextUtils.isEmpty(chargerules)) {
                        tvParkingOrderPrice.setText(chargerules);
                    } else {
                        tvParkingOrderPrice.setText("");
                    }
                    break label;
                }
            }
        }
        // With no matching city, or no city name at all, the Shenzhen entry's first terminal is
        // used. If the list has no Shenzhen entry, nothing is set.
        if (locTerminalsEntity == null && shenzhenlTerminalsEntity != null) {
            terminalCityPos = shenzhenPos;
			terminalInnerPos=0;
            city = shenzhenlTerminalsEntity.cityname;
            PrepareResp.TerminalsEntity.TerminalsEntityInner terminalsEntityInner =
                    shenzhenlTerminalsEntity.terminals.get(0);
            terminalId = terminalsEntityInner.terminalid;
            String terminalsName =
                    shenzhenlTerminalsEntity.cityname + terminalsEntityInner.airportname + terminalsEntityInner.shortname
                            + terminalsEntityInner.areatype;
            if (!TextUtils.isEmpty(terminalsName)) {
                tvAirport.setText(terminalsName);
            } else {
                tvAirport.setText("");
            }
			chargerules = terminalsEntityInner.chargerules;
			if (!TextUtils.isEmpty(chargerules)) {
                tvParkingOrderPrice.setText(chargerules);
            } else {
                tvParkingOrderPrice.setText("");
            }
        }
    }
	/**
	 * Both positions start at -1 until set by processData, location or the picker, and are passed
	 * to TerminalPickerPopup to preselect its wheels.
	 */
	private int terminalCityPos= -1;
	private int terminalInnerPos = -1;
	/**
	 * Returns the index of the first city whose name matches ignoring case, or -1 when none does.
	 * It expects terminalsList to be non-null.
	 */
	private int getLastCityPos(String lastcity) {
		int cityPos = -1;
		for (int i = 0; i < terminalsList.size(); i++) {
			PrepareResp.TerminalsEntity terminalsEntity = terminalsList.get(i);
			if (terminalsEntity.cityname.equalsIgnoreCase(lastcity)){
				cityPos = i;
				break;
			}
		}
		return cityPos;
	}


	@Override public void onResume() {
		super.onResume();
	}

	@Override public void onDestroy() {
		super.onDestroy();
		BaseApplication.isShowParkingOrderFragment = false;
		if (locationClient != null) {
			// Stopping the client here keeps a late fix from reaching the fragment after it is
			// destroyed.
			locationClient.stop();
		}
	}


	@Override protected boolean childShouldRefresh() {
		return true;
	}

	@Override public void onPause() {
		super.onPause();
		etRealname.clearFocus();
	}

    @Override
    public boolean isParkOrderFragment() {
        return true;
    }

    @Override
    public void ParkingOrderGetForcast() {
		// A forecast needs a pickup time, a return-flight date above 0 and a terminal. Otherwise
		// the label falls back to the base charge text alone.
		if (timeChooserTime!=null&&updateFlightInfo!=null&&updateFlightInfo.returnFlightDateUnixTime>0&&terminalId!=-1){
		// The pickup time is sent with date and time, while the return date is sent without the
		// hour; both start as seconds.
		String chooseTimeStr = StringUtils.dateTimeToStrWithYear(timeChooserTime.getTime() / 1000L);
		String returnTimeStr = StringUtils.dateToStrNoHour(updateFlightInfo.returnFlightDateUnixTime);
		Call<BaseEntity> baseEntityCall = fbtApi.getForcast(terminalId + "", chooseTimeStr, returnTimeStr, "0");
		showLoadingDialog();
		baseEntityCall.enqueue(new GetForcastCallback(getActivity(), null, loadingDialog));
		}else {
			tvParkingOrderPrice.setText(chargerules);
		}
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCar(SelectCarEvent selectCarEvent) {
		// The event payload is cast to CarEntity, so a SelectCarEvent must carry one.
		selectedCarInfo = (CarsResponse.CarEntity) selectCarEvent.mData;
		tvCarInfo.setText(
				selectedCarInfo.carNumber + " " + selectedCarInfo.color + selectedCarInfo.brand);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAddCar(AddCarEvent addCarEvent) {
		AddCarResp.RecordEntity carEntity = (AddCarResp.RecordEntity) addCarEvent.mData;
		// The added car is copied into a new CarEntity, mapping carno to carNumber, so the submit
		// path reads both kinds of car the same way.
		selectedCarInfo = new CarsResponse.CarEntity();
		selectedCarInfo.carid = carEntity.carid;
		selectedCarInfo.carNumber = carEntity.carno;
		selectedCarInfo.brand = carEntity.brand;
		selectedCarInfo.color = carEntity.color;
		tvCarInfo.setText(selectedCarInfo.carNumber + " " + selectedCarInfo.color + selectedCarInfo.brand);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUpdateUserInfo(UpdateUserInfoEvent updateUserInfoEvent) {
		UserInfoResp.RecordEntity userEntity = (UserInfoResp.RecordEntity) updateUserInfoEvent.mData;
		etRealname.setText(userEntity.name);
		int gender = userEntity.gender;
		// Unlike processData, a gender other than 1 or 0 leaves selectSex unchanged.
		if (gender == 1) {
			tvParkingOrderSex.setText(R.string.male);
			selectSex = 1;
		} else if (gender == 0) {
			tvParkingOrderSex.setText(R.string.female);
			selectSex = 0;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onClearPreCar(ClearCarEvent event) {
		// Only the label is cleared, but that alone makes validation require a car again.
		tvCarInfo.setText("");
	}

	private class PrepareCallback extends MyHttpCallback<PrepareResp> {
		public PrepareCallback(Context context, PullToRefreshView pullToRefreshView, Dialog progressDailog) {
			super(context, pullToRefreshView, progressDailog);
		}

		@Override public void onSuccess(Response<PrepareResp> response) {
			// The refresh animation is stopped before parsing, so it ends even if processData
			// fails.
			ParkingOrderFragment.this.pullToRefresh.setRefreshing(false);
			LogUtils.d("prepare response:" + response);
			prepareResponse = response.body();
			processData();
		}
	}

	private class CarListCallback extends MyHttpCallback<CarsResponse> {
		public CarListCallback(Context context, PullToRefreshView pullToRefreshView, Dialog progressDailog) {
			super(context, pullToRefreshView, progressDailog);
		}

		@Override public void onSuccess(Response<CarsResponse> response) {
			processCarList(response.body());
		}
	}

	private class initOrderCallback extends MyHttpCallback<CreateDaiboOrderResp> {
		public initOrderCallback(Context context, PullToRefreshView pullToRefreshView, Dialog progressDailog) {
			super(context, pullToRefreshView, progressDailog);
		}

		/**
		 * This is left empty because the result is handled in onResponse after the base class has
		 * run.
		 */
		@Override public void onSuccess(Response<CreateDaiboOrderResp> response) {
		}

		@Override public void onResponse(Call<CreateDaiboOrderResp> call, Response<CreateDaiboOrderResp> response) {
			super.onResponse(call, response);
			LogUtils.d("neworder response" + response);
			try {
				BaseEntity baseEntity = response.body();
				// Code 0 stores the chosen gender in preferences, announces a user update,
				// refreshes the running order and clears the services and return flight. Code
				// 20010 only refreshes the running order after a 1000 ms delay.
				if (baseEntity.code == 0) {
					int sex = Integer.parseInt(parkingOrder.gender);
					if (1 == sex) {
						SharedPrefrenceUtils.setInt("user_sex_int", 1);
					} else if (sex == 0) {
						SharedPrefrenceUtils.setInt("user_sex_int", 0);
					}
					EventBus.getDefault().post(new UpdateuserAvatorEvent(""));
					BaseApplication.getApplication().getRunningOrder(0);
					clearReturnFlightAndValueAdded();

				} else if (baseEntity.code == 20010) {
					UIUtils.postDelayed(new Runnable() {
						@Override public void run() {
							BaseApplication.getApplication().getRunningOrder(0);
						}
					}, 1000);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The service and return-flight labels are cleared together with their data.
	 */
	private void clearReturnFlightAndValueAdded() {
		clearValueAddedInfo();
		clearReturnFlight();
	}

	private class GetForcastCallback extends MyHttpCallback<BaseEntity> {
		public GetForcastCallback(Context context, PullToRefreshView pullToRefreshView, Dialog progressDailog) {
			super(context, pullToRefreshView, progressDailog);
		}

		@Override public void onSuccess(Response<BaseEntity> response) {
            try {
				LogUtils.d("prepare response:"+response);
				BaseEntity baseEntity = response.body();
                if (baseEntity.code==0){
                    // The forecast amount arrives as the message text and is parsed as a whole
                    // number. For example, 120 plus a wash price of 30 and fuel money of 50 totals
                    // 200, shown as "预估费用200元" after the base charge text.
                    int forcastMoney = Integer.parseInt(baseEntity.message);
					int oilwarrantMoney = 0;int washMoney = 0;
					if (moreArray != null) {
                        for (int i = 0; i < moreArray.size(); i++) {
                            JSONObject jsonObject = moreArray.getJSONObject(i);
							int servicetype = jsonObject.getIntValue("servicetype");
							if (servicetype == 1) {
                                // Wash reads the "price" key but fuel reads "money". If there are
                                // duplicates of a type, the last one wins.
                                washMoney = jsonObject.getIntValue("price");
							} else if (servicetype == 10) {
                                oilwarrantMoney = jsonObject.getIntValue("money");
							}
                        }
                    }
                    int totalMoney = forcastMoney+oilwarrantMoney+washMoney;
					if (TextUtils.isEmpty(chargerules)){
						tvParkingOrderPrice.setText("预估费用"+totalMoney+"元");
					}else {
						tvParkingOrderPrice.setText(chargerules+"，预估费用"+totalMoney+"元");
					}
                }else {
                    LogUtils.e(baseEntity.message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
