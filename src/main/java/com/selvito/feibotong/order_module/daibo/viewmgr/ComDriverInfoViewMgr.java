/*
 * Fills a driver info panel inside a given root view from a running-order record and lets the user
 * dial that driver. The constructor only stores the activity, the order and the root. build() then
 * looks up the child views and binds them, so nothing appears until build() is called. The order
 * status picks what is shown: below 5 hides the whole panel, 5 to 24 shows the parking driver, and
 * 25 and up shows the returning driver. Any exception during build is logged with its message and
 * swallowed, which can leave the panel only partly filled.
 */
package com.selvito.feibotong.order_module.daibo.viewmgr;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.RunningOrderResp;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.widget.CircleImageView;
import com.selvito.feibotong.order_module.daibo.BaseOrderActivity;

import java.text.DecimalFormat;

/**
 * 【公共】司机信息
 */

public class ComDriverInfoViewMgr {


    private ImageView driverinfo_contact_iv;
    private TextView driverinfo_name_tv;
    private TextView driverinfo_star_tv;
    private View mRootView;
    private BaseOrderActivity mContext;
    /**
     * The record that setupView reads. The click lambdas read this field when tapped, not when
     * bound, so assigning a new record later changes the number that gets dialed.
     */
    public RunningOrderResp.RecordEntity mOrder;
    private CircleImageView driverinfo_head_civ;
    private TextView password_tv;
    private TextView password_tv_tip;
    private TextView driverinfo_zan_count_tv;

    public ComDriverInfoViewMgr(BaseOrderActivity context, RunningOrderResp.RecordEntity order, View root) {
        this.mContext = context;
        this.mOrder = order;
        this.mRootView = root;
    }


    /**
     * initView must run before setupView, because setupView uses the views it assigns. A failure
     * such as a null mOrder or a missing view id ends up in the catch and is only logged.
     */
    public void build() {
        try {
            initView();
            setupView();
        } catch (Exception ex) {
            LogUtils.e("---ComDriverInfoViewMgr---" + ex.getMessage());
        }
    }

    private void initView() {
        driverinfo_head_civ = (CircleImageView) mRootView.findViewById(R.id.driverinfo_head_civ);
        driverinfo_name_tv = (TextView) mRootView.findViewById(R.id.driverinfo_name_tv);
        driverinfo_contact_iv = (ImageView) mRootView.findViewById(R.id.driverinfo_contact_iv);
        driverinfo_star_tv = (TextView) mRootView.findViewById(R.id.driverinfo_star_tv);
        password_tv = (TextView) mRootView.findViewById(R.id.password_tv);
        password_tv_tip = (TextView) mRootView.findViewById(R.id.password_tv_tip);
    }


    private void setupView() {
        // Status decides the branch. For example, 3 hides the panel, 10 shows the parking driver
        // and 25 shows the returning driver.
        int status = mOrder.status;
        //根据不同的状态显示不同的司机信息
        if (status < 5) {
            //待派单状态
            mRootView.setVisibility(View.GONE);
        } else if (status < 25) {
            //接车司机显示
            mRootView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(mOrder.parkingdriveravatar, driverinfo_head_civ);
            driverinfo_name_tv.setText(mOrder.parkingdrivername);
            // The pattern keeps exactly one decimal digit. For example, 5 becomes "5.0" and 4.76
            // becomes "4.8".
            String grade = new DecimalFormat("0.0").format(mOrder.parkingdrivergrade);
            driverinfo_star_tv.setText(grade);
            // The code label and value are shown or hidden together. The else branch hides them,
            // so an empty code leaves no label showing on its own.
            if(!TextUtils.isEmpty(mOrder.parkingcode)) {
                password_tv.setVisibility(View.VISIBLE);
                password_tv_tip.setVisibility(View.VISIBLE);
                password_tv_tip.setText("接车密码：");
                password_tv.setText(mOrder.parkingcode);
            }else{
                password_tv.setVisibility(View.GONE);
                password_tv_tip.setVisibility(View.GONE);
            }
            // isDaiboHide is checked when the icon is tapped, not when the listener is set. While
            // it is true, taps do nothing.
            driverinfo_contact_iv.setOnClickListener(v -> {
                if(!BaseOrderActivity.isDaiboHide){
                    onContactDriver(mOrder.parkingdriverphone);
                }
            });
        } else {
            //送车司机显示
            mRootView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(mOrder.returningdriveravatar, driverinfo_head_civ);
            driverinfo_name_tv.setText(mOrder.returningdrivername);
            String grade = new DecimalFormat("0.0").format(mOrder.returningdrivergrade);
            driverinfo_star_tv.setText(grade);
            if(!TextUtils.isEmpty(mOrder.returningcode)) {
                password_tv.setVisibility(View.VISIBLE);
                password_tv_tip.setVisibility(View.VISIBLE);
                password_tv_tip.setText("送车密码：");
                password_tv.setText(mOrder.returningcode);
            }else{
                password_tv.setVisibility(View.GONE);
                password_tv_tip.setVisibility(View.GONE);
            }
            driverinfo_contact_iv.setOnClickListener(v -> {
                if(!BaseOrderActivity.isDaiboHide){
                    onContactDriver(mOrder.returningdriverphone);
                }
            });
        }

    }

    private void onContactDriver(String phone)
    {
        // ACTION_DIAL only opens the dialer with the number filled in. The user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone));
        mContext.startActivity(intent);
    }

}
