/*
 * Collects a departure date and a flight number, checks them with the flight lookup, and sends the
 * confirmed flight back over the event bus rather than as an activity result. initDate and
 * initEvent both use the views that initView stores. mChooseFlightDate is shared by the prefill,
 * the date picker callback and submit. Submit does nothing until that date is set.
 */
package com.selvito.feibotong.order_module;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.UpdateFlightInfo;
import com.selvito.feibotong.bean.event.UpdateFlightGoNoEvent;
import com.selvito.feibotong.bean.resp.FlightsResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.ZMToast;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.widget.picker.FlightPopup;
import com.selvito.feibotong.module_base.widget.picker.DatePickerPopupNoTime;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 去程航班: the outbound flight of a valet-parking order being placed. The flight is looked up
 * (queryFlight) and, once the user confirms it, handed back to ParkingOrderActivity as an
 * UpdateFlightGoNoEvent carrying an UpdateFlightInfo (number, yyyy-MM-dd date, date in seconds);
 * "清除" posts the event with null.
 * Extras: "minReturnDate" (booking time in seconds, the earliest date offered) and
 * "goFlightInfo" (the flight chosen before).
 */
public class GoFlightActivity extends BaseActivityNew {

    private View mRootView;
    private TextView mFlightDateTv;
    private EditText mFlightNumberEdit;
    private Button mSubmitBtn;

    /**
     * The earliest date the picker offers, in milliseconds. The extra arrives in seconds and
     * initDate scales it.
     */
    private long mMinDateMillis;
    /**
     * The chosen departure date. It stays null until the prefill or the picker sets it, and submit
     * stops while it is null.
     */
    private Date mChooseFlightDate;

    @Override
    protected View initView() {
        mRootView = View.inflate(this, R.layout.activity_go_flight, null);
        mFlightDateTv = (TextView) mRootView.findViewById(R.id.go_flight_date_tv);
        mFlightNumberEdit = (EditText) mRootView.findViewById(R.id.go_flight_number_edit);
        mSubmitBtn = (Button) mRootView.findViewById(R.id.go_flight_submit_btn);
        return mRootView;
    }

    @Override
    protected void initDate() {
        tvTitle.setText("去程航班");
        tvRightOperation.setText("清除");
        long minReturnDate = getIntent().getLongExtra("minReturnDate", 0);
        // The extra is in seconds, so 1700000000 becomes 1700000000000 ms. A missing extra reads
        // as 0, and the current time becomes the lower bound instead.
        mMinDateMillis = minReturnDate != 0 ? minReturnDate * 1000L : System.currentTimeMillis();

        UpdateFlightInfo goFlightInfo = (UpdateFlightInfo) getIntent().getSerializableExtra("goFlightInfo");
        if (goFlightInfo == null) {
            // 清除 is hidden when no earlier choice was passed in, because there is nothing to
            // clear.
            tvRightOperation.setVisibility(View.GONE);
        } else {
            tvRightOperation.setVisibility(View.VISIBLE);
            // A zero time means the earlier choice carried no date. The date row then stays empty
            // and submit will ask for a date, but the flight number is still filled in.
            if (goFlightInfo.returnFlightDateUnixTime != 0) {
                mChooseFlightDate = new Date(goFlightInfo.returnFlightDateUnixTime * 1000L);
                mFlightDateTv.setText(Hutil.getTimeWithWeek(mChooseFlightDate, false));
            }
            mFlightNumberEdit.setText(goFlightInfo.returnFlightNo);
        }
    }

    @Override
    protected void initEvent() {
        tvRightOperation.setOnClickListener(view -> {
            // Posting null tells the receiver to drop its outbound flight.
            EventBus.getDefault().post(new UpdateFlightGoNoEvent(null));
            finish();
        });
        mRootView.findViewById(R.id.go_flight_date_rl).setOnClickListener(view -> onSelFlightDate());
        mSubmitBtn.setOnClickListener(view -> onClickSubmit());
    }

    private void onSelFlightDate() {
        DatePickerPopupNoTime picker = new DatePickerPopupNoTime(this, mMinDateMillis);
        picker.showAtLocation(mRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // mChooseFlightDate may still be null here, when neither a prefill nor an earlier pick has
        // set it.
        picker.setCurrentPos(mChooseFlightDate);
        picker.setOnSelectDateListener(date -> {
            mChooseFlightDate = date;
            mFlightDateTv.setText(Hutil.getTimeWithWeek(mChooseFlightDate, false));
        });
    }

    private void onClickSubmit() {
        if (mChooseFlightDate == null) {
            ZMToast.info(mContext, "请选择去程航班起飞日期");
            return;
        }
        // Trimmed and upper-cased, so " mu5101 " is sent as "MU5101". A blank entry is rejected
        // below.
        final String flightNo = mFlightNumberEdit.getText().toString().trim().toUpperCase();
        if (TextUtils.isEmpty(flightNo)) {
            ZMToast.info(mContext, "请输入去程航班号");
            return;
        }
        // flightNo and flightDate are final because the callback below captures them and builds
        // the result from them.
        final String flightDate = HTimeUtil.date2Server_YearMonthDay(mChooseFlightDate);
        Call<FlightsResp> call = fbtApi.queryFlight(flightDate, flightNo, null);
        showLoadingDialog();
        call.enqueue(new MyHttpCallback<FlightsResp>(mContext, null, loadingDialog) {
            @Override
            public void onSuccess(Response<FlightsResp> response) {
                // A missing body or record means the lookup found nothing, so no popup opens and
                // the user stays on this screen.
                if (response.body() == null || response.body().record == null) {
                    ZMToast.info(mContext, "未查询到该航班");
                    return;
                }
                FlightPopup popup = new FlightPopup(mContext, response.body().record, flightNo,
                        needRefresh -> {
                            // The info is built from the values that were sent in the query, not
                            // from the returned record. The date is stored in whole seconds, so
                            // 1700000000123 ms becomes 1700000000.
                            UpdateFlightInfo info = new UpdateFlightInfo(flightNo, flightDate,
                                    mChooseFlightDate.getTime() / 1000L);
                            EventBus.getDefault().post(new UpdateFlightGoNoEvent(info));
                            finish();
                        });
                popup.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
            }
        });
    }
}
