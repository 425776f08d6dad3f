/*
 * Lists the OBD trips for the id passed in the "id" extra, under a header with total time,
 * mileage, fuel and alarm count. initView inflates the layout and sets up the adapter with its
 * header and empty view. initDate reads the id and calls loadData, and each pull-to-refresh calls
 * loadData again after a 100 ms delay. loadData requests rent_obdinfo; on a non-null result it
 * fills the header through showHederInfo and replaces the list through loadSuccess. Tapping a trip
 * opens OBDTripHistoryActivity with that trip as its "data" extra.
 */
package com.selvito.feibotong.order_module.rent.owner;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.adapter.OwnerTripsAdapter;
import com.selvito.feibotong.bean.resp.rent.ObdInfoResp;
import com.selvito.feibotong.bean.resp.rent.ObdTravalEntity;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.CusLoadMoreView;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.order_module.ILoadListData;
import com.yalantis.taurus.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class OBDTripListActivity extends BaseActivityNew implements ILoadListData{

    @Bind(R.id.obd_recycler)
    RecyclerView mObdTripRecycler;
    @Bind(R.id.pull_to_refresh)
    PullToRefreshView pullToRefresh;
    private View rootView;
    private OwnerTripsAdapter mAdapter;
    private View mHeaderView;
    private String mId;
    /**
     * Latest response result; showHederInfo reads it and returns early while it is null.
     */
    private ObdInfoResp.ObdInfoEntity mObdInfoEntity;


    @Override
    protected View initView() {
        rootView = View.inflate(this, R.layout.owner_act_trips, null);
        ButterKnife.bind(this,rootView);
        initRecyclerView();
        return rootView;
    }

    private void initRecyclerView() {
        mAdapter = new OwnerTripsAdapter(new ArrayList<>());
        mObdTripRecycler.setLayoutManager(new LinearLayoutManager(this));
        mObdTripRecycler.setAdapter(mAdapter);

        // Paging is off: loadData sends no page value and loadMore is empty.
        mAdapter.setEnableLoadMore(false);
        // Layout the adapter shows when the trip list is empty.
        mAdapter.setEmptyView(R.layout.empty_view_obd_list, mObdTripRecycler);
        mHeaderView = View.inflate(this, R.layout.owner_obd_layout, null);
        mAdapter.addHeaderView(mHeaderView);

        mAdapter.disableLoadMoreIfNotFullPage(mObdTripRecycler);
        mAdapter.setLoadMoreView(new CusLoadMoreView());

        // The clicked trip goes out as the serializable "data" extra, which OBDTripHistoryActivity
        // reads back in initDate.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ObdTravalEntity travalEntity = (ObdTravalEntity) adapter.getData().get(position);
            Intent intent = new Intent(mContext, OBDTripHistoryActivity.class);
            intent.putExtra("data", travalEntity);
            startActivity(intent);
        });

    }

    @Override
    protected void initDate() {
        tvTitle.setText("行程记录");
        mId = getIntent().getStringExtra("id");
        loadData();
    }


    @Override
    protected void initEvent() {
        // The refresh runs loadData from a Runnable posted 100 ms later on the refresh view,
        // rather than calling it inside the listener.
        pullToRefresh.setOnRefreshListener(() -> pullToRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        },100));
    }

    @Override
    public void loadData() {
        showLoadingDialog();
        // The API version string and mId are the only request arguments. pullToRefresh and
        // loadingDialog are handed to MyHttpCallback3 along with the context.
        Call<ObdInfoResp> call = fbtApi.rent_obdinfo("v1.0.0", mId);
        showLoadingDialog();
        call.enqueue(new MyHttpCallback3<ObdInfoResp>(mContext, pullToRefresh, loadingDialog) {
            @Override
            public void onSuccess(Response<ObdInfoResp> response) {
                // A null result leaves the header and list unchanged.
                if(response.body().result != null){
                    mObdInfoEntity = response.body().result;
                    showHederInfo();
                    loadSuccess(mObdInfoEntity.travals);
                }
            }
        });
    }

    private void showHederInfo() {
        if(mObdInfoEntity == null) return;
        TextView timeTv = (TextView) mHeaderView.findViewById(R.id.obd_time_tv);
        TextView mileTv = (TextView) mHeaderView.findViewById(R.id.obd_mile_tv);
        TextView oilTv = (TextView) mHeaderView.findViewById(R.id.obd_oil_tv);
        TextView exceptionTv = (TextView) mHeaderView.findViewById(R.id.obd_exception_tv);
        // Each total is written only when above zero, so a zero keeps the layout's text.
        // totalSeconds is multiplied by 1000, e.g. 3600 becomes 3600000, before millis2FitTimeSpan
        // with precision 3.
        if(mObdInfoEntity.totalSeconds > 0){
            String duration = Hutil.millis2FitTimeSpan(mObdInfoEntity.totalSeconds*1000, 3);
            timeTv.setText(duration);
        }
        if(mObdInfoEntity.totalMelege > 0){
            mileTv.setText(mObdInfoEntity.totalMelege+"KM");
        }
        if(mObdInfoEntity.totalFuel > 0){
            oilTv.setText(Hutil.formatDouble(mObdInfoEntity.totalFuel, 2)+"L");
        }
        // The alarm total is always written, e.g. 2 shows as "2次".
        exceptionTv.setText(mObdInfoEntity.totalAlarm+"次");
    }

    @Override
    public void loadSuccess(Object object) {
        // setNewData replaces the adapter's list rather than appending, so each refresh shows only
        // the latest response. The cast assumes a List of ObdTravalEntity.
        rootView.setVisibility(View.VISIBLE);
        mAdapter.loadMoreComplete();
        List<ObdTravalEntity> result = (List<ObdTravalEntity>) object;
        mAdapter.setNewData(result);
    }



    @Override
    public void loadMore() {

    }
}
