/*
 * Shows the reservation-success screen for orders with status 0 to 9 and lets the user cancel
 * them. When the status is in range, setData builds three view managers for order info, driver
 * info and extra services, each filling its own bound container from mOrderDetail. The order-info
 * manager gets this activity as its ComOrderInfoCallback, which is how cancelOrder is reached.
 * Cancellation shows a confirm dialog, calls withdrawOrder, toasts and finishes. Out-of-range
 * statuses are routed to another screen.
 */
package com.selvito.feibotong.order_module.daibo;

import android.app.Dialog;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.BaseEntity;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.MyUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.order_module.daibo.callback.ComOrderInfoCallback;
import com.selvito.feibotong.order_module.daibo.viewmgr.ComDriverInfoViewMgr4;
import com.selvito.feibotong.order_module.daibo.viewmgr.ComMoreServiceViewMgr4;
import com.selvito.feibotong.order_module.daibo.viewmgr.ComOrderInfoViewMgr4;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 预约成功
 */

public class ParkingReserveSuccessActivity extends BaseOrderActivity implements ComOrderInfoCallback{

    private ViewGroup rootView;

    @Bind(R.id.order_content_pannel)
    View mOrderContnetPanel;

    @Bind(R.id.com_moreservice_root)
    View mComMoreserviceRoot;
    @Bind(R.id.orderinfo_root)
    ConstraintLayout mOrderinfoRoot;

    /**
     * Created anew on every in-range setData call, with the current order detail and this activity
     * as its callback.
     */
    private ComOrderInfoViewMgr4 mOrderInfoViewMgr;
    @Bind(R.id.driverinfo_root)
    ConstraintLayout mDriverinfoRoot;
    private ComDriverInfoViewMgr4 mDriverInfoViewMgr;
    private ComMoreServiceViewMgr4 mMoreServiceViewMgr;
    /**
     * Kept in a field so the dialog's own button lambdas can dismiss it.
     */
    private Dialog mCancelSureDialog2;
    private Dialog mCancelSureDialog1;

    @Override
    ViewGroup initOrderContentLayout() {
        rootView = (ViewGroup) View.inflate(this, R.layout.fragment_parking_reserve_success_new, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initDate() {
        super.initDate();
        LogUtils.e("initData调用了……");
        // Hides the soft keyboard when data is initialised and sets this screen's fixed title.
        BusinessUtils.hideInputMethod(this);
        tvTitle.setText("代客泊车");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the running order on every resume.
        getRunningOrder();
    }

    @Override
    protected boolean isCurPage() {
        // Accepts 0 to 9 inclusive, a wider range than the early-arrive screen's 0 to 4. For
        // example, status 7 is handled only here.
        if (mOrderDetail != null && mOrderDetail.status >= 0 && mOrderDetail.status < 10 ) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void setData() {
        if (isCurPage()) {
            // Each manager takes the same order detail plus the container bound for it, and build
            // fills that container.
            mOrderContnetPanel.setVisibility(View.VISIBLE);
            mOrderInfoViewMgr = new ComOrderInfoViewMgr4(this,mOrderDetail,mOrderinfoRoot,this);
            mOrderInfoViewMgr.build();

            mDriverInfoViewMgr = new ComDriverInfoViewMgr4(this,mOrderDetail,mDriverinfoRoot);
            mDriverInfoViewMgr.build();

            mMoreServiceViewMgr = new ComMoreServiceViewMgr4(this, mOrderDetail, mComMoreserviceRoot);
            mMoreServiceViewMgr.build();

        } else {
            // Any other status opens its matching screen, and this one closes.
            Hutil.goActByOrderStatus(this, mOrderDetail.status, mOrderNum);
            finish();
        }
    }




    /**
     * 点击取消订单
     */
    private void onClickCancelOrder() {
         // The first lambda only closes the dialog. The second closes it and then sends the
         // cancellation.
         mCancelSureDialog2 = DialogUtils.showAlertDoubleBtnDialog(mContext, "确认取消订单吗？", v -> {
             mCancelSureDialog2.dismiss();
        }, v -> {
            mCancelSureDialog2.dismiss();
            doCancleOrder();
        });

    }

    /**
     * 取消订单
     */
    private void doCancleOrder() {
        // Uses the serialnumber that cancelOrder has already checked is not empty.
        Call<BaseEntity> orderCall = fbtApi.withdrawOrder(mOrderDetail.serialnumber);
        showLoadingDialog();
        // On success a toast confirms the cancellation and the screen closes. The loading dialog
        // is given to the callback.
        orderCall.enqueue(new MyHttpCallback<BaseEntity>(mContext,null,loadingDialog) {
            @Override
            public void onSuccess(Response<BaseEntity> response) {
                DialogUtils.showOkToast(mContext, UIUtils.getString(R.string.cancel_order_hint));
                finish();
            }
        });
    }

    @Override
    public void cancelOrder() {
        // Offers cancelling only when isNoEditComeFrom is false for the order's comefrom and a
        // serial number exists. Otherwise the callback does nothing.
        if (!MyUtils.isNoEditComeFrom(mOrderDetail.comefrom) && !TextUtils.isEmpty(mOrderDetail.serialnumber)) {
            onClickCancelOrder();
        }
    }

    @Override
    public void onGetCarNow() {

    }

    @Override
    void initOrderEvent() {

    }
}
