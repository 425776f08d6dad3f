/*
 * Drives the airport pickup booking screen: the user picks an arriving flight, a destination and a
 * pickup delay, and the screen fetches priced car products and optional add-on services, totals
 * the price and creates an order. Choosing a flight triggers a geocode of the arrival terminal.
 * That result, together with the destination and the delay, feeds getCarProducts, whose response
 * rebuilds the car banner and, through onSelCarType, reloads the services for the shown car level.
 * The banner position doubles as the index into the product list, and the two service rows map to
 * the first two entries of mServiceProductList. A successful order opens the payment screen, and a
 * pay-success event closes this one.
 */
package com.selvito.feibotong.module_airportpick;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.entity.AirPickCarProduceEntity;
import com.selvito.feibotong.bean.entity.AirPickCreateResp;
import com.selvito.feibotong.bean.entity.AirPick_CarTypeEntity;
import com.selvito.feibotong.bean.entity.HPickerItemBean;
import com.selvito.feibotong.bean.entity.MyLocation;
import com.selvito.feibotong.bean.entity.ServiceProductsResp;
import com.selvito.feibotong.bean.event.AirPickPaySuccEvent;
import com.selvito.feibotong.bean.req.AirPickCreateReq;
import com.selvito.feibotong.bean.req.CarProductsReq;
import com.selvito.feibotong.bean.req.ServiceProductsReq;
import com.selvito.feibotong.bean.resp.airpick.AirPickCarProductsResp;
import com.selvito.feibotong.bean.resp.airpick.SearchFlyResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.ZMToast;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.ActivityUtil;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.StringUtils;
import com.selvito.feibotong.module_base.webview.H5Activity;
import com.selvito.feibotong.module_base.widget.AirPickMoneyDetailPopup;
import com.selvito.feibotong.module_base.widget.picker.HPickerView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Also serves as its own geocode listener, so results started by calcuStartLatLng come back to
 * onGetGeoCodeResult.
 */
public class AirPickIndexActivity extends BaseActivityNew implements OnGetGeoCoderResultListener {
    /**
     * Inflated once in initView; the picker and the popups anchor to it.
     */
    private View rootView;
    //开始位置坐标
    private LatLng mStartLoc;

    @Bind(R.id.airpick_banner)
    MZBannerView        mAirpickBanner;
    @Bind(R.id.car_arrow_left_iv)
    ImageView           mCarArrowLeftIv;
    @Bind(R.id.car_arrow_right_iv)
    ImageView           mCarArrowRightIv;
    @Bind(R.id.airpick_start_iv)
    AppCompatImageView  mAirpickStartIv;
    @Bind(R.id.airpick_start_address_tv)
    AppCompatTextView   mAirpickStartAddressTv;
    @Bind(R.id.airpick_start_flight_tv)
    AppCompatTextView   mAirpickStartFlightTv;
    @Bind(R.id.airpick_end_address_tv)
    AppCompatTextView   mAirpickEndAddressTv;
    @Bind(R.id.airpick_time_tv)
    AppCompatTextView   mAirpickTimeTv;
    @Bind(R.id.airpick_service_1_name_tv)
    TextView            mService1NameTv;
    @Bind(R.id.airpick_service_2_name_tv)
    TextView            mService2NameTv;
    @Bind(R.id.airpick_service_1_ctv)
    AppCompatCheckedTextView mAirpickService1Ctv;
    @Bind(R.id.airpick_service_1_money_tv)
    TextView            mAirpickService1MoneyTv;
    @Bind(R.id.airpick_service_1_detail_tv)
    TextView            mAirpickService1DetailTv;
    @Bind(R.id.airpick_service_1_csl)
    ConstraintLayout    mAirpickService1Csl;
    @Bind(R.id.airpick_divider3)
    View                mAirpickDivider3;
    @Bind(R.id.airpick_divider4)
    View                mAirpickDivider4;
    @Bind(R.id.airpick_service_2_ctv)
    AppCompatCheckedTextView mAirpickService2Ctv;
    @Bind(R.id.airpick_service_2_money_tv)
    TextView            mAirpickService2MoneyTv;
    @Bind(R.id.airpick_service_2_csl)
    ConstraintLayout    mAirpickService2Csl;
    @Bind(R.id.airpick_service_2_detail_tv)
    TextView            mAirpickService2DetailTv;
    @Bind(R.id.airpick_total_money_tv)
    TextView            mAirpickTotalMoneyTv;
    @Bind(R.id.airpick_total_money_tip)
    TextView            mAirpickTotalMoneyTip;
    @Bind(R.id.airpick_money_csl)
    ConstraintLayout    mAirpickMoneyCsl;
    @Bind(R.id.airpick_service_outer)
    View                mAirpickServiceOuter;

