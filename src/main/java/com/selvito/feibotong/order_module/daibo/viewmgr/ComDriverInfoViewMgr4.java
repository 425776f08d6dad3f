/*
 * Fills a driver info panel in a given root view from a ParkOrderDetail4 and lets the user dial
 * the driver shown. The constructor stores the activity, the order and the root, and build() then
 * looks up the views and binds them. Status below 5 hides the panel, 5 to 24 shows the parking
 * driver, and 25 and up shows the returning driver. Within each branch, a password block (a
 * container plus an explanatory line) appears only for a narrower status range. Exceptions during
 * build are logged and swallowed.
 */
package com.selvito.feibotong.order_module.daibo.viewmgr;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.ParkOrderDetail4;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.widget.CircleImageView;
import com.selvito.feibotong.order_module.daibo.BaseOrderActivity;

import java.text.DecimalFormat;

/**
 * 【公共】司机信息
 *
 */

public class ComDriverInfoViewMgr4 {


    private ImageView driverinfo_contact_iv;
    private TextView driverinfo_name_tv;
    private TextView driverinfo_star_tv;
    private View mRootView;
    private BaseOrderActivity mContext;
    public ParkOrderDetail4 mOrder;
    private CircleImageView driverinfo_head_civ;
    private TextView password_tv;
    private TextView password_desc_tv;
    private TextView password_tv_tip;
    private ViewGroup password_csl;

    public ComDriverInfoViewMgr4(BaseOrderActivity context, ParkOrderDetail4 order, View root) {
        this.mContext = context;
        this.mOrder = order;
        this.mRootView = root;
    }


    /**
     * initView must come first, because setupView writes to the views it finds. Any exception
     * stops the binding at that point and is only logged.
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
        password_desc_tv = (TextView)mRootView.findViewById(R.id.password_desc_tv);
        // password_csl wraps the tip and code text views. Hiding it hides both, so the branches
        // below toggle only the container and the description line.
        password_csl = (ViewGroup)mRootView.findViewById(R.id.password_csl);
    }


    private void setupView() {
        // For example, status 7 takes the parking branch and shows its code, while status 30 takes
        // the returning branch.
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
            // Formats to one decimal place. For example, 4 becomes "4.0".
            String grade = new DecimalFormat("0.0").format(mOrder.parkingdrivergrade);
            driverinfo_star_tv.setText(grade);
            // The parking code needs a non-empty value and a status strictly between 5 and 10, so
            // only 6 to 9 show it. Status 5 or 10 to 24 hides the block even when a code exists.
            if(!TextUtils.isEmpty(mOrder.parkingcode) && status>5 && status <10) {
                password_csl.setVisibility(View.VISIBLE);
                password_desc_tv.setVisibility(View.VISIBLE);
                password_tv_tip.setText("接车密码：");
                password_tv.setText(mOrder.parkingcode);
                // This line is set only when the block is visible, and the else branch hides it
                // again.
                password_desc_tv.setText("有接车密码的才是我们的司机，请一定与其确认密码");
            }else{
                password_csl.setVisibility(View.GONE);
                password_desc_tv.setVisibility(View.GONE);
            }
            driverinfo_contact_iv.setOnClickListener(v -> onContactDriver(mOrder.parkingdriverphone));
        } else {
            //送车司机显示
            mRootView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(mOrder.returningdriveravatar, driverinfo_head_civ);
            driverinfo_name_tv.setText(mOrder.returningdrivername);
            String grade = new DecimalFormat("0.0").format(mOrder.returningdrivergrade);
            driverinfo_star_tv.setText(grade);
            // The returning code shows while status is below 35. For example, 30 with a code shows
            // it, and 35 hides it.
            if(!TextUtils.isEmpty(mOrder.returningcode) && status<35) {
                password_csl.setVisibility(View.VISIBLE);
                password_desc_tv.setVisibility(View.VISIBLE);
                password_tv_tip.setText("送车密码：");
                password_tv.setText(mOrder.returningcode);
                password_desc_tv.setText("送车司机需要与您确认送车密码才能交还车辆");
            }else{
                password_csl.setVisibility(View.GONE);
                password_desc_tv.setVisibility(View.GONE);
            }
            // The phone is read from mOrder when tapped. Unlike the visibility rules, tapping
            // works in every status from 25 up.
            driverinfo_contact_iv.setOnClickListener(v -> onContactDriver(mOrder.returningdriverphone));
        }

    }

    private void onContactDriver(String phone)
    {
        // Opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone));
        mContext.startActivity(intent);
    }

}
