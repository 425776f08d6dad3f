/*
 * Static helpers for one Android app. They route an order to its screen by status code, launch
 * external map apps for navigation, and round and format numbers and dates. They also map VIP
 * grades to labels and resources, size list and tab views, read assets and clear WebView caches.
 * The only shared state is the application context from getContext, which the package, cache and
 * version helpers use. setTabTextWidth is the only step that is deferred: it posts its work to run
 * after the tabs have been laid out.
 */
package com.selvito.feibotong.module_base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.ConvertUtils;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.entity.VipDrawerSourceEntity;
import com.selvito.feibotong.bean.entity.VipSourceEntity;
import com.selvito.feibotong.module_base.BaseApplication;
import com.selvito.feibotong.module_main.MainActivityNew;
import com.selvito.feibotong.order_module.daibo.ParkingDrivingActivity;
import com.selvito.feibotong.order_module.daibo.ParkingReserveSuccessActivity;
import com.selvito.feibotong.order_module.daibo.ParkingSuccessActivity;
import com.selvito.feibotong.order_module.daibo.PaymentActivity;
import com.selvito.feibotong.order_module.daibo.PickingAllocateActivity;
import com.selvito.feibotong.order_module.daibo.PickingPreAllocateActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class Hutil {

    /**
     * Gives the application-wide context from BaseApplication. isInstallByread, clearCache and
     * getAppVersionName use it instead of the caller's context, so they only work once the
     * application object exists.
     */
    public static Context getContext() {
        return BaseApplication.getApplication();
    }

    /**
     * Used only to tag clearCache's log lines.
     */
    private static final String TAG = "Hutil";

    /**
     * Picks the screen from half-open status ranges: 0–9, 10–14, 15–19, 20–24, 25–34 and 35–37
     * each map to one activity. For example, status 12 opens ParkingDrivingActivity. The serial
     * number is always passed under the "serialnumber" extra.
     */
    public static void goActByOrderStatus(Activity act, int orderStatus, String serialNumber) {
        LogUtils.e("当前的status:" + orderStatus);
        Intent intent = new Intent();
        Class targetClass = MainActivityNew.class;
        if (orderStatus >= 0 && orderStatus < 10) {
            targetClass = ParkingReserveSuccessActivity.class;
        } else if (orderStatus >= 10 && orderStatus < 15) {
            targetClass = ParkingDrivingActivity.class;
        } else if (orderStatus >= 15 && orderStatus < 20) {
            targetClass = ParkingSuccessActivity.class;
        } else if (orderStatus >= 20 && orderStatus < 25) {
            targetClass = PickingPreAllocateActivity.class;
        } else if (orderStatus >= 25 && orderStatus < 35) {
            targetClass = PickingAllocateActivity.class;
        } else if (orderStatus >= 35 && orderStatus < 38) {
            // Only the payment range closes the calling screen first. It is never closed when it
            // is already finishing or is MainActivityNew, so the main screen stays beneath the
            // payment screen.
            if (!act.isFinishing() && !(act instanceof MainActivityNew)) {
                act.finish();
            }
            targetClass = PaymentActivity.class;
        }
        // A status outside 0–37, such as -1 or 40, keeps the default and opens MainActivityNew
        // with the serial number still attached.
        intent.setClass(act, targetClass);
        intent.putExtra("serialnumber", serialNumber);
        act.startActivity(intent);
        act.overridePendingTransition(R.anim.animnext_in, R.anim.animnext_out);

    }

    /**
     * Uses the same ranges, target screens and extra as goActByOrderStatus, but never finishes the
     * caller, even for the payment range.
     */
    public static void goActByOrderStatusCustomer(Activity act, int orderStatus, String serialNumber) {
        LogUtils.e("当前的status:" + orderStatus);
        Intent intent = new Intent();
        Class targetClass = MainActivityNew.class;
        if (orderStatus >= 0 && orderStatus < 10) {
            targetClass = ParkingReserveSuccessActivity.class;
        } else if (orderStatus >= 10 && orderStatus < 15) {
            targetClass = ParkingDrivingActivity.class;
        } else if (orderStatus >= 15 && orderStatus < 20) {
            targetClass = ParkingSuccessActivity.class;
        } else if (orderStatus >= 20 && orderStatus < 25) {
            targetClass = PickingPreAllocateActivity.class;
        } else if (orderStatus >= 25 && orderStatus < 35) {
            targetClass = PickingAllocateActivity.class;
        } else if (orderStatus >= 35 && orderStatus < 38) {
            targetClass = PaymentActivity.class;
        }
        intent.setClass(act, targetClass);
        intent.putExtra("serialnumber", serialNumber);
        act.startActivity(intent);
        act.overridePendingTransition(R.anim.animnext_in, R.anim.animnext_out);

    }

    /**
     * 前往百度地图进行导航
     *
     * @param cxt      上下文
     * @param start    起点
     * @param end      终点
     * @param endName  终点名称
     */
    public static void goBaiduNav(Context cxt, LatLng start, LatLng end,
                                  String endName) {
        try {
            // Intent.getIntent parses this intent: URI. A null start or end, or a URI that cannot
            // be parsed, throws inside the try and ends at the failure toast.
            Intent intent = Intent
                    .getIntent("intent://map/direction?" + "origin="
                            + "name:我的位置" + "|latlng:" + start.latitude + ","
                            + start.longitude + "&destination=" + "name:"
                            + endName + "|latlng:" + end.latitude + ","
                            + end.longitude
                            + "&mode=driving&"
                            + "region=&"
                            + "src=thirdapp.navi.yourCompanyName.yourAppName"
                            + "#Intent;"
                            + "scheme=bdapp;package=com.baidu.BaiduMap;end");
            // Launches only when the target package is installed; otherwise the user gets the
            // not-installed toast.
            boolean isInstalled = isInstallByread("com.baidu.BaiduMap");
            if (isInstalled) {
                cxt.startActivity(intent);
            } else {
                DialogUtils.showInfoToast(cxt, "没有安装百度地图");
            }
        } catch (Exception e) {
            DialogUtils.showInfoToast(cxt, "拉起地图失败");
            e.printStackTrace();
        }
    }

    /**
     * 前往高德地图进行导航
     *
     * @param cxt      上下文
     * @param poiName  终点的名称
     * @param endLat   终点的纬度
     * @param endLon   终点的经度
     */
    public static void goGaodeNav(Context cxt, String poiName, double endLat,
                                  double endLon, int dev, int t) {
        try {
            StringBuffer stringBuffer = new StringBuffer(
                    "androidamap://navi?sourceApplication=");

            stringBuffer.append("com.feibotogn.tongdao");

            if (!TextUtils.isEmpty(poiName)) {
                stringBuffer.append("&poiname=");
                stringBuffer.append(poiName);
            }

            stringBuffer.append("&lat=").append(endLat).append("&lon=")
                    .append(endLon).append("&dev=").append(dev)
                    .append("&style=").append(t);
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(stringBuffer.toString()));
            // setPackage limits resolution to that one app, so no chooser appears.
            intent.setPackage("com.autonavi.minimap");
            boolean isInstalled = isInstallByread("com.autonavi.minimap");
            if (isInstalled) {
                cxt.startActivity(intent);
            } else {
                DialogUtils.showInfoToast(cxt, "没有安装高德地图");
            }
        } catch (Exception e) {
            DialogUtils.showInfoToast(cxt, "拉起地图失败");
            e.printStackTrace();
        }
    }

    /**
     * 判断是否安装目标应用
     *
     * @param packageName 目标应用安装后的包名
     * @return 是否已安装目标应用
     */
    private static boolean isInstallByread(String packageName) {
        // An app counts as installed when PackageManager knows its package.
        try {
            return getContext().getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Rounds half-up at i places, then always prints exactly two decimals. With i=0, 3.6 becomes
     * 4.0 and prints "4.00". new BigDecimal(double) keeps the exact binary value, so 2.675, stored
     * just below that value, rounds to 2.67.
     */
    public static String formatDouble(double pDouble, int i) {
        BigDecimal bigDecimal = new BigDecimal(pDouble);
        double pDouble2 = bigDecimal.setScale(i, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
        DecimalFormat df = new DecimalFormat("#####0.00");
        return df.format(pDouble2);
    }

    /**
     * Uses the same rounding as formatDouble but returns a double, so trailing zeros disappear:
     * (2.50001, 2) gives 2.5.
     */
    public static double formatDoubleValue(double pDouble, int i) {
        BigDecimal bigDecimal = new BigDecimal(pDouble);
        return bigDecimal.setScale(i, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Null or unparseable text is caught and treated as 0, giving "0.00".
     */
    public static String formatDouble(String pDouble, int i) {
        double pDouble1 = 0;
        try {
            pDouble1 = Double.parseDouble(pDouble);
        } catch (Exception e) {
        }
        BigDecimal bigDecimal = new BigDecimal(pDouble1);
        double pDouble2 = bigDecimal.setScale(i, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
        DecimalFormat df = new DecimalFormat("#####0.00");
        return df.format(pDouble2);
    }


    /**
     * Takes its arguments in the reverse order of formatDouble(String, int) and returns the
     * rounded double; bad text gives 0.0.
     */
    public static double formatDouble(int i, String str) {
        double pDouble = 0;
        try {
            pDouble = Double.parseDouble(str);
        } catch (Exception e) {
        }
        BigDecimal bigDecimal = new BigDecimal(pDouble);
        return bigDecimal.setScale(i, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * @param listView
     * @param maxHeight 动态设置ListView的高度
     */
    public static void setListViewHeight(ListView listView, int maxHeight) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter the layout is left untouched.
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        // Each row is built fresh with a null convertView and measured with unspecified specs, so
        // every row is measured at its content size.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {// listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Despite its name, this holds the whole content height: the rows plus one divider between
        // each pair. For example, three 40px rows with 1px dividers give 122.
        int dividerHeight = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // The height is capped at maxHeight, and the list scrolls past that.
        if (dividerHeight <= maxHeight) {
            params.height = dividerHeight;
        } else {
            params.height = maxHeight;
        }

        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height 最后得到整个ListView完整显示需要的高度
        ((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
        // The cast above requires the parent to supply MarginLayoutParams, or it throws
        // ClassCastException. The margins are 10 raw pixels, not dp.
        listView.setLayoutParams(params);
    }

    /**
     * 百度坐标转高德
     *
     * @param bd_lat 百度纬度
     * @param bd_lon 百度经度
     * @return 高德坐标
     */
    public static double[] bdToGaoDe(double bd_lat, double bd_lon) {
        double gg_lat;
        double gg_lon;
        // Shifts by fixed offsets and converts to a radius and an angle. Each is nudged by a small
        // sine or cosine term of the other coordinate before converting back.
        double x = bd_lon - 0.0065, y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
        gg_lon = z * Math.cos(theta);
        gg_lat = z * Math.sin(theta);
        // The result is ordered longitude first, then latitude, which is the reverse of the
        // parameter order.
        double[] doubles = new double[2];
        doubles[0] = gg_lon;
        doubles[1] = gg_lat;
        return doubles;
    }


    public static void clearCache() {
        // CookieSyncManager.createInstance must run before its getInstance call, which otherwise
        // throws IllegalStateException.
        try {
            //清除cookie
            CookieSyncManager.createInstance(getContext());
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();

            //清除缓存目录
            File dir = getContext().getCacheDir();
            // Only direct children are deleted. File.delete removes a directory only when it is
            // empty, and every result is ignored, so nested folders and the cache directory can
            // remain.
            if (dir != null && dir.exists() && dir.isDirectory()) {
                for (File item : dir.listFiles()) {
                    item.delete();
                }
                dir.delete();
            }

            // The WebView database files are removed by name; a name that does not exist is simply
            // skipped.
            getContext().deleteDatabase("webview.db");
            getContext().deleteDatabase("webviewCache.db");
            LogUtils.e(TAG, "缓存清除成功");
        } catch (Exception e) {
            // Any exception logs its message and skips the steps that remain.
            LogUtils.e(TAG, e.getMessage());
        }
    }
    /**
     * 获取应用程序的版本号。
     *
     * @return 应用程序的版本号。
     */

    public static String getAppVersionName() {
        // Reads the version name of this app's own package.
        return getAppVersionName(getContext().getPackageName());
    }

    /**
     * Returns true for null, empty or whitespace-only text.
     */
    private static boolean isSpace(final String s) {
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    /**
     * 获取应用程序的版本号。
     *
     * @param packageName 包名。
     * @return 应用程序的版本号。
     */

    public static String getAppVersionName(String packageName)
    {
        // A blank package name returns null without asking PackageManager.
        if (isSpace(packageName)) return null;
        try
        {
            PackageInfo pi = getContext().getPackageManager().getPackageInfo(packageName, 0);
            // An uninstalled package lands in the catch, prints its trace and yields null.
            return pi == null ? null : pi.versionName;
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return null;
    }


    public static void goAppDetail(Context cxt) {
        Intent intent = new Intent(
                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI selects this app's own details page in system settings.
        intent.setData(Uri.parse("package:" + cxt.getPackageName()));
        cxt.startActivity(intent);
    }


    /**
     * Grades step by 20 up to 60. For example, 0 gives the label for 20 and 40 gives the label for
     * 60, while 60 or more stays at the top label. A grade such as 10 becomes 30, which matches no
     * level and yields the ordinary label.
     */
    public static String getVipNextLevel(int vipGrade){
        if (vipGrade<60){
            return getVipGradeStr(vipGrade+20);
        }else {
            return getVipGradeStr(60);
        }
    }

    public static VipDrawerSourceEntity getDrawerVipSourceEntity(int vipGrade){
        // Starts with the level-one drawer icon. Any grade other than exactly 20, 40 or 60,
        // including values above 60, keeps it.
        VipDrawerSourceEntity entity=new VipDrawerSourceEntity(getVipGradeStr(vipGrade), R.mipmap.vip_drawer_1);
        if (vipGrade==20){
            entity.vipGradeIcon= R.mipmap.vip_drawer_2;
        }else if (vipGrade==40){
            entity.vipGradeIcon=R.mipmap.vip_drawer_3;
        }else if (vipGrade==60){
            entity.vipGradeIcon=R.mipmap.vip_drawer_4;
        }
        return entity;
    }
    /**
     * Matches exact values only. Every other grade, negatives included, gets the ordinary member
     * label.
     */
    public static String getVipGradeStr(int vipGrade){
        String vipGradeStr="普通会员";
        if (vipGrade==20){
            vipGradeStr="白银会员";
        }else if (vipGrade==40){
            vipGradeStr="黄金会员";
        }else if (vipGrade==60){
            vipGradeStr="至尊会员";
        }
        return vipGradeStr;
    }

    public static VipSourceEntity getVipSourceEntity(int vipGrade){
        // The constructor fills in the level-one resource set. Each matched grade then overwrites
        // seven resource fields, while the name always comes from getVipGradeStr.
        VipSourceEntity entity=new VipSourceEntity(getVipGradeStr(vipGrade), R.color.vip_1_color, R.mipmap.vip_1,R.mipmap.vip_drawer_back_1,R.drawable.vip_1_drawer_progress_bg,R.drawable.vip_1_drawer_progress,R.mipmap.vip_center_1_right,R.mipmap.vip_1);
        if (vipGrade==20){
            entity.vipGradeIcon= R.mipmap.vip_2;
            entity.vipGradeTextColor= R.color.vip_2_color;
            entity.vipProgressBgDrawable=R.drawable.vip_2_drawer_progress_bg;
            entity.vipProgressDrawable=R.drawable.vip_2_drawer_progress;
            entity.vipRightIcon=R.mipmap.vip_drawer_back_2;
            entity.vipCenterRightIcon=R.mipmap.vip_center_2_right;
            entity.vipCenterGreyIcon=R.mipmap.vip_center_2_grey;
        }else if (vipGrade==40){
            entity.vipGradeIcon=R.mipmap.vip_3;
            entity.vipGradeTextColor=R.color.vip_3_color;
            entity.vipProgressBgDrawable=R.drawable.vip_3_drawer_progress_bg;
            entity.vipProgressDrawable=R.drawable.vip_3_drawer_progress;
            entity.vipRightIcon=R.mipmap.vip_drawer_back_3;
            entity.vipCenterRightIcon=R.mipmap.vip_center_3_right;
            entity.vipCenterGreyIcon=R.mipmap.vip_center_3_grey;
        }else if (vipGrade==60){
            entity.vipGradeIcon=R.mipmap.vip_4;
            entity.vipGradeTextColor= R.color.vip_4_color;
            entity.vipProgressBgDrawable=R.drawable.vip_4_drawer_progress_bg;
            entity.vipProgressDrawable=R.drawable.vip_4_drawer_progress;
            entity.vipRightIcon=R.mipmap.vip_drawer_back_4;
            entity.vipCenterRightIcon=R.mipmap.vip_center_4_right;
            entity.vipCenterGreyIcon=R.mipmap.vip_center_4_grey;
        }
        return entity;
    }


    /**
     * 读取Asset目录下文件。
     *
     * @return content
     */
    public static String getJson(Context context, String fileName) {

        // Lines are appended without separators, so the asset's line breaks are dropped.
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader reader = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // A missing asset or a read error returns whatever was read so far, often an empty
            // string.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public static boolean IsForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the most recent task is checked. The result is true when that task's top activity
        // belongs to this app's package.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (cpn.getPackageName().equals(context.getPackageName())){
                return true;
            }
        }
        return false;
    }


    public static Bitmap Str2Bitmap(String picStr){
        byte[] input = null;
        Bitmap bitmap= null;
        try {
            // Base64.decode throws IllegalArgumentException on bad input, which is caught and
            // gives null. decodeByteArray returns null for bytes that do not form an image.
            input = Base64.decode(picStr, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(input, 0, input.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;

    }


    private static boolean isMatch(String regex, CharSequence input) {
        // Null or empty input returns false before any regex runs. Pattern.matches requires the
        // whole input to match.
        return (input != null && input.length() > 0 && Pattern.matches(regex, input));
    }


    public static boolean isEmail(String email){
        // The local part is word characters, optionally joined by '-', '+' or '.'. The domain
        // needs at least one dot-separated segment after the '@'.
        return isMatch("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", email);
    }

    public static Date stringToDate(String dateStr,String formatStr)   {
        Date date;
        try {
            // A new SimpleDateFormat is made for each call and uses the default locale and time
            // zone.
            DateFormat dd = new SimpleDateFormat(formatStr);
            date = dd.parse(dateStr);
        } catch (Exception e) {
            // A parse failure, null input or invalid pattern gives the current time, so the result
            // is never null.
            date=new Date();
        }
        return date;
    }


    /**
     * 字符串格式的时间转long类型
     *
     * @param time   时间内容
     * @param format 时间格式
     * @return long格式的时间
     */
    public static long stringToLong(String time, String format) {
        // A null format falls back to yyyy-MM-dd.
        String timeFormat = "yyyy-MM-dd";
        if (format != null) {
            timeFormat = format;
        }

        try {
            Date date = stringToDate(time, timeFormat);
            // Because stringToDate replaces unparseable input with the current time, such input
            // returns the current time in milliseconds.
            return date == null ? 0 : date.getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 校验车牌号是否有效
     *
     * @param licence 车牌号
     * @return 是否为有效车牌号
     */
    public static boolean isValidCarNumber(String licence) {
        // licence must be non-null. Lengths outside 5–8 are rejected before any regex runs.
        if (licence.length() < 5 || licence.length() > 8)
            return false;
        // The first character is a listed region character or a letter, and the second is a
        // letter.
        String qianzhui = "([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领测a-zA-Z]{1}[a-zA-Z]{1}"; //前缀
        // After the prefix comes either five digits followed by a, d or f, or a, d or f followed
        // by one letter or digit (excluding i and o) and four digits. Both forms give 8 characters
        // in total.
        String zhengchehou = "(([0-9]{5}[adfADF])|([adfADF]([a-hj-np-zA-HJ-NP-Z0-9])[0-9]{4})))"; //后缀
        String zhengche = qianzhui + zhengchehou;
        String guanche = "([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领测a-zA-Z]{1}[a-zA-Z]{1}[a-hj-np-zA-HJ-NP-Z0-9]{4}[a-hj-np-zA-HJ-NP-Z0-9挂学警港澳]{1})";
        // Either form passes. "京AD12345" matches the first. "京A1234学" matches the second: four
        // letters or digits excluding i and o, then one letter, digit or listed suffix character.
        return Pattern.compile(zhengche + "|" + guanche).matcher(licence).matches();
    }


    public static int makeDropDownMeasureSpec(int measureSpec) {
        int mode;
        // WRAP_CONTENT (-2) becomes UNSPECIFIED. Any other value is treated as an exact pixel
        // size, so 300 becomes EXACTLY 300.
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec),
                mode);
    }



    private  String getStr(String str){
        // Null, empty or "0" becomes " -", with a leading space.
        if (TextUtils.isEmpty(str)||"0".equals(str)){
            return " -";
        }else {
            return str;
        }
    }



    public static String millis2FitTimeSpan(long millis, int precision) {
        // Negative millis or a precision of zero or less returns null.
        if (millis >= 0L && precision > 0) {
            // Precision counts units from days downward and is capped at five.
            int unit = Math.min(precision, 5);
            String[] unit2Arr = new String[]{"天", "时", "分", "秒", "毫秒"};
            // Zero prints the smallest unit in range; precision 3 gives "0分".
            if (millis == 0L) {
                return "0" + unit2Arr[unit - 1];
            } else {
                StringBuilder sb = new StringBuilder();
                int[] unitArr = new int[]{86400000, 3600000, 60000, 1000, 1};

                // Each unit takes its whole count, and the remainder moves on. For 90061001 ms
                // with precision 4, the result is "1天1时1分1秒" and the 1 ms is dropped. Units with a
                // zero count are skipped, and a value below the smallest unit in range gives "".
                for (int i = 0; i < unit; ++i) {
                    if (millis >= (long) unitArr[i]) {
                        long mod = millis / (long) unitArr[i];
                        millis -= mod * (long) unitArr[i];
                        sb.append(mod).append(unit2Arr[i]);
                    }
                }

                return sb.toString();
            }
        } else {
            return null;
        }
    }

    public static String getStr(Context context,int stringId){
        // Looks up the string through the given context; an unknown id throws
        // Resources.NotFoundException.
        return  context.getResources().getString(stringId);
    }

    /**
     * post defers the work until after layout, when the tab widths are known.
     */
    public static void setTabTextWidth(final TabLayout tabLayout) {
        //使用post设置方法。等待所有view初始化完毕再去获取宽度
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The tab strip is TabLayout's first child, with one child per tab.
                    LinearLayout layout = (LinearLayout) tabLayout.getChildAt(0);
                    int dp10 = ConvertUtils.dp2px(10);
                    for (int i = 0; i < layout.getChildCount(); i++) {
                        View child = layout.getChildAt(i);
                        // Reads each tab's private "mTextView" field by reflection. If the field
                        // is missing, NoSuchFieldException is caught and printed, and the loop
                        // stops at that tab.
                        Field textViewField = child.getClass().getDeclaredField("mTextView");
                        textViewField.setAccessible(true);
                        TextView mTextView = (TextView) textViewField.get(child);
                        child.setPadding(0, 0, 0, 0);
                        //如果修改字体大小后，字体宽度还没有计算出来就返回  0
                        int width = mTextView.getWidth();
                        // A zero width means the text is not laid out yet, so it is measured with
                        // unspecified specs instead.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        //设置tab左右间距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                        // Each tab becomes exactly as wide as its text, with its padding removed
                        // and 10dp on each side.
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        child.setLayoutParams(params);
                        child.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static  String getTimeWithWeek(Date date, boolean isShowHourAndMinute) {
        // A null date gives an empty string.
        if (date== null) return "";
        String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        SimpleDateFormat sdf1=new SimpleDateFormat("MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK counts from Sunday as 1, so Sunday maps to index 0, the first entry of
        // weeks.
        int week_index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (week_index < 0){
            week_index = 0;
        }
        String time=sdf1.format(date.getTime());
        Calendar calendar_tomorrow=Calendar.getInstance();
        String nowTime=sdf1.format(Calendar.getInstance().getTime());
        calendar_tomorrow.add(Calendar.DAY_OF_MONTH,1);
        String time_tomorrow=sdf1.format(calendar_tomorrow.getTime());
       StringBuffer  formatDate = new StringBuffer();
       // Only the month and day are compared. A match with today or tomorrow gets that label; any
       // other day gets its weekday name.
       if (nowTime.equals(time)) {
           formatDate.append(time);
           formatDate.append("今天");
        }else if(time_tomorrow.equals(time)){
           formatDate.append(time);
           formatDate.append("明天");
        }else {
           formatDate.append(time);
           formatDate.append(weeks[week_index]);
        }
        // Optionally appends a space and the time as HH:mm.
        if (isShowHourAndMinute) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            formatDate.append(" ");
            formatDate.append(sdf.format(date));
        }
        return String.valueOf(formatDate);
    }

    //获取手机状态栏（status_bar）高度
    public static int getStatusBarHeight(Activity activity){
        Resources resource =activity.getResources();
        // The system dimen is looked up by name. getIdentifier returns 0 if it is absent, and
        // getDimensionPixelSize then throws Resources.NotFoundException.
        int resourceId = resource.getIdentifier("status_bar_height","dimen","android");
        return resource.getDimensionPixelSize(resourceId);
    }

    public static void setRealBalance(TextView tv_real_balance, double realBalance, SwitchCompat sc_all_money){
        String strRealBalance ;
        // A balance above 0.001 shows, for example, "(剩余¥12.50)" for 12.5 and enables the switch.
        // Anything else disables the switch and shows the no-balance text.
        if (realBalance > 0.001f) {
            strRealBalance = "(剩余¥" + formatDouble(realBalance, 2) + ")";
            tv_real_balance.setText(strRealBalance);
            sc_all_money.setEnabled(true);
        } else {
            sc_all_money.setEnabled(false);
            tv_real_balance.setText("(暂无余额)");
        }



    }



}
