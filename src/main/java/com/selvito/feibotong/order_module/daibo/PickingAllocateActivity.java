/*
 * Shows the valet-parking screen for orders with status 25 through 34. It builds order-info,
 * driver-info and more-service panels from mOrderDetail. Any other status is handed to
 * Hutil.goActByOrderStatus and the screen closes. The running order is fetched once in initDate
 * rather than on each resume.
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

public class PickingAllocateActivity extends BaseOrderActivity {

    @Bind(R.id.order_content_pannel)
    View mOrderContentPanel;
    @Bind(R.id.orderinfo_root)
    ConstraintLayout mOrderinfoRoot;
    @Bind(R.id.driverinfo_root)
    ConstraintLayout mDriverinfoRoot;
    @Bind(R.id.com_moreservice_root)
    View mMoreserviceRoot;

    private ComDriverInfoViewMgr4 mDriverInfoViewMgr;
    private ComOrderInfoViewMgr4 mOrderInfoViewMgr;
    private ComMoreServiceViewMgr4 mMoreServiceSimpleViewMgr;
    private ViewGroup rootView;


    @Override
    ViewGroup initOrderContentLayout() {
        rootView = (ViewGroup) View.inflate(this, R.layout.fragment_picking_allocate_driver_new2, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    void initOrderEvent() {

    }


    @Override
    protected void initDate() {
        super.initDate();
        LogUtils.e("initData调用了……");
        tvTitle.setText("代客泊车");
        // This is the only place the order is requested, so a status change while the screen is
        // open is not picked up until it is recreated.
        getRunningOrder();
    }
    @Override
    boolean isCurPage() {
        if (mOrderDetail != null)
            return mOrderDetail.status >= 25 && mOrderDetail.status < 35;
        return false;
    }



    @Override
    protected void setData() {
        if (isCurPage()) {
            mOrderContentPanel.setVisibility(View.VISIBLE);
            // null is passed as the order-info callback, so this screen registers no pick-up
            // handler.
            mOrderInfoViewMgr = new ComOrderInfoViewMgr4(this,mOrderDetail,mOrderinfoRoot,null);
            mOrderInfoViewMgr.build();
            mDriverInfoViewMgr = new ComDriverInfoViewMgr4(this,mOrderDetail,mDriverinfoRoot);
            mDriverInfoViewMgr.build();
            mMoreServiceSimpleViewMgr = new ComMoreServiceViewMgr4(this,mOrderDetail,mMoreserviceRoot);
            mMoreServiceSimpleViewMgr.build();

        }else {
            Hutil.goActByOrderStatus(this, mOrderDetail.status, mOrderNum);
            // Closing after the hand-off keeps a screen for the wrong status off the back stack.
            finish();
        }
    }




}
