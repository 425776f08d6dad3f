/*
 * Reads device and app facts on demand: hardware strings from Build constants, screen size from
 * the display metrics of the context that BaseApplication.getApplication returns, and identity
 * from TelephonyManager and PackageManager. Nothing is cached, so each call sees the current
 * permission state and display metrics.
 */
package com.selvito.feibotong.ZM;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.selvito.feibotong.base.BaseApplication;

public class AppInfo {
	/**
	 * Returns the empty string and only logs a prompt while READ_PHONE_STATE is not granted;
	 * TelephonyManager is queried only after that check passes.
	 */
	public static String getDeviceId() {
		String deviceId = "";
		if (ActivityCompat.checkSelfPermission(BaseApplication.getApplication(), "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
			Log.i("---> getDeviceId", "请授权 READ_PHONE_STATE");

		} else {
			TelephonyManager tm = (TelephonyManager) BaseApplication.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
			deviceId = tm.getDeviceId();
		}
		return deviceId;
	}

	public static String getDeviceBrand() {
		return Build.BRAND;
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public static String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * Width comes first, then height, both in pixels, so a 1080 by 1920 display yields 1080*1920.
	 */
	public static String getResolution() {
		return getScreenWidth() + "*" + getScreenHeight();
	}

	public static int getScreenWidth() {
		return BaseApplication.getApplication().getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight() {
		return BaseApplication.getApplication().getResources().getDisplayMetrics().heightPixels;
	}

	public static String getPackageName() {
		return BaseApplication.getApplication().getPackageName();
	}

	/**
	 * Looks up this app's own package with no flags; if that throws NameNotFoundException, the
	 * trace is printed and the empty string is returned.
	 */
	public static String getAppVersion() {
		String version = "";
		try {
			PackageManager pm = BaseApplication.getApplication().getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
			version = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

}
