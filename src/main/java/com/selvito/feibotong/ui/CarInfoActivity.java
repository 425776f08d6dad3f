/*
 * Shows the user's cars fetched from the server, lets the user pick one or delete several, and
 * reports the outcome through EventBus. initDate reads the current car id from the intent and
 * fires the first load with a progress dialog; pull-to-refresh reloads without it. Each response
 * replaces mCarList and the adapter, and item taps index that list, so positions match the newest
 * load.
 */
package com.selvito.feibotong.ui;

import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.adapter.AddOrDeleteAdapter;
import com.selvito.feibotong.bean.resp.CarsResponse;
import com.selvito.feibotong.bean.EventBusBean;
import com.selvito.feibotong.constant.HttpUrl;
import com.selvito.feibotong.http.MyResultCallback;
import com.selvito.feibotong.http.OkHttpClientManager;
import com.selvito.feibotong.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.widget.AddOrDeleteListView;
import com.yalantis.taurus.PullToRefreshView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class CarInfoActivity extends BaseActivity implements View.OnClickListener, AddOrDeleteListView.ListViewItemClick {


    @Bind(R.id.listview)
    AddOrDeleteListView mListView;

    private AddOrDeleteAdapter mAdapter;
    @Bind(R.id.pull_to_refresh)
    PullToRefreshView mPullToRefreshView;
    private List<CarsResponse.CarEntity> mCarList;
    /**
     * Id of the car the caller has currently chosen, 0 when the intent carries none. The adapter
     * receives it, and a deletion that includes it sends "clearCar".
     */
    private int carId;

    @Override
    protected View initView() {
        View rootView = View.inflate(this, R.layout.activity_car_info, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initDate() {
        tvTitle.setText("爱车列表");
        carId = getIntent().getIntExtra("carId", 0);
        SharedPrefrenceUtils.getString(HttpUrl.GET_CARS);
        refreshData(true);
    }

    private void refreshData(boolean showProgressDialog) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPrefrenceUtils.getString("token"));

        // Overriding onResponse without calling super means this response is only logged and
        // parsed, not written locally as the base callback does. The callback still closes the
        // dialog and stops the refresh spinner.
        OkHttpClientManager.postAsyn(HttpUrl.GET_CARS, map, new MyResultCallback<String>(CarInfoActivity.this, UIUtils.getString(R.string.connection_error_retry), mPullToRefreshView, showProgressDialog) {
            @Override
            public void onResponse(String response) {
                LogUtils.d("response" + response);
                processData(response);
            }
        });

    }

    private void processData(String response) {
        CarsResponse carsResponse = gson.fromJson(response, CarsResponse.class);
        mCarList = carsResponse.records;

        mAdapter = new AddOrDeleteAdapter(mCarList, this, carId);
        mListView.setAdapter(mAdapter);
        mListView.setItemClick(this);
    }


    @Override
    protected void initEvent() {
        tvRightOperation.setText("删除");
        tvRightOperation.setOnClickListener(this);
        mPullToRefreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload starts 100 ms after the pull and passes false, so the pull spinner is
                // the only progress shown.
                mPullToRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshData(false);

                    }
                }, 100);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right_operation:
                // The label flips between 删除 and 取消, and deleteItem runs on every click in either
                // direction.
                if (tvRightOperation.getText().equals("删除")) {
                    tvRightOperation.setText("取消");
                } else {
                    tvRightOperation.setText("删除");
                }
                mListView.deleteItem();
                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(int pos) {
        LogUtils.d("click" + pos);
        CarsResponse.CarEntity carsEntity = mCarList.get(pos);
        LogUtils.d("mCarList.size" + mCarList.size() + " carid" + carsEntity.carid);
        // Subscribers receive the tapped entry under the tag "selectCar"; the screen closes 500 ms
        // later, after the event has been posted.
        EventBusBean eventBusBean = new EventBusBean<>("selectCar", carsEntity);

        EventBus.getDefault().post(eventBusBean);

        UIUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                UIUtils.finishActivityWithAnim();
            }
        }, 500);


    }

    @Override
    public void onItemDelete(List<Integer> ids) {
        // Null or empty ids end here with no toast, and the button is left as it is.
        if (ids == null || ids.size() == 0) {
            return;
        }
        tvRightOperation.setText("删除");
        DialogUtils.showSuperToast(this, "删除车辆成功！");

        // "clearCar" is posted as a plain string event only when the current car is among the
        // deleted ids.
        if (ids.contains(carId)) {
            EventBus.getDefault().post("clearCar");
        }

    }

    @Override
    public void onItemAdd(CarsResponse.CarEntity carsEntity) {
        DialogUtils.showSuperToast(this, "添加车辆成功！");
    }
}
