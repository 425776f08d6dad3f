/*
 * Shows a map with the user's own position and a driver's position as avatar markers and keeps
 * both up to date. The location client sends the device's fixes about every 5 seconds; each valid
 * fix moves or creates the user marker and is uploaded to the server. Separately, a Timer fires
 * every 5 seconds and posts to a Handler, which asks the server for the driver's position by
 * serial number and moves or creates the driver marker. initDate and initView fill the fields that
 * initEvent then uses. The location client is created in initEvent but only started in onResume,
 * and onDestroy stops it and cancels the timer.
 */
package com.selvito.feibotong.module_map;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.BaseEntity;
import com.selvito.feibotong.bean.resp.LatLngResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.ZMToast;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.PictureOption;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Response;

/**
 * Uses the fields tvTitle, imageloader and fbtApi from BaseActivityNew and fills its view from
 * initView.
 */
public class ShareLocActivityNew extends BaseActivityNew {


    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult uses it to tell this
     * request apart from ones it hands to super.
     */
    public static final int REQUEST_LOCATION = 2;
    private MapView mMapView;
    private ImageView mHeadIv1;
    private ImageView mHeadIv2;
    private ImageView mCloseIv;
    private ImageView mTelIv;
    private BaiduMap mBaiduMap;
    private Marker mUserMarker;
    private Marker mDriverMarker;
    private LocationClient mLocationClient;
    /**
     * Set by the first valid fix so the camera is centred only once; later fixes move the marker
     * but leave the camera where it is.
     */
    private boolean firstLocSuccess;
    private Timer timer;
    private TimerTask timerTask;
    private String mUserPic;
    private String mDriverPic;
    private String serialNumber;
    private Handler handler;
    private ViewGroup llContainer;
    /**
     * Once true, showDriverHeadPic does nothing, so the driver avatar is reloaded at most once for
     * each activity instance.
     */
    private boolean driverIsShow;
    private String mDriverTel;

    @Override
    protected void initDate() {
        tvTitle.setText("位置共享");
        Intent intent = getIntent();
        // Key for every driver-location query; getStringExtra gives null when the extra is absent.
        serialNumber = intent.getStringExtra("serialNumber");
        mDriverPic = intent.getStringExtra("driverPic");
        // The user avatar comes from shared preferences, unlike the driver's data, which comes
        // from the launching intent.
        mUserPic = SharedPrefrenceUtils.getString("user_avatar");
        mDriverTel = intent.getStringExtra("tel");
    }

    @Override
    protected View initView() {
        // Inflated with no parent, so every view below is looked up inside this container, which
        // is then returned as the content.
        llContainer = (ViewGroup) View.inflate(this, R.layout.activity_share_loc, null);
        mMapView = (MapView) llContainer.findViewById(R.id.mapview);
        mBaiduMap = mMapView.getMap();

        mHeadIv1 = (ImageView) llContainer.findViewById(R.id.share_head1_iv);
        mHeadIv2 = (ImageView) llContainer.findViewById(R.id.share_head2_iv);
        mCloseIv = (ImageView) llContainer.findViewById(R.id.share_close_iv);
        mTelIv = (ImageView) llContainer.findViewById(R.id.share_call_iv);

        return llContainer;
    }

