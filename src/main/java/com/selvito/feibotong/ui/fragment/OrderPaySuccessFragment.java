/*
 * Shows the parking and returning drivers of a paid order with their avatars and names, collects
 * three star ratings and a text comment, and posts them to the comment endpoint. newInstance
 * stores the order, initView inflates and binds the layout, initData fills the driver views from
 * the order, and initEvent wires the button and two rating listeners. On a tap, onClick checks the
 * ratings and sends the form asynchronously. On a zero result code it marks the application's
 * running order as status 50 and notifies subscribers through EventBus.
 */
package com.selvito.feibotong.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvito.feibotong.BaseApplication;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.RunningOrderResponse;
import com.selvito.feibotong.constant.HttpUrl;
import com.selvito.feibotong.http.MyResultCallback;
import com.selvito.feibotong.http.OkHttpClientManager;
import com.selvito.feibotong.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.widget.CircleImageView;

import de.greenrobot.event.EventBus;

import io.lorbeza.properratingbar.ProperRatingBar;
import io.lorbeza.properratingbar.RatingListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPaySuccessFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Held per instance; newInstance sets it for the fragment it creates. It is not restored if the
     * process is recreated, and the fragment then shows only its title.
     */
    private RunningOrderResponse runningOrderResponse;
    @Bind(R.id.rb_service_score)
    ProperRatingBar rbServiceScore;
    @Bind(R.id.tv_picking_driver_name)
    TextView tvPickingDriverName;
    @Bind(R.id.rb_parking_score)
    ProperRatingBar rbParkingScore;
    @Bind(R.id.tv_parking_driver_name)
    TextView tvParkingDriverName;
    @Bind(R.id.rb_picking_score)
    ProperRatingBar rbPickingScore;
    @Bind(R.id.et_comment)
    EditText etComment;
    @Bind(R.id.btn_comment)
    Button btnComment;
    @Bind(R.id.civ_parkdriver_avatar)
    CircleImageView civParkdriverAvatar;
    @Bind(R.id.civ_pickdriver_avatar)
    CircleImageView civPickdriverAvatar;

    /**
     * These hold the last known ratings of the parking and picking bars and are updated by their
     * listeners. onClick overwrites all three from the bars before checking them, so a 0 here at
     * send time means the bar itself reads 0.
     */
    private int parkingScore;
    private int pickingScore;
    private int serviceScore;

    /**
     * Stores obj in the new fragment; the Bundle set here is left empty, so nothing about the order
     * survives through the fragment arguments.
     */
    public static OrderPaySuccessFragment newInstance(RunningOrderResponse obj) {
        OrderPaySuccessFragment fragment = new OrderPaySuccessFragment();
        fragment.runningOrderResponse = obj;
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView() {
        // Binding right after inflation fills every @Bind field, which initData and initEvent then
        // dereference.
        View view = View.inflate(mContext, R.layout.fragment_order_pay_success, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        tvTitle.setText("支付已完成");
        // With no order, only the title is set. Past this point every object on
        // order.parking.driver and order.returning.driver is dereferenced.
        if (runningOrderResponse == null) {
            return;
        }

        // The parking driver's avatar goes to civParkdriverAvatar and the returning driver's to
        // civPickdriverAvatar. The loader fetches each image asynchronously into its view.
        ImageLoader.getInstance().displayImage(runningOrderResponse.order.parking.driver.avatar,
                civParkdriverAvatar);
        ImageLoader.getInstance().displayImage(runningOrderResponse.order.returning.driver.avatar,
                civPickdriverAvatar);
        tvParkingDriverName.setText(runningOrderResponse.order.parking.driver.realname);
        tvPickingDriverName.setText(runningOrderResponse.order.returning.driver.realname);
    }

    @Override
    protected void initEvent() {
        btnComment.setOnClickListener(this);

        // Only the parking and picking bars get listeners; the service bar is read only when the
        // button is tapped.
        rbParkingScore.setListener(new RatingListener() {
            @Override
            public void onRatePicked(ProperRatingBar properRatingBar) {
                parkingScore = properRatingBar.getRating();
            }
        });

        rbPickingScore.setListener(new RatingListener() {
            @Override
            public void onRatePicked(ProperRatingBar properRatingBar) {
                pickingScore = properRatingBar.getRating();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_comment:
                // All three ratings are reread here, so the values sent match the bars even if a
                // listener never fired.
                serviceScore = rbServiceScore.getRating();
                parkingScore = rbParkingScore.getRating();
                pickingScore = rbPickingScore.getRating();
                String comment = etComment.getText().toString().trim();

                // The checks run in the order service, parking, picking and stop at the first
                // zero. With ratings 3, 0, 0 only the parking-driver prompt shows and nothing is
                // sent.
                if (serviceScore == 0) {
                    DialogUtils.showSuperToast(mContext, "请给整体服务评分！");
                } else if (parkingScore == 0) {
                    DialogUtils.showSuperToast(mContext, "请给泊车司机评分！");
                } else if (pickingScore == 0) {
                    DialogUtils.showSuperToast(mContext, "请给送车司机评分！");
                } else {
                    Map<String, String> map = new HashMap<>();
                    // The form carries the saved token, the order serial number, each driver's id
                    // with its score, the service score and the trimmed comment, which may be
                    // empty. Ids and scores are sent as decimal strings, so a picking score of 4
                    // becomes "4".
                    map.put("token", SharedPrefrenceUtils.getString("token"));
                    map.put("serialnumber", runningOrderResponse.order.serialnumber);
                    map.put("parkingdriver_id", String.valueOf(runningOrderResponse.order.parking.driver.driverid));
                    map.put("parkingscore", String.valueOf(parkingScore));
                    map.put("pickingdriver_id", String.valueOf(runningOrderResponse.order.returning.driver.driverid));
                    map.put("pickingscore", String.valueOf(pickingScore));
                    map.put("servicescore", String.valueOf(serviceScore));
                    map.put("comment", comment);
                    LogUtils.d("parkingScore:" + parkingScore + "pickingscore" + pickingScore + " serviceScore:" + serviceScore);
                    // postAsyn returns at once, and onResponse runs later with the body as a
                    // string. MyResultCallback is given the activity and the
                    // connection_error_retry text.
                    OkHttpClientManager.postAsyn(HttpUrl.COMMENT, map, new MyResultCallback<String>(getActivity(), UIUtils.getString(R.string.connection_error_retry), null, true) {
                        @Override
                        public void onResponse(String response) {
                            LogUtils.d("comment:" + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Only code 0 counts as success. Any other code shows the failure
                                // toast and leaves the order status unchanged. A body that is not
                                // JSON, or has no code, ends in the catch with no message shown.
                                int code = (int) jsonObject.get("code");
                                if (code == 0) {
                                    DialogUtils.showSuperToast(OrderPaySuccessFragment.this.mContext, "订单已完成，可在历史订单中查看。");
                                    // The string event reaches EventBus subscribers of String. The
                                    // status is then set to 50 on the running order held by the
                                    // application, not on this fragment's copy.
                                    EventBus.getDefault().post("ParkingFragment");
                                    BaseApplication.getApplication().getRunningOrderResponse().order.status = 50;
                                } else
                                    DialogUtils.showSuperToast(OrderPaySuccessFragment.this.mContext, "评论失败！");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                break;
        }
    }
}
