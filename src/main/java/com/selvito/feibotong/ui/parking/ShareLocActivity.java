/*
 * Shows a live location share on a Baidu map: the device's own position and a driver's position
 * fetched from the server using the serialNumber extra. Each fix from the location SDK listener
 * goes to showUserMarker and to uploadUserLoc. Separately, a Timer posts a message every 3 s to a
 * Handler whose callback calls getDriverLocation, and a valid reply goes to showDriverHeadPic and
 * showDriverMarker. Each marker is added once, after its avatar loads or fails, and is only moved
 * after that. onResume starts the location client if it exists and isn't running; onDestroy stops
 * it and cancels the timer.
 */
package com.selvito.feibotong.ui.parking;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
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
import com.selvito.feibotong.module_base.ZMToast;
import com.selvito.feibotong.bean.BaseEntity;
import com.selvito.feibotong.bean.resp.LatLngResp;
import com.selvito.feibotong.refrofit.MyHttpCallback;
import com.selvito.feibotong.ui.BaseActivity;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the BaseActivity hooks initDate, initView and initEvent, and uses the tvTitle,
 * imageloader and fbtApi members that BaseActivity provides.
 */
public class ShareLocActivity extends BaseActivity {

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult handles only results
     * carrying this code and hands any other code to super.
     */
    public static final int REQUEST_LOCATION = 2;

    private ViewGroup llContainer;
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private ImageView mHeadIv1;
    private ImageView mHeadIv2;
    private ImageView mCloseIv;
    private TextView mShareCountTv;

    /**
     * Both markers stay null until their first avatar load finishes or fails; after that they are
     * reused and only repositioned.
     */
    private Marker mUserMarker;
    private Marker mDriverMarker;
    /**
     * Set on the first valid fix, so the camera recentres only once and later fixes move the
     * marker without moving the view.
     */
    private boolean firstLocSuccess;
    private LocationClient mLocationClient;
    /**
     * Read from the launching Intent in initDate and sent with every driver-location request; it
     * is never changed afterwards.
     */
    private String serialNumber;
    private String mDriverPic;
    private String mUserPic;
    /**
     * Guards showDriverHeadPic, so the second avatar and the two-person text are set only once,
     * however many driver fixes arrive.
     */
    private boolean driverIsShow;

    /**
     * Set to null in onDestroy, after the timer has been cancelled, so no further driver polls are
     * posted from this activity.
     */
    private Handler handler;


    /**
     * Reads the order serial and driver avatar URL from the Intent, and the user's avatar URL from
     * shared preferences; the marker code later loads both URLs.
     */
    @Override
    protected void initDate() {
        tvTitle.setText("位置共享");
        Intent intent = getIntent();
        serialNumber = intent.getStringExtra("serialNumber");
        mDriverPic = intent.getStringExtra("driverPic");
        mUserPic = SharedPrefrenceUtils.getString("user_avatar");
    }

    /**
     * Inflates the layout and caches the map and its BaiduMap; mBaiduMap must be set before any
     * location or driver callback adds an overlay.
     */
    @Override
    protected View initView() {
        llContainer = (ViewGroup) View.inflate(this, R.layout.activity_share_loc, null);
        mMapView = (MapView) llContainer.findViewById(R.id.mapview);
        mBaiduMap = mMapView.getMap();
        mHeadIv1 = (ImageView) llContainer.findViewById(R.id.share_head1_iv);
        mHeadIv2 = (ImageView) llContainer.findViewById(R.id.share_head2_iv);
        mCloseIv = (ImageView) llContainer.findViewById(R.id.share_close_iv);
        mShareCountTv = (TextView) llContainer.findViewById(R.id.share_count_tip);

        return llContainer;
    }

