/*
 * Drives the car-rental home screen held in a root view: it binds the views, lets the user pick
 * car level, terminal, pick-up and return times and gearbox, and lists the matching cars fetched
 * from the server. The constructor binds the views and starts two requests, one for the level and
 * terminal config and one for the nearby info that fills the default terminal and times, then
 * attaches the click listener. The selection lives in the mSel* fields, and each change to it goes
 * through getCarsData, which sends a request only once terminal, level, both times, gearbox and
 * serial number are set; its reply rebuilds the car list and the hot-car card. Booking runs from a
 * car's button through a confirm dialog to the book request, then opens the order detail screen
 * and finishes the host activity.
 */
package com.selvito.feibotong.order_module.rent;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckedTextView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.req.rent.RentBookReq;
import com.selvito.feibotong.bean.resp.RentIndexInfoResp;
import com.selvito.feibotong.bean.resp.rent.RentBookResp;
import com.selvito.feibotong.bean.resp.rent.RentCarConfigResp;
import com.selvito.feibotong.bean.resp.rent.RentCarsResp;
import com.selvito.feibotong.bean.resp.rent.RentDetailEntity;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.ZMToast;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.PictureOption;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.widget.RentCarInfoPopup;
import com.selvito.feibotong.module_base.widget.picker.DatePickerPopup;
import com.selvito.feibotong.order_module.rent.callback.GetDetailCallBack;
import com.tmall.ultraviewpager.UltraViewPager;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Not a view itself: it holds references into mRootView and into the host activity, whose fbtApi
 * and loading dialog back every request made here.
 */
public class RentIndexViewMgr implements View.OnClickListener {

    private ImageView rent_guide_iv;//帮助
    private TextView location_tv;//还车位置

    private UltraViewPager ultra_viewpager;//轮播图
    private LinearLayoutCompat cars_parent_ll;
    private HorizontalScrollView cartype_hsv;

    private CheckedTextView small_ctv;
    private CheckedTextView middle_ctv;
    private CheckedTextView luxury_ctv;
    private CheckedTextView suv_ctv;
    private CheckedTextView com_ctv;

    private View hot_layout;//热门车
    private TextView hot_time_tv;
    private TextView hot_brand_tv;
    private TextView hot_price_tv;
    private TextView hot_origin_price_tv;
    private ImageView hot_car_iv;
    private TextView hot_appoint_tv;

    private TextView start_time_tv;
    private TextView end_time_tv;
    private TextView gear_tv;


    /**
     * Level key sent to the server. It starts as MIDLE to match banner page 1, which initView
     * shows first, and onClickCarType overwrites it from the page index (0 SMALL, 1 MIDLE, 2
     * LUXURY, 3 SUV, 4 COM).
     */
    private String mSelCarLevel = "MIDLE";
    /**
     * Gearbox key sent to the server: ALL, AUTO or MANUAL, set from the gear picker index.
     */
    private String mSelGearType = "AUTO";
    /**
     * Chosen terminal. It stays null until the nearby info or the terminal picker supplies one,
     * and getCarsData, onClickAppoint and doAppoint all read it.
     */
    private RentCarConfigResp.TerminalConfig mSelTerminal;
    /**
     * Pick-up and return times. They stay null until the nearby info or a date picker sets them,
     * and onClickAppoint requires the start to be strictly earlier than the end.
     */
    private Date mSelStartTime;
    private Date mSelEndTime;
    /**
     * Last car list from the server. Each successful rent_cars reply replaces it, and
     * buildCarListView renders it.
     */
    public List<RentCarsResp.RentCarEntity> mCarList;
    private RentIndexInfoResp.RentIndexInfoEntity mRentIndexInfo;//获取临近的daibo信息
    /**
     * Server config holding the terminal list, the level keys and the user's level. It stays null
     * until initData's request succeeds, and the terminal picker does nothing before then.
     */
    private RentCarConfigResp.RentCarConfigEntity mConfig;
    
    private Dialog appointDialog;
    /**
     * Kept in a field so that the two button lambdas passed in when it is created can dismiss it.
     */
    private Dialog rentConfirmDialog;

    public BaseActivityNew mContext;
    public View mRootView;
    public String serialNumber;
    public long acceptTime;

