/*
 * Lets the user add a new car or edit an existing one by plate number, brand and color. initView
 * binds the views and registers for EventBus events, and initDate switches to edit mode when a
 * CarEntity arrives under the "editCar" extra, filling the fields from it. The plate comes back
 * from EditCarNumberActivity through onActivityResult, while brand and color are filled from any
 * BindCarEvent received after BindCarActivity is opened. Pressing the button validates the input,
 * then sends either an update or an add request; on success the screen closes, and an added car is
 * also posted as an AddCarEvent.
 */
package com.selvito.feibotong.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.ZMToast;
import com.selvito.feibotong.bean.event.AddCarEvent;
import com.selvito.feibotong.bean.event.BindCarEvent;
import com.selvito.feibotong.bean.resp.AddCarResp;
import com.selvito.feibotong.bean.resp.CarsResponse;
import com.selvito.feibotong.bean.resp.UpdateCarResp;
import com.selvito.feibotong.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.yalantis.taurus.PullToRefreshView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 点击车牌号，跳转到编辑车牌号界面
 * 点击品牌型号，跳转到绑定车辆界面
 */
public class AddOrEditCarActivity extends BaseActivity implements View.OnClickListener {
    private static final int REQUEST_EDIT_CARNUMBER = 0;
    @Bind(R.id.rl_select_carnum)
    View
            rlSelectCarNum;
    @Bind(R.id.tv_carnumber)
    TextView
            tvCarnumber;
    @Bind(R.id.rl_select_brand)
    View
            rlSelectBrand;
    @Bind(R.id.tv_brand)
    TextView
            tvBrand;
    /*车身颜色*/
    @Bind(R.id.tv_color)
    TextView
            tvColor;

