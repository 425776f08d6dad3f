/*
 * Lets the user choose a flight date and enter a flight number, searches the server for matching
 * flights, and returns a chosen flight to the calling screen when its arrival airport is served.
 * initView inflates and binds the layout and builds an empty list. initDate fills the date and
 * flight number from the incoming intent, searches at once when both are present, and fetches the
 * served-city list into mCityList. A search runs from the keyboard search action or after a date
 * is saved in the picker. Tapping a result checks it against mCityList, which also sets
 * mSelCityEntity, then sends flight, city and date back through setResult and closes.
 */
package com.selvito.feibotong.module_airportpick;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvito.feibotong.R;
import com.selvito.feibotong.adapter.AirPickFlyInfoAdapter;
import com.selvito.feibotong.bean.entity.AirPickCityEntity;
import com.selvito.feibotong.bean.resp.airpick.GetCityListResp;
import com.selvito.feibotong.bean.resp.airpick.SearchFlyResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.ZMToast;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.StringUtils;
import com.selvito.feibotong.module_base.widget.picker.DatePickerPopupNoTime;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class AirpickStartAddressActivity extends BaseActivityNew {


    @Bind(R.id.flight_date_tv)
    TextView mFlightDateTv;
    @Bind(R.id.flightno_edit)
    EditText mFlightnoEdit;

    @Bind(R.id.recycler)
    RecyclerView mRecycler;
    private AirPickFlyInfoAdapter mFlyInfoAdapter;
    /**
     * Stays null until the city request succeeds; checkIsAvaliable treats null as still loading.
     */
    private List<AirPickCityEntity> mCityList;
    /**
     * Set only as a side effect of checkIsAvaliable, and read when the result intent is built.
     */
    private AirPickCityEntity mSelCityEntity;
    /**
     * Null until a date comes from the intent or the picker; doSearch refuses to search without
     * it.
     */
    private Date mSelFlightDate;
    private View rootView;

    @Override
    protected View initView() {
        // Kept in a field because onSelDate anchors the date popup to it.
        rootView = View.inflate(this, R.layout.activity_airpick_start_address, null);
        // Binding must come before initRecyclerView, which uses mRecycler.
        ButterKnife.bind(this, rootView);
        initRecyclerView();
        return rootView;
    }


    @Override
    protected void initEvent() {

        mFlightnoEdit.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                BusinessUtils.hideSoftKeyBoard(this, mFlightnoEdit);
                doSearch();
            }
            // Returning false lets the editor go on with its default handling of the action after
            // the search starts.
            return false;
        });
    }

    public void initRecyclerView() {
        mFlyInfoAdapter = new AirPickFlyInfoAdapter(new ArrayList<>());
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mFlyInfoAdapter);
        // Each search replaces the whole list through setNewData, so no paging is used.
        mFlyInfoAdapter.setEnableLoadMore(false);
        mFlyInfoAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchFlyResp.FlyInfo flyInfo = (SearchFlyResp.FlyInfo) adapter.getData().get(position);
            // An empty name means either the city list is not loaded yet (a fetch was started) or
            // no served depot matches this flight.
            String leavingFrom = checkIsAvaliable(flyInfo);

            if (TextUtils.isEmpty(leavingFrom)) {
                ZMToast.info(mContext, "该城市暂未开通接机服务,暂不可预约");
                return;
            }

            // A non-empty arrival time marks a flight that has already landed, which cannot be
            // booked.
            if (!TextUtils.isEmpty(flyInfo.flightArrtime)) {
                ZMToast.info(mContext, "已降落航班不能预约");
                return;
            }

            Intent intent = new Intent();
            // The arrival name is overwritten with the matched depot's name before the flight goes
            // back to the caller.
            flyInfo.arrAirportName = leavingFrom;//设置名称
            intent.putExtra("startFlyInfo", flyInfo);
            // mSelCityEntity is set here, because checkIsAvaliable returns a non-empty name only
            // after assigning it.
            intent.putExtra("cityId", mSelCityEntity.cityId);
            intent.putExtra("cityName", mSelCityEntity.cityName);
            intent.putExtra("startDate", mSelFlightDate);
            setResult(AirPickIndexActivity.RESULT_CODE_START, intent);
            finish();
        });
    }

    @OnClick({R.id.flight_date_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flight_date_tv://选择日期
                onSelDate();
                break;
        }
    }

    @Override
    protected void initDate() {
        tvTitle.setText("预约接机");
        mFlightnoEdit.setTransformationMethod(new BusinessUtils.AllCapTransformationMethod());

        Intent intent = getIntent();
        if (intent.getSerializableExtra("startDate") != null) {
            mSelFlightDate = (Date) intent.getSerializableExtra("startDate");
            // dateToStr is given seconds: getTime returns milliseconds, so 1,500,000,000,000 ms
            // becomes 1,500,000,000.
            mFlightDateTv.setText(StringUtils.dateToStr(mSelFlightDate.getTime() / 1000) + " 起飞时间");
        }

        String flightNo = intent.getStringExtra("flightNo");
        if (!TextUtils.isEmpty(flightNo)) {
            mFlightnoEdit.setText(flightNo);
        }

        // The search runs on its own only when the caller supplied both the date and the flight
        // number.
        if (mSelFlightDate != null && !TextUtils.isEmpty(flightNo)) {
            doSearch();
        }

        //获取已开通城市
        getAvaliableCitys();
    }

    /**
     * 检查是否可接机
     *
     * @param flyInfo
     * @return 可接机的城市到达点名称
     */
    private String checkIsAvaliable(SearchFlyResp.FlyInfo flyInfo) {
        // While the list is missing, the tap is refused with a wait message and a new fetch
        // starts, so the user must tap again after it arrives.
        if (mCityList == null) {
            ZMToast.info(mContext, "正在获取已开通服务城市，请稍候...");
            getAvaliableCitys();
            return "";
        }

        String flightArr = flyInfo.flightArr;
        String flightArrcode = flyInfo.flightArrcode;

        String temp = "";
        //校验城市是否可接机
        for (AirPickCityEntity pickCityEntity : mCityList) {
            // The city must match the flight's arrival city by exact name, and cities without
            // depots are skipped.
            if (pickCityEntity.cityName.equals(flightArr) && pickCityEntity.depots != null && pickCityEntity.depots.size() > 0) {
                //该城市具备接机功能
                List<Map<String, Object>> depots = (List) pickCityEntity.depots;

                //校验到达点是否可接机
                for (Map<String, Object> depot : depots) {
                    if (flightArrcode.equals(depot.get("depotCode"))) {
                        List<Object> prodTypeIds = (List<Object>) depot.get("prodTypeIds");
                        // Product type 1 is matched both as 1.0 and as 1, so the check holds
                        // whether numbers were parsed as doubles or integers.
                        if (prodTypeIds.contains(1d) || prodTypeIds.contains(1)) {
                            // The loops do not stop at a match, so a later matching depot
                            // overwrites both the name and the city; the last match wins.
                            mSelCityEntity = pickCityEntity;
                            temp = (String) depot.get("depotName");
                        }
                    }
                }

            }
        }
        return temp;
    }

    /**
     * 获取可接机的城市列表
     */
    private void getAvaliableCitys() {
        Call<GetCityListResp> getCodeCall = fbtApi.jsj_querycitys();
        showLoadingDialog();
        getCodeCall.enqueue(new MyHttpCallback3<GetCityListResp>(this, null, loadingDialog) {
            @Override
            public void onSuccess(Response<GetCityListResp> response) {
                // The whole list is replaced; if the request fails, mCityList stays null and the
                // next tap fetches again.
                mCityList = response.body().result;
            }
        });
    }

    private void doSearch() {
        // Spaces are trimmed and the text is upper-cased, so " ca1234 " is sent as "CA1234".
        String flightNo = mFlightnoEdit.getText().toString().trim().toUpperCase();
        // The date is checked before the number: a missing date shows a message, while an empty
        // number just returns.
        if (mSelFlightDate == null) {
            ZMToast.info(mContext, "请选择返程日期");
            return;
        }
        if (TextUtils.isEmpty(flightNo)) {
            return;
        }
        showLoadingDialog();
        // The date goes to the server as a day-only string from dateToStrNoHour.
        fbtApi.jsj_queryFlys(flightNo, StringUtils.dateToStrNoHour(mSelFlightDate))
                .enqueue(new MyHttpCallback3<SearchFlyResp>(this, null, loadingDialog) {
                    @Override
                    public void onSuccess(Response<SearchFlyResp> response) {
                        // A null result leaves the previous list on screen.
                        if (response.body().result != null)
                            mFlyInfoAdapter.setNewData(response.body().result);
                    }
                });
    }

    private void onSelDate() {
        BusinessUtils.hideSoftKeyBoard(this, mFlightnoEdit);
        DatePickerPopupNoTime datePickerPopup = new DatePickerPopupNoTime(this, 0);
        datePickerPopup.setAnimationStyle(R.style.popwin_anim_style);
        // The window dims from 1 to 0.5 while the popup is open; the dismiss listener below
        // brightens it back.
        BusinessUtils.dimBackground(this, 1, 0.5f);
        datePickerPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        datePickerPopup.setOnDismissListener(() -> BusinessUtils.dimBackground(AirpickStartAddressActivity.this, 0.5f, 1));
        TextView tv_save_date = (TextView) datePickerPopup.getContentView().findViewById(R.id.tv_save_date);
        tv_save_date.setOnClickListener(v -> {
            // Saving stores the date, updates the label and searches at once (which does nothing
            // without a flight number), then dismisses, which restores brightness.
            mSelFlightDate = datePickerPopup.getCurrentTime();
            mFlightDateTv.setText(StringUtils.dateToStr(mSelFlightDate.getTime() / 1000) + " 起飞时间");
            doSearch();
            datePickerPopup.dismiss();
        });
        TextView tv_cancel = (TextView) datePickerPopup.getContentView().findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(v -> datePickerPopup.dismiss());
    }
}
