/*
 * Base class for the order-screen fragments hosted in MainActivity. It wraps a subclass's content
 * view in a shared layout with a title bar, a pull-to-refresh container and a floating
 * share-location button. It also wires the common actions: drawer or login, cancel order, driving
 * route, order detail, return-flight selection and the wash/refuel value-added services. Lifecycle
 * order matters: onAttach reads the order, onCreate builds helpers and registers on EventBus,
 * onCreateView inflates the base layout then calls initView, and onActivityCreated attaches
 * listeners before initData and initEvent. Subclasses feed serial number, status and flight views
 * through overridable hooks, while EventBus events update or clear the return flight and stop the
 * refresh spinner.
 */
package com.selvito.feibotong.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvito.feibotong.R;
import com.selvito.feibotong.base.BaseApplication;
import com.selvito.feibotong.bean.UpdateFlightInfo;
import com.selvito.feibotong.bean.event.ClearReturnFlight;
import com.selvito.feibotong.bean.event.RefreshErrorEvent;
import com.selvito.feibotong.bean.event.RefreshToCurFragment;
import com.selvito.feibotong.bean.event.UpdateFlightNoEvent;
import com.selvito.feibotong.bean.resp.RunningOrderResp;
import com.selvito.feibotong.module_base.NoDoubleClickListener;
import com.selvito.feibotong.module_base.refrofit.FbtApi;
import com.selvito.feibotong.refrofit.FbtApiManager;
import com.selvito.feibotong.ui.LoginActivity;
import com.selvito.feibotong.ui.MainActivity;
import com.selvito.feibotong.ui.MoreServiceActivity;
import com.selvito.feibotong.ui.OrderDetailActivity;
import com.selvito.feibotong.ui.ReturnFlightActivity;
import com.selvito.feibotong.ui.parking.ParkingRouteActivity;
import com.selvito.feibotong.ui.parking.ShareLocActivity;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.MyUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.widget.FloatDragView;
import com.yalantis.taurus.PullToRefreshView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment2 extends Fragment {
    /**
     * Bundle key under which the serialized RunningOrderResp is passed in; onAttach reads it.
     */
    public static final String PARAM = "order";
    /**
     * Static, so it is shared by every instance and holds the activity of whichever fragment most
     * recently ran onCreate.
     */
    protected static Activity mContext;
    protected FbtApi fbtApi;
    protected Gson gson;
    protected Dialog loadingDialog;
    protected PullToRefreshView pullToRefresh;
    protected RelativeLayout rlTitle;
    protected ImageView ivUserCenter;
    protected TextView tvTitle;
    protected TextView tvRightOperation;
    protected DrawerLayout drawer;
    protected String cityname;
    protected TextView tvReturnFlightnoDate;
    protected TextView tvReturnFlightHint;
    /**
     * Stays null when no arguments were given; several click handlers read its record field
     * directly, so those paths need a loaded order.
     */
    public RunningOrderResp runningOrderResponse;
    /**
     * Set by UpdateFlightNoEvent and reset by clearReturnFlight; passed to ReturnFlightActivity
     * only when non-null.
     */
    protected UpdateFlightInfo updateFlightInfo;
    protected ImageLoader imageLoader;
    //预约接车
    protected TextView tvReturnFlightnoDateParkOrder;
    /**
     * Not assigned here. A subclass must set it in initView, because addComListener runs before
     * initData and attaches a listener only when the field is non-null.
     */
    protected LinearLayout llReturnflightContainer;
    protected LinearLayout llReturnFlightnoDateParkOrder;
    /**
     * Root of the fragment_base layout; it is what onCreateView returns, and the subclass view is
     * nested inside it.
     */
    private ViewGroup llrootView;
    /**
     * Floating share-location view created by addShareLocView; onClickShareLoc hides it on the
     * first click.
     */
    private View mFloatDragView;
    RelativeLayout shareParent;
    //增值服务
    protected LinearLayout llValueAddedService, llValueAddedServiceWashCar, llValueAddedServiceRefuel, llNoThirdService, llThirdServcieOutterLayout;
    protected ImageView ivSelectThirdService, ivSelectThirdServiceRefuel, ivSelectThirdServiceWash;
    protected ImageView ivWashFinished, ivRefuelFinished, ivHomeTitle;
    protected TextView tvUserRemark, tvWashCar, tvRefuel;
    /**
     * Zero means unset: it is then not passed to ReturnFlightActivity, and park-order fragments
     * refuse flight selection.
     */
    protected long minReturnDate; //最早还车时间，用于选择还车航班日期

    /**
     * Returns the subclass content view, called from onCreateView; any view the base listeners use
     * must be assigned here, before addComListener runs.
     */
    abstract protected View initView();

    /**
     * Called in onActivityCreated after the common listeners are attached.
     */
    abstract protected void initData();

    abstract protected void initEvent();

    /**
     * When true, the content view must contain the value-added service ids, since initThirdService
     * looks them up in that view.
     */
    protected abstract boolean showThirdService();

    public BaseFragment2() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // Runs before onCreate, so the order is known when initComView decides whether to show
            // the share-location button.
            runningOrderResponse = (RunningOrderResp) getArguments().getSerializable(PARAM);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.e("----BaseFragment onCreate");
        super.onCreate(savedInstanceState);
        initComContext();
    }

    /**
     * EventBus registration here is paired with the unregister in onDestroy; the loading dialog is
     * only created here and shown by showLoadingDialog.
     */
    private void initComContext() {
        mContext = getActivity();
        gson = new Gson();
        FbtApiManager fbtApiManager = FbtApiManager.getInstance();
        fbtApi = fbtApiManager.getFbtApi();
        loadingDialog = DialogUtils.createLoadingDialog(getActivity(), true);
        imageLoader = ImageLoader.getInstance();
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.e("----BaseFragment onCreateView");
        // Inflated with a null parent; the subclass view is added later into pullToRefresh.
        llrootView = (ViewGroup) View.inflate(getActivity(), R.layout.fragment_base, null);
        // Must run before initView's view is added, because it assigns pullToRefresh and the title
        // views used below.
        initComView();
        //子类内容放入下拉刷新容器
        View view = initView();
        boolean isShow = showThirdService();
        if (isShow) {
            // Looks the service views up in the subclass view, not the base layout.
            initThirdService(view);
        }
        // The subclass content becomes the child of the pull-to-refresh container, so pulling
        // anywhere on it triggers a refresh.
        pullToRefresh.addView(view);
        return llrootView;
    }

    /**
     * llThirdServcieOutterLayout is not assigned here; initValueAddedService uses it when there
     * are no services and the status is 25 or more, so a subclass must set it.
     */
    private void initThirdService(View view) {
        llValueAddedService = (LinearLayout) view.findViewById(R.id.ll_value_added_service);
        llValueAddedServiceWashCar = (LinearLayout) view.findViewById(R.id.ll_value_added_service_wash_car);
        llValueAddedServiceRefuel = (LinearLayout) view.findViewById(R.id.ll_value_added_service_refuel);
        llNoThirdService = (LinearLayout) view.findViewById(R.id.ll_no_third_service);
        ivSelectThirdService = (ImageView) view.findViewById(R.id.iv_select_third_service);
        ivSelectThirdServiceRefuel = (ImageView) view.findViewById(R.id.iv_select_third_service_refuel);
        ivSelectThirdServiceWash = (ImageView) view.findViewById(R.id.iv_select_third_service_wash);
        ivWashFinished = (ImageView) view.findViewById(R.id.iv_wash_finished);
        ivRefuelFinished = (ImageView) view.findViewById(R.id.iv_refuel_finished);
        tvUserRemark = (TextView) view.findViewById(R.id.remark_tv);
        tvWashCar = (TextView) view.findViewById(R.id.tv_wash_car);
        tvRefuel = (TextView) view.findViewById(R.id.tv_refuel);
    }

    private void initComView() {
        pullToRefresh = (PullToRefreshView) llrootView.findViewById(R.id.pull_to_refresh);
        rlTitle = (RelativeLayout) llrootView.findViewById(R.id.rl_title);
        ivUserCenter = (ImageView) llrootView.findViewById(R.id.iv_user_center);
        tvTitle = (TextView) llrootView.findViewById(R.id.tv_title);
        ivHomeTitle = (ImageView) llrootView.findViewById(R.id.iv_home_title);
        tvRightOperation = (TextView) llrootView.findViewById(R.id.tv_right_operation);
        // Casts the host activity, so this fragment requires MainActivity as its host.
        drawer = ((MainActivity) getActivity()).getDrawer();

        // Reads runningOrderResponse, which onAttach has already filled.
        isNeedShowShareLoc();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.e("----BaseFragment onActivityCreated");
        // Listeners are attached before initData, so fields they test for null must already be set
        // by initView.
        addComListener();
        initData();
        initEvent();
    }

    private void addComListener() {
        // Subclasses turn off pulling by overriding childShouldRefresh.
        pullToRefresh.setEnableRefresh(childShouldRefresh());

        pullToRefresh.setOnRefreshListener(() -> {
            // After a 100 ms delay, asks the application to reload the running order; the spinner
            // is stopped only by the RefreshErrorEvent or RefreshToCurFragment handlers below.
            pullToRefresh.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BaseApplication.getApplication().getRunningOrder(0);
                }
            }, 100);
        });
        ivUserCenter.setOnClickListener(v -> {
            // Logged-in users get the side drawer; others are sent to the login screen.
            if (SharedPrefrenceUtils.getBoolean("is_login", false)) {
                drawer.openDrawer(Gravity.LEFT);
            } else {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                UIUtils.startActivityNextAnim(intent);
            }
        });
        // Value-added services are set up only when showThirdService produced the views and an
        // order was passed in.
        if (llValueAddedService != null && runningOrderResponse != null) {
            initValueAddedService(runningOrderResponse.record.serviceorders);
            if (ivSelectThirdService != null) {
                ivSelectThirdService.setOnClickListener(v -> {
                    if (!MyUtils.isNoEditComeFrom(runningOrderResponse.record.comefrom)) {//不可编辑来源的订单不支持选择
                        switchToThirdServiceActivity();
                    }
                });
            }
        }
        // The action depends on the label text the subclass put on the button, so changing that
        // text changes the behaviour.
        tvRightOperation.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String rightStr = tvRightOperation.getText().toString();
                if ("取消订单".equals(rightStr)) {
                    // This branch reads runningOrderResponse.record, so it requires a loaded
                    // order.
                    if (MyUtils.isNoEditComeFrom(runningOrderResponse.record.comefrom)) {//不可编辑来源的订单清空取消按钮文字
                        tvRightOperation.setText("");
                    } else {
                        String serialNo = getSerialNumber();
                        // With the default getSerialNumber returning an empty string, nothing is
                        // cancelled.
                        if (!TextUtils.isEmpty(serialNo)) {
                            BusinessUtils.cancelParkingOrder(mContext, serialNo);
                        }
                    }
                } else if ("行驶轨迹".equals(rightStr)) {
                    int status = getOrderStatus();
                    Intent intent = new Intent(getActivity(), ParkingRouteActivity.class);
                    intent.putExtra("serialNumber", getSerialNumber());
                    // Statuses below 20 count as the parking leg; for example 15 passes true and
                    // 30 passes false.
                    intent.putExtra("isParking", status < 20);
                    UIUtils.startActivityNextAnim(intent);
                } else if (UIUtils.getString(R.string.title_activity_order_detail).equals(rightStr)) {
                    Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                    intent.putExtra("serialnumber", getSerialNumber());
                    UIUtils.startActivityNextAnim(intent);
                }
            }
        });
        //选择还车航班
        if (llReturnflightContainer != null) {
            llReturnflightContainer.setOnClickListener(v -> {
                // Opening is allowed when there is no order at all or its source is editable.
                if (runningOrderResponse == null || !MyUtils.isNoEditComeFrom(runningOrderResponse.record.comefrom)) {
                    Intent intent = new Intent(mContext, ReturnFlightActivity.class);
                    intent.putExtra("serialNumber", getSerialNumber());
                    if (updateFlightInfo != null)
                        intent.putExtra("returnFlightNoDate", updateFlightInfo);
                    if (minReturnDate != 0)
                        intent.putExtra("minReturnDate", minReturnDate);
                    UIUtils.startActivityNextAnim(intent);
                }
            });
        }
        //选择还车航班
        if (tvReturnFlightnoDateParkOrder != null && llReturnFlightnoDateParkOrder != null) {
            llReturnFlightnoDateParkOrder.setOnClickListener(v -> {
                if (isParkOrderFragment() && minReturnDate == 0) {//停车订单需先填写预约接车时间
                    DialogUtils.showInfoToast(mContext, "请先填写预约接车时间");
                } else {
                    selectReturnFlight();
                }
            });
        }
        if (ivSelectThirdServiceWash != null) {
            // Like the main selector, but ignores clicks when there is no order.
            ivSelectThirdServiceWash.setOnClickListener(v -> {
                if (runningOrderResponse != null && !MyUtils.isNoEditComeFrom(runningOrderResponse.record.comefrom)) {//不可编辑来源的订单不支持选择
                    switchToThirdServiceActivity();
                }
            });
        }
        if (ivSelectThirdServiceRefuel != null) {
            ivSelectThirdServiceRefuel.setOnClickListener(v -> {
                if (runningOrderResponse != null && !MyUtils.isNoEditComeFrom(runningOrderResponse.record.comefrom)) {//不可编辑来源的订单不支持选择
                    switchToThirdServiceActivity();
                }
            });
        }
    }

    /**
     * 点击分享位置
     */
    private void onClickShareLoc() {
        // The first click stores false, hides and disables the current view, then after 300 ms
        // re-adds it; addShareLocView reads the flag again, now false, so the new view is built
        // without the tip.
        boolean isFirst = SharedPrefrenceUtils.getBoolean("show_shareloc_tip", true);
        if (isFirst) {//点击第一次隐藏tip提示
            SharedPrefrenceUtils.setBoolean("show_shareloc_tip", false);
            mFloatDragView.setVisibility(View.GONE);
            mFloatDragView.setEnabled(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    addShareLocView();
                }
            }, 300);
        } else {
            //头像
            String driverPic = runningOrderResponse.record.parkingdriveravatar;
            // From status 30 on, the returning driver's avatar replaces the parking driver's;
            // status 32, for example, uses returningdriveravatar.
            if (runningOrderResponse.record.status >= 30) {
                driverPic = runningOrderResponse.record.returningdriveravatar;
            }
            Intent intent = new Intent(getActivity(), ShareLocActivity.class);
            intent.putExtra("serialNumber", getSerialNumber());
            intent.putExtra("driverPic", driverPic);
            UIUtils.startActivityNextAnim(intent);
        }
    }

    private void addShareLocView() {
        shareParent = (RelativeLayout) llrootView.findViewById(R.id.shareloc_parent);
        boolean isFirst = SharedPrefrenceUtils.getBoolean("show_shareloc_tip", true);
        // The isFirst flag is passed to FloatDragView, so the tip state at creation time decides
        // how the view is built.
        mFloatDragView = FloatDragView.addFloatDragView(getActivity(), shareParent, isFirst, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onClickShareLoc();
            }
        });
    }

    /**
     * 是否需要显示分享位置
     */
    private void isNeedShowShareLoc() {
        LogUtils.e("----BaseFragment isNeedShowShareLoc");
        if (runningOrderResponse == null || runningOrderResponse.record == null) {
            LogUtils.e("----runningOrderResponse ==null");
            return;
        }
        int status = runningOrderResponse.record.status;
        LogUtils.e("----BaseFragment brandId===" + status);
        // Statuses 5 to 14 and 30 to 34 show the button; for example 12 and 30 do, while 15 and 35
        // do not.
        if (status >= 5 && status < 15) {//泊车阶段
            addShareLocView();
        } else if (status >= 30 && status < 35) {//取车阶段
            addShareLocView();
        }
    }


    /**
     * Data reaches MoreServiceActivity through its static fields, set before the activity starts;
     * this requires runningOrderResponse to be non-null.
     */
    private void switchToThirdServiceActivity() {
        //进入车品堂
        MoreServiceActivity.orderStatus = getOrderStatus();//当前订单状态
        MoreServiceActivity.terminalId = runningOrderResponse.record.terminalid;
        MoreServiceActivity.cityName = runningOrderResponse.record.cityname;
        MoreServiceActivity.serialnumber = getSerialNumber();
        MoreServiceActivity.infoArray = runningOrderResponse.record.serviceorders;
        // The confirm callback ignores the returned array.
        MoreServiceActivity.onConfirmListener = new MoreServiceActivity.OnConfirmListener() {
            @Override
            public void onSelectedMoreService(JSONArray array) {
            }
        };
        Intent intent = new Intent(getActivity(), MoreServiceActivity.class);
        UIUtils.startActivityNextAnim(intent);
    }

    /**
     * 初始化增值服务:根据订单状态和已选服务控制洗车、加油服务的显示
     *
     * @param serviceorders 增值服务订单
     */
    private void initValueAddedService(JSONArray serviceorders) {
        // Status comes from the subclass hook, not from record.status, so the default of 0 hides
        // nothing by status.
        int orderStatus = getOrderStatus();
        if (serviceorders == null || serviceorders.size() == 0) {//无增值服务
            llNoThirdService.setVisibility(View.VISIBLE);
            if (runningOrderResponse != null) {
                if (MyUtils.isNoEditComeFrom(runningOrderResponse.record.comefrom)) {//不可编辑来源的不支持选择
                    ivSelectThirdService.setVisibility(View.GONE);
                } else {
                    ivSelectThirdService.setVisibility(View.VISIBLE);
                }
            } else {
                ivSelectThirdService.setVisibility(View.VISIBLE);
            }
            llValueAddedServiceWashCar.setVisibility(View.GONE);
            llValueAddedServiceRefuel.setVisibility(View.GONE);

            // With no services at status 25 or more, the whole service block is hidden.
            if (orderStatus >= 25) {
                llThirdServcieOutterLayout.setVisibility(View.GONE);
            }
            return;
        }

        llNoThirdService.setVisibility(View.GONE);
        // Size 2 is read as both wash and refuel already chosen, so both selectors are hidden.
        if (serviceorders.size() == 2) {//洗车和加油都已选择
            ivSelectThirdServiceWash.setVisibility(View.GONE);
            ivSelectThirdServiceRefuel.setVisibility(View.GONE);
        }
        // The selectors are only ever set to GONE on this path, so a later call with a lower
        // status will not show them again; for example status 12 hides the wash selector but keeps
        // the refuel one.
        if (orderStatus >= 10) {//隐藏选择洗车
            ivSelectThirdServiceWash.setVisibility(View.GONE);
        }
        if (orderStatus >= 25) {//隐藏选择加油
            ivSelectThirdServiceRefuel.setVisibility(View.GONE);
            llNoThirdService.setVisibility(View.GONE);
        }
        for (int i = 0; i < serviceorders.size(); i++) {
            JSONObject serviceOrderEntity = serviceorders.getJSONObject(i);
            // fastjson getIntValue yields 0 for a missing key, so an entry without servicetype
            // falls into the refuel branch.
            int servicetype = serviceOrderEntity.getIntValue("servicetype");
            int servicestatus = serviceOrderEntity.getIntValue("servicestatus");
            String servicesOrderShow = serviceOrderEntity.getString("show");
            String userremark = serviceOrderEntity.getString("userremark");
            // Type 1 is wash; every other type is shown as refuel.
            if (servicetype == 1) {//洗车
                tvWashCar.setText(servicesOrderShow);
                llValueAddedServiceWashCar.setVisibility(View.VISIBLE);
                // Service status 50 shows the finished mark.
                if (servicestatus == 50) {
                    ivWashFinished.setVisibility(View.VISIBLE);
                } else {
                    ivWashFinished.setVisibility(View.GONE);
                }
            } else {//加油
                tvRefuel.setText(servicesOrderShow);
                if (!TextUtils.isEmpty(userremark)) {
                    tvUserRemark.setText(UIUtils.getString(R.string.third_service_userremark_hint) + userremark);
                    tvUserRemark.setVisibility(View.VISIBLE);
                } else {
                    tvUserRemark.setVisibility(View.GONE);
                }
                llValueAddedServiceRefuel.setVisibility(View.VISIBLE);
                if (servicestatus == 50) {
                    ivRefuelFinished.setVisibility(View.VISIBLE);
                } else {
                    ivRefuelFinished.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 选择还车航班
     */
    private void selectReturnFlight() {
        // Same launch as the return-flight container listener, but without the serial number or
        // the source check.
        Intent intent = new Intent(mContext, ReturnFlightActivity.class);
        if (updateFlightInfo != null)
            intent.putExtra("returnFlightNoDate", updateFlightInfo);
        if (minReturnDate != 0)
            intent.putExtra("minReturnDate", minReturnDate);
        UIUtils.startActivityNextAnim(intent);
    }

    /**
     * 子类是否可以下拉刷新，默认true
     *
     * @return
     */
    protected boolean childShouldRefresh() {
        // Override to return false when the subclass must not be pulled to refresh.
        return true;
    }

    /**
     * Resets the stored flight, then updates only the views a subclass has assigned; the forecast
     * hook runs only when the park-order text view exists.
     */
    protected void clearReturnFlight() {
        updateFlightInfo = null;
        if (tvReturnFlightnoDate != null) {
            tvReturnFlightnoDate.setText("去填写");
            tvReturnFlightnoDate.setTextColor(UIUtils.getColor(R.color.home_orange));
        }
        if (tvReturnFlightnoDateParkOrder != null) {
            tvReturnFlightnoDateParkOrder.setText("");
            tvReturnFlightnoDateParkOrder.setHint("返程航班(选填)");
            ParkingOrderGetForcast();
        }

        if (tvReturnFlightHint != null) {
            tvReturnFlightHint.setText(R.string.unfilled_return_flight_hint);
            tvReturnFlightHint.setTextColor(UIUtils.getColor(R.color.home_orange));
        }
    }

    /**
     * Dereferences updateFlightInfo whenever either flight text view exists, so it must be
     * non-null. The text is the date, a space, then the flight number; the forecast hook runs only
     * when the hint view exists.
     */
    protected void updateReturnFlight() {
        if (tvReturnFlightnoDateParkOrder != null) {
            tvReturnFlightnoDateParkOrder.setText(updateFlightInfo.returnFlightDate + " " + updateFlightInfo.returnFlightNo);
        }
        if (tvReturnFlightnoDate != null) {
            tvReturnFlightnoDate.setText(updateFlightInfo.returnFlightDate + " " + updateFlightInfo.returnFlightNo);
            tvReturnFlightnoDate.setTextColor(UIUtils.getColor(R.color.global_hint_color));
        }
        if (tvReturnFlightHint != null) {
            tvReturnFlightHint.setText(R.string.filled_return_flight_hint);
            tvReturnFlightHint.setTextColor(UIUtils.getColor(R.color.global_hint_color));
            ParkingOrderGetForcast();
        }
    }

    protected void setNoReturnFlight() {
        // Acts only for orders from non-editable sources; it then writes to tvReturnFlightnoDate
        // and tvReturnFlightHint without null checks, so both must be assigned.
        if (runningOrderResponse != null && MyUtils.isNoEditComeFrom(runningOrderResponse.record.comefrom)) {
            tvReturnFlightnoDate.setText("未填写");
            tvReturnFlightHint.setText(R.string.filled_return_flight_hint_no_edit);
            tvReturnFlightHint.setTextColor(UIUtils.getColor(R.color.global_hint_color));
        }
    }

    /**
     * Subclasses return true to require a pickup time before choosing a return flight.
     */
    public boolean isParkOrderFragment() {
        return false;
    }

    /**
     * Default empty serial; subclasses override it so cancel, route, detail and flight screens get
     * the real order number.
     */
    public String getSerialNumber() {
        return "";
    }

    /**
     * Default 0; drives the route leg choice and value-added visibility.
     */
    public int getOrderStatus() {
        return 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases ButterKnife view bindings made by subclasses on this fragment.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initComContext.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    void onBackPress() {
        getActivity().onBackPressed();
    }

    /**
     * Empty hook called after the return flight changes; subclasses override it to refresh a
     * forecast.
     */
    public void ParkingOrderGetForcast() {

    }

    protected void showLoadingDialog() {
        // Skips show when the dialog is missing or already visible.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFlightNo(UpdateFlightNoEvent event) {
        updateFlightInfo = (UpdateFlightInfo) event.mData;
        updateReturnFlight();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshError(RefreshErrorEvent event) {
        // Ends the spinner started by pull-to-refresh when reloading fails.
        pullToRefresh.setRefreshing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshToCurFragment(RefreshToCurFragment event) {
        // Ends the spinner once the refreshed order is routed to the current fragment.
        pullToRefresh.setRefreshing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearReturnFlight(ClearReturnFlight event) {
        clearReturnFlight();
    }
}