    @Bind(R.id.btn_add_car)
    Button
            btnAddCar;
    /**
     * Non-null only in edit mode; its carid identifies the car to update.
     */
    private CarsResponse.CarEntity
            carsEntity;
    private boolean
            updateCarFlag;
    /**
     * Set by valiteInput and read by both request methods, so validation must run before either
     * request is sent.
     */
    private String
            licensePlateStr;

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_add_or_edit_car, null);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroy, so onBindCarEvent only fires while this
        // screen exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initDate() {
        tvTitle.setText(R.string.title_activity_add_car);
        carsEntity = (CarsResponse.CarEntity) getIntent().getSerializableExtra("editCar");
        if (carsEntity != null) {
            tvTitle.setText(R.string.title_activity_edit_car);
            updateCarFlag = true;
            tvCarnumber.setText(carsEntity.carNumber);
            if (!TextUtils.isEmpty(carsEntity.brand)) {
                tvBrand.setText(carsEntity.brand);
                tvBrand.setVisibility(View.VISIBLE);
            } else {
                tvBrand.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(carsEntity.color)) {
                tvColor.setText(carsEntity.color);
                tvColor.setVisibility(View.VISIBLE);
            } else {
                tvColor.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initEvent() {
        // The transformation only changes how the plate is shown; the stored text keeps its case,
        // which is why valiteInput upper-cases it.
        tvCarnumber.setTransformationMethod(new BusinessUtils.AllCapTransformationMethod());
        rlSelectCarNum.setOnClickListener(this);
        btnAddCar.setOnClickListener(this);
        rlSelectBrand.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_select_carnum:
                onClickSelCarNum();
                break;
            case R.id.rl_select_brand:
                UIUtils.startActivity(new Intent(this, BindCarActivity.class));
                break;
            case R.id.btn_add_car:
                //添加或修改车辆
                if (valiteInput()) {
                    if (updateCarFlag) {
                        // Brand and color are sent as the views' raw text, while valiteInput only
                        // checked trimmed copies of them.
                        updateCarRequest(licensePlateStr, tvColor.getText().toString(), tvBrand.getText().toString());
                    } else
                        addCarRequest();
                }
                break;
        }
    }

    private void onClickSelCarNum() {
        Intent intent = new Intent(this, EditCarNumberActivity.class);
        //设置选中的车牌号码
        if (!TextUtils.isEmpty(tvCarnumber.getText().toString().trim())) {
            // Passes the current plate so the editor can start from it.
            intent.putExtra("carNumber", tvCarnumber.getText().toString().trim());
        }
        UIUtils.startActivityForResult(intent, REQUEST_EDIT_CARNUMBER);
    }

    private void updateCarRequest(String carnumber, String color, String brand) {
        // carid is sent as a string. This path does not call showLoadingDialog, and the callback
        // dismisses the dialog only if it is showing.
        Call<UpdateCarResp> updateCarResponseCall = fbtApi.updateCar(String.valueOf(carsEntity.carid),
                carnumber, color, brand, null, null, null);
        updateCarResponseCall.enqueue(new UpdateCarCallback(this, null, loadingDialog));
    }

    /**
     * Shows a success toast and closes the screen; error codes and failures are handled by
     * MyHttpCallback.
     */
    private class UpdateCarCallback extends MyHttpCallback<UpdateCarResp> {

        public UpdateCarCallback(Context context, PullToRefreshView pullToRefreshView, Dialog progressDailog) {
            super(context, pullToRefreshView, progressDailog);
        }

        @Override
        public void onSuccess(Response<UpdateCarResp> response) {
            DialogUtils.showOkToast(AddOrEditCarActivity.this, UIUtils.getString(R.string.update_car_success));
            UIUtils.finishActivityWithAnim();
        }
    }

    private boolean valiteInput() {
        boolean vaildInput = false;
        // Spaces are removed anywhere in the plate: " ab 12345 " becomes "AB12345", length 7,
        // which passes, while "ab 1234" becomes "AB1234", length 6, and is rejected. Only the
        // length range of 7 to 8 is checked, not the characters.
        licensePlateStr = tvCarnumber.getText().toString().trim().replace(" ", "");

        licensePlateStr = licensePlateStr.toUpperCase();
        if (TextUtils.isEmpty(licensePlateStr) || licensePlateStr.length() < 7 || licensePlateStr.length() > 8) {
            DialogUtils.showInfoToast(UIUtils.getContext(),
                    "请输入正确的车牌号");
            return vaildInput;
        }
        String carBrandStr = tvBrand.getText().toString().trim();
        if (TextUtils.isEmpty(carBrandStr)) {
            ZMToast.info(this, "请选择车型");
            return vaildInput;
        }
        String carColorStr = tvColor.getText().toString().trim();
        if (TextUtils.isEmpty(carColorStr)) {
            ZMToast.info(this, "请选择颜色");
            return vaildInput;
        }
        vaildInput = true;
        return vaildInput;
    }

    private void addCarRequest() {
        String carBrandStr = tvBrand.getText().toString().trim();
        if (TextUtils.isEmpty(carBrandStr)) {
            ZMToast.info(this, "请选择车型");
            return;
        }
        String carColorStr = tvColor.getText().toString().trim();
        if (TextUtils.isEmpty(carColorStr)) {
            ZMToast.info(this, "请选择颜色");
            return;
        }
        Map<String, String> paramMap = new HashMap<>();
        // The token goes in the form body as well as in the Cookie header the HTTP client adds.
        paramMap.put("token", SharedPrefrenceUtils.getString("token"));
        paramMap.put("carnumber", licensePlateStr);
        if (!TextUtils.isEmpty(carBrandStr)) {
            paramMap.put("brand", carBrandStr);
        }
        if (!TextUtils.isEmpty(carColorStr)) {
            paramMap.put("color", carColorStr);
        }
        // Shown here so the callback has a visible dialog to dismiss when the response or failure
        // arrives.
        showLoadingDialog();
        Call<AddCarResp> addCarCall = fbtApi.addCar(paramMap);
        addCarCall.enqueue(new MyHttpCallback<AddCarResp>(this, null, loadingDialog) {

            @Override
            public void onSuccess(Response<AddCarResp> response) {
                // The body is used without a null check because MyHttpCallback only calls
                // onSuccess for a non-null body with code 0.
                AddCarResp addCarResponse = response.body();
                AddCarResp.RecordEntity carEntity = addCarResponse.record;
                //添加车辆成功
                EventBus.getDefault().post(new AddCarEvent(carEntity));
                UIUtils.finishActivityWithAnim();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the plate request that carries a carNumber extra replaces
        // the shown plate; a cancelled edit keeps the old one.
        if (resultCode == RESULT_OK) {
            if (REQUEST_EDIT_CARNUMBER == requestCode) {
                if (data != null && data.getStringExtra("carNumber") != null) {
                    String carNumber = data.getStringExtra("carNumber");
                    tvCarnumber.setText(carNumber);
                }
            }
        }
    }

    /**
     * Runs on the main thread because it updates views; it also makes brand and color visible
     * again, which initDate may have hidden when the edited car had none.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindCarEvent(BindCarEvent event) {
        if (event != null) {
            tvBrand.setText(event.brandType.name);
            tvBrand.setVisibility(View.VISIBLE);
            tvColor.setText(event.colorLabel);
            tvColor.setVisibility(View.VISIBLE);
        }
    }

}
