/*
 * Lets the user pick a destination address in one city, with a map, a saved history of chosen
 * places for that city, and a keyword search through Baidu's suggestion search. The current city
 * comes from the "cityName" extra, or else from the first location fix, and the city picker can
 * replace it. Each time the city is set, onSelCitySucc clears the input, updates the label and
 * reloads the history. A search sends the keyword limited to curCity, and results with coordinates
 * fill a reusable popup. Choosing a place from the popup or the history finishes with it under
 * "endAddress", and history rows can be deleted through DelHistoryCallback.
 */
package com.selvito.feibotong.module_airportpick;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.selvito.feibotong.R;
import com.selvito.feibotong.adapter.AirPickEndAddressAdapter;
import com.selvito.feibotong.bean.entity.MyLocation;
import com.selvito.feibotong.module_airportpick.callback.DelHistoryCallback;
import com.selvito.feibotong.module_base.ZMToast;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.HSpUtil;
import com.selvito.feibotong.module_base.widget.AirPickEndSearchPopup;
import com.selvito.feibotong.order_module.zibo.BaseMapViewActivity;

import java.util.ArrayList;
import java.util.List;

public class AirpickEndAddressActivity extends BaseMapViewActivity implements DelHistoryCallback {
    /**
     * REQ_CODE starts the city picker, and RESULT_CODE is the result expected back from it. This
     * activity's own result uses a different code.
     */
    public static final int REQ_CODE = 273;
    public static final int RESULT_CODE = 274;
    @Bind(R.id.city_tv)
    TextView mCityTv;
    @Bind(R.id.search_iv)
    ImageView mSearchIv;
    @Bind(R.id.city_edit)
    AppCompatEditText mCityEdit;
    @Bind(R.id.search_csl)
    ConstraintLayout mSearchCsl;
    @Bind(R.id.history_recycler)
    RecyclerView mHistoryRecycler;
    @Bind(R.id.history_outer)
    LinearLayout mHistoryOuter;
    @Bind(R.id.clear_tv)
    TextView mClearTv;
    private View rootView;
    private OnGetSuggestionResultListener mSuggestionResultListener;

    private SuggestionSearch mSuggestionSearch;
    /**
     * Holds the city of the first location fix, minus a trailing "市". It is set only once and is
     * handed to the city picker.
     */
    private String locCity;
    /**
     * Holds the city used as the search limit and the history key. It stays null until the extra,
     * a location fix or the picker supplies one.
     */
    private String curCity;
    /**
     * Stays null until the first search result arrives, then is kept and reused.
     */
    private AirPickEndSearchPopup mSerchPopupWnd;

    private AirPickEndAddressAdapter mHistoryAdapter;
    private void getAvaliableCitys() {
    }

    @Override
    protected View initView() {
        rootView = View.inflate(this, R.layout.activity_airpick_end_address, null);
        ButterKnife.bind(this, rootView);
        mMapView = (MapView) rootView.findViewById(R.id.mapview);
        initBase(mMapView);
        initRecyclerView();
        return rootView;
    }

