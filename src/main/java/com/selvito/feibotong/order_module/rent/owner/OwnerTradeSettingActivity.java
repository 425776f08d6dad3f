/*
 * Edits a shared car's rental terms. initDate fills the price and dates from the "data" entity, or
 * from an empty one. The two time rows open a date picker that writes mStartDate or mEndDate. Both
 * the income estimate and save go through buildParams, which checks the price and dates and
 * returns a map of dayPrice, startTime and endTime. The estimate adds carId to that map, while
 * save first requires a car id and sends the map as an edit of the car.
 */
package com.selvito.feibotong.order_module.rent.owner;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.event.RentUpdateCarEvent;
import com.selvito.feibotong.bean.resp.rent.RentAddCarResp;
import com.selvito.feibotong.bean.resp.rent.RentIncomeTestResp;
import com.selvito.feibotong.bean.resp.rent.RentOwnerCarsResp;
import com.selvito.feibotong.bean.resp.rent.RentOwnerDatasResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.ZMToast;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.widget.picker.DatePickerPopup4;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;
import java.util.HashMap;

import retrofit2.Response;

/**
 * 交易信息: when the owner's car ("data" extra, RentOwnerDatasEntity) may be rented and for what
 * day price. "预估收益" asks rent_income_test what the owner would earn; "保存" stores the
 * settings on the car with rent_owner_eidtcar and posts RentUpdateCarEvent(plate).
 */
public class OwnerTradeSettingActivity extends BaseActivityNew {

    /**
     * Kept so that initEvent can find the clickable rows and the date picker has a view to anchor
     * to.
     */
    private View mRootView;
    private TextView mCarTv;
    private EditText mPriceEdit;
    private TextView mStartTv;
    private TextView mEndTv;
    private TextView mIncomeTv;

    /**
     * Never null once initDate has run; carInfo inside it may still be null.
     */
    private RentOwnerDatasResp.RentOwnerDatasEntity mData;
    /**
     * Null until set from the entity or picked, and buildParams refuses to continue while either
     * date is null.
     */
    private Date mStartDate;
    private Date mEndDate;

    @Override
    protected View initView() {
        mRootView = View.inflate(this, R.layout.activity_owner_trade_setting, null);
        mCarTv = (TextView) mRootView.findViewById(R.id.owner_trade_car_tv);
        mPriceEdit = (EditText) mRootView.findViewById(R.id.owner_trade_price_edit);
        mStartTv = (TextView) mRootView.findViewById(R.id.owner_trade_start_tv);
        mEndTv = (TextView) mRootView.findViewById(R.id.owner_trade_end_tv);
        mIncomeTv = (TextView) mRootView.findViewById(R.id.owner_trade_income_tv);
        return mRootView;
    }

    @Override
    protected void initDate() {
        tvTitle.setText("交易信息");
        mData = (RentOwnerDatasResp.RentOwnerDatasEntity) getIntent().getSerializableExtra("data");
        if (mData == null) {
            mData = new RentOwnerDatasResp.RentOwnerDatasEntity();
        }
        RentOwnerCarsResp.OwnerCarEntity car = mData.carInfo;
        if (car != null) {
            mCarTv.setText((car.carBrandName == null ? "" : car.carBrandName + " ") + (car.plateNo == null ? "" : car.plateNo));
        }
        // The range hint appears only when maxPrice is positive, the same condition that turns on
        // the range check in buildParams.
        if (mData.maxPrice > 0) {
            mPriceEdit.setHint("¥" + mData.minPrice + " ~ ¥" + mData.maxPrice);
        }
        if (mData.dayPrice > 0) {
            // A price of 0 leaves the field empty, so the range hint shows instead.
            mPriceEdit.setText(String.valueOf(mData.dayPrice));
        }
        if (!TextUtils.isEmpty(mData.startTime)) {
            mStartDate = HTimeUtil.strTodate_YearMonthDayHM(mData.startTime);
            mStartTv.setText(Hutil.getTimeWithWeek(mStartDate, true));
        }
        if (!TextUtils.isEmpty(mData.endTime)) {
            mEndDate = HTimeUtil.strTodate_YearMonthDayHM(mData.endTime);
            mEndTv.setText(Hutil.getTimeWithWeek(mEndDate, true));
        }
    }

    @Override
    protected void initEvent() {
        mRootView.findViewById(R.id.owner_trade_start_rl).setOnClickListener(v -> selTime(true));
        mRootView.findViewById(R.id.owner_trade_end_rl).setOnClickListener(v -> selTime(false));
        mRootView.findViewById(R.id.owner_trade_income_btn).setOnClickListener(v -> testIncome());
        mRootView.findViewById(R.id.owner_trade_save_btn).setOnClickListener(v -> save());
    }

