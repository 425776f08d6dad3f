/*
 * Shows one shared car's details in a form and saves them. initView builds the form and registers
 * with EventBus. initDate fills it from the "ownerData" car, or from an empty car when there is
 * none. save checks the plate, model and volume, then picks addCar or editCar by whether the car
 * has an id. mCar is the state these steps share: initDate sets it, onBindCar writes the picked
 * model into it, and save and both requests read its brandTypeId and id. After a successful
 * request, the screen posts an event and closes.
 */
package com.selvito.feibotong.order_module.rent.owner;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.event.BindCarEvent;
import com.selvito.feibotong.bean.event.RentAddCarEvent;
import com.selvito.feibotong.bean.event.RentUpdateCarEvent;
import com.selvito.feibotong.bean.req.rent.RentAddCarReq;
import com.selvito.feibotong.bean.resp.rent.RentAddCarResp;
import com.selvito.feibotong.bean.resp.rent.RentOwnerCarsResp;
import com.selvito.feibotong.bean.resp.rent.RentOwnerDatasResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.ZMToast;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_userinfo.BindCarActivityNew;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;

import retrofit2.Response;

/**
 * 车辆信息: the car an owner shares. Filled from the "ownerData" extra when there is one (a car
 * already shared, or one taken from the user's car list); empty for a car entered by hand.
 * A car that already has an id is saved with rent_owner_eidtcar and announced with
 * RentUpdateCarEvent(plate); a new one with rent_owner_addcar and RentAddCarEvent(the new car).
 */
public class OwnerCarDetailActivity extends BaseActivityNew {

    private EditText mPlateEdit;
    private TextView mBrandTv;
    private EditText mColorEdit;
    private RadioGroup mGearboxRg;
    private EditText mVolumeEdit;
    private EditText mGasolineEdit;
    private EditText mMileageEdit;
    private EditText mYearEdit;