    @Override
    protected void initEvent() {
        initBdSearch();
        // Returning false leaves the key event to the editor's default handling after the search
        // has started.
        mCityEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                BusinessUtils.hideSoftKeyBoard(this, mCityEdit);
                onClickSearch();
            }
            return false;
        });
    }

    public void initRecyclerView() {
        // Starts with an empty list. showHistoyrData fills it, and the empty-state layout shows
        // until then.
        mHistoryAdapter = new AirPickEndAddressAdapter(new ArrayList<>());
        mHistoryRecycler.setLayoutManager(new LinearLayoutManager(this));
        mHistoryRecycler.setAdapter(mHistoryAdapter);
        mHistoryAdapter.setEnableLoadMore(false);
        mHistoryAdapter.setEmptyView(R.layout.empty_view_flight,mHistoryRecycler);
        mHistoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Finishes with AirPickIndexActivity.RESULT_CODE_END, not RESULT_CODE. Callers must
            // check for it to read "endAddress".
            setResult((MyLocation) adapter.getData().get(position));
        });
        mHistoryAdapter.setDelHistoryCallback(this);
    }

    @Override
    protected void initDate() {
        tvTitle.setText("搜索地址");
        // Without the extra this is null, so onSelCitySucc shows no history until
        // onFirstLocSuccess sets a city.
        curCity = getIntent().getStringExtra("cityName");
        onSelCitySucc();
    }

    private void setResult(MyLocation item) {
        Intent intent = new Intent();
        intent.putExtra("endAddress", item);
        setResult(AirPickIndexActivity.RESULT_CODE_END, intent);
        finish();
    }

    private void initBdSearch() {
        mSuggestionSearch = SuggestionSearch.newInstance();
        // Runs when results arrive. It closes the dialog opened by onClickSearch first so the
        // dialog also closes on failure. A non-null but empty list still opens the popup, with no
        // rows.
        mSuggestionResultListener = suggestionResult -> {
            dissmissLoadingDialog();
            if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
                ZMToast.info(this, "未找到结果");
                return;
            }
            showSearchPopupWnd(convertToMyLocation(suggestionResult.getAllSuggestions()));
        };
        mSuggestionSearch.setOnGetSuggestionResultListener(mSuggestionResultListener);
    }

    /**
     * Keeps the input order but skips null entries and entries without a point. For example, 5
     * suggestions with 2 missing pt give 3 locations.
     */
    public List<MyLocation> convertToMyLocation(List<SuggestionResult.SuggestionInfo> oriList) {
        List<MyLocation> myLocations = new ArrayList<>();
        for (int i = 0; i < oriList.size(); i++) {
            if (oriList.get(i) == null || oriList.get(i).pt == null) continue;
            myLocations.add(new MyLocation(oriList.get(i)));
        }
        return myLocations;
    }

    private void showSearchPopupWnd(List<MyLocation> data) {
        // The history panel is hidden while search results are shown.
        mHistoryOuter.setVisibility(View.GONE);
        // The popup is built once and reused. Its list is replaced through setData, and it is
        // shown again when it is hidden.
        if (mSerchPopupWnd != null) {
            mSerchPopupWnd.setData(data);
            if (!mSerchPopupWnd.isShowing()) {
                mSerchPopupWnd.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        } else {
            mSerchPopupWnd = new AirPickEndSearchPopup(this, data);
            mSerchPopupWnd.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            mSerchPopupWnd.setSelistener(new AirPickEndSearchPopup.SelAddressListener() {
                @Override
                public void onSelAddress(MyLocation loc) {
                    // The chosen place is stored in the history for curCity before the screen
                    // finishes.
                    HSpUtil.instance.updateOneHistoryLoc(curCity, loc);
                    setResult(loc);
                }

                @Override
                public void onCancel() {
                    // Cancelling clears the input and brings the history panel back.
                    onSelCitySucc();
                }

                @Override
                public void onItemChecked(MyLocation loc) {
                    // Checking an item only marks it on the map with bd_sel and does not finish.
                    locTo(loc,bd_sel);
                }
            });
        }
    }

    //显示历史搜索
    private void showHistoyrData() {
        // History is kept per city, so with no city there is nothing to show.
        if(curCity == null){
            mHistoryOuter.setVisibility(View.GONE);//隐藏历史搜索列表;
            return;
        }
        List<MyLocation> list = HSpUtil.instance.getHistorySelLoc(curCity);
        if (list == null || list.size() == 0) {
            mHistoryOuter.setVisibility(View.GONE);//隐藏历史搜索列表;
        } else {
            mHistoryOuter.setVisibility(View.VISIBLE);
            mHistoryAdapter.setNewData(list);
        }
    }

    @Override
    protected void onFirstLocSuccess(BDLocation myLoc) {
        // Only the first fix counts. curCity is filled only when neither the extra nor the picker
        // has set it already.
        if (locCity == null) {
            locCity = myLoc.getCity();
            // The trailing "市" is removed so the located name matches the shorter city names used
            // as history keys and search limits. A null city from getCity() is left as it is.
            if (locCity != null && locCity.endsWith("市")) {
                locCity = locCity.substring(0, locCity.length() - 1);
            }
            if (curCity == null) {
                curCity = locCity;
                onSelCitySucc();
            }
        }
    }

    BitmapDescriptor bd_sel = BitmapDescriptorFactory.fromResource(R.mipmap.airpick_search_loc);//地图选中后的覆盖物
    private void onClickSearch() {
        if (curCity == null) {
            ZMToast.info(mContext, "正在定位中，请稍后...");
            return;
        }

        // Trimmed and upper-cased, so " t3 " is sent as "T3".
        String endAddress = mCityEdit.getText().toString().trim().toUpperCase();
        if (TextUtils.isEmpty(endAddress)) {
            ZMToast.info(mContext, "请输入终点位置");
            return;
        }
        showLoadingDialog();
        // 发起搜索请求
        SuggestionSearchOption option = new SuggestionSearchOption();
        // Limits suggestions to curCity, which the null check above guarantees is set.
        option.citylimit(true);
        option.city(curCity);
        option.keyword(endAddress);
        mSuggestionSearch.requestSuggestion(option);
    }

    /**
     * Clears the stored history for curCity and hides the panel. The adapter's list is left as it
     * is until the next reload.
     */
    private void onClickClear() {
        mHistoryOuter.setVisibility(View.GONE);
        HSpUtil.instance.clearHistorySelLoc(curCity);
    }

    /**
     * locCity may still be null here if no location fix has arrived.
     */
    private void onSelCity() {
        Intent intent = new Intent(this, AirPickSelectCityActivity.class);
        intent.putExtra("locCity", locCity);
        startActivityForResult(intent, REQ_CODE);
    }

    @OnClick({R.id.city_tv, R.id.search_iv, R.id.clear_tv})
    public void onViewClicked(View view) {
        // These ids match the three click listeners set up by the view binder.
        switch (view.getId()) {
            case R.id.city_tv:
                onSelCity();
                break;
            case R.id.search_iv:
                onClickSearch();
                break;
            case R.id.clear_tv:
                onClickClear();
                break;
        }
    }

    private void onSelCitySucc() {
        mCityEdit.setText("");
        mCityTv.setText(curCity);
        showHistoyrData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is acted on only when both codes match and data is present. Picking the same
        // city again, or returning no city, changes nothing.
        if (resultCode == RESULT_CODE && requestCode == REQ_CODE) {
            if (data != null) {
                String cityName = data.getStringExtra("city");
                if (cityName != null && !cityName.equals(curCity)) {
                    this.curCity = cityName;
                    onSelCitySucc();
                }
            }
        }
    }

    @Override
    public void onDelHistory(MyLocation item) {
        // The item is removed from the adapter's list and from storage in both cases. When the
        // list becomes empty the panel is hidden instead of refreshed.
        mHistoryAdapter.getData().remove(item);
        if (mHistoryAdapter.getData().size() > 0) {
            mHistoryAdapter.notifyDataSetChanged();
            HSpUtil.instance.removeOneHistoryLoc(curCity, item);
        } else {
            HSpUtil.instance.removeOneHistoryLoc(curCity, item);
            mHistoryOuter.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // The suggestion search is released before the base class tears down the rest of the
        // screen.
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
        super.onDestroy();
    }

}