    /**
     * The order matters here. initView must bind every view before initBanner and the requests it
     * starts use them, and addListener runs last on the bound views. The requests answer
     * asynchronously, so nothing here waits for data.
     */
    public RentIndexViewMgr(View view, BaseActivityNew context, String serialNumber) {
        this.mRootView = view;
        this.mContext = context;
        this.serialNumber = serialNumber;
        initView();
        initData();
        addListener();
    }

    private void initView() {
        rent_guide_iv = (ImageView) mRootView.findViewById(R.id.rent_guide_iv);
        location_tv = (TextView) mRootView.findViewById(R.id.location_tv);

        ultra_viewpager = (UltraViewPager) mRootView.findViewById(R.id.ultra_viewpager);

        hot_layout = mRootView.findViewById(R.id.hot_layout);
        hot_time_tv = (TextView) mRootView.findViewById(R.id.hot_time_tv);
        hot_brand_tv = (TextView) mRootView.findViewById(R.id.hot_brand_tv);
        hot_price_tv = (TextView) mRootView.findViewById(R.id.hot_price_tv);
        hot_origin_price_tv = (TextView) mRootView.findViewById(R.id.hot_origin_price_tv);
        hot_appoint_tv = (TextView) mRootView.findViewById(R.id.hot_appoint_tv);
        hot_car_iv = (ImageView) mRootView.findViewById(R.id.hot_car_iv);

        small_ctv = (CheckedTextView) mRootView.findViewById(R.id.small_ctv);
        middle_ctv = (CheckedTextView) mRootView.findViewById(R.id.middle_ctv);
        luxury_ctv = (CheckedTextView) mRootView.findViewById(R.id.luxury_ctv);
        suv_ctv = (CheckedTextView) mRootView.findViewById(R.id.suv_ctv);
        com_ctv = (CheckedTextView) mRootView.findViewById(R.id.com_ctv);

        start_time_tv = (TextView) mRootView.findViewById(R.id.start_time_tv);
        end_time_tv = (TextView) mRootView.findViewById(R.id.end_time_tv);
        gear_tv = (TextView) mRootView.findViewById(R.id.gear_tv);
        cars_parent_ll = (LinearLayoutCompat) mRootView.findViewById(R.id.cars_parent_ll);
        cartype_hsv = (HorizontalScrollView) mRootView.findViewById(R.id.cartype_hsv);

        // Shows page 1 at first; the config reply later calls initBanner again with the user's
        // level. The onClickCarType call inside reaches getCarsData, which returns early at this
        // point because no terminal or times exist yet.
        initBanner(1);//初始化轮播图
        getAboutDaiboInfo();
    }

    private void initData() {
        mContext.fbtApi.rent_car_config("v1.0.0", serialNumber)
                .enqueue(new MyHttpCallback3<RentCarConfigResp>(mContext, null, mContext.getLoadingDialog()) {
                    @Override
                    public void onSuccess(Response<RentCarConfigResp> response) {
                        if (response.body().result != null) {
                            mConfig = response.body().result;
                            mSelCarLevel = mConfig.userCarLevel;
                            // The position of the user's level in the server's level list serves
                            // as the banner page and tab index, so that list is expected in the
                            // same order onClickCarType maps: SMALL, MIDLE, LUXURY, SUV, COM. If
                            // the position falls outside 0 to 4, the switch there sets nothing and
                            // mSelCarLevel keeps the value assigned just above.
                            int pos = mConfig.carLevels.indexOf(mConfig.userCarLevel);
                            onClickCarType(pos);
                            initBanner(pos);
                        }
                    }
                });
    }

    /**
     * Copies the nearby info into the selection: the terminal and both times, each only when
     * present. Times are parsed into Dates for later comparison and sending, and shown as
     * formatted labels. It ends with getCarsData, which can now pass its null checks if every
     * field got filled.
     */
    private void setInitInfo() {
        if (mRentIndexInfo == null) {
            return;
        }
        if (mRentIndexInfo.terminal != null) {//设置终点航站楼
            mSelTerminal = mRentIndexInfo.terminal;
            location_tv.setText(mSelTerminal.terminalName);
        }
        String startTime = mRentIndexInfo.startTime;
        if (!TextUtils.isEmpty(startTime)) {
            mSelStartTime = HTimeUtil.strTodate_YearMonthDayHM(startTime);
            start_time_tv.setText(HTimeUtil.getTimeShow(startTime));
        }
        String endTime = mRentIndexInfo.endTime;
        if (!TextUtils.isEmpty(endTime)) {
            mSelEndTime = HTimeUtil.strTodate_YearMonthDayHM(endTime);
            end_time_tv.setText(HTimeUtil.getTimeShow(endTime));
        }
        getCarsData();
    }