    /**
     * Never null once initDate has run. It holds the model id that save requires, which onBindCar
     * can replace, and the id that decides between adding and editing.
     */
    private RentOwnerCarsResp.OwnerCarEntity mCar;

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_owner_car_detail, null);
        mPlateEdit = (EditText) view.findViewById(R.id.owner_car_plate_edit);
        mBrandTv = (TextView) view.findViewById(R.id.owner_car_brand_tv);
        mColorEdit = (EditText) view.findViewById(R.id.owner_car_color_edit);
        mGearboxRg = (RadioGroup) view.findViewById(R.id.owner_car_gearbox_rg);
        mVolumeEdit = (EditText) view.findViewById(R.id.owner_car_volume_edit);
        mGasolineEdit = (EditText) view.findViewById(R.id.owner_car_gasoline_edit);
        mMileageEdit = (EditText) view.findViewById(R.id.owner_car_mileage_edit);
        mYearEdit = (EditText) view.findViewById(R.id.owner_car_year_edit);
        // The picked model does not come back as an activity result: it arrives as a BindCarEvent
        // in onBindCar, which needs the registration below.
        view.findViewById(R.id.owner_car_brand_rl).setOnClickListener(v ->
                UIUtils.startActivity(new Intent(mContext, BindCarActivityNew.class)));
        view.findViewById(R.id.owner_car_save_btn).setOnClickListener(v -> save());
        // Undone in onDestroy, so events from the picker only reach a screen that is still alive.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initDate() {
        tvTitle.setText("车辆信息");
        RentOwnerDatasResp.RentOwnerDatasEntity data =
                (RentOwnerDatasResp.RentOwnerDatasEntity) getIntent().getSerializableExtra("ownerData");
        // Either the extra or its carInfo may be missing; both cases fall back to an empty entity,
        // so later field reads need no null checks.
        mCar = data == null ? null : data.carInfo;
        if (mCar == null) {
            mCar = new RentOwnerCarsResp.OwnerCarEntity();
        }
        mPlateEdit.setText(mCar.plateNo);
        mBrandTv.setText(mCar.carBrandName);
        mColorEdit.setText(mCar.color);
        // Any gearbox value other than "M", including null, checks the automatic button.
        mGearboxRg.check("M".equals(mCar.gearbox) ? R.id.owner_car_gearbox_m_rb : R.id.owner_car_gearbox_a_rb);
        // sweptVolume travels in 0.1 litre units: 15 is shown as 1.5.
        if (!TextUtils.isEmpty(mCar.sweptVolume)) {
            try {
                mVolumeEdit.setText(String.valueOf(Integer.parseInt(mCar.sweptVolume) / 10.0));
            } catch (NumberFormatException e) {
                // A value that is not an integer, such as "1.5", is shown as it came.
                mVolumeEdit.setText(mCar.sweptVolume);
            }
        }
        mGasolineEdit.setText(mCar.gasolineLabel);
        mMileageEdit.setText(mCar.mileage);
        mYearEdit.setText(mCar.year);
    }

    @Override
    protected void initEvent() {
    }

    /**
     * Every form value goes through this trim, so "  12 " is read as "12".
     */
    private static String text(EditText edit) {
        return edit.getText().toString().trim();
    }

    private void save() {
        // Upper-cased before sending, so "ab123" goes out as "AB123".
        String plateNo = text(mPlateEdit).toUpperCase();
        if (TextUtils.isEmpty(plateNo)) {
            ZMToast.info(mContext, "请输入车牌号");
            return;
        }
        // Only the model id kept in mCar is checked, not the brand label's text. The id comes from
        // the existing car or from onBindCar.
        if (TextUtils.isEmpty(mCar.brandTypeId)) {
            ZMToast.info(mContext, "请选择车型");
            return;
        }
        // A blank volume field is sent as an empty string rather than blocking the save.
        String volume = "";
        if (!TextUtils.isEmpty(text(mVolumeEdit))) {
            try {
                // Turns litres back into tenths: "1.6" gives 16 and "2" gives 20. Text that is not
                // a number stops the save with a hint.
                volume = String.valueOf(Math.round(Double.parseDouble(text(mVolumeEdit)) * 10));
            } catch (NumberFormatException e) {
                ZMToast.info(mContext, "请输入正确的排量");
                return;
            }
        }
        // Any checked id other than the manual button, including none, is sent as "A".
        String gearbox = mGearboxRg.getCheckedRadioButtonId() == R.id.owner_car_gearbox_m_rb ? "M" : "A";
        // A car without an id has never been stored, so it is added; otherwise the existing record
        // is edited.
        if (TextUtils.isEmpty(mCar.id)) {
            addCar(plateNo, gearbox, volume);
        } else {
            editCar(plateNo, gearbox, volume);
        }
    }

    private void addCar(String plateNo, String gearbox, String volume) {
        RentAddCarReq req = new RentAddCarReq();
        req.plateNo = plateNo;
        req.brandTypeId = mCar.brandTypeId;
        req.color = text(mColorEdit);
        req.gearbox = gearbox;
        req.sweptVolume = volume;
        req.gasolineLabel = text(mGasolineEdit);
        req.mileage = text(mMileageEdit);
        req.year = text(mYearEdit);
        showLoadingDialog();
        // Adding sends a request object; editing sends the same fields as a map. On success, the
        // callback closes the loading dialog itself.
        fbtApi.rent_owner_addcar("v1.0.0", req).enqueue(new MyHttpCallback3<RentAddCarResp>(mContext, null, loadingDialog) {
            @Override
            public void onSuccess(Response<RentAddCarResp> response) {
                dissmissLoadingDialog();
                // The server may return no car, in which case the fallback below is used.
                RentOwnerCarsResp.OwnerCarEntity car = response.body().result;
                if (car == null) {
                    // The event's receivers read the plate, so the entered car stands in.
                    car = mCar;
                    // The form's plate is never written into mCar otherwise, so it is copied in
                    // here.
                    car.plateNo = req.plateNo;
                }
                // OwnerSharedCarListActivity.onAddCar reloads its list when it receives this
                // event.
                EventBus.getDefault().post(new RentAddCarEvent(car));
                finish();
            }
        });
    }

    private void editCar(String plateNo, String gearbox, String volume) {
        // The keys match the field names that addCar fills in RentAddCarReq.
        HashMap<String, Object> params = new HashMap<>();
        params.put("plateNo", plateNo);
        params.put("brandTypeId", mCar.brandTypeId);
        params.put("color", text(mColorEdit));
        params.put("gearbox", gearbox);
        params.put("sweptVolume", volume);
        params.put("gasolineLabel", text(mGasolineEdit));
        params.put("mileage", text(mMileageEdit));
        params.put("year", text(mYearEdit));
        showLoadingDialog();
        // The car id goes as its own argument, not inside the map.
        fbtApi.rent_owner_eidtcar("v1.0.0", mCar.id, params).enqueue(new MyHttpCallback3<RentAddCarResp>(mContext, null, loadingDialog) {
            @Override
            public void onSuccess(Response<RentAddCarResp> response) {
                dissmissLoadingDialog();
                // OwnerSharedCarListActivity.onUpdateCar reloads its list on this event.
                EventBus.getDefault().post(new RentUpdateCarEvent(plateNo));
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Brand and model picked in BindCarActivityNew.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindCar(BindCarEvent event) {
        // An event without a model leaves the previous choice in place.
        if (event.brandType == null) return;
        // Stored in mCar so that save's model check passes and the id is sent with the car.
        mCar.brandTypeId = event.brandType.id;
        mCar.carBrandName = event.brandType.name;
        mBrandTv.setText(mCar.carBrandName);
    }
}
