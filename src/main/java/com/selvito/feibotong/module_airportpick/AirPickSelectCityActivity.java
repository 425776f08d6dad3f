/*
 * Shows a searchable, letter-indexed list of cities and hands the chosen city name back to the
 * calling screen. initView inflates the layout and builds the adapter and its header, initEvent
 * wires the sidebar, search box and header clicks, and initDate loads and sorts the cities from
 * the local database. The full list lives in cityList. Filtering builds new lists from it and
 * never changes it. Every selection path (list item, current location, hot city) ends in
 * setResult, which returns the name under the extra "city" and closes the screen.
 */
package com.selvito.feibotong.module_airportpick;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.selvito.feibotong.R;
import com.selvito.feibotong.adapter.AirPickSelCityAdapter;
import com.selvito.feibotong.bean.entity.City;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.utils.HDbUtil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.widget.ClearEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AirPickSelectCityActivity extends BaseActivityNew {
    private static final String TAG = AirPickSelectCityActivity.class.getSimpleName();
    @Bind(R.id.select_city_search_edit)
    ClearEditText mSelectCitySearchEdit;          //模糊搜索
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;                   //城市列表RecyclerView
    @Bind(R.id.sidebar)
    WaveSideBar mSidebar;                           //侧边栏

    private View rootView;
    private AirPickSelCityAdapter mAdapter;
    /**
     * Nine header TextView ids, matched by index with the entries of R.array.hot_city in
     * setHotCityLister.
     */
    private int[] hotCityId = new int[]{R.id.hotcity_1, R.id.hotcity_2, R.id.hotcity_3,
            R.id.hotcity_4, R.id.hotcity_5, R.id.hotcity_6, R.id.hotcity_7,
            R.id.hotcity_8, R.id.hotcity_9};
    private TextView[] hotCity;
    /**
     * The full, unfiltered city list. Search results are separate lists, so clearing the search
     * box can restore this one.
     */
    private List<City> cityList = new ArrayList<>();
    /**
     * Filled from the "locCity" intent extra in initDate. It can be null, and the header then
     * shows "未知".
     */
    private String curCityName;
    /**
     * Created in getHeaderView and kept so that the hot city and location views can be found in it
     * and the header can be hidden while a search is active.
     */
    private View headerView;

    @Override
    protected View initView() {
        rootView = View.inflate(this, R.layout.activity_airpick_select_city, null);
        ButterKnife.bind(this, rootView);
        initRecyclerView();
        return rootView;
    }


    /**
     * 初始化RecyclerView
     */
    public void initRecyclerView() {
        // The adapter starts with the still-empty cityList. initDate later swaps in the loaded
        // list with setNewData.
        mAdapter = new AirPickSelCityAdapter(cityList);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
        mAdapter.addHeaderView(getHeaderView());
        mAdapter.setEmptyView(R.layout.empty_view_flight, mRecyclerview);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes the adapter's current data, so a tap in filtered results
            // returns the city shown in that row.
            String cityName = ((City) adapter.getData().get(position)).getName();
            setResult(cityName);
        });

    }


    /**
     * RecyclerView的头部view
     */
    private View getHeaderView() {
        headerView = View.inflate(this, R.layout.header_select_city, null);
        return headerView;
    }

    @Override
    protected void initEvent() {
        //WaveSideBar监听
        mSidebar.setOnSelectIndexItemListener(s -> {
            //遍历匹配recyclerview
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                // The list is sorted by initial, so the first match is the first city of that
                // letter. For "B", the list jumps to the first city whose initial uppercases to
                // "B". If nothing matches, the list does not move.
                if (mAdapter.getData().get(i).getInitial().toUpperCase().equals(s)) {
                    ((LinearLayoutManager) mRecyclerview.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                    break;
                }
            }
        });
        //当前位置监听
        setCurrentLocationListener();
        //热门城市监听
        setHotCityLister();
        //模糊查询
        mSelectCitySearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The text is trimmed, so a box holding only spaces counts as empty and restores
                // the full list.
                String search = charSequence.toString().trim();
                //搜索框为空时重新加载全部数据
                if (TextUtils.isEmpty(search)) {
                    // Restores the full list, shows the header again and scrolls to the top,
                    // undoing what filterCitys changed.
                    mAdapter.setNewData(cityList);
                    headerView.setVisibility(View.VISIBLE);
                    ((LinearLayoutManager) mRecyclerview.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                } else {
                    filterCitys(search);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * 根据关键字过滤后加载城市
     *
     * @param search 关键字
     */
    private void filterCitys(String search) {
        List<City> filterCity = new ArrayList<>();
        for (City c : cityList) {
            // Plain substring match on the name. For example, "京" keeps both "北京" and "南京".
            if (c.getName().contains(search))
                filterCity.add(c);
        }
        // When nothing matches, the adapter keeps whatever it was showing before and the header
        // keeps its current visibility.
        if (filterCity.size() > 0) {
            mAdapter.setNewData(filterCity);
            headerView.setVisibility(View.GONE);
        }
    }

    /**
     * 当前城市的点击监听
     */
    private void setCurrentLocationListener() {
        TextView curLocationTv = (TextView) headerView.findViewById(R.id.loc_city_tv);
        // The label takes curCityName as it is when this runs, but the click listener below reads
        // the field at tap time.
        curLocationTv.setText(TextUtils.isEmpty(curCityName) ? "未知" : curCityName);
        LogUtils.e(TAG, "当前城市:" + curCityName);
        curLocationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(curCityName);
            }
        });

    }


    /**
     * 热门城市点击监听
     */
    public void setHotCityLister() {
        hotCity = new TextView[hotCityId.length];
        // The array must have at least as many entries as hotCityId (nine), or the loop below
        // indexes past its end.
        String[] hotCityName = getResources().getStringArray(R.array.hot_city);
        for (int i = 0; i < hotCityId.length; i++) {
            hotCity[i] = (TextView) headerView.findViewById(hotCityId[i]);
            hotCity[i].setText(hotCityName[i]);
            // Each listener captures its own name, so every hot city view returns the city printed
            // on it.
            hotCity[i].setOnClickListener(new HotCityListener(hotCityName[i]));
        }
    }


    /**
     * 热门城市点击监听类
     */
    class HotCityListener implements View.OnClickListener {
        private String hotCityName;

        public HotCityListener(String hotCityName) {
            this.hotCityName = hotCityName;
        }


        @Override
        public void onClick(View view) {
            setResult(hotCityName);
        }
    }

    @Override
    protected void initDate() {
        tvTitle.setText("选择城市");
        curCityName = getIntent().getStringExtra("locCity");
        // cityList starts as an empty ArrayList, so in practice this loads from the database
        // whenever the list is still empty.
        if (cityList == null || cityList.size() == 0) {
            // This replaces the cityList reference. The adapter keeps the old empty list until
            // setNewData below hands it the new one.
            cityList = HDbUtil.getCity();
        }
        //按照城市name的拼音首字母排序
        Collections.sort(cityList, (o1, o2) -> o1.getInitial().compareTo(o2.getInitial()));
        mAdapter.setNewData(cityList);
    }


    /**
     * Shared exit for all three selection paths. It puts the name under "city", sets
     * AirpickEndAddressActivity.RESULT_CODE and finishes this activity.
     */
    private void setResult(String cityName) {
        Intent intent = new Intent();
        intent.putExtra("city", cityName);
        setResult(AirpickEndAddressActivity.RESULT_CODE, intent);
        finish();
    }
}
