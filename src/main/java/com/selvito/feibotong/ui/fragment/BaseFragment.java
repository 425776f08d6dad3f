/*
 * Hosts a subclass's content inside a shared layout with a title bar and a pull-to-refresh
 * container, and wires the common title, refresh, value-added-service and return-flight controls
 * around it. onCreate gathers shared helpers and registers with EventBus; onCreateView inflates
 * the common layout and adds the view returned by initView; onActivityCreated then attaches
 * listeners and calls initData and initEvent in that order. A pull starts the application's
 * running-order request, and string events arriving over EventBus end the spinner. A return flight
 * chosen elsewhere arrives as an EventBusBean and is copied into whichever return-flight text
 * views the subclass assigned; any optional view left null is skipped.
 */
package com.selvito.feibotong.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvito.feibotong.BaseApplication;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.EventBusBean;
import com.selvito.feibotong.bean.RunningOrderResponse;
import com.selvito.feibotong.bean.UpdateFlightInfo;
import com.selvito.feibotong.http.OkHttpClientManager;
import com.selvito.feibotong.module_base.NoDoubleClickListener;
import com.selvito.feibotong.module_base.refrofit.FbtApi;
import com.selvito.feibotong.refrofit.FbtApiManager;
import com.selvito.feibotong.ui.LoginActivity;
import com.selvito.feibotong.ui.MainActivity;
import com.selvito.feibotong.ui.OrderDetailActivity;
import com.selvito.feibotong.ui.ReturnFlightActivity;
import com.selvito.feibotong.ui.parking.ParkingRouteActivity;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.yalantis.taurus.PullToRefreshView;

import de.greenrobot.event.EventBus;

public abstract class BaseFragment extends Fragment {


    protected ImageView ivRefuelFinished;
    protected ImageView ivWashFinished;
    protected LinearLayout llReturnFlightnoDateOutter;
    protected TextView tvReturnFlightnoDateOutter;
    protected TextView tvParkingScheduleTimeOrTips;
    /**
     * Static, so every BaseFragment instance shares one value; initValueAddedService reads it but
     * nothing in this class assigns it.
     */
    protected static RunningOrderResponse runningOrderResponse;
    protected PullToRefreshView pullToRefresh;
    /**
     * Static and overwritten in each fragment's onCreate, so it holds the activity of whichever
     * fragment was created most recently, not necessarily this one's.
     */
    protected static Activity mContext;
    protected RelativeLayout rlTitle;
    protected ImageView ivUserCenter;
    protected ImageView ivReturnFlight;
    protected TextView tvTitle;
    protected ImageView ivHomeTitle;
    protected TextView tvRightOperation;
    /**
     * Zero means no minimum is known: it is then left out of the ReturnFlightActivity intent, and
     * in a parking fragment it blocks the outer return-flight row.
     */
    protected long minReturnDate;
    protected LinearLayout llValueAddedService;
    protected LinearLayout llValueAddedServiceWashCar;
    protected LinearLayout llValueAddedServiceRefuel;
    protected TextView tvWashCar;
    protected TextView tvRefuel;
    protected Dialog loadingDialog;
    protected DrawerLayout drawer;
    private ViewGroup llrootView;
    protected LinearLayout llReturnflightContainer;
    protected TextView tvReturnFlightnoDate;
    /**
     * Set by a "selectFlightno" event, cleared by "clearReturnFlight", and passed to
     * ReturnFlightActivity so the current choice can be prefilled.
     */
    protected UpdateFlightInfo updateFlightInfo;

    protected OkHttpClientManager okHttpClientManager;
    protected Gson gson;
    protected FbtApi fbtApi;
    protected FbtApi fbtOldApi;
    protected ImageLoader imageLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        okHttpClientManager = OkHttpClientManager.getInstance();
        gson = new Gson();
        FbtApiManager fbtApiManager = FbtApiManager.getInstance();
        fbtApi = fbtApiManager.getFbtApi();
        fbtOldApi = fbtApiManager.getFbtOldApi();
        // Created once per fragment and reused by showLoadingDialog.
        loadingDialog = DialogUtils.createLoadingDialog(getActivity(), true);
        imageLoader = ImageLoader.getInstance();
        // Paired with the unregister in onDestroy, so events arrive for the fragment's whole
        // lifetime, not only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and returned; the fragment manager attaches it to the container.
        llrootView = (ViewGroup) View.inflate(getActivity(), R.layout.fragment_base, null);

        pullToRefresh = (PullToRefreshView) llrootView.findViewById(R.id.pull_to_refresh);
        rlTitle = (RelativeLayout) llrootView.findViewById(R.id.rl_title);
        ivUserCenter = (ImageView) llrootView.findViewById(R.id.iv_user_center);
        tvTitle = (TextView) llrootView.findViewById(R.id.tv_title);
        ivHomeTitle = (ImageView) llrootView.findViewById(R.id.iv_home_title);
        tvRightOperation = (TextView) llrootView.findViewById(R.id.tv_right_operation);

