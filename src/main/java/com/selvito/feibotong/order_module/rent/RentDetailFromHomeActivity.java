/*
 * Shows an in-progress rent order by choosing a view manager for its status. initView reads the
 * serialized detail from the intent, and buildViewByStatus maps the status to a manager that
 * supplies the root view; an unknown status finishes the activity. When a RefreshRentMixEvent
 * arrives, the order is fetched again and this activity is replaced by a new one built from the
 * fresh detail, so a status change rebuilds the whole screen.
 */
package com.selvito.feibotong.order_module.rent;

import android.view.View;

import com.selvito.feibotong.bean.event.RefreshRentMixEvent;
import com.selvito.feibotong.bean.resp.rent.RentDetailEntity;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.order_module.rent.callback.GetDetailCallBack;
import com.selvito.feibotong.order_module.rent.callback.GetRootViewCallBack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RentDetailFromHomeActivity extends BaseActivityNew {

    private View rootView;
    private RentDetailEntity mRentDetail;
    private String mOrderNumber;
    private String mCarNo;
    private String serialNumber;

    RentIndexViewMgr mIndexViewMgr;

    @Override
    protected View initView() {
        // The detail is read first because buildViewByStatus switches on its status.
        mRentDetail = (RentDetailEntity) getIntent().getExtras().getSerializable("detail");
        return buildViewByStatus();
    }

    private View buildViewByStatus() {
        tvTitle.setText("换享车");
        GetRootViewCallBack viewMgr = null;
        // Several statuses share one manager: PAID, ASSIGN and STARTSEND wait for pickup, and
        // STARTGET and RENT wait for return.
        switch (mRentDetail.status) {
            case "INIT":
                viewMgr = new RentDispatchViewMgr(this, mRentDetail, mCarNo);
                break;
            case "ACCEPTED":
                viewMgr = new RentDispatchSuccViewMgr(this, mRentDetail);
                break;
            case "PAID":
            case "ASSIGN":
            case "STARTSEND":
                viewMgr = new RentWaitGetCarViewMgr(this, mRentDetail);
                break;
            case "STARTGET":
            case "RENT":
                viewMgr = new RentWaitReturnViewMgr(this, mRentDetail);
                break;
            case "RETURNED":
                viewMgr = new RentSettleViewMgr(this, mRentDetail);
                break;
            default:
                finish();
                break;
        }
        // Unknown status: the activity is finishing, so an empty view is enough
        return viewMgr == null ? new View(this) : viewMgr.getRootView();
    }


    @Override
    protected void initDate() {
        // Registration pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMixEvent(final RefreshRentMixEvent event) {
        // The fetch uses the id of the detail this activity was opened with.
        RentHelper.getOrderDetail(this, mRentDetail.id, new GetDetailCallBack() {
            @Override
            public void onGetDetailSucc(RentDetailEntity detail) {
                // The activity closes itself and restarts through goRentDetailFromHome with the
                // new detail, so a different status gets a different view manager.
                finish();
                RentHelper.goRentDetailFromHome(RentDetailFromHomeActivity.this, detail);
            }
        });
    }
}
