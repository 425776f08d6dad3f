/*
 * Receives JPush broadcasts and turns the JSON "extra" payload of each into an in-app action.
 * onReceive dispatches by intent action: custom messages go to onReceiveMessage (an EventBus
 * refresh or a toast), arriving notifications go to onReceiveNotification (a quiet trip refresh, a
 * VIP dialog or a share-location event), and opened or proxied notifications go to
 * onOpenNotification, which maps msg_type to a screen. Many routes first ask BaseActivityNew for a
 * live activity. If one exists, they fetch order state through its fbtApi and navigate from the
 * response; if not, they cold-start SplashActivity in a new task.
 */
package com.selvito.feibotong.module_base.receiver;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.selvito.feibotong.bean.event.RefreshDaiboOrderEvent;
import com.selvito.feibotong.bean.event.ShareLocEvent;
import com.selvito.feibotong.bean.resp.OrderDetailResp4;
import com.selvito.feibotong.bean.resp.VipRightsResp;
import com.selvito.feibotong.bean.resp.rent.ObdTravalEventEntity;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.FbtApiManager;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.webview.H5Activity;
import com.selvito.feibotong.module_main.SplashActivity;
import com.selvito.feibotong.module_main.VipCenterActivity;
import com.selvito.feibotong.module_map.ShareLocActivityNew;
import com.selvito.feibotong.module_ticket.AllCouponActivityNew;
import com.selvito.feibotong.module_userinfo.UserAuthActivity;
import com.selvito.feibotong.order_module.daibo.DbHelper;
import com.selvito.feibotong.order_module.rent.RentHelper;
import com.selvito.feibotong.order_module.rent.owner.OBDTripCurrentActivity;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class MyJPushReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";
	/**
	 * Set on every broadcast from whether BaseActivityNew reports a foreground activity; in this
	 * class it only chooses which log line is written.
	 */
	private boolean isBackground;
	/**
	 * Static so the click listener built in receiveVipGradeUpdate can dismiss the dialog it
	 * belongs to; each new VIP push overwrites it with the newest dialog.
	 */
	private static Dialog vipUpdateDialog;
	/**
	 * Fetched lazily on the first broadcast this instance handles, then reused.
	 */
	private NotificationManager nm;


	@Override
	public void onReceive(final Context context, Intent intent) {
		LogUtils.e(TAG, "receiver" + BusinessUtils.isBackground(context));
		// A null foreground activity counts as background.
		Activity foregroudActivity = BaseActivityNew.getForegroundActivity();
		if (foregroudActivity == null) {
			isBackground = true;
		} else {
			isBackground = false;
		}

		if (isBackground) {
			LogUtils.e(TAG, "后台");
		} else {
			LogUtils.e(TAG, "前台");
		}
		if (nm == null) {
			nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}

		Bundle bundle = intent.getExtras();
		// Registration only logs. Proxy notifications and user-opened notifications share
		// onOpenNotification, so both lead to the same navigation.
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {

			LogUtils.e(TAG, "JPush用户注册成功");

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
				.getAction())) {

			String messageStr = bundle.getString(JPushInterface.EXTRA_EXTRA);
			LogUtils.e(TAG, "自定义消息:" + messageStr);
			onReceiveMessage(context, messageStr);

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {

			String notifyStr = bundle.getString(JPushInterface.EXTRA_EXTRA);
			LogUtils.e(TAG, "接收到通知:" + notifyStr);
			onReceiveNotification(context, notifyStr);

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED_PROXY
				.equals(intent.getAction())) {

			String notifyStr = bundle.getString(JPushInterface.EXTRA_EXTRA);
			LogUtils.e(TAG, "接收到代理通知:" + notifyStr);
			onOpenNotification(context, notifyStr);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {

			String notifyStr = bundle.getString(JPushInterface.EXTRA_EXTRA);

			LogUtils.e(TAG, "点击了通知栏:" + notifyStr);
			onOpenNotification(context, notifyStr);

		}

	}

	/**
	 * 收到自定义消息
	 */
	private static void onReceiveMessage(Context context, String message) {
		try {
			JSONObject json = JSONObject.parseObject(message);
			Integer msgType = json.getInteger("msg_type");
			String showMsg = json.getString("alert");

			// A payload that is not JSON, or has no msg_type, fails here and is caught below.
			if (msgType != 58) EventBus.getDefault().post(new RefreshDaiboOrderEvent(null));
			else {
				// The empty catch lets a missing current activity, or a failed toast, pass
				// silently without reaching the outer log.
				try {
					DialogUtils.showOkToast(BaseActivityNew.getCurrentActivity(), showMsg);
				} catch (Exception e) {
				}

			}
		} catch (Exception e) {
			LogUtils.e(TAG, e.getMessage());
		}
	}

	/**
	 * 收到通知后启动相应的Activity
	 */
	private static void onOpenNotification(Context context, String notifyMsg) {
		try {
			JSONObject notifyObj = JSONObject.parseObject(notifyMsg);
			// Guards against a payload that parses to no object; a missing msg_type then also ends
			// handling.
			if (notifyObj != null) {
				Integer msgType = notifyObj.getInteger("msg_type");
				String serialNumber = notifyObj.getString("serialnumber");
				if (msgType == null) return;
				switch (msgType) {
					case 35:
					case 88:
					case 30:
					case 38:
					case 25:
						// For these order-related types the order is fetched again, and its
						// current status, not the push, picks the screen. Both the current
						// activity and its fbtApi must exist, otherwise the app starts from
						// SplashActivity.
						if (BaseActivityNew.getCurrentActivity() != null && BaseActivityNew.getCurrentActivity().fbtApi != null) {
							BaseActivityNew baseAct = BaseActivityNew.getCurrentActivity();
							baseAct.fbtApi.getRunningOrder(serialNumber).enqueue(new MyHttpCallback<OrderDetailResp4>(baseAct, null, null) {
								@Override
								public void onSuccess(Response<OrderDetailResp4> response) {
									if (response.body() != null && response.body().record != null) {
										Hutil.goActByOrderStatus(baseAct, response.body().record.status,response.body().record.serialnumber);
									}
								}
							});
						} else {
							Intent intent = new Intent(context, SplashActivity.class);
							// NEW_TASK is needed because context here is the receiver's context,
							// not an activity; CLEAR_TOP drops anything above an existing
							// SplashActivity.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							context.startActivity(intent);
						}
						break;
					case 99:
						openShareLoc(context, serialNumber);
						break;
					case 78://跳转到优惠券界面
						goAllCouponAct(context);
						break;
					case 200://租车消息推送
						openRentMsg(context, notifyObj);
						break;
					case 68:
						openVipGradeUpdate(context, notifyObj.getJSONObject("data"));
						break;
					case 48:
						openReturnFlight(context, serialNumber, notifyObj.getString("returningdate"));
						break;
					case -1:
						onOrderCanceled(context);
						break;
					// After opening the link, control falls into the empty default, so nothing
					// else runs.
					case 40:
						openAutoAfterLink(context, notifyMsg);
						LogUtils.e(TAG, "Message 40");
					default:
				}
			}
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
		}
	}

	/**
	 * Handles rental pushes. messageChanel picks the target, and orderId and carId are read up
	 * front for the branches that need them. A null messageChanel makes the string switch throw,
	 * and the empty catch absorbs it, so nothing opens.
	 */
	private static void openRentMsg(Context context, JSONObject json) {
		try {
			String messageChanel = json.getString("messageChanel");
			final String carId = json.getString("carId");
			final String orderId = json.getString("orderId");

			// With no current activity, only the splash screen is started and the channel is
			// ignored.
			if (BaseActivityNew.getCurrentActivity() == null) {
				Intent intent = new Intent(context, SplashActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
				return;
			}

			switch (messageChanel) {
				case "OWNER":
					// Screens are opened from ActivityUtils' top activity. The owner status is
					// fetched first, then passed to the screen along with the fetched entity.
					RentHelper.getOwnerOrderStatus(ActivityUtils.getTopActivity(), orderId, carId, ownerStatusEntity -> {
						RentHelper.goOwnerOrderStatus(ActivityUtils.getTopActivity(), ownerStatusEntity.ownerStatus, orderId, carId, ownerStatusEntity);
					});
					break;
				// OBD_OWNER is recognised but does nothing.
				case "OBD_OWNER":
					break;
				case "USER":
					RentHelper.getOrderDetail(ActivityUtils.getTopActivity(), orderId, o -> {
						RentHelper.goOrderDetail(ActivityUtils.getTopActivity(), o);
					});
					break;
				case "OBD_USER":
					// The whole push object is converted into the trip event and handed to the
					// trip screen together with the order id.
					ObdTravalEventEntity pushEntity = json.toJavaObject(ObdTravalEventEntity.class);
					Intent intent = new Intent(ActivityUtils.getTopActivity(), OBDTripCurrentActivity.class);
					intent.putExtra("id", orderId);
					intent.putExtra("event", pushEntity);
					ActivityUtils.startActivity(intent);
					break;
				case "AUTH":
					Intent authIntent = new Intent(ActivityUtils.getTopActivity(), UserAuthActivity.class);
					authIntent.putExtra("rentOrderId",orderId);
					ActivityUtils.startActivity(authIntent);
					break;
				case "REMIND":
					// This branch reads the camelCase "serialNumber" key, while the other handlers
					// read "serialnumber".
					String serialNumber = json.getString("serialNumber");
					goOrderDetail(context,serialNumber);
					break;


			}

		} catch (Exception e) {
		}
	}

	/**
	 * Uses the FbtApiManager singleton instead of an activity's fbtApi, so it works with only a
	 * context. It navigates from the top activity once the running order loads.
	 */
	private static void goOrderDetail(Context context, String serialNumber) {
		com.blankj.utilcode.util.LogUtils.d("---------获取进行中的订单---------");
		FbtApiManager.getInstance().getFbtApi()
				.getRunningOrder(serialNumber)
				.enqueue(new MyHttpCallback<OrderDetailResp4>(context, null, null) {
					@Override
					public void onSuccess(Response<OrderDetailResp4> response) {
						OrderDetailResp4 resp = response.body();
						if (resp != null && resp.record != null) {
							// Navigates only when the record has a car number or a non-zero
							// status. For example, status 0 with an empty carNumber opens nothing,
							// while status 0 with a carNumber goes through goActByOrderStatus. The
							// serial number passed on is the one requested, not the one in the
							// record.
							if (!TextUtils.isEmpty(resp.record.carNumber) || resp.record.status!= 0) {
								Hutil.goActByOrderStatus(ActivityUtils.getTopActivity(), resp.record.status,serialNumber);
							}

						}
					}
				});
	}

	/**
	 * 拼接参数后打开H5页面
	 */
	private static void openAutoAfterLink(Context context, String message) {
		// Parsing is outside this method's try, so a bad payload throws into onOpenNotification's
		// catch.
		JSONObject json = JSONObject.parseObject(message);
		String carProblemIds = json.getString("carProblemIds");
		String checkOrderId = json.getString("checkOrderId");
		String reportContent = json.getString("reportContent");
		String url = json.getString("url");

		// Parameters are joined with "&" and no "?", so url must already carry a query string.
		// Values are appended unencoded, and a missing key appends the text "null". For example,
		// url "p?a=1" with ids 3 and 7 and content ok gives
		// "p?a=1&carProblemIds=3&checkOrderId=7&reportContent=ok".
		StringBuilder sb = new StringBuilder();
		sb.append(url);
		sb.append("&carProblemIds=").append(carProblemIds)
				.append("&checkOrderId=").append(checkOrderId)
				.append("&reportContent=").append(reportContent);

		try {
			if (BaseActivityNew.getCurrentActivity() != null) {
				Intent intent = new Intent(context, H5Activity.class);
				intent.putExtra(H5Activity.TITLE, "");
				intent.putExtra(H5Activity.URL, sb.toString());
				// Starting from a live activity needs no task flags; the fallback below uses the
				// receiver context and so adds NEW_TASK.
				BaseActivityNew.getCurrentActivity().startActivity(intent);
			} else {
				Intent intent = new Intent(context, H5Activity.class);
				intent.putExtra(H5Activity.TITLE, "");
				intent.putExtra(H5Activity.URL, sb.toString());
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
			}
		} catch (Exception e) {
			LogUtils.e(TAG, e.getMessage());
		}

	}

	/**
	 * Fetches the running order and hands the full record to DbHelper to start the return-flight
	 * flow. With no current activity, the splash screen opens instead.
	 */
	private static void openReturnFlight(Context context, String serialNumber, String returnTime) {
		try {
			if (BaseActivityNew.getCurrentActivity() != null) {
				final BaseActivityNew currentActivity = BaseActivityNew.getCurrentActivity();
				// The callback holds the activity captured here, and that same activity is passed
				// to DbHelper when the response arrives.
				currentActivity.fbtApi.getRunningOrder(serialNumber).enqueue(new MyHttpCallback<OrderDetailResp4>(currentActivity, null, null) {
					@Override
					public void onSuccess(Response<OrderDetailResp4> response) {
						if (response.body() != null && response.body().record != null)
							DbHelper.onGoReturnFlight(currentActivity, response.body().record);
					}
				});
			} else {
				Intent intent = new Intent(context, SplashActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
			}
		} catch (Exception e) {
			LogUtils.e(TAG, e.getMessage());
		}
	}

	/**
	 * 打开VIP中心界面
	 */
	private static void openVipGradeUpdate(Context context, JSONObject json) {
		try {

			if (BaseActivityNew.getCurrentActivity() != null) {
				Intent intent = new Intent(context, VipCenterActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				BaseActivityNew.getCurrentActivity().startActivity(intent);
			} else {
				Intent intent = new Intent(context, SplashActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);

			}
		} catch (Exception e) {
			LogUtils.e(TAG, e.getMessage());
		}
	}

	/**
	 * 接收到VIP升级推送后弹出升级dialog
	 */
	private static void receiveVipGradeUpdate(final Context context, JSONObject json) {
		try {
			Activity foregroudActivity = BaseActivityNew.getForegroundActivity();
			if (foregroudActivity == null) {
				foregroudActivity = BaseActivityNew.getCurrentActivity();
			}
			if (foregroudActivity != null) {
				final Activity finalAct = foregroudActivity;
				vipUpdateDialog = DialogUtils.showVipUpdateDialog(finalAct, json.toJavaObject(VipRightsResp.VipRightsEntity.class), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The button opens the VIP center from the activity the dialog belongs to,
						// then closes the dialog through the static field.
						Intent intent = new Intent(finalAct, VipCenterActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						finalAct.startActivity(intent);
						vipUpdateDialog.dismiss();
					}
				});
				vipUpdateDialog.show();
			}
		} catch (Exception e) {
			LogUtils.e(TAG, e.getMessage());
		}

	}

	/**
	 * 订单取消后，没有当前界面时启动SplashActivity
	 */
	private static void onOrderCanceled(Context context) {
		if (BaseActivityNew.getCurrentActivity() != null) {
			return;
		} else {
			Intent intent = new Intent(context, SplashActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
		}
	}

	/**
	 * 跳转优惠券界面
	 */
	private static void goAllCouponAct(Context context) {
		try {
			// The fbtApi check matches the other routes, even though the coupon screen is opened
			// without any request.
			if (BaseActivityNew.getCurrentActivity() != null && BaseActivityNew.getCurrentActivity().fbtApi != null) {
				Intent intent = new Intent(context, AllCouponActivityNew.class);
				BaseActivityNew.getCurrentActivity().startActivity(intent);
			} else {
				Intent intent = new Intent(context, SplashActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
			}
		} catch (Exception e) {
			LogUtils.e(TAG, e.getMessage());
		}
	}

	/**
	 * 跳转行程中界面
	 *
	 * @param ifJump       当前界面不存在时，是否启动SplashActivity
	 */
	private static void goTrip(Context context, String serialNumber, boolean ifJump) {
		try {
			if (BaseActivityNew.getCurrentActivity() != null && BaseActivityNew.getCurrentActivity().fbtApi != null) {
				final BaseActivityNew baseAct = BaseActivityNew.getCurrentActivity();
				baseAct.fbtApi.getRunningOrder(serialNumber).enqueue(new MyHttpCallback<OrderDetailResp4>(baseAct, null, null) {
					@Override
					public void onSuccess(Response<OrderDetailResp4> response) {
						if (response.body() != null && response.body().record != null) {
							Hutil.goActByOrderStatus(baseAct, response.body().record.status,response.body().record.serialnumber);
						}
					}
				});
			} else {
				if (ifJump) {
					Intent intent = new Intent(context, SplashActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(intent);
				}
			}
		} catch (Exception e) {
			LogUtils.e(TAG, e.getMessage());
		}
	}

	/**
	 * 打开分享位置界面
	 */
	private static void openShareLoc(Context context, String serialNumber) {
		try {
			if (BaseActivityNew.getCurrentActivity() != null && BaseActivityNew.getCurrentActivity().fbtApi != null) {
				final BaseActivityNew baseAct = BaseActivityNew.getCurrentActivity();
				baseAct.fbtApi.getRunningOrder(serialNumber).enqueue(new MyHttpCallback<OrderDetailResp4>(baseAct, null, null) {
					@Override
					public void onSuccess(Response<OrderDetailResp4> response) {
						if (response.body() != null && response.body().record != null) {
							OrderDetailResp4 resp = response.body();
							String parkingdriveravatar = resp.record.parkingdriveravatar;//停车司机头像
							// From status 25 upward, the returning driver's avatar and phone are
							// used instead of the parking driver's. For example, status 30 gives
							// the returning driver and status 20 gives the parking driver.
							String driverPic = resp.record.status >= 25 ? resp.record.returningdriveravatar : parkingdriveravatar;
							String parkingdriverphone = resp.record.parkingdriverphone;//停车司机电话
							String tel = resp.record.status >= 25 ? resp.record.returningdriverphone : parkingdriverphone;

							Intent intent = new Intent(context, ShareLocActivityNew.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							// The record's own serial number is passed on, not the one from the
							// push.
							intent.putExtra("serialNumber", resp.record.serialnumber);
							intent.putExtra("driverPic", driverPic);
							intent.putExtra("tel", tel);
							UIUtils.startActivityNextAnim(intent);
						}
					}
				});
			} else {
				Intent intent = new Intent(context, SplashActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
			}
		} catch (Exception e) {
			LogUtils.e(TAG, e.getMessage());
		}
	}



	/**
	 * 接收消息后处理
	 */
	private static void onReceiveNotification(Context context, String notifyMsg) {
		JSONObject notifyObj = JSONObject.parseObject(notifyMsg);
		if (notifyObj != null) {
			Integer msgType = notifyObj.getInteger("msg_type");
			String serialNumber = notifyObj.getString("serialnumber");
			// A null or empty serial number becomes "" before it goes to goTrip or into
			// ShareLocEvent.
			if (TextUtils.isEmpty(serialNumber)) serialNumber = "";
			if (msgType != null)
				switch (msgType) {
					case 35:
						// Passing false refreshes routing only when the app is already running; it
						// never launches the app.
						goTrip(context, serialNumber, false);
						break;
					case 68:
						//升级了某个等级从而提示升级
						receiveVipGradeUpdate(context, notifyObj.getJSONObject("data"));
						break;
					case 99:
						// Only subscribers already registered on the default bus react, for
						// example an open share-location screen.
						EventBus.getDefault().post(new ShareLocEvent(serialNumber));
						break;
					default:
						break;
				}

		}
	}

	/**
	 * Builds one line per extra. The notification id is read as an int and the connection-change
	 * flag as a boolean, since reading them as strings would return null; every other key is read
	 * with getString.
	 */
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

}
