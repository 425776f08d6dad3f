/*
 * Valet-parking screen shown while the parking driver is taking the car to the garage, which is
 * statuses 10 to 14. It inflates its own content layout, binds its views and fetches the running
 * order on both initDate and onResume. When setData runs, it either fills the order, driver and
 * extra-service panels through their view managers or hands off to the activity for the current
 * status and closes itself.
 */
package com.selvito.feibotong.order_module.daibo;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.order_module.daibo.viewmgr.ComDriverInfoViewMgr4;
import com.selvito.feibotong.order_module.daibo.viewmgr.ComMoreServiceViewMgr4;
import com.selvito.feibotong.order_module.daibo.viewmgr.ComOrderInfoViewMgr4;

/**
 * 停车司机已接车
 */
public class ParkingDrivingActivity extends BaseOrderActivity {

    private ViewGroup rootView;

    @Bind(R.id.order_content_pannel)
    View mOrderContnetPanel;

    @Override
    protected ViewGroup initOrderContentLayout() {
        // The layout is inflated without a parent, and ButterKnife binds against this root so the
        // @Bind fields below point into the content layout.
        rootView = (ViewGroup) View.inflate(this, R.layout.fragment_parking_driving_new, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching again on resume picks up status changes made while the screen was in the
        // background.
        getRunningOrder();
    }

    /**
     * 事件
     */
    @Override
    void initOrderEvent() {

    }

    /**
     * 初始化界面或者数据
     */
    @Override
    protected void initDate() {
        super.initDate();
        LogUtils.e("initData调用了……");
        tvTitle.setText("代客泊车");
        getRunningOrder();
    }


    @Override
    boolean isCurPage() {
        // Only statuses 10 to 14 belong here: 14 returns true, and 15 or 9 returns false. A null
        // order also returns false.
        if (mOrderDetail != null) {
            int status = mOrderDetail.status;
            if (status >= 10 && status < 15) {
                return true;
            }
        }
        return false;

    }

    @Override
    protected void setData() {
        if (isCurPage()) {
            mOrderContnetPanel.setVisibility(View.VISIBLE);
            buildOrderInfo();
            buildDriverInfo();
            buildMoreServiceInfo();
        } else {
            // Any other status is handed to Hutil to open the matching screen, and this activity
            // finishes.
            Hutil.goActByOrderStatus(this, mOrderDetail.status, mOrderNum);
            finish();
        }
    }

    private void buildOrderInfo() {
        // Each setData call creates a new manager, replacing the one from the previous load.
        mOrderInfoViewMgr4 = new ComOrderInfoViewMgr4(this, mOrderDetail, mOrderinfoRoot, null);
        mOrderInfoViewMgr4.build();
    }

    @Bind(R.id.orderinfo_root)
    ConstraintLayout mOrderinfoRoot;
    private ComOrderInfoViewMgr4 mOrderInfoViewMgr4;

    private void buildDriverInfo() {
        mDriverInfoViewMgr4 = new ComDriverInfoViewMgr4(this, mOrderDetail, mDriverinfoRoot);
        mDriverInfoViewMgr4.build();
    }

    @Bind(R.id.driverinfo_root)
    ConstraintLayout mDriverinfoRoot;
    private ComDriverInfoViewMgr4 mDriverInfoViewMgr4;

    private void buildMoreServiceInfo() {
        mMoreServiceViewMgr4 = new ComMoreServiceViewMgr4(this, mOrderDetail, mComMoreserviceRoot);
        mMoreServiceViewMgr4.build();
    }

    @Bind(R.id.com_moreservice_root)
    View mComMoreserviceRoot;
    private ComMoreServiceViewMgr4 mMoreServiceViewMgr4;
}
