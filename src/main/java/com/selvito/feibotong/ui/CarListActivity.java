/*
 * Shows the user's cars in a swipe-to-delete list, with a footer button and an empty-state button
 * that both open the add/edit car screen. initView inflates the layout and footer and binds the
 * views that initSwipeMenu, initEvent and processData later read. initDate installs the swipe menu
 * and issues the first fetch, and CarListCallback hands the response to processData, which
 * rebuilds the adapter and the row click handler. A delete removes the car locally only after the
 * server call succeeds, and any result from a started screen triggers a full reload.
 */
package com.selvito.feibotong.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.selvito.feibotong.R;
import com.selvito.feibotong.adapter.CarListAdapter;
import com.selvito.feibotong.base.BaseApplication;
import com.selvito.feibotong.bean.BaseEntity;
import com.selvito.feibotong.bean.event.ClearCarEvent;
import com.selvito.feibotong.bean.resp.CarsResponse;
import com.selvito.feibotong.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.yalantis.taurus.PullToRefreshView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 车辆列表
 */
public class CarListActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.smlv)
    SwipeMenuListView smlvMycars;
    /**
     * Replaced wholesale by each successful fetch. The swipe and row handlers index into it by
     * list position, and delete removes from it before notifying the adapter that was built from
     * it.
     */
    private List<CarsResponse.CarEntity> mCarList;
    private CarListAdapter carListAdapter;

    @Bind(R.id.ll_empty_layout)
    View emptyView;
    private LinearLayout lvFooterView;
    @Bind(R.id.btn_add_car_empty_view)
    Button btnAddCarEmptyView;
    Button btnAddCar;
    private int carId;
    /**
     * Used for both add and edit launches. onActivityResult reloads regardless of this code.
     */
    private static final int REQUEST_CODE_UPDATE_CAR = 0;
    private AlertDialog ensureDialog;

    @Override
    protected View initView() {
        View rootView = View.inflate(this, R.layout.activity_car_list, null);
        // The footer is inflated with no parent. Its button is looked up by hand because the
        // ButterKnife binding below covers only rootView.
        lvFooterView = (LinearLayout) View.inflate(this, R.layout.lv_footer_carlist, null);
        btnAddCar = (Button) lvFooterView.findViewById(R.id.btn_add_car);
        // Binding must happen here, before initSwipeMenu and initEvent dereference smlvMycars and
        // btnAddCarEmptyView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initDate() {
        tvTitle.setText(R.string.title_activity_car_list);
        // initSwipeMenu runs before refreshData, so the footer is attached before processData
        // calls setAdapter.
        initSwipeMenu();
        refreshData(true);
    }

    @Override
    protected void initEvent() {
        // btnAddCar comes from the footer, not from ButterKnife, so it is non-null only because
        // initView found it.
        btnAddCar.setOnClickListener(this);
        btnAddCarEmptyView.setOnClickListener(this);
    }

    private void initSwipeMenu() {
        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());

                deleteItem.setBackground(UIUtils.getDrawable(R.drawable.delete_car_shape));

                // The delete button's width is 80dp converted to pixels for the current screen
                // density.
                deleteItem.setWidth(UIUtils.dip2px(80));

                deleteItem.setTitle(R.string.delete);
                // set item title fontsize
                deleteItem.setTitleSize(18);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        smlvMycars.setMenuCreator(creator);

        // step 2. listener item click event
        smlvMycars.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                final CarsResponse.CarEntity carsEntity = mCarList.get(position);
                switch (index) {
                    // The menu has a single item, so only index 0 acts. Any other index does
                    // nothing, and returning false closes the menu.
                    case 0:                    // delete
                        delete(carsEntity);
                        break;
                }
                // false : close the menu; true : not close the menu
                return false;
            }
        });
        // The footer is added before any adapter is set, because older ListView versions reject
        // addFooterView after setAdapter.
        smlvMycars.addFooterView(lvFooterView);
    }

    private void delete(final CarsResponse.CarEntity carsEntity) {
        Map<String, String> map = new HashMap<>();
        map.put("carid", String.valueOf(carsEntity.carid));
        Call<BaseEntity> deleteCarCall = fbtApi.deleteCar(carsEntity.carid);
        // 显示进度条
        showLoadingDialog();
        // The loading dialog shown just above is handed to MyHttpCallback along with this
        // activity.
        deleteCarCall.enqueue(new MyHttpCallback<BaseEntity>(this, null, loadingDialog) {
            @Override
            public void onSuccess(Response<BaseEntity> response) {
                // List.remove(Object) matches by equals, and the entity was taken from this same
                // list, so the tapped car is the one removed.
                mCarList.remove(carsEntity);
                carListAdapter.notifyDataSetChanged();
                // A ClearCarEvent is posted only when the deleted car's id equals
                // BaseApplication.lastCarId. Deleting any other car posts nothing.
                if (BaseApplication.lastCarId == carsEntity.carid) {
                    EventBus.getDefault().post(new ClearCarEvent(""));
                }
            }
        });
    }

    // 请求服务器加载数据
    private void refreshData(boolean showProgressDialog) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPrefrenceUtils.getString("token"));
        Call<CarsResponse> cars = fbtApi.getCars();
        // 显示进度条
        showLoadingDialog();
        // 处理接口返回的结果
        cars.enqueue(new CarListCallback(this, null, loadingDialog));
    }

    /**
     * This is an inner class so onSuccess can reach this activity's processData and fields.
     */
    private class CarListCallback extends MyHttpCallback<CarsResponse> {
        public CarListCallback(CarListActivity carListActivity, PullToRefreshView ptr, Dialog loadingDialog) {
            super(carListActivity, ptr, loadingDialog);
        }

        @Override
        public void onSuccess(Response<CarsResponse> response) {
            CarsResponse carsResponse = response.body();
            processData(carsResponse);
        }
    }

    private void processData(CarsResponse response) {
        LogUtils.d("processData");
        // Only code 0 updates the screen. Any other code leaves the previous list, adapter and
        // listeners in place.
        if (response.code == 0) {
            mCarList = response.records;
            // Each reload builds a new adapter and click listener instead of updating the old
            // ones.
            carListAdapter = new CarListAdapter(this, mCarList, carId);
            smlvMycars.setAdapter(carListAdapter);
            // ListView shows emptyView while the adapter reports no items, so the empty layout
            // with its own add button replaces the list when there are no cars.
            smlvMycars.setEmptyView(emptyView);
            smlvMycars.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The footer occupies the row after the last car. For example, with 3 cars the
                    // footer is position 3, which equals mCarList.size() and is ignored here
                    // rather than indexing past the list.
                    if (position >= mCarList.size()) {
                        return;
                    }
                    CarsResponse.CarEntity carsEntity = mCarList.get(position);
                    Intent intent = new Intent(CarListActivity.this, AddOrEditCarActivity.class);
                    // The tapped car travels as an intent extra under "editCar". The add buttons
                    // in onClick send no such extra.
                    intent.putExtra("editCar", carsEntity);
                    UIUtils.startActivityForResult(intent, REQUEST_CODE_UPDATE_CAR);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_car:
            case R.id.btn_add_car_empty_view:
                // Both the footer button and the empty-state button open the editor with no car
                // attached.
                UIUtils.startActivityForResultNextAnim(new Intent(this, AddOrEditCarActivity.class), REQUEST_CODE_UPDATE_CAR);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("onActivityResult");
        // The list reloads after every return, whatever requestCode or resultCode is, including a
        // cancelled edit.
        refreshData(true);
    }
}