    @Override
    protected void initEvent() {
        // Created without an explicit Looper, so it binds to the looper of the thread running
        // initEvent; getDriverLocation then runs there rather than on the Timer's own thread. The
        // message's what value is never read.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                getDriverLocation();
            }
        };

        // The handler is created first because the timer started by initTimerTask fires at once
        // (delay 0) and posts to it.
        requestLocationPermisstion();    //请求定位权限
        initBaiduMap();
        initTimerTask();

        mCloseIv.setOnClickListener(v -> UIUtils.finishActivityWithAnim());

        // The first header image always shows the user; the second is revealed only once the
        // driver has a valid position.
        imageloader.displayImage(mUserPic, mHeadIv1);
    }

    /**
     * 请求定位权限
     */
    private void requestLocationPermisstion() {
        // Asks only when coarse location isn't already granted; the rationale branch just logs a
        // message and then requests anyway.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //没有权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                //之前拒绝过需要弹框解释一下为何要权限
                LogUtils.i("之前拒绝过存储卡授权,请允许飞泊通写入存储卡，否则部分功能将无法使用！");
            }
            //申请权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    REQUEST_LOCATION);
        }

    }

    //处理申请权限结果回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result means the request was interrupted, so there is no grantResults[0] to
        // read.
        if (permissions == null || permissions.length == 0) return;
        if (requestCode == REQUEST_LOCATION) {
            // Only the first result is checked, because exactly one permission is requested; a
            // denial shows a toast, and location may then produce no valid fixes.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "定位权限被拒绝", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * 初始化百度地图
     */
    private void initBaiduMap() {
        //设置地图属性(设置地图缩放手势状态，true激活，false禁用，默认为true)
        BaiduMapOptions options = new BaiduMapOptions();//实例化BaiduMapOptions：
        options.zoomGesturesEnabled(true); //设置地图缩放手势状态
        options.rotateGesturesEnabled(true); //设置地图旋转手势状态
        options.overlookingGesturesEnabled(false); //设置地图俯视手势状态

        //开启定位
        initLocation();
    }

    /**
     * Called by LocationClient about every 2 s once it is started. Invalid fixes are logged and
     * dropped, so no marker or upload results from them.
     */
    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A fix is treated as valid only if it is non-null and neither coordinate equals
            // Double.MIN_VALUE.
            if (location != null && location.getLatitude() != Double.MIN_VALUE && location.getLongitude() != Double.MIN_VALUE) {
                LatLng userLoc = new LatLng(location.getLatitude(), location.getLongitude());

                if (!firstLocSuccess) {
                    firstLocSuccess = true;
                    MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(userLoc);
                    mBaiduMap.animateMapStatus(u);
                }
                // Runs for every valid fix, including the first, so the user marker follows each
                // fix after the camera has moved once.
                showUserMarker(userLoc);
                // Coordinates are turned into strings by concatenation, and longitude is passed
                // first to match uploadUserLoc(lng, lat); for example 116.4 becomes "116.4".
                uploadUserLoc("" + location.getLongitude(), "" + location.getLatitude());  //上传位置到服务器
            } else {
                LogUtils.e("定位失败");
            }
        }
    }

    /**
     * 开启定位
     */
    private void initLocation() {
        // The client isn't started here; onResume starts it, and onDestroy stops it and drops the
        // reference.
        mLocationClient = new LocationClient(this);
        //设置定位条件
        //1. 监听位置变化事件,即定位结果
        mLocationClient.registerLocationListener(new MyLocationListener()); //注册监听函数
        //2. 设置定位选项
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");        //可选，默认gcj02，设置返回的定位结果坐标系，
        // With a 2000 ms span, one uploadUserLoc request is sent per valid fix, roughly every 2 s,
        // while the client runs.
        option.setScanSpan(2000);            //可选，设置发起定位请求的间隔，int类型，单位ms
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);             //可选，默认false，设置是否使用gps
        option.setIsNeedAddress(true);       //可选，默认false，设置是否需要位置语义化结果
        option.setNeedDeviceDirect(true);    //可选，默认false，设置是否需要设备方向结果
        option.setIgnoreKillProcess(true);   //可选，默认true，定位SDK内部是一个service，并放到了独立进程
        option.SetIgnoreCacheException(false);  //可选，默认false，设置是否收集CRASH信息，默认收集
        mLocationClient.setLocOption(option); //设置参数给定位客户端
    }


    //定时发送handler消息
    private Timer timer;
    private TimerTask timerTask;

    /**
     * Starts polling the driver position: the first poll runs at once, then one every 3000 ms,
     * until onDestroy cancels the timer.
     */
    private void initTimerTask() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run executes on the Timer's background thread, so the work is handed
                // to the handler instead of being done here.
                handler.sendEmptyMessage(123);
            }
        };

        timer.schedule(timerTask, 0, 3000);
    }

    /**
     * 获取司机位置坐标
     */
    private void getDriverLocation() {
        // One request is issued per timer tick, whether or not an earlier one has finished; each
        // reply updates the same driver marker.
        Call<LatLngResp> traceCall = fbtApi.getDriverLocation(serialNumber);
        traceCall.enqueue(new MyHttpCallback<LatLngResp>(this, null, null) {
            @Override
            public void onSuccess(Response<LatLngResp> response) {
                LatLngResp.LatLngRecord record = response.body().record;
                // Only strictly positive latitude and longitude are accepted; for example a record
                // with lat 0.0 leaves the driver avatar hidden and adds no marker.
                if (record.lat > 0 && record.lng > 0) {
                    showDriverHeadPic();
                    //在地图上画出Marker
                    showDriverMarker(new LatLng(record.lat, record.lng));
                }
            }
        });
    }

    /**
     * Called before showDriverMarker on every valid reply, but does its work only the first time
     * because of driverIsShow.
     */
    private void showDriverHeadPic() {
        if (!driverIsShow) {
            mHeadIv2.setVisibility(View.VISIBLE);
            mShareCountTv.setText("2人正在共享位置");
            imageloader.displayImage(mDriverPic, mHeadIv2);
            driverIsShow = true;
        }
    }


    /**
     * 地图标记(自己)
     */
    private void showUserMarker(LatLng latLng) {
        LogUtils.e("--------showUserMarker--------");
        // After the marker exists, later fixes only reposition it, so the avatar is loaded once
        // per marker.
        if (mUserMarker != null) {
            mUserMarker.setPosition(latLng);
        } else {
            // A fresh marker view is inflated for each call made while the marker is still null.
            // Fixes that arrive before the first image load finishes each start their own load.
            final View markerVIew = getLayoutInflater().inflate(R.layout.bdmap_descriptor_user, null, false);
            final ImageView headIv = (ImageView) markerVIew.findViewById(R.id.marker_iv);
            imageloader.displayImage(mUserPic, headIv, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    LogUtils.e("图片加载失败");
                    // A load finishing after another one has already created the marker only moves
                    // it to this call's position, which avoids adding a second overlay.
                    if (mUserMarker != null) {
                        mUserMarker.setPosition(latLng);
                        return;
                    }
                    // On failure the default avatar drawable is used, so a marker is still placed
                    // even without a picture.
                    headIv.setImageResource(R.drawable.user_avatar);
                    MarkerOptions markerOptions = new MarkerOptions()
                            .zIndex(5)
                            .animateType(MarkerOptions.MarkerAnimateType.grow)
                            .icon(BitmapDescriptorFactory.fromView(markerVIew))
                            .position(latLng);
                    mUserMarker = (Marker) mBaiduMap.addOverlay(markerOptions);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    LogUtils.e("图片加载成功");
                    if (mUserMarker != null) {
                        mUserMarker.setPosition(latLng);
                        return;
                    }
                    headIv.setImageBitmap(loadedImage);
                    MarkerOptions markerOptions = new MarkerOptions()
                            .zIndex(5)
                            .animateType(MarkerOptions.MarkerAnimateType.grow)
                            .icon(BitmapDescriptorFactory.fromView(markerVIew))
                            .position(latLng);
                    // Both callbacks add the overlay and store it unless an earlier load already
                    // did. From then on updates only call setPosition.
                    mUserMarker = (Marker) mBaiduMap.addOverlay(markerOptions);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
        }
    }


    /**
     * Works the same way as showUserMarker, but uses mDriverPic and stores the result in
     * mDriverMarker. It is fed by the 3 s server polls instead of by location fixes.
     */
    private void showDriverMarker(LatLng latLng) {
        LogUtils.e("--------showDriverMarker--------");
        if (mDriverMarker != null) {
            mDriverMarker.setPosition(latLng);
        } else {
            // Same layout as the user marker, so the two markers differ only in their avatar
            // image.
            final View markerVIew = getLayoutInflater().inflate(R.layout.bdmap_descriptor_user, null, false);
            final ImageView headIv = (ImageView) markerVIew.findViewById(R.id.marker_iv);
            imageloader.displayImage(mDriverPic, headIv, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    LogUtils.e("图片加载失败");
                    if (mDriverMarker != null) {
                        mDriverMarker.setPosition(latLng);
                        return;
                    }
                    headIv.setImageResource(R.drawable.user_avatar);
                    MarkerOptions markerOptions = new MarkerOptions()
                            .zIndex(5)
                            .animateType(MarkerOptions.MarkerAnimateType.grow)
                            .icon(BitmapDescriptorFactory.fromView(markerVIew))
                            .position(latLng);
                    mDriverMarker = (Marker) mBaiduMap.addOverlay(markerOptions);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    LogUtils.e("图片加载成功");
                    if (mDriverMarker != null) {
                        mDriverMarker.setPosition(latLng);
                        return;
                    }
                    headIv.setImageBitmap(loadedImage);
                    MarkerOptions markerOptions = new MarkerOptions()
                            .zIndex(5)
                            .animateType(MarkerOptions.MarkerAnimateType.grow)
                            .icon(BitmapDescriptorFactory.fromView(markerVIew))
                            .position(latLng);
                    mDriverMarker = (Marker) mBaiduMap.addOverlay(markerOptions);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
        }
    }


    /**
     * 上传用户自己的位置
     */
    private void uploadUserLoc(String lng, String lat) {
        // Each call sends one request with the longitude first; a successful reply is checked only
        // for its code.
        Call<BaseEntity> traceCall = fbtApi.UploadLocation(lng, lat);
        traceCall.enqueue(new MyHttpCallback<BaseEntity>(this, null, null) {
            @Override
            public void onSuccess(Response<BaseEntity> response) {
                try {
                    // Any code other than 0 shows a failure toast. An exception while reading the
                    // body, such as a null body, is only logged.
                    if (response.body().code != 0) {
                        ZMToast.info(ShareLocActivity.this, "共享位置失败");
                    }
                } catch (Exception e) {
                    LogUtils.e("上传位置失败");
                }
            }
        });
    }


    //--------生命周期管理

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // The client is stopped only if it is running; a client that was never started keeps its
        // reference.
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
            mLocationClient = null;
        }
        // Cancelling the timer stops further posts to the handler before it is cleared below.
        if (timer != null) {
            timer.cancel();
        }
        handler = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the client after initLocation has created it; a client that is already running is
        // left alone.
        if (mLocationClient != null && !mLocationClient.isStarted()) {
            mLocationClient.start();
        }
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the map view is paused; the location client and driver polling keep running while
        // the activity is in the background.
        mMapView.onPause();
    }


}