        // initView runs here, before onActivityCreated, so a subclass must assign optional fields
        // such as llValueAddedService or llReturnflightContainer inside initView for the later
        // null checks to see them.
        View view = initView();
        pullToRefresh.addView(view);

        return llrootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Subclasses override childShouldRefresh to turn off pull-to-refresh; the default is true.
        boolean shouldRefresh = childShouldRefresh();
        pullToRefresh.setEnableRefresh(shouldRefresh);

        pullToRefresh.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The request is posted 100 ms later rather than run inline; the spinner is
                // stopped only when onEvent receives "refresh_error" or
                // "refresh_to_current_fragment".
                pullToRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                            BaseApplication.getApplication().getRunningOrder(0);
                    }
                }, 100);
            }
        });


        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException here.
        drawer = ((MainActivity) getActivity()).getDrawer();
        ivUserCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login flag defaults to false, so with no stored value the tap opens the
                // login screen instead of the left drawer.
                boolean isLogin = SharedPrefrenceUtils.getBoolean("is_login", false);
                if (isLogin) {
                    drawer.openDrawer(Gravity.LEFT);
                }else{//未登录
                    Intent intent  = new Intent(getActivity(), LoginActivity.class);
                    UIUtils.startActivityNextAnim(intent);
                }
            }
        });

        // Runs before initData, using whatever order data is already in the shared static field.
        if (llValueAddedService != null) {
            initValueAddedService();
        }
        initData();
        //统一的右上角点击
        tvRightOperation.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The action is chosen by the button's current label, so a subclass picks the
                // action by setting the exact text; any other label makes the tap do nothing.
                String rightStr = tvRightOperation.getText().toString();
                LogUtils.d("click rightStr:" + rightStr);
                if ("取消订单".equals(rightStr)) {
                    String serialNo = getSerialNumber();
                    // With the default getSerialNumber returning "", no cancel request is made
                    // unless a subclass supplies a serial number.
                    if (!TextUtils.isEmpty(serialNo)) {
                        BusinessUtils.cancelParkingOrder(mContext, serialNo);
                    }
                } else if ("行驶轨迹".equals(rightStr)) {
                    Intent intent = new Intent(getActivity(), ParkingRouteActivity.class);
                    intent.putExtra("serialNumber", getSerialNumber());
                    UIUtils.startActivityNextAnim(intent);
                } else if (UIUtils.getString(R.string.title_activity_order_detail).equals(rightStr)) {
                    Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                    intent.putExtra("serialnumber", getSerialNumber());
                    UIUtils.startActivityNextAnim(intent);
                }
            }
        });
        initEvent();
        if (llReturnflightContainer != null) {
            // This listener is attached only if the subclass created the container in initView.
            llReturnflightContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ReturnFlightActivity.class);
                    intent.putExtra("serialNumber", getSerialNumber());
                    if(updateFlightInfo != null) {
                        intent.putExtra("returnFlightNoDate", updateFlightInfo);
                    }

                    if(minReturnDate != 0) {
                        intent.putExtra("minReturnDate", minReturnDate);
                    }

                    UIUtils.startActivityNextAnim(intent);
                }
            });
        }

        //选择返程航班
        if (tvReturnFlightnoDateOutter != null && llReturnFlightnoDateOutter != null) {
            // A parking fragment must have a pickup time (a nonzero minReturnDate) before a return
            // flight can be chosen; otherwise a toast is shown instead.
            llReturnFlightnoDateOutter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isParkOrderFragment() && minReturnDate == 0){
                        DialogUtils.showSuperToast(mContext,"请先填写预约接车时间！");
                    }else{
                        selectReturnFlight();
                    }

                }
            });
        }
    }

    private void initValueAddedService() {
        // A null shared response leaves the section untouched; a null or empty service list hides
        // it.
        if (runningOrderResponse != null) {
            if (runningOrderResponse.record.serviceorders != null && runningOrderResponse.record.serviceorders.size() != 0) {//有增值服务
                llValueAddedService.setVisibility(View.VISIBLE);
                // Both rows are hidden first and then revealed per entry, so a row stays hidden
                // when the list has no entry of its type.
                llValueAddedServiceWashCar.setVisibility(View.GONE);
                llValueAddedServiceRefuel.setVisibility(View.GONE);
                for (int i = 0; i < runningOrderResponse.record.serviceorders.size(); i++) {
                    RunningOrderResponse.RecordEntity.ServiceordersEntity serviceOrderEntity = runningOrderResponse.record.serviceorders.get(i);
                    int servicetype = serviceOrderEntity.servicetype;
                    String servicesOrderShow = serviceOrderEntity.show;
                    // Type 1 fills the wash row and any other type fills the refuel row; status 50
                    // shows the row's finished icon. For example, entries (type 1, status 50) and
                    // (type 3, status 10) show the wash row with its icon and the refuel row
                    // without one. A later entry of the same kind overwrites the earlier text.
                    if (servicetype == 1) {//洗车
                        tvWashCar.setText(servicesOrderShow);
                        llValueAddedServiceWashCar.setVisibility(View.VISIBLE);
                        if(serviceOrderEntity.servicestatus==50){
                            ivWashFinished.setVisibility(View.VISIBLE);
                        }else{
                            ivWashFinished.setVisibility(View.GONE);
                        }
                    } else {//加油
                        tvRefuel.setText(servicesOrderShow);
                        llValueAddedServiceRefuel.setVisibility(View.VISIBLE);
                        if(serviceOrderEntity.servicestatus==50){
                            ivRefuelFinished.setVisibility(View.VISIBLE);
                        }else{
                            ivRefuelFinished.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                llValueAddedService.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 选择返程航班日期
     */
    private void selectReturnFlight() {
        // Repeats the extras of the container click, apart from the serial number.
        Intent intent = new Intent(mContext, ReturnFlightActivity.class);
        if(updateFlightInfo != null){
            intent.putExtra("returnFlightNoDate",updateFlightInfo);
        }
        if(minReturnDate !=0){
            intent.putExtra("minReturnDate",minReturnDate);
        }
        UIUtils.startActivityNextAnim(intent);
    }

    /**
     * Hook read once in onActivityCreated; overriding it to return false disables pulling.
     */
    protected boolean childShouldRefresh() {
        return true;
    }

    //接收eventbus消息
    public void onEvent(String message) {
        // EventBus calls this for every posted String because of the onEvent name and parameter
        // type.
        LogUtils.d("basefragment onevent" + message);
        if ("refresh_error".equals(message)) {
            pullToRefresh.setRefreshing(false);
        }
        if ("refresh_to_current_fragment".equals(message)) {
            pullToRefresh.setRefreshing(false);
        }
        if(message.equals("clearReturnFlight")){
            // Clearing resets both return-flight displays: the inner one shows "未填写" and re-shows
            // the tips text, the outer one is emptied back to its hint.
            updateFlightInfo = null;
            if(tvReturnFlightnoDate != null) {
                tvReturnFlightnoDate.setText("未填写");
                if(tvParkingScheduleTimeOrTips != null) {
                    tvParkingScheduleTimeOrTips.setVisibility(View.VISIBLE);
                }
            }
            if(tvReturnFlightnoDateOutter != null) {
                tvReturnFlightnoDateOutter.setText("");
                tvReturnFlightnoDateOutter.setHint("返程航班(选填)");
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Called after the common listeners are set and before initEvent.
     */
    protected abstract void initData();

    protected abstract void initEvent();

    /**
     * Must return the content view, which becomes the child of the pull-to-refresh container.
     */
    protected abstract View initView();

    //接收eventbus消息
    public void onEvent(EventBusBean eventBusBean) {
        // Called by EventBus for every posted EventBusBean; only the return-flight update is
        // handled here.
        String operation = eventBusBean.operation;
        Object obj = eventBusBean.obj;
        LogUtils.d("onEvent father " + operation + " ," + obj);
        udpateReturnFlight(operation, obj);
    }

    /**
     * 更新返程航班
     *
     * @param operation
     * @param obj
     */
    private void udpateReturnFlight(String operation, Object obj) {
        // Only a "selectFlightno" operation that carries an UpdateFlightInfo is handled; the value
        // is stored and shown as "date flightNo" in each return-flight view that exists, hiding
        // the tips text.
        if (obj instanceof UpdateFlightInfo) {
            if("selectFlightno".equals(operation)) {
                updateFlightInfo = (UpdateFlightInfo) obj;
                if(tvReturnFlightnoDateOutter != null){
                    tvReturnFlightnoDateOutter.setText(updateFlightInfo.returnFlightDate + " " +
                            updateFlightInfo.returnFlightNo);
                    if(tvParkingScheduleTimeOrTips != null) {
                        tvParkingScheduleTimeOrTips.setVisibility(View.GONE);
                    }
                }
                if (tvReturnFlightnoDate != null) {
                    tvReturnFlightnoDate.setText(updateFlightInfo.returnFlightDate + " " +
                            updateFlightInfo.returnFlightNo);
                    if(tvParkingScheduleTimeOrTips != null) {
                        tvParkingScheduleTimeOrTips.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Default empty serial number; subclasses with an order override it so the right-button
     * actions and return-flight screen receive a real value.
     */
    public String getSerialNumber() {
        return "";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases any views ButterKnife bound to this fragment once the view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    void onBackPress() {
        // Package-private helper that forwards to the host activity's back handling.
        getActivity().onBackPressed();
    }

    /**
     * 是否是预约停车的fragment
     * @return
     * false 不是
     * true 是停车的fragment
     */
    public boolean isParkOrderFragment(){
        // Parking-order subclasses return true so the outer return-flight row demands a pickup
        // time first.
        return false;
    }

    protected void showLoadingDialog() {
        // Showing is skipped when the dialog is already visible, so repeated calls do not stack;
        // this class never dismisses it.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }
}