    /**
     * Only a non-null result is stored and applied, so a failed or empty reply leaves the terminal
     * and times unset and the list unloaded.
     */
    private void getAboutDaiboInfo() {
        mContext.fbtApi.daiBoInfo("v1.0.0", serialNumber)
                .enqueue(new MyHttpCallback3<RentIndexInfoResp>(mContext, null, mContext.getLoadingDialog()) {
                    @Override
                    public void onSuccess(Response<RentIndexInfoResp> response) {
                        if (response.body().result != null) {
                            mRentIndexInfo = response.body().result;
                            setInitInfo();
                        }
                    }
                });
    }

    /**
     * Cache of the five banner pages. It is built once and shared by every adapter that initBanner
     * creates, so the animations in onPageSelected act on the same views the pager shows.
     */
    List<View> bannerViews = new ArrayList<>();

    /**
     * Inflates one banner page; its image and label come from RentHelper for the given level key.
     */
    private View buildOnebanner(String type) {
        View bannerView = View.inflate(this.mContext, R.layout.rent_cart_banner_item, null);
        ImageView img_iv = (ImageView) bannerView.findViewById(R.id.carlevel_iv);
        TextView tv = (TextView) bannerView.findViewById(R.id.carlevel_desc_tv);
        img_iv.setImageResource(RentHelper.getCarLevelImgRes(type));
        tv.setText(RentHelper.getCarLevelStr(type));
        return bannerView;
    }

    /**
     * Builds the pages lazily on first use. The add order fixes page indices 0 to 4 to match
     * onClickCarType's switch.
     */
    private List<View> getBannerViewList() {
        if (bannerViews.isEmpty()) {
            bannerViews.add(buildOnebanner("SMALL"));
            bannerViews.add(buildOnebanner("MIDLE"));
            bannerViews.add(buildOnebanner("LUXURY"));
            bannerViews.add(buildOnebanner("SUV"));
            bannerViews.add(buildOnebanner("COM"));
        }
        return bannerViews;
    }

    /**
     * Index of the page currently scaled up; onPageSelected shrinks this one and enlarges the
     * newly selected one.
     */
    private int curCarPosition = 0;

