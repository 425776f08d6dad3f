/*
 * Shows a parking order that is in progress: the assigned parking driver, the customer, the car,
 * the terminal and a title that depends on the order's status. newInstance puts the order in the
 * arguments. initView inflates the layout and binds the views, initData fills them from
 * runningOrderResponse.record, and initEvent hooks up the contact button. Tapping that button
 * opens the phone dialer with the driver's number. onDestroyView unbinds the views again.
 */
package com.selvito.feibotong.ui.fragment.parking;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.RunningOrderResp;
import com.selvito.feibotong.ui.fragment.BaseFragment2;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.StringUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.widget.CircleImageView;

import io.lorbeza.properratingbar.ProperRatingBar;

public class ParkingDrivingFragment extends BaseFragment2 implements View.OnClickListener {

    @Bind(R.id.civ_parkdriver_avatar)
    CircleImageView civDriverAvatar;
    @Bind(R.id.tv_parkdriver_name)
    TextView tvDriverName;
    @Bind(R.id.tv_driver_empno)
    TextView tvDriverEmpno;
    @Bind(R.id.iv_contact_driver)
    ImageView ivContactDriver;
    @Bind(R.id.ll_driver_container)
    LinearLayout llDriverContainer;
    @Bind(R.id.tv_name_phone_pattern)
    TextView tvNamePhonePattern;
    @Bind(R.id.tv_carinfo)
    TextView tvCarinfo;
    @Bind(R.id.tv_parking_finished_time)
    TextView tvParkStartTime;
    @Bind(R.id.tv_airportname)
    TextView tvAirportname;
    @Bind(R.id.iv_seal)
    ImageView ivSeal;
    @Bind(R.id.rl_seal_container)
    RelativeLayout rlSealContainer;
    @Bind(R.id.tv_name_pattern)
    TextView tvNamePattern;
    @Bind(R.id.rb_parking_driver_score)
    ProperRatingBar pbParkDriverScore;
    @Bind(R.id.tv_parking_running_title)
    TextView status_tv;
    /**
     * When orderResponse is null, no arguments Bundle is set at all. Otherwise the order is stored
     * as a Serializable under the key "order".
     */
    public static ParkingDrivingFragment newInstance(RunningOrderResp orderResponse) {
        ParkingDrivingFragment pdf = new ParkingDrivingFragment();
        if (orderResponse != null) {
            Bundle args = new Bundle();
            args.putSerializable("order", orderResponse);
            pdf.setArguments(args);
        }
        return pdf;
    }

    @Override
    protected View initView() {
        // The layout is inflated with no parent, and it must be bound right away, because initData
        // reads the bound fields.
        View rootView = View.inflate(mContext, R.layout.fragment_parking_driving, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initData() {
        tvTitle.setText(R.string.order_running);
        tvRightOperation.setText("行驶轨迹");
        tvRightOperation.setVisibility(View.VISIBLE);
        // Status codes 12, 13 and 14 each get their own fixed title; any other value falls back to
        // the default text.
        int status = runningOrderResponse.record.status;
        if (status == 12) {
            status_tv.setText("已停放到缓冲区");
        } else if (status == 13) {
            status_tv.setText("从缓冲区挪车中");
        } else if (status == 14) {
            status_tv.setText("入库待拍照");
        } else {
            status_tv.setText("司机正前往停车场泊车");
        }
        RunningOrderResp.RecordEntity record = runningOrderResponse.record;
        tvDriverName.setText(record.parkingdrivername);
        tvDriverEmpno.setText(record.parkingdrivernumber);

        // The grade is rounded up before being shown as whole stars: 3.2 becomes 4, while 4.0
        // stays 4.
        pbParkDriverScore.setRating((int) Math.ceil(record.parkingdrivergrade));

        String namePhonePattern = UIUtils.getString(R.string.name_phone_pattern);
        String name = BusinessUtils.getUserCallName(record.usergender,record.username);
        // The call name is joined with the phone number in parentheses, for example a name N and
        // the number 138… give "N(138…)". The result is then put into the name_phone_pattern
        // resource format.
        String nameAndPhone = name + "(" + record.userphonenumber + ")";
        String namePhoneText = String.format(namePhonePattern, nameAndPhone);
        tvNamePhonePattern.setText(namePhoneText);
        // The car text is wrapped in literal double quotes: the plate, then a space, then color
        // and brand run together with no space between them.
        tvCarinfo.setText("\""+record.carNumber+" "+record.color+record.brand+"\"");

        String namepattern = UIUtils.getString(R.string.name_pattern2);
        // The same call name is reused here with a second format resource, name_pattern2.
        String nameText = String.format(namepattern, name);
        tvNamePattern.setText(nameText);
        tvAirportname.setText(record.terminalname);

        // The field named tvParkStartTime is filled with parkingstartedtime, formatted with the
        // year included.
        tvParkStartTime.setText(StringUtils.dateToStrWithYear(record.parkingstartedtime));
        // The avatar image is loaded asynchronously into the circular view through the shared
        // ImageLoader instance.
        ImageLoader.getInstance().displayImage(record.parkingdriveravatar,civDriverAvatar);
    }

    @Override
    protected void initEvent() {
        ivContactDriver.setOnClickListener(this);
    }

    @Override
    protected boolean showThirdService() {
        return true;
    }


    /**
     * Calling unbind after super.onDestroyView nulls every bound field, so the fragment keeps no
     * references to the destroyed views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_contact_driver:
                // ACTION_DIAL only opens the dialer with the number already filled in; it does not
                // place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + runningOrderResponse.record.parkingdriverphone));
                startActivity(intent);
                break;

        }
    }

    @Override
    public String getSerialNumber() {
        // Both this getter and getOrderStatus read runningOrderResponse.record directly, so they
        // need the order to be present.
        return runningOrderResponse.record.serialnumber;
    }

    @Override
    public int getOrderStatus() {
        return runningOrderResponse.record.status;
    }
}
