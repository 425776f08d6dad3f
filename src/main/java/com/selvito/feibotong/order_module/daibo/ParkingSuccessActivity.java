/*
 * Shows the valet-parking order screen for orders with status 15 through 19, and hands any other
 * status on to Hutil.goActByOrderStatus. initOrderContentLayout inflates and binds the content,
 * and every onResume reloads the running order. setData then builds the order-info and
 * more-service panels from mOrderDetail. A pick-up-now request arrives through
 * ComOrderInfoCallback.onGetCarNow. It passes through two confirmation dialogs before the trigger
 * API is called and the order is reloaded.
 */
package com.selvito.feibotong.order_module.daibo;

import android.app.AlertDialog;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.BaseEntity;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.order_module.daibo.callback.ComOrderInfoCallback;
import com.selvito.feibotong.order_module.daibo.viewmgr.ComMoreServiceViewMgr4;
import com.selvito.feibotong.order_module.daibo.viewmgr.ComOrderInfoViewMgr4;
import com.yalantis.taurus.PullToRefreshView;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class ParkingSuccessActivity extends BaseOrderActivity implements ComOrderInfoCallback {

    @Bind(R.id.order_content_pannel)
    View mOrderContnetPanel;

    @Bind(R.id.com_moreservice_root)
    View mComMoreserviceRoot;

    private ComMoreServiceViewMgr4 mMoreServiceViewMgr;

    @Bind(R.id.orderinfo_root)
    ConstraintLayout mOrderinfoRoot;
    private ComOrderInfoViewMgr4 mOrderInfoViewMgr;
    private String[] imageUrls;
    private ViewGroup rootView;
    protected long minReturnDate;
    /**
     * Both dialogs are kept in fields so their own button lambdas can dismiss them. The lambdas
     * run only on a click, after showTitleContentWith2Btn has returned and the field has been
     * assigned.
     */
    private AlertDialog pickRightNowDialog;
    private AlertDialog pickRightNowDialog3;
    /**
     * createView inflates one banner_item and keeps its ImageView. onBind then loads the string
     * item as an image into that same view through the shared ImageLoader, so onBind relies on
     * createView having run on the same holder.
     */
    public static class CusBannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_img);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            // 数据绑定
            ImageLoader.getInstance().displayImage(data, mImageView);
        }
    }

    @Override
    ViewGroup initOrderContentLayout() {
        rootView = (ViewGroup) View.inflate(this, R.layout.fragment_parking_success_new, null);
        // Binding runs against rootView because the layout is inflated with no parent, and the
        // bound views exist only inside that tree.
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
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The order is reloaded on each resume, so status changes made while the screen was hidden
        // are picked up.
        getRunningOrder();
    }

    @Override
    protected boolean isCurPage() {
        // The range is half-open: status 15 through 19 belongs here, and status 20 does not. A
        // null detail also counts as not this page.
        if (mOrderDetail != null)
            return mOrderDetail.status >= 15 && mOrderDetail.status < 20;
        return false;
    }



    @Override
    void setData() {
        if (isCurPage()) {
            mOrderContnetPanel.setVisibility(View.VISIBLE);
            // The last argument registers this activity as the ComOrderInfoCallback, which is how
            // onGetCarNow reaches it.
            mOrderInfoViewMgr = new ComOrderInfoViewMgr4(this,mOrderDetail,mOrderinfoRoot,this);
            mOrderInfoViewMgr.build();
            mMoreServiceViewMgr = new ComMoreServiceViewMgr4(this,mOrderDetail,mComMoreserviceRoot);
            mMoreServiceViewMgr.build();
        } else {
            Hutil.goActByOrderStatus(this, mOrderDetail.status, mOrderNum);
            // The screen closes after handing off, so it does not stay behind the page for the new
            // status.
            finish();
        }
    }

    @Override
    public void cancelOrder() {

    }

    @Override
    public void onGetCarNow() {
        onClickGetCarSure1();
    }


    private void onClickGetCarSure1() {
        // The message depends on DbHelper.hasReturnInfo. Without return info, the user only
        // confirms an immediate pick-up. With return info, the user is warned that delivery will
        // switch from the return schedule to temporary dispatch. Confirming opens the second
        // dialog.
        pickRightNowDialog = DialogUtils.showTitleContentWith2Btn(this,"立即取车"
                    ,!DbHelper.hasReturnInfo(mOrderDetail) ? "您是否已回来需要立即取车？确定后将为您临时调度安排送车。" :
                        "您已填写返程信息，立即取车将不再根据返程信息安排送车，改为临时调度。请确认是否立即取车？"
                    ,"取消","确定",v -> pickRightNowDialog.dismiss()
                        ,v -> {pickRightNowDialog.dismiss();onClickGetCa3();});
    }
    private void onClickGetCa3(){
        // The second dialog says the car goes to the outbound pick-up station by default. Only its
        // confirm button starts the request.
        pickRightNowDialog3 = DialogUtils.showTitleContentWith2Btn(this,"送车确认"
                        ,"默认送至您去程时的接车站点，如有行程更改请及时联系客服。是否立即取车？"
                        ,"取消","确定",v -> pickRightNowDialog3.dismiss()
                        ,v -> {pickRightNowDialog3.dismiss();
                            Map<String,String> params = new HashMap<>();
                            params.put("token",SharedPrefrenceUtils.getString("token"));
                            params.put("serialnumber",mOrderDetail.serialnumber);
                            // The loading dialog is shown first, so loadingDialog is set when it
                            // is passed to MyHttpCallback. A null cast to PullToRefreshView is
                            // passed because this screen has no refresh view.
                            showLoadingDialog();
                                fbtApi.trigger(mOrderDetail.serialnumber).enqueue(new MyHttpCallback<BaseEntity>(this,(PullToRefreshView) null,loadingDialog) {
                                    @Override
                                    public void onSuccess(Response<BaseEntity> response) {
                                        // After a successful trigger, the order is reloaded so the
                                        // screen reflects the new status.
                                        getRunningOrder();
                                    }
                                });

                            });
    }


}