    @Override
    protected void initEvent() {

        // A Handler built with no arguments is bound to the Looper of the thread that creates it.
        // Timer ticks from the background thread therefore run getDriverLocation there. The
        // message's contents are ignored; any message triggers one query.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                getDriverLocation();
            }
        };

        // Only asks for the permission; map and timer setup go on whether or not it is granted.
        requestLocationPermisstion();

        // Creates mLocationClient, which onResume starts only when it is non-null and not yet
        // started.
        initBaiduMap();
        // Starts polling at once; the first driver query is sent with zero delay.
        initTimerTask();

        mCloseIv.setOnClickListener(view -> UIUtils.finishActivityWithAnim());
        mTelIv.setOnClickListener(view -> {
            // Nothing happens when no number was passed. ACTION_DIAL only opens the dialer with
            // the number filled in and does not place the call.
            if (!TextUtils.isEmpty(mDriverTel)) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mDriverTel)));
            }
        });

        // Header avatars load now; the driver's is loaded again by showDriverHeadPic after the
        // first valid driver position.
        imageloader.displayImage(mUserPic, mHeadIv1, PictureOption.getSimpleOptions());
        imageloader.displayImage(mDriverPic, mHeadIv2, PictureOption.getSimpleOptions());

    }

    /**
     * 请求定位权限
     */
    private void requestLocationPermisstion() {
        // Only coarse location is checked and requested.
        if (ContextCompat.checkSelfPermission(ShareLocActivityNew.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(ShareLocActivityNew.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                LogUtils.i("之前拒绝过存储卡授权,请允许飞泊通写入存储卡，否则部分功能将无法使用！");
            }
            // The answer arrives asynchronously in onRequestPermissionsResult with
            // REQUEST_LOCATION as its code.
            ActivityCompat.requestPermissions(ShareLocActivityNew.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
        }
    }

    /**
     * requestPermissions回调，0代表允许，-1代表拒绝！
     *
     * @param requestCode  requestCode
     * @param permissions  权限名称
     * @param grantResults 允许结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //权限列表为空时不做处理
        if (permissions == null || permissions.length == 0) {

        } else {
            // Only REQUEST_LOCATION is handled here; results for any other code go to the base
            // class.
            if (requestCode == REQUEST_LOCATION) {
                //授权失败
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // Denial only shows a toast; nothing else is changed.
                    Toast.makeText(ShareLocActivityNew.this, "定位权限被拒绝", Toast.LENGTH_SHORT).show();
                }
            } else {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }


    /**
     * Sets zoom level 13 on the map, then builds gesture options and creates the location client.
     */
    private void initBaiduMap() {
        //缩放级别
        mMapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(13));
        //配置地图选项
        BaiduMapOptions options = new BaiduMapOptions();
        //是否允许缩放手势
        options.zoomGesturesEnabled(true);
        //是否允许旋转手势
        options.rotateGesturesEnabled(true);
        //是否允许修改俯视地图的角度
        options.overlookingGesturesEnabled(false);

        initLocation();
    }

    /**
     * 初始化定位客户端
     */
    private void initLocation() {
        mLocationClient = new LocationClient(this);
        //注册监听函数
        mLocationClient.registerLocationListener(new MyLocationListener());
        //设置配置项
        LocationClientOption option = new LocationClientOption();
        // bd09ll gives fixes in the same coordinate system as the Baidu map, so onReceiveLocation
        // builds LatLng directly from them without converting.
        option.setCoorType("bd09ll");  //设置坐标类型
        // Asks for a fix every 5000 ms, the same period as the driver-polling timer, so both
        // markers refresh at about the same rate.
        option.setScanSpan(5000); //设置多长时间定位一次
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);
        option.setIgnoreKillProcess(true);
        option.SetIgnoreCacheException(false);
        // The options take effect only once the client is started in onResume.
        mLocationClient.setLocOption(option);

    }

    private void initTimerTask() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own background thread, so it only posts a message and leaves
                // the network call and marker work to the handler.
                handler.sendEmptyMessage(123);
            }
        };
        // Zero initial delay and a 5000 ms period; Timer.schedule with a period uses fixed delay,
        // so the interval counts from the previous run.
        timer.schedule(timerTask, 0, 5000);
    }

    /**
     * 获取司机位置：
     * 坐标合法时显示司机头像和标记
     */
    private void getDriverLocation() {
        // Asynchronous; the result is handled in onSuccess, and failures go to MyHttpCallback's
        // own handling.
        fbtApi.getDriverLocation(serialNumber)
                .enqueue(new MyHttpCallback<LatLngResp>(this, null, null) {
                    @Override
                    public void onSuccess(Response<LatLngResp> response) {
                        LatLngResp.LatLngRecord record = response.body().record;
                        // A position counts only when both values are strictly positive. For
                        // example, lat 0 and lng 0 from a driver with no fix is skipped, and lat
                        // 31.2 with lng 121.5 passes.
                        if (record.lat > 0 && record.lng > 0) {
                            showDriverHeadPic();
                            showDriverMarker(new LatLng(record.lat, record.lng));
                        }
                    }
                });
    }

    /**
     * 首次获取到司机位置时显示司机头像
     */
    private void showDriverHeadPic() {
        // Guard so repeated polls every 5 seconds do not reload the same image.
        if (!driverIsShow) {
            imageloader.displayImage(mDriverPic, mHeadIv2, PictureOption.getSimpleOptions());
            driverIsShow = true;
        }
    }

    /**
     * Called for every valid device fix, on the thread that delivers the location callbacks.
     */
    private void showUserMarker(LatLng latLng) {
        LogUtils.e("--------showUserMarker--------");
        // The marker is created only once; later fixes just move it. While the avatar is still
        // loading the field stays null; the callbacks check it again so only one marker is added.
        if (mUserMarker != null) {
            mUserMarker.setPosition(latLng);
            return;
        }
        // A fresh marker layout is inflated only while no marker exists; fromView later turns it
        // into the marker icon once the avatar is set.
        final View markerVIew = getLayoutInflater().inflate(R.layout.bdmap_descriptor_user, null, false);
        final ImageView headIv = (ImageView) markerVIew.findViewById(R.id.marker_iv);
        // The image loader calls back when the avatar is ready; the marker is only added there, so
        // at least one image result must arrive before the user shows on the map.
        imageloader.displayImage(mUserPic, headIv, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (mUserMarker != null) {
                    mUserMarker.setPosition(latLng);
                    return;
                }
                LogUtils.e("图片加载失败");
                // On failure the default avatar is used, so the marker is still added.
                headIv.setImageResource(R.drawable.def_avatar);
                MarkerOptions optionsMarker = new MarkerOptions()
                        .zIndex(5)
                        .animateType(MarkerOptions.MarkerAnimateType.grow)
                        .icon(BitmapDescriptorFactory.fromView(markerVIew))
                        .position(latLng);
                // addOverlay returns the general overlay type; the cast holds because the options
                // describe a marker.
                mUserMarker = (Marker) mBaiduMap.addOverlay(optionsMarker);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                if (mUserMarker != null) {
                    mUserMarker.setPosition(latLng);
                    return;
                }
                LogUtils.e("图片加载成功");
                headIv.setImageBitmap(bitmap);
                MarkerOptions optionsMarker = new MarkerOptions()
                        .zIndex(5)
                        .animateType(MarkerOptions.MarkerAnimateType.grow)
                        .icon(BitmapDescriptorFactory.fromView(markerVIew))
                        .position(latLng);
                mUserMarker = (Marker) mBaiduMap.addOverlay(optionsMarker);

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    /**
     * Same create-once-then-move pattern as showUserMarker, using the same layout but the driver's
     * avatar and field.
     */
    private void showDriverMarker(LatLng latLng) {
        LogUtils.e("--------showDriverMarker--------");
        if (mDriverMarker != null) {
            mDriverMarker.setPosition(latLng);
            return;
        }
        final View markerVIew = getLayoutInflater().inflate(R.layout.bdmap_descriptor_user, null, false);
        final ImageView headIv = (ImageView) markerVIew.findViewById(R.id.marker_iv);
        // Each image callback checks mDriverMarker again before adding, so later polls that arrive
        // while the image is loading add no second marker.
        imageloader.displayImage(mDriverPic, headIv, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (mDriverMarker != null) {
                    mDriverMarker.setPosition(latLng);
                    return;
                }
                LogUtils.e("图片加载失败");
                headIv.setImageResource(R.drawable.def_avatar);
                MarkerOptions optionsMarker = new MarkerOptions()
                        .zIndex(5)
                        .animateType(MarkerOptions.MarkerAnimateType.grow)
                        .icon(BitmapDescriptorFactory.fromView(markerVIew))
                        .position(latLng);
                mDriverMarker = (Marker) mBaiduMap.addOverlay(optionsMarker);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                if (mDriverMarker != null) {
                    mDriverMarker.setPosition(latLng);
                    return;
                }
                LogUtils.e("图片加载成功");
                headIv.setImageBitmap(bitmap);
                MarkerOptions optionsMarker = new MarkerOptions()
                        .zIndex(5)
                        .animateType(MarkerOptions.MarkerAnimateType.grow)
                        .icon(BitmapDescriptorFactory.fromView(markerVIew))
                        .position(latLng);
                mDriverMarker = (Marker) mBaiduMap.addOverlay(optionsMarker);

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }


    /**
     * Receives the fixes requested by initLocation once the client has been started in onResume.
     */
    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A missing location, or either coordinate equal to Double.MIN_VALUE, counts as a
            // failed fix, which is neither drawn nor uploaded.
            if (location == null || location.getLatitude() == Double.MIN_VALUE ||
                    location.getLongitude() == Double.MIN_VALUE) {
                LogUtils.e("定位失败");
                return;
            }
            //设置纬度和经度
            final LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            //第一次定位成功后移动到地图的中心
            if (!firstLocSuccess) {
                firstLocSuccess = true;
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
                mBaiduMap.animateMapStatus(msu);
            }
            // The marker is updated before the upload is sent, so the map reacts even if the
            // upload fails.
            showUserMarker(latLng);
            // Coordinates are sent as decimal strings made by concatenation, longitude first,
            // matching uploadUserLoc's parameter order.
            uploadUserLoc(location.getLongitude() + "", location.getLatitude() + "");
        }

    }

    /**
     * Sends one position per fix; each call is a separate asynchronous request, and no request is
     * cancelled when the next one starts.
     */
    private void uploadUserLoc(String longitude, String latitude) {
        fbtApi.UploadLocation(longitude, latitude)
                .enqueue(new MyHttpCallback<BaseEntity>(this, null, null) {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        // The catch covers a missing body or any other error while reading the
                        // code, which is logged rather than shown.
                        try {
                            int code = response.body().code;
                            // Code 0 means success; any other code shows a toast.
                            if (code != 0) {
                                ZMToast.info(ShareLocActivityNew.this, "共享位置失败");
                            }
                        } catch (Exception e) {
                            LogUtils.e("上传位置失败");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时必须要mMapView.onDestroy()
        mMapView.onDestroy();
        // The client is only stopped and cleared if it was running. If it was never started, the
        // reference is kept, but nothing runs.
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
            mLocationClient = null;
        }
        if (timer != null) {
            // Cancelling stops any further ticks, so no more driver queries are posted after
            // destroy.
            timer.cancel();
        }
        if (handler != null) {
            // Later handler calls from this activity will see null.
            handler = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时必须要mMapView.onResume()
        if (mLocationClient != null && !mLocationClient.isStarted()) {
            mLocationClient.start();
        }
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only the map view; the location client and timer keep running while the activity
        // is in the background.
        mMapView.onPause();
    }

}