    /**
     * Created on the first geocode and reused afterwards.
     */
    private GeoCoder         mGeoCoder;
    /**
     * The flight picked on the start screen. Its presence gates choosing a destination, fetching
     * products and submitting.
     */
    private SearchFlyResp.FlyInfo mStartFlyInfo;
    /**
     * Kept only so it can be handed back when the start screen is reopened.
     */
    private Date mStartDate;
    /**
     * Name and id come back together with the flight. The name is passed to the destination
     * screen, and the id goes into every request this screen sends.
     */
    private String mStartCityName;
    private String mStartCityId;

    /**
     * Each result code is its request code plus one: 0x101 gives 257 and 258 for the start screen,
     * and 0x103 gives 259 and 260 for the end screen. onActivityResult requires both codes to
     * match.
     */
    public static final int     REQ_CODE_START    = 0x101;
    public static final int     RESULT_CODE_START = REQ_CODE_START + 1;
    public static final int     REQ_CODE_END      = 0x103;
    public static final int     RESULT_CODE_END   = REQ_CODE_END + 1;

    /**
     * The selected pickup delay. It starts as the default set in initDate and is replaced whenever
     * the picker reports a choice.
     */
    private HPickerItemBean      mSelTimeBean;
    private MyLocation           mEndAddrInfo;
    /**
     * The last car product response. It is null until getCarProducts succeeds; the banner, the
     * total and submit all read its products list by the banner's current position.
     */
    private AirPickCarProductsResp.AirPickCarProductResult      mAirPickCarProduceResult;

