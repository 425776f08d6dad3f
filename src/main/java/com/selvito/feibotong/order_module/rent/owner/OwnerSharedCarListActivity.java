/*
 * Lists the user's shared cars and keeps the list current. initDate binds the adapter to mCars and
 * loads it. Every RentAddCarEvent or RentUpdateCarEvent, posted by the car and trade screens, runs
 * loadCars again. The adapter and the item click both read mCars, so it is cleared and refilled in
 * place and never reassigned. Both the add button and a tapped car open OwnerUploadDataActivity; a
 * tapped car also passes its plate and the isAuth flag.
 */
package com.selvito.feibotong.order_module.rent.owner;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selvito.feibotong.R;
import com.selvito.feibotong.adapter.MyBaseAdapter;
import com.selvito.feibotong.bean.event.RentAddCarEvent;
import com.selvito.feibotong.bean.event.RentUpdateCarEvent;
import com.selvito.feibotong.bean.resp.rent.RentOwnerCarsResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.ActivityUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 换享车 (owner side): the cars the user shares (rent_owner_cars). A car opens its data screen
 * (OwnerUploadDataActivity); "添加车辆" starts the same screen for a new car. The list reloads
 * when a car is added or changed.
 */
public class OwnerSharedCarListActivity extends BaseActivityNew {

    private ListView mCarLv;
    private View mEmptyView;
    /**
     * Final, and handed to the adapter by reference, so changing it here changes the rows once
     * notifyDataSetChanged runs.
     */
    private final List<RentOwnerCarsResp.OwnerCarEntity> mCars = new ArrayList<>();
    private OwnerCarAdapter mAdapter;

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_owner_shared_cars, null);
        mCarLv = (ListView) view.findViewById(R.id.owner_cars_lv);
        mEmptyView = view.findViewById(R.id.owner_cars_empty_tv);
        view.findViewById(R.id.owner_cars_add_btn).setOnClickListener(v ->
                ActivityUtil.switchTo(mContext, new Intent(mContext, OwnerUploadDataActivity.class)));
        // Undone in onDestroy. Events arriving while this screen is in the background still
        // trigger a reload.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initDate() {
        tvTitle.setText("我的共享车辆");
        mAdapter = new OwnerCarAdapter(this, mCars);
        mCarLv.setAdapter(mAdapter);
        // Shown whenever the adapter has no rows, for example before the first load ends or when
        // the server returns no cars.
        mCarLv.setEmptyView(mEmptyView);
        loadCars();
    }

    @Override
    protected void initEvent() {
        mCarLv.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes mCars directly, because the adapter renders that same list in
            // the same order.
            RentOwnerCarsResp.OwnerCarEntity car = mCars.get(position);
            Intent intent = new Intent(mContext, OwnerUploadDataActivity.class);
            intent.putExtra("carNo", car.plateNo);
            // A car on this list was entered by the owner, so its car data counts as complete.
            intent.putExtra("isAuth", true);
            ActivityUtil.switchTo(mContext, intent);
        });
    }

    private void loadCars() {
        showLoadingDialog();
        fbtApi.rent_owner_cars("v1.0.0").enqueue(new MyHttpCallback3<RentOwnerCarsResp>(mContext, null, loadingDialog) {
            @Override
            public void onSuccess(Response<RentOwnerCarsResp> response) {
                dissmissLoadingDialog();
                // Cleared before the null check, so a missing result empties the list instead of
                // keeping old rows.
                mCars.clear();
                if (response.body() != null && response.body().result != null) {
                    mCars.addAll(response.body().result);
                }
                // Required because the list was changed in place behind the adapter.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCar(RentAddCarEvent event) {
        // The whole list is fetched again rather than inserting the event's car, so the rows match
        // the server.
        loadCars();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCar(RentUpdateCarEvent event) {
        loadCars();
    }

    private static class OwnerCarAdapter extends MyBaseAdapter<RentOwnerCarsResp.OwnerCarEntity> {

        OwnerCarAdapter(Context context, List<RentOwnerCarsResp.OwnerCarEntity> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses recycled rows and looks both text views up again on each call.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_owner_car, null);
            }
            RentOwnerCarsResp.OwnerCarEntity car = list.get(position);
            ((TextView) convertView.findViewById(R.id.owner_car_plate_tv)).setText(car.plateNo);
            ((TextView) convertView.findViewById(R.id.owner_car_brand_tv)).setText(car.carBrandName);
            return convertView;
        }
    }
}