    /**
     * Sets up the pager, installs a fresh adapter over the cached pages, selects pos and syncs the
     * tabs. It runs from initView and again from the config reply.
     */
    private void initBanner(final int pos) {
        ultra_viewpager.disableIndicator();
        ultra_viewpager.disableAutoScroll();
        ultra_viewpager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        ultra_viewpager.setMultiScreen(0.6f);//同时显示几个个体
        UltraPagerAdapter pagerAdapter = new UltraPagerAdapter(getBannerViewList());
        ultra_viewpager.setAdapter(pagerAdapter);
        ultra_viewpager.setCurrentItem(pos);
        // The tabs and level are synced by this direct call rather than through the listener,
        // which is attached only afterwards.
        onClickCarType(pos);
        ultra_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs on every selection. The animations and the scroll below run only when the
                // page differs from the current one.
                onClickCarType(position);
                if (curCarPosition != position) {
                    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.scale_small);
                    // setFillAfter keeps the scaled size after the animation ends, so the previous
                    // page stays small and the new one stays large.
                    animation.setFillAfter(true);
                    bannerViews.get(curCarPosition).startAnimation(animation);

                    animation = AnimationUtils.loadAnimation(mContext, R.anim.scale_big);
                    animation.setFillAfter(true);
                    bannerViews.get(position).startAnimation(animation);

                    curCarPosition = position;
                    // Scrolls the tab strip in steps of 110dp. The end tabs 0 and 4 scroll to
                    // their own offset, and the others scroll to one step earlier so a neighbour
                    // shows on the left. For example, page 2 scrolls to 1 × 110dp, page 0 to 0 and
                    // page 4 to 4 × 110dp, which the scroll view clamps to its range.
                    if (curCarPosition == 0 || curCarPosition == 4) {
                        cartype_hsv.scrollTo(curCarPosition * ConvertUtils.dp2px(110), 0);
                    } else {
                        cartype_hsv.scrollTo((curCarPosition - 1) * ConvertUtils.dp2px(110), 0);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Clears all five tabs' checked state and bottom marker, then checks the tab at position, sets
     * mSelCarLevel to its key and reloads the list. Positions outside 0 to 4 leave every tab
     * cleared and mSelCarLevel unchanged, yet still call getCarsData.
     */
    private void onClickCarType(int position) {
        small_ctv.setChecked(false);
        small_ctv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        middle_ctv.setChecked(false);
        middle_ctv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        luxury_ctv.setChecked(false);
        luxury_ctv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        suv_ctv.setChecked(false);
        suv_ctv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        com_ctv.setChecked(false);
        com_ctv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        // The triangle drawn under the checked tab marks the selection; the null drawables set
        // above remove it from the other tabs.
        Drawable bottomDrawable = mContext.getDrawable(R.mipmap.change_triangle);

        switch (position) {
            case 0:
                mSelCarLevel = "SMALL";
                small_ctv.setChecked(true);
                small_ctv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, bottomDrawable);
                break;
            case 1:
                mSelCarLevel = "MIDLE";
                middle_ctv.setChecked(true);
                middle_ctv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, bottomDrawable);
                break;
            case 2:
                mSelCarLevel = "LUXURY";
                luxury_ctv.setChecked(true);
                luxury_ctv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, bottomDrawable);
                break;
            case 3:
                mSelCarLevel = "SUV";
                suv_ctv.setChecked(true);
                suv_ctv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, bottomDrawable);
                break;
            case 4:
                mSelCarLevel = "COM";
                com_ctv.setChecked(true);
                com_ctv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, bottomDrawable);
                break;
        }
        getCarsData();
    }


    /**
     * Does nothing until the config has arrived with at least one terminal.
     */
    private void onCLickLoc() {
        if (mConfig == null || mConfig.teminals == null || mConfig.teminals.size() <= 0)
            return;
        //条件选择器初始化
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(mContext,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        mSelTerminal = mConfig.teminals.get(options1);
                        location_tv.setText(mSelTerminal.terminalName);
                        getCarsData();//刷新列表
                    }
                }).setTitleText("选择航站楼")
                .setContentTextSize(18)
                .build();
        // indexOf matches by equals. When the current terminal isn't found, for example because
        // none has been chosen yet, the picker opens without a preselection.
        int index = mConfig.teminals.indexOf(mSelTerminal);
        if (index != -1) {
            pvNoLinkOptions.setSelectOptions(index);
        }
        pvNoLinkOptions.setPicker(RentHelper.getTerminalNameList(mConfig.teminals));
        pvNoLinkOptions.show();
    }


    private void onSelStartTime() {
        BusinessUtils.hideInputMethod(this.mContext);
        DatePickerPopup popup = new DatePickerPopup(mContext);
        // Shows the date popup at the bottom of the root view, with the current start time,
        // possibly null, passed in as its initial position.
        popup.showAtLocation(mRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The time, the label and the list change only when a date is chosen.
        popup.setCurrentPos(mSelStartTime);
        popup.setOnSelectDateListener(new DatePickerPopup.OnSelectDateListener() {
            @Override
            public void onSelectDate(Date selectDate) {
                mSelStartTime = selectDate;
                start_time_tv.setText(HTimeUtil.dateToStr_MonthDayWeekHM(mSelStartTime));
                getCarsData();
            }
        });
    }

    private void onSelEndTime() {
        BusinessUtils.hideInputMethod(this.mContext);
        DatePickerPopup popup = new DatePickerPopup(mContext);
        popup.showAtLocation(mRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Same as the start picker: only a chosen date changes mSelEndTime.
        popup.setCurrentPos(mSelEndTime);
        popup.setOnSelectDateListener(new DatePickerPopup.OnSelectDateListener() {
            @Override
            public void onSelectDate(Date selectDate) {
                mSelEndTime = selectDate;
                end_time_tv.setText(HTimeUtil.dateToStr_MonthDayWeekHM(mSelEndTime));
                getCarsData();
            }
        });
    }


    private void onSelGearType() {
        //条件选择器初始化
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(mContext,
                (options1, option2, options3, v) -> {
                    gear_tv.setText(RentHelper.getGearList().get(options1));
                    // Maps the picker index to the key: 0 gives ALL, 1 gives AUTO and anything
                    // else gives MANUAL. This relies on RentHelper.getGearList listing the three
                    // options in that order; the label shown is the list entry itself.
                    if (options1 == 0) {
                        mSelGearType = "ALL";
                    } else if (options1 == 1) {
                        mSelGearType = "AUTO";
                    } else {
                        mSelGearType = "MANUAL";
                    }
                    getCarsData();
                }).setTitleText("选择变速箱")
                .setContentTextSize(18)
                .build();
        pvNoLinkOptions.setPicker(RentHelper.getGearList());
        pvNoLinkOptions.show();
    }

    /**
     * Validates the times, then shows a confirm dialog listing pick-up time, return time,
     * terminal, brand, daily price range and gearbox. Cancel only dismisses the dialog; confirm
     * dismisses it and books.
     */
    private void onClickAppoint(RentCarsResp.RentCarEntity entity) {
        try {
            // Equal times count as invalid too; only a start strictly earlier than the end goes
            // on.
            if (mSelStartTime.getTime() >= mSelEndTime.getTime()) {
                ZMToast.info(mContext, "还车时间必须晚于取车时间");
                return;
            }
            List<String> content = new ArrayList<>();
            String spTime = HTimeUtil.dateToStr_MonthDayWeekHM(mSelStartTime);
            String epTime = HTimeUtil.dateToStr_MonthDayWeekHM(mSelEndTime);
            content.add(spTime);
            content.add(epTime);
            content.add(mSelTerminal.terminalName);
            content.add(entity.carBrandName);
            content.add(RentHelper.getPriceRange(entity.dayMinPrice, entity.dayMaxPrice, "/天"));
            content.add(RentHelper.getGearTypeStr(entity.gearbox));
            rentConfirmDialog = BusinessUtils.showRentConfirmDialog(mContext, content, v -> {
                rentConfirmDialog.dismiss();
            }, v -> {
                rentConfirmDialog.dismiss();
                doAppoint(entity);
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Builds the booking request from the current selection and the chosen car. spacialCarId
     * carries the hot-car entry's id and is empty or absent for ordinary rows.
     */
    private void doAppoint(RentCarsResp.RentCarEntity entity) {
        RentBookReq req = new RentBookReq();
        req.serialNumber = this.serialNumber;
        req.terminalId = mSelTerminal.terminalId;
        req.brandTypeId = entity.brandTypeId;
        req.startTime = HTimeUtil.date2Server_YearMonthDayHM(mSelStartTime);
        req.endTime = HTimeUtil.date2Server_YearMonthDayHM(mSelEndTime);
        req.gearbox = mSelGearType;
        req.spacialCarId = entity.spacialCarId;
        Call<RentBookResp> call = mContext.fbtApi.rent_book("v1.0.0", req);
        // The loading dialog is shown before the request starts and is handed to the callback.
        mContext.showLoadingDialog();
        call.enqueue(new MyHttpCallback3<RentBookResp>(mContext, null, mContext.getLoadingDialog()) {
            @Override
            public void onSuccess(Response<RentBookResp> response) {
                // Only a non-null result counts as booked. Its id is used to fetch the order
                // detail; once the detail arrives, the detail screen opens with it and the host
                // activity finishes, so leaving the detail screen doesn't return here.
                if (response.body().result != null) {
                    ToastUtils.showShort("预订成功");
                    RentHelper.getOrderDetail(mContext, response.body().result.id,
                            new GetDetailCallBack() {
                                @Override
                                public void onGetDetailSucc(RentDetailEntity entity) {
                                    Intent intent = new Intent(mContext, RentDetailFromHomeActivity.class);
                                    intent.putExtra("detail", entity);
                                    ActivityUtils.startActivity(intent);
                                    mContext.finish();
                                }
                            });//跳转到详情页面
                }
            }
        });
    }

    /**
     * Null hides the card. Otherwise the card is filled from the special-offer fields and its book
     * button is bound to this entity, replacing any earlier listener.
     */
    private void buildHotCarView(RentCarsResp.RentCarEntity entity) {
        if (entity == null) {
            hot_layout.setVisibility(View.GONE);
        } else {
            hot_layout.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(entity.carBrandPhoto).into(hot_car_iv);
            hot_time_tv.setText(RentHelper.getTimeRange(entity.spacialStartDate, entity.spacialEndDate));
            hot_brand_tv.setText(entity.carBrandName);
            // Both prices show the raw field values: the special day price, with the guide day
            // price beside it for comparison.
            hot_price_tv.setText("¥" + entity.spacialTrueDayPrice + "/天");
            hot_origin_price_tv.setText("¥" + entity.spacialGuideDayPrice + "/天");
            hot_appoint_tv.setOnClickListener(view -> {
                onClickAppoint(entity);
            });
        }
    }

    private View mEmptyView;

    /**
     * Reuses the cached empty view only when it exists and isn't attached to a window; otherwise
     * it inflates a new one. buildCarListView calls removeAllViews before this, so the cached view
     * has already been taken out of the list.
     */
    private View getEmptyView() {
        if (mEmptyView != null && !mEmptyView.isAttachedToWindow()) {
            LogUtils.e("使用旧的空布局");
        } else {
            LogUtils.e("使用新的空布局");
            mEmptyView = null;
            mEmptyView = View.inflate(mContext, R.layout.empty_rent_index, null);
        }
        return mEmptyView;
    }

    private void buildCarListView() {
        // A null or empty list shows the empty layout in place of the items. The hot-car card is
        // hidden until the list holds a special entry.
        buildHotCarView(null);
        if (mCarList == null || mCarList.size() <= 0) {
            cars_parent_ll.removeAllViews();
            cars_parent_ll.addView(getEmptyView());
        } else {
            cars_parent_ll.removeAllViews();
            // Rows are added in list order.
            for (int i = 0; i < mCarList.size(); i++) {
                RentCarsResp.RentCarEntity entity = mCarList.get(i);
                // An entry with a spacialCarId fills the hot-car card instead of adding a row.
                if (!TextUtils.isEmpty(entity.spacialCarId)) {
                    // When the list holds several special entries, each call overwrites the card,
                    // so the last one stays shown.
                    buildHotCarView(entity);
                } else {
                    View carItemView = View.inflate(mContext, R.layout.rent_car_item, null);
                    ImageView item_car_iv = (ImageView) carItemView.findViewById(R.id.item_car_iv);
                    TextView item_brand_tv = (TextView) carItemView.findViewById(R.id.item_brand_tv);
                    TextView item_price_tv = (TextView) carItemView.findViewById(R.id.item_price_tv);
                    TextView gear_tv1 = (TextView) carItemView.findViewById(R.id.gear_tv);
                    RelativeLayout rent_full_rl = (RelativeLayout) carItemView.findViewById(R.id.rent_full_rl);
                    SuperButton itemAppointBt = (SuperButton) carItemView.findViewById(R.id.item_appoint_stv);
                    ImageLoader.getInstance().displayImage(entity.carBrandPhoto, item_car_iv,
                            PictureOption.getSimpleOptionsEmpty());
                    item_brand_tv.setText(entity.carBrandName);
                    item_price_tv.setText(RentHelper.getPriceRange(entity.dayMinPrice, entity.dayMaxPrice, "/天"));
                    gear_tv1.setText(RentHelper.getGearTypeStr(entity.gearbox));
                    cars_parent_ll.addView(carItemView);
                    // Each lambda captures this row's entity, so the book button and the row click
                    // act on their own car.
                    itemAppointBt.setOnClickListener(view -> onClickAppoint(entity));
                    carItemView.setOnClickListener(view -> onClickCarItem(entity));
                    // A leased-out car shows the full overlay and has its book button disabled,
                    // but tapping the row still opens the info popup.
                    if (entity.carLeasedOut) {
                        rent_full_rl.setVisibility(View.VISIBLE);
                        itemAppointBt.setEnabled(false);
                    } else {
                        rent_full_rl.setVisibility(View.GONE);
                        itemAppointBt.setEnabled(true);
                    }
                }
            }
        }
    }

    /**
     * Shows the car's details in a popup at the bottom of the root view.
     */
    private void onClickCarItem(RentCarsResp.RentCarEntity entity) {
        new RentCarInfoPopup(mContext, entity).showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
    }


    /**
     * The single entry point for reloading the list. It returns silently while any part of the
     * selection or the serial number is null; otherwise it sends the times in the server format
     * along with the stored token.
     */
    private void getCarsData() {
        if (mSelTerminal == null || mSelCarLevel == null || mSelStartTime == null
                || mSelEndTime == null || mSelGearType == null
                || serialNumber == null) {
            return;
        }
        String spTime = HTimeUtil.date2Server_YearMonthDayHM(mSelStartTime);
        String epTime = HTimeUtil.date2Server_YearMonthDayHM(mSelEndTime);
        Call<RentCarsResp> call = mContext.fbtApi.rent_cars("v3.5.0", mSelTerminal.terminalId,
                mSelCarLevel, spTime, epTime, mSelGearType, serialNumber, SharedPrefrenceUtils.getString("token"));
        mContext.showLoadingDialog();
        call.enqueue(new MyHttpCallback3<RentCarsResp>(mContext, null, mContext.getLoadingDialog()) {
            @Override
            public void onSuccess(Response<RentCarsResp> response) {
                // A null result keeps the previous list on screen.
                if (response.body().result != null) {
                    mCarList = response.body().result;
                    buildCarListView();
                }
            }
        });
    }

    /**
     * Routes clicks by view id. Tab clicks both select the level and move the pager, so the tabs
     * and the banner stay in step.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.location_tv:
                onCLickLoc();
                break;
            case R.id.start_time_tv:
                onSelStartTime();
                break;
            case R.id.end_time_tv:
                onSelEndTime();
                break;
            case R.id.gear_tv:
                onSelGearType();
                break;
            case R.id.rent_guide_iv:
                // The help page opens only after the nearby info has loaded.
                if (mRentIndexInfo != null) {
                    RentHelper.goH5Activity(mContext, "",
                            "http://static.rentapp.example/pick_free/home/#/rent_car/explain/rent");
                }
                break;
            case R.id.small_ctv:
            {
                onClickCarType(0);
                ultra_viewpager.setCurrentItem(0);
            }
                break;
            case R.id.middle_ctv:
            {
                onClickCarType(1);
                ultra_viewpager.setCurrentItem(1);
            }
                break;
            case R.id.luxury_ctv:
            {
                onClickCarType(2);
                ultra_viewpager.setCurrentItem(2);
            }
                break;
            case R.id.suv_ctv:
            {
                onClickCarType(3);
                ultra_viewpager.setCurrentItem(3);
            }
                break;
            case R.id.com_ctv:
            {
                onClickCarType(4);
                ultra_viewpager.setCurrentItem(4);
            }
                break;
        }
    }

    /**
     * Registers this manager on the tabs, the picker labels and the help icon, so all of their
     * clicks go through onClick.
     */
    private void addListener() {
        rent_guide_iv.setOnClickListener(this);
        small_ctv.setOnClickListener(this);
        middle_ctv.setOnClickListener(this);
        luxury_ctv.setOnClickListener(this);
        suv_ctv.setOnClickListener(this);
        com_ctv.setOnClickListener(this);

        location_tv.setOnClickListener(this);
        start_time_tv.setOnClickListener(this);
        end_time_tv.setOnClickListener(this);
        gear_tv.setOnClickListener(this);
    }

    //轮播图展示控件
    public class UltraPagerAdapter extends PagerAdapter {
        /**
         * The shared banner list. Each position's own view is added on instantiate, removed on
         * destroy and returned as its key, so isViewFromObject compares by identity.
         */
        List<View> viewList;

        public UltraPagerAdapter(List<View> list) {
            this.viewList = list;
        }

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewList.get(position));
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
            return view == obj;
        }
    }

    /**
     * Page holder for the MZBanner library, showing a level image and label. createView stores the
     * views that onBind fills, so onBind must follow createView on the same holder.
     */
    public static class CarViewHolder implements MZViewHolder<String> {
        private TextView mCarLevelDescTv;
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.rent_cart_banner_item, null);
            mCarLevelDescTv = (TextView) view.findViewById(R.id.carlevel_desc_tv);
            mImageView = (ImageView) view.findViewById(R.id.carlevel_iv);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String level) {
            // 数据绑定
            mCarLevelDescTv.setText(RentHelper.getCarLevelStr(level));
            mImageView.setImageResource(RentHelper.getCarLevelImgRes(level));
        }
    }
}