    private void selTime(boolean start) {
        // The end can be no earlier than the start.
        Date min = start || mStartDate == null ? new Date() : mStartDate;
        // The start picker's earliest date is now. The end picker's earliest date is the chosen
        // start, or now if no start is chosen yet.
        DatePickerPopup4 picker = new DatePickerPopup4(this, min);
        picker.showAtLocation(mRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Preselects the current choice for that field, which may still be null.
        picker.setCurrentPos(start ? mStartDate : mEndDate);
        // The listener only stores the date and its label; the end-after-start check happens in
        // buildParams.
        picker.setOnSelectDateListener(date -> {
            if (start) {
                mStartDate = date;
                mStartTv.setText(Hutil.getTimeWithWeek(date, true));
            } else {
                mEndDate = date;
                mEndTv.setText(Hutil.getTimeWithWeek(date, true));
            }
        });
    }

    /**
     * The settings as sent to the server, or null (with a hint shown) when something is missing.
     */
    private HashMap<String, Object> buildParams() {
        int dayPrice = 0;
        try {
            // Whole numbers only: "199.5", an empty field or other text fails to parse, stays 0
            // and gets the hint below.
            dayPrice = Integer.parseInt(mPriceEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            // stays 0
        }
        if (dayPrice <= 0) {
            ZMToast.info(mContext, "请输入日租金");
            return null;
        }
        // With minPrice 100 and maxPrice 300, a price of 350 or 50 is refused and 200 passes. When
        // maxPrice is 0, any positive price passes.
        if (mData.maxPrice > 0 && (dayPrice < mData.minPrice || dayPrice > mData.maxPrice)) {
            ZMToast.info(mContext, "请输入最低价至最高价之间的价格");
            return null;
        }
        if (mStartDate == null || mEndDate == null) {
            ZMToast.info(mContext, "请选择可租时间");
            return null;
        }
        // Equal times are refused as well; the end must be strictly later than the start.
        if (!mEndDate.after(mStartDate)) {
            ZMToast.info(mContext, "结束时间需晚于开始时间");
            return null;
        }
        HashMap<String, Object> params = new HashMap<>();
        // The price is sent as a string, while carId and the times are added as they come.
        params.put("dayPrice", String.valueOf(dayPrice));
        params.put("startTime", HTimeUtil.date2Server_YearMonthDayHM(mStartDate));
        params.put("endTime", HTimeUtil.date2Server_YearMonthDayHM(mEndDate));
        return params;
    }

    private String carId() {
        // Null when the entity has no car. save refuses to continue in that case, while testIncome
        // sends the null along.
        return mData.carInfo == null ? null : mData.carInfo.id;
    }

    private void testIncome() {
        HashMap<String, Object> params = buildParams();
        if (params == null) return;
        // Unlike save, the estimate does not require a car id.
        params.put("carId", carId());
        showLoadingDialog();
        fbtApi.rent_income_test("v1.0.0", params).enqueue(new MyHttpCallback3<RentIncomeTestResp>(mContext, null, loadingDialog) {
            @Override
            public void onSuccess(Response<RentIncomeTestResp> response) {
                dissmissLoadingDialog();
                // An empty result clears the label; otherwise the amount is shown with a ¥ prefix.
                String income = response.body().result;
                mIncomeTv.setText(TextUtils.isEmpty(income) ? "" : "¥" + income);
            }
        });
    }

    private void save() {
        // Checked before buildParams, so a missing car is reported before any price or date
        // problem.
        if (TextUtils.isEmpty(carId())) {
            ZMToast.info(mContext, "请先完善车辆信息");
            return;
        }
        HashMap<String, Object> params = buildParams();
        if (params == null) return;
        showLoadingDialog();
        // The same endpoint that OwnerCarDetailActivity uses for car details, here sent only the
        // price and time keys.
        fbtApi.rent_owner_eidtcar("v1.0.0", carId(), params).enqueue(new MyHttpCallback3<RentAddCarResp>(mContext, null, loadingDialog) {
            @Override
            public void onSuccess(Response<RentAddCarResp> response) {
                dissmissLoadingDialog();
                ZMToast.ok(mContext, "保存成功");
                // carInfo is not null here, because carId() returned a non-empty id before the
                // request.
                EventBus.getDefault().post(new RentUpdateCarEvent(mData.carInfo.plateNo));
                finish();
            }
        });
    }
}