    /**
     * Keeps the inflated root in rootView and binds the annotated fields to it before returning it
     * as the content view.
     */
    @Override
    protected View initView() {
        rootView = View.inflate(this, R.layout.activity_airport_pick, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initDate() {
        tvTitle.setText("预约接机");

        // A default delay, so the product and service requests carry a time even if the picker is
        // never opened.
        mSelTimeBean = new HPickerItemBean("飞机抵达后15分钟","15");
    }

    /**
     * Pairs with the register call in initEvent, so the destroyed activity stops receiving
     * pay-success events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initEvent() {
        EventBus.getDefault().register(this);
        mAirpickBanner.addPageChangeLisnter(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Hides the left arrow on the first page and the right arrow on the last. With 4
            // pages, position 3 hides only the right arrow, and a single page hides both.
            @Override
            public void onPageSelected(int position) {
                int first = 0;
                int count = mAirpickBanner.getViewPager().getAdapter().getCount();
                mCarArrowLeftIv.setVisibility(View.VISIBLE);
                mCarArrowRightIv.setVisibility(View.VISIBLE);
                if (position == first) {
                    mCarArrowLeftIv.setVisibility(View.GONE);
                }
                if (position == count-1) {
                    mCarArrowRightIv.setVisibility(View.GONE);
                }

                //轮播图变换后取消选中的服务
                onSelCarType(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Builds the banner with placeholder car types right away, before any product response
        // exists.
        initCarType();
    }


    /**
     * Produces one entry per product, in product order, when a response is present, and otherwise
     * four fixed placeholder types. The order matters because banner positions are later used as
     * product indexes.
     */
    private List<AirPick_CarTypeEntity> getCarTypeData() {
        List<AirPick_CarTypeEntity> list = new ArrayList<>();
        if (mAirPickCarProduceResult != null && mAirPickCarProduceResult.products != null && mAirPickCarProduceResult.products.size() != 0) {
            int size = mAirPickCarProduceResult.products.size();
            for(int i=0;i<size;i++) {
                list.add(AirPickUtil.getCarType(mAirPickCarProduceResult.products.get(i)));
            }
        } else {
            list.add(new AirPick_CarTypeEntity(1,"经济型", R.mipmap.airpick_car_jingji, 4, 2));
            list.add(new AirPick_CarTypeEntity(2,"舒适性", R.mipmap.airpick_car_shushi, 4, 2));
            list.add(new AirPick_CarTypeEntity(3,"豪华型", R.mipmap.airpick_car_haohua, 4, 2));
            list.add(new AirPick_CarTypeEntity(5,"商务型", R.mipmap.airpick_car_shangwu, 6, 3));

        }
        return list;
    }

    /**
     * Called once from initEvent and again after each product response; each call rebuilds all
     * banner pages from getCarTypeData.
     */
    private void initCarType() {
        LogUtils.e("initCarType调用了……");
        mAirpickBanner.setIndicatorVisible(false);
        // The factory lambda gives every page its own CarViewHolder. This is needed because a
        // holder keeps the views of a single page.
        mAirpickBanner.setPages(this.getCarTypeData(), () -> new CarViewHolder());
        if (mAirPickCarProduceResult != null && mAirPickCarProduceResult.products != null && mAirPickCarProduceResult.products.size() != 0) {
            int size = mAirPickCarProduceResult.products.size();
            int defaultPos = 0;
            // Picks the last product whose carLevel is 1, and position 0 if none matches. For
            // example, levels [2, 1, 3] give defaultPos 1, so both arrows stay visible.
            for(int i=0;i<size;i++) {
                if (mAirPickCarProduceResult.products.get(i).carLevel == 1) {
                    defaultPos = i;
                }
            }
            // Arrow visibility is set here directly instead of being left to the page listener.
            mAirpickBanner.getViewPager().setCurrentItem(defaultPos);
            int first = 0;
            int count = mAirpickBanner.getViewPager().getAdapter().getCount();
            mCarArrowLeftIv.setVisibility(View.VISIBLE);
            mCarArrowRightIv.setVisibility(View.VISIBLE);
            if (defaultPos == first) {
                mCarArrowLeftIv.setVisibility(View.GONE);
            }
            if (defaultPos == count-1) {
                mCarArrowRightIv.setVisibility(View.GONE);
            }
            // Called explicitly, so the services and the total are loaded for the default car.
            onSelCarType(defaultPos);
        } else {
            // With only placeholders, no service or price request is made, and the second
            // placeholder is shown.
            mAirpickBanner.getViewPager().setCurrentItem(1);
        }
    }


    /**
     *
     * 切换了车型 服务的数据可能不一样 需要从新轮询专车+
     * 切换了车型，费用也可能发生了变化，需要重新计算
     * @param position
     */
    private void onSelCarType(int position) {
        // Only a position inside the product list counts, so placeholder pages and positions past
        // the end of a shorter response do nothing. Both services are unchecked before
        // calcuTotalMoney, so the total first shows the car price alone; then the services for the
        // new car's level are fetched.
        if (mAirPickCarProduceResult != null && mAirPickCarProduceResult.products != null && mAirPickCarProduceResult.products.size() > 0 && position < mAirPickCarProduceResult.products.size()) {
            //这里切换车型的时候取消选中前面的专车+等服务   触发计算 计算总费用
            mAirpickService1Ctv.setChecked(false);
            mAirpickService2Ctv.setChecked(false);
            calcuTotalMoney();
            int carLevel = mAirPickCarProduceResult.products.get(position).carLevel;
            getServiceProductList(carLevel);
        }
    }

    /**
     * Services for the current car level. Index 0 backs the first service row and index 1 the
     * second, and the total and submit read prices by those same indexes.
     */
    private List<ServiceProductsResp.ServiceProductEntity> mServiceProductList;
    private void getServiceProductList(int carLevel) {
        LogUtils.e("getServiceProductList调用了....");
        showLoadingDialog();
        ServiceProductsReq req = new ServiceProductsReq(mSelTimeBean, mStartFlyInfo, mStartCityId, carLevel);
        fbtApi.jsj_getServiceProducts(req).enqueue(new MyHttpCallback3<ServiceProductsResp>(mContext, null, loadingDialog) {
            @Override
            public void onSuccess(Response<ServiceProductsResp> response) {
                // Each response replaces the whole list. A failure leaves the previous list and
                // rows as they were.
                mServiceProductList = response.body().result;
                getServiceProductSucc();
            }

            @Override
            public void onFailure(Call<ServiceProductsResp> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Renders at most the first two services. The outer block shows when there is at least one,
     * the second row and its divider only when there are two or more; further entries are ignored.
     */
    private void getServiceProductSucc() {
        if (mServiceProductList != null && mServiceProductList.size() > 0) {
            mAirpickServiceOuter.setVisibility(View.VISIBLE);
            if (mServiceProductList.size() >= 2) {
                mAirpickDivider3.setVisibility(View.VISIBLE);
            } else {
                mAirpickDivider3.setVisibility(View.GONE);
                mAirpickService2Csl.setVisibility(View.GONE);
            }
            for(int i=0;i<mServiceProductList.size();i++) {

                ServiceProductsResp.ServiceProductEntity entity = mServiceProductList.get(i);
                // A service row is made visible here. The second row is hidden above when the list
                // has fewer than two entries.
                if (i == 0) {
                    mAirpickService1Csl.setVisibility(View.VISIBLE);
                    // Unchecking here means a freshly loaded list never starts with a selection
                    // carried over from the previous car.
                    mAirpickService1Ctv.setChecked(false);
                    mService1NameTv.setText(entity.name);
                    mService1NameTv.requestLayout();
                    // The price string must parse as a double, or parseDouble throws inside the
                    // response callback.
                    mAirpickService1MoneyTv.setText("¥"+ Hutil.formatDouble(Double.parseDouble(entity.price), 2));
                    if (TextUtils.isEmpty(entity.detail)) {
                        mAirpickService1DetailTv.setVisibility(View.GONE);
                    } else {
                        mAirpickService1DetailTv.setVisibility(View.VISIBLE);
                        mAirpickService1DetailTv.setText(entity.detail);
                    }
                } else if (i == 1) {
                    mAirpickService2Csl.setVisibility(View.VISIBLE);
                    mAirpickService2Ctv.setChecked(false);
                    mService2NameTv.setText(entity.name);
                    mAirpickService2MoneyTv.setText("¥"+ Hutil.formatDouble(Double.parseDouble(entity.price), 2));
                    if (TextUtils.isEmpty(entity.detail)) {
                        mAirpickService2DetailTv.setVisibility(View.GONE);
                    } else {
                        mAirpickService2DetailTv.setVisibility(View.VISIBLE);
                        mAirpickService2DetailTv.setText(entity.detail);
                    }
                }
            }

        } else {
            //隐藏掉
            mAirpickServiceOuter.setVisibility(View.GONE);
        }
    }

    /**
     * Only a successful geocode sets mStartLoc and moves on to fetching car products. A null or
     * failed result keeps the previous location and shows a toast.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            ZMToast.info(mContext, "未查询到位开始置信息,请检查您的网络");
        } else {
            mStartLoc = result.getLocation();
            //去获取专包车列表
            getCarProducts();
        }


    }

    /**
     * No reverse lookup is started on this geocoder, so nothing is handled here.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

    }

    /**
     * Passes the current flight number and date, when they are set, to the start screen. Its
     * answer arrives in onActivityResult under REQ_CODE_START.
     */
    private void onSelStartAddress() {
        Intent intent = new Intent(this, AirpickStartAddressActivity.class);
        if (mStartFlyInfo != null) {
            intent.putExtra("flightNo", mStartFlyInfo.flightNo);
        }
        if (mStartDate != null) {
            intent.putExtra("startDate", mStartDate);
        }
        startActivityForResult(intent, REQ_CODE_START);
    }

    private void onSelEndAddress() {
        // The destination screen opens only after a flight with a city has come back, because it
        // is given the city name.
        if (mStartFlyInfo == null || TextUtils.isEmpty(mStartCityName) || TextUtils.isEmpty(mStartCityId)) {
            ZMToast.info(mContext, "请先填写到达航班信息");
            return;
        }
        Intent intent = new Intent(this, AirpickEndAddressActivity.class);
        intent.putExtra("cityName", mStartCityName);
        startActivityForResult(intent, REQ_CODE_END);
    }


    private void onSelPickTime() {
        // indexOf relies on HPickerItemBean equality to find the current choice. With no match it
        // yields -1, which is passed to the picker as is.
        int mSelPos = getTimeList().indexOf(mSelTimeBean);
        HPickerView view = new HPickerView(this, "选择用车时间", getTimeList(), mSelPos);
        view.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        // Every pick replaces the delay, updates the label and refetches products, because the
        // product request includes the chosen time.
        view.setSelListener(option -> {
            mSelTimeBean = option;
            mAirpickTimeTv.setText(mSelTimeBean.showValue);
            getCarProducts();
        });

    }

    List<HPickerItemBean> mTimeList;
    /**
     * Built once from two resource arrays and then cached. Entry i pairs label times[i] with value
     * timeValues[i] as a string, so the value array must be at least as long as the label array.
     */
    private List<HPickerItemBean> getTimeList() {
        if (mTimeList == null) {
            mTimeList = new ArrayList<>();
            String[] times = getResources().getStringArray(R.array.airpick_times);
            int[] timeValues = getResources().getIntArray(R.array.airpick_times_values);
            int size = times.length;
            for(int i =0;i<size;i++) {
                mTimeList.add(new HPickerItemBean(times[i], timeValues[i]+""));
            }

        }
        return mTimeList;
    }


    private void getCarProducts() {
        LogUtils.e("getCarProducts调用了...");
        // Silently skips the request until flight, city id, destination, start location and delay
        // are all known. Whichever caller completes that set is the one whose call actually
        // fetches.
        if (mSelTimeBean == null || mStartFlyInfo == null || mEndAddrInfo == null || mStartCityId == null || mStartLoc == null) {
            return;
        }
        CarProductsReq req = new CarProductsReq(mSelTimeBean, mStartFlyInfo, mEndAddrInfo, mStartCityId, mStartLoc);
        showLoadingDialog();
        // The result replaces the previous one, and initCarType rebuilds the banner from it.
        fbtApi.jsj_getCarProducts(req).enqueue(new MyHttpCallback3<AirPickCarProductsResp>(mContext, null, loadingDialog) {
            @Override
            public void onSuccess(Response<AirPickCarProductsResp> response) {
                //将result传递过来。
                mAirPickCarProduceResult = response.body().result;
                initCarType();
            }
        });

    }

    /**
     * Opens an H5 page for link type 1 or 2. Any other type starts H5Activity without page extras.
     */
    private void onClickLink(int linkType) {
        Intent intent = new Intent(mContext, H5Activity.class);
        switch (linkType) {
            case 1://协议
                intent.putExtra(H5Activity.TITLE, "");
                intent.putExtra(H5Activity.URL, "https://static.airpick.example/pick_free/home/#/transfer/protocol/firstClass");
                break;
            case 2://条例
                intent.putExtra(H5Activity.TITLE, "");
                intent.putExtra(H5Activity.URL, "https://static.airpick.example/pick_free/home/#/transfer/protocol/terms");
                break;
        }
        ActivityUtil.switchTo(mContext, intent);
    }


    /**
     * The two services are exclusive: toggling one always unchecks the other, and then the total
     * is recomputed.
     */
    private void onClickService1() {
        mAirpickService1Ctv.setChecked(!mAirpickService1Ctv.isChecked());
        mAirpickService2Ctv.setChecked(false);
        calcuTotalMoney();
    }

    private void onClickService2() {
        mAirpickService2Ctv.setChecked(!mAirpickService2Ctv.isChecked());
        mAirpickService1Ctv.setChecked(false);
        calcuTotalMoney();
    }

    /**
     * Shows a placeholder when there are no products. Otherwise it adds the current car's
     * totalPrice and the price of any checked service: a car at 120 with the first service at 30
     * gives 150.0 before formatting. Exceptions from parsing or indexing are logged and leave the
     * label unchanged.
     */
    private void calcuTotalMoney() {
        LogUtils.e("calcuTotalMoney调用了....");
        if (mAirPickCarProduceResult == null || mAirPickCarProduceResult.products == null || mAirPickCarProduceResult.products.size() == 0) {
            mAirpickTotalMoneyTv.setText("- - ");
            return;
        }

        try {
            // The banner position is used directly as the product index.
            int defaultPos = mAirpickBanner.getViewPager().getCurrentItem();
            AirPickCarProduceEntity entity = mAirPickCarProduceResult.products.get(defaultPos);
            double totalPrice = 0;
            totalPrice += Double.parseDouble(entity.totalPrice);
            if (mAirpickService1Ctv.isChecked() && mServiceProductList.size() >= 1) {
                totalPrice += Double.parseDouble(mServiceProductList.get(0).price);
            }
            if (mAirpickService2Ctv.isChecked() && mServiceProductList.size() >= 2) {
                totalPrice += Double.parseDouble(mServiceProductList.get(1).price);
            }
            mAirpickTotalMoneyTv.setText("¥"+ Hutil.formatDouble(totalPrice, 2));
        } catch (Exception e) {//防止乱点
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Shows the current car's fee breakdown. Because at most one service is checked, service2Price
     * ends up as the checked service's price, or empty when neither is checked; the popup gets
     * that value together with the priceDetail fields.
     */
    private void onClickTotalMoney() {
        try {

            if (mAirPickCarProduceResult == null || mAirPickCarProduceResult.products == null) return;
            int defaultPos = mAirpickBanner.getViewPager().getCurrentItem();
            AirPickCarProduceEntity entity = mAirPickCarProduceResult.products.get(defaultPos);
            String service1Price = "";
            String service2Price = "";
            if (mAirpickService1Ctv.isChecked() && mServiceProductList.size() >= 1) {
                service1Price = mServiceProductList.get(0).price;
            }
            service2Price = service1Price;
            if (mAirpickService2Ctv.isChecked() && mServiceProductList.size() >= 2) {
                service2Price = mServiceProductList.get(1).price;
            }
            AirPickMoneyDetailPopup masView = new AirPickMoneyDetailPopup(this, entity.priceDetail.distance_fee, entity.priceDetail.extra_time_fee, entity.priceDetail.night_amount,
                    entity.priceDetail.highway_fee, entity.priceDetail.parking_fee, service2Price, entity.priceDetail.discount);
            masView.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        } catch (Exception e) { //防止乱点
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Validates the inputs in order and stops at the first missing one with a toast. A missing
     * start location or product list also restarts its lookup, so the user has to submit again
     * once the lookup completes.
     */
    private void onClickSubmit() {
        //检查航班信息
        if (mStartFlyInfo == null) {
            ZMToast.info(mContext, "请填写到达航班信息");
            return;
        }
        //出发城市
        if (mStartCityId == null) {
            ZMToast.info(mContext, "未获取到出发城市");
            return;
        }
        //目的地
        if (mEndAddrInfo == null) {
            ZMToast.info(mContext, "请选择目的地");
            return;
        }
        //用车时间
        if (mSelTimeBean == null) {
            ZMToast.info(mContext, "请选择用车时间");
            return;
        }
        //出发地经纬度
        if (mStartLoc == null) {
            ZMToast.info(mContext, "未获取到出发地经纬度,正在重新获取");
            calcuStartLatLng();
            return;
        }
        //判断汽车产品列表
        if (mAirPickCarProduceResult != null && mAirPickCarProduceResult.products != null && mAirPickCarProduceResult.products.size() != 0) {
        } else {
            //重新查询
            getCarProducts();
            return;
        }
        int defaultPos = mAirpickBanner.getViewPager().getCurrentItem();
        AirPickCarProduceEntity entity = mAirPickCarProduceResult.products.get(defaultPos);

       // The request uses the product at the banner's position. At most one service is attached,
       // and the first one takes precedence in the else-if.
       AirPickCreateReq req = new AirPickCreateReq(mStartCityId, mStartFlyInfo, mStartLoc, mEndAddrInfo, mSelTimeBean, entity, mAirPickCarProduceResult);
        if (mServiceProductList != null) {//处理专车+
            if (mServiceProductList.size() >= 1 && mAirpickService1Ctv.isChecked()) {
                req.setServiceOrderInfo(mServiceProductList.get(0));
            } else if (mServiceProductList.size() >= 2 && mAirpickService2Ctv.isChecked()) {
                req.setServiceOrderInfo(mServiceProductList.get(1));
            }
        }
        showLoadingDialog();
        // On success the returned order id goes to the payment screen. This activity stays open
        // until the pay-success event arrives.
        fbtApi.jsj_create(req).enqueue(new MyHttpCallback3<AirPickCreateResp>(mContext, null, loadingDialog) {
            @Override
            public void onSuccess(Response<AirPickCreateResp> response) {
                String orderId = response.body().result;
                Intent intent = new Intent(mContext, AirpickPaymentActivity.class);
                intent.putExtra("orderId", orderId);
                ActivityUtil.switchTo(mContext, intent);
            }
        });
    }

    /**
     * Type 1 moves one page left and any other value one page right; a move past either end is
     * ignored.
     */
    private void onClickCarArrow(int type) {
        int defaultPos = mAirpickBanner.getViewPager().getCurrentItem();
        int first = 0;
        int count = mAirpickBanner.getViewPager().getAdapter().getCount();
        if (type == 1) {
            if (defaultPos == first) {
                return;
            }
            mAirpickBanner.getViewPager().setCurrentItem(defaultPos - 1);
        } else {
            if (defaultPos == count - 1) {
                return;
            }
            mAirpickBanner.getViewPager().setCurrentItem(defaultPos + 1);
        }
    }

    /**
     * 显示起始航班信息
     */
    private void setStartFlyInfo() {
        // Shows the airport and terminal, then the flight number with its arrival time, and then
        // geocodes that displayed airport text to get the start coordinates.
        if (mStartFlyInfo != null) {
            //起始标点
            mAirpickStartAddressTv.setText(mStartFlyInfo.arrAirportName + mStartFlyInfo.flightArrTerminal);
            mAirpickStartFlightTv.setText(mStartFlyInfo.flightNo + " " + getArriveTime() + "到达");

            //获取经纬度
            calcuStartLatLng();
        }
    }

    /**
     * 计算起点经纬度
     */
    private void calcuStartLatLng() {
        // Needs mStartFlyInfo to be set. The lookup uses the flight's arrival city and the label
        // text filled by setStartFlyInfo, so that label must be filled first.
        if (mGeoCoder == null) {
            mGeoCoder = GeoCoder.newInstance();
            mGeoCoder.setOnGetGeoCodeResultListener(this);
        }
        //这里的城市需要到达城市的
        mGeoCoder.geocode(new GeoCodeOption().city(mStartFlyInfo.flightArr).address(mAirpickStartAddressTv.getText().toString()));
    }

    /**
     * 获取结束地址信息
     */
    private void setEndAddrInfo() {
        // A new destination refetches products; the fetch goes ahead only if the start location is
        // already known.
        if (mEndAddrInfo != null) {
            mAirpickEndAddressTv.setText(mEndAddrInfo.address);
            getCarProducts();
        }
    }

    /**
     * 获取到达时间
     * @return
     */
    private String getArriveTime() {
        // Needs mStartFlyInfo to be set. It takes the first non-empty value of flightArrtime,
        // flightArrtimeReady and flightArrtimePlan, reads it with the pattern yyyy-MM-dd HH:mm,
        // and passes that value divided by 1000 to StringUtils.dateTimeToStr.
        String time = "- -";
        if (!TextUtils.isEmpty(mStartFlyInfo.flightArrtime)) {
            time = mStartFlyInfo.flightArrtime;
        } else if (!TextUtils.isEmpty(mStartFlyInfo.flightArrtimeReady)) {
            time = mStartFlyInfo.flightArrtimeReady;
        } else if (!TextUtils.isEmpty(mStartFlyInfo.flightArrtimePlan)) {
            time = mStartFlyInfo.flightArrtimePlan;
        }
        if (TextUtils.isEmpty(time)) {
        } else {
            time = StringUtils.dateTimeToStr(Hutil.stringToLong(time, "yyyy-MM-dd HH:mm") / 1000);
        }
        return time;
    }


    /**
     * Every id listed here is also wired by the view binder. The switch decides the action by view
     * id, and both service name labels open the same link.
     */
    @OnClick({R.id.submit_btn, R.id.airpick_start_address_tv, R.id.airpick_end_address_tv, R.id.airpick_time_tv, R.id.car_arrow_left_iv, R.id.car_arrow_right_iv
            ,R.id.airpick_service_1_csl,R.id.airpick_service_1_name_tv,R.id.airpick_service_2_csl,R.id.airpick_service_2_name_tv
            ,R.id.airpick_total_money_tv,R.id.airpick_explain_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.car_arrow_left_iv:
                //moveleft
                onClickCarArrow(1);
                break;
            case R.id.car_arrow_right_iv:
                //moveright
                onClickCarArrow(2);
                break;
            case R.id.airpick_start_address_tv:
            case R.id.airpick_start_flight_tv:
                //航班
                onSelStartAddress();
                break;
            case R.id.airpick_end_address_tv:
                onSelEndAddress();
                break;
            case R.id.airpick_time_tv:
                onSelPickTime();
                break;
            case R.id.airpick_service_1_csl:
                onClickService1();
                break;
            case R.id.airpick_service_1_name_tv:
                onClickLink(1);
                break;
            case R.id.airpick_service_2_csl:
                onClickService2();
                break;
            case R.id.airpick_service_2_name_tv:
                onClickLink(1);
                break;
            case R.id.airpick_total_money_tv://弹出明细布局
                onClickTotalMoney();
                break;
            case R.id.submit_btn://提交订单
                onClickSubmit();
                break;
            case R.id.airpick_explain_tv:
                onClickLink(2);
                break;
        }
    }

    /**
     * Each branch needs its own request and result code pair and a non-null Intent. The start
     * branch updates flight, city and date together before showing them, and the end branch stores
     * the destination and refetches through setEndAddrInfo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_START && resultCode == RESULT_CODE_START && data != null) {
            mStartFlyInfo = (SearchFlyResp.FlyInfo) data.getSerializableExtra("startFlyInfo");
            mStartCityId = data.getStringExtra("cityId");
            mStartCityName = data.getStringExtra("cityName");
            mStartDate= (Date) data.getSerializableExtra("startDate");
            setStartFlyInfo();

        }
        if (requestCode == REQ_CODE_END && resultCode == RESULT_CODE_END && data != null) {
            mEndAddrInfo = (MyLocation) data.getParcelableExtra("endAddress");
            setEndAddrInfo();

        }
    }


    /**
     * Delivered on the main thread; closing here removes the booking screen once an order is paid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySucc(AirPickPaySuccEvent event) {
        finish();
    }
    /**
     * Static, so the banner can create holders without a reference to the activity. Each instance
     * holds the views of the one page it created.
     */
    public static class CarViewHolder implements MZViewHolder<AirPick_CarTypeEntity> {
        private TextView mCarLevelNameTv;
        private ImageView mImageView;
        private TextView mUserTv;
        private TextView mLuggageTv;

        /**
         * Inflates the page without a parent and keeps its four child views for onBind.
         */
        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.aripick_cart_banner_item, null);
            mCarLevelNameTv = (TextView) view.findViewById(R.id.carlevel_name_tv);
            mImageView = (ImageView) view.findViewById(R.id.carlevel_iv);
            mUserTv = (TextView) view.findViewById(R.id.user_tv);
            mLuggageTv = (TextView) view.findViewById(R.id.luggage_tv);
            return view;
        }

        /**
         * Fills the page from one car type; for example, userCount 4 and luggageCount 2 show as x4
         * and x2.
         */
        @Override
        public void onBind(Context context, int position, AirPick_CarTypeEntity data) {
            // 数据绑定
            mCarLevelNameTv.setText(data.carLevelName);
            mImageView.setImageResource(data.imgId);
            mUserTv.setText("x" + data.userCount);
            mLuggageTv.setText("x" + data.luggageCount);
        }
    }

}
