/*
 * "My cars" screen. It fetches the user's cars and adds one inflated card per car to a vertical
 * container. In normal mode, tapping a card opens AddOrEditCarActivityNew with that car. The
 * title's right text toggles an edit mode that shows per-card check boxes and a delete button. One
 * card can be selected, and deletion goes through a confirm dialog, a server call and a full
 * reload. A RefreshCarListEvent only sets a flag, and the reload happens on the next onResume.
 */
package com.selvito.feibotong.module_userinfo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.BaseEntity;
import com.selvito.feibotong.bean.event.ClearCarEvent;
import com.selvito.feibotong.bean.event.RefreshCarListEvent;
import com.selvito.feibotong.bean.resp.CarsResponse;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.BaseApplication;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.yalantis.taurus.PullToRefreshView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 我的爱车列表界面
 */


public class CarListActivityNew extends BaseActivityNew implements View.OnClickListener {

    /**
     * Request code passed when the editor is started for a result below Lollipop. onActivityResult
     * does not act on it.
     */
    private static final int REQUEST_CODE_UPDATE_CAR = 0x0;
    @Bind(R.id.carlist_cars_parent_ll) LinearLayout mCarlistCarsParentLl;
    @Bind(R.id.carlist_sure_btn) Button mCarlistSureBtn;
    @Bind(R.id.carlist_add_iv) ImageView mCarlistAddIv;
    /**
     * Records of the last response with code 0. It is null after resetStatus.
     */
    private List<CarsResponse.CarEntity> mCarList;
    /**
     * Edit mode flag. Every successful reload resets it to false through resetStatus.
     */
    private boolean isEdit = false;
    /**
     * One card view per entry of mCarList, in the same order as the container's children.
     */
    private List<View> mCarViews = new ArrayList<View>();
    /**
     * Parallel to mCarSrcList: the colour name at index i selects the image at index i.
     */
    private List<String> mColorNameList;
    private List<Integer> mCarSrcList;
    private CheckedTextView mCurCheckBox;//当前可编辑状态下被选中要删除的车辆
    /**
     * Held in a field so both button listeners can dismiss the dialog they belong to.
     */
    private AlertDialog delSureDialog;


    @Override
    protected View initView() {
        View mView = View.inflate(this, R.layout.activity_car_list_new, null);
        ButterKnife.bind(this, mView);
        // Registered here and unregistered in onDestroy, so events are received for the whole life
        // of the screen.
        EventBus.getDefault().register(this);
        return mView;
    }


    @Override
    protected void initDate() {
        Intent intent = getIntent();
        tvTitle.setText("我的爱车");
        tvRightOperation.setText("编辑");
        tvRightOperation.setVisibility(View.VISIBLE);
        initCarNameAndSrc();
        // First load of the car list.
        refreshData(true);
    }

    /**
     * 初始化车型颜色和图片数据(若需添加颜色请务必成对添加)
     */
    private void initCarNameAndSrc() {
        mColorNameList = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.car_colors)));
        mCarSrcList = new ArrayList<Integer>();
        // Order matters. For example, a car whose colour equals the third entry of car_colors gets
        // index 2 and thus the black image.
        mCarSrcList.add(R.mipmap.ic_car_white);
        mCarSrcList.add(R.mipmap.ic_car_slivergrey);
        mCarSrcList.add(R.mipmap.ic_car_black);
        mCarSrcList.add(R.mipmap.ic_car_yellow);
        mCarSrcList.add(R.mipmap.ic_car_orange);
        mCarSrcList.add(R.mipmap.ic_car_red);
        mCarSrcList.add(R.mipmap.ic_car_blue);
        mCarSrcList.add(R.mipmap.ic_car_green);
    }

    @Override
    protected void initEvent() {
        mCarlistSureBtn.setOnClickListener(this);
        tvRightOperation.setOnClickListener(this);
        mCarlistAddIv.setOnClickListener(this);
    }

    /**
     * 是否需要刷新车辆信息
     */
    private boolean isNeedRefresh;

    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedRefresh) {
            // Cleared before reloading, so several events received while away collapse into a
            // single request.
            isNeedRefresh = false;
            refreshData(true);
        }
    }

    private void delete(final CarsResponse.CarEntity carsEntity) {
        // The first listener only closes the dialog. The second closes it and starts the deletion.
        delSureDialog = DialogUtils.showAlertDoubleBtnDialog(this, "确认删除车辆吗?", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delSureDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delSureDialog.dismiss();
                doDelCar(carsEntity);
            }
        });
    }

    /**
     * 用户确认后，执行删除操作
     */
    private void doDelCar(final CarsResponse.CarEntity carsEntity) {
        Map<String, String> params = new HashMap<>();
        params.put("carid", String.valueOf(carsEntity.carid));
        Call call = fbtApi.deleteCar(carsEntity.carid);
        showLoadingDialog();
        call.enqueue(new MyHttpCallback<BaseEntity>(this, null, loadingDialog) {
            @Override
            public void onSuccess(Response<BaseEntity> response) {
                //刷新列表
                refreshData(true);
                // If the deleted car matches BaseApplication.lastCarId, a ClearCarEvent is posted
                // so listeners can drop that car.
                if (BaseApplication.lastCarId == carsEntity.carid) {
                    EventBus.getDefault().post(new ClearCarEvent(""));
                }
            }
        });
    }

    /**
     * Drops the selection, the cards, the list and edit mode together. It runs only for a code 0
     * response, so any other code keeps the current screen.
     */
    private void resetStatus() {
        mCurCheckBox = null;
        mCarViews.clear();
        mCarlistCarsParentLl.removeAllViews();
        mCarList = null;
        isEdit = false;
    }


    /**
     * 从服务器获取最新的车辆列表
     */
    private void refreshData(boolean fromServer) {

        Map<String, String> params = new HashMap<>();
        String token = SharedPrefrenceUtils.getString("token");
        params.put("token", token);
        Call call = fbtApi.getCars();
        // The same dialog is handed to the callback below.
        showLoadingDialog();
        call.enqueue(new CarListCallback(this, null, loadingDialog));
    }

    /**
     * An inner class so it can call processData on this activity.
     */
    private class CarListCallback extends MyHttpCallback<CarsResponse> {

        public CarListCallback(CarListActivityNew carListActivityNew, PullToRefreshView refreshView, Dialog dialog) {
            super(carListActivityNew, refreshView, dialog);
        }

        @Override
        public void onSuccess(Response<CarsResponse> response) {
            CarsResponse carsResponse = response.body();
            processData(carsResponse);
        }


    }

    private void processData(CarsResponse carsResponse) {
        LogUtils.d("processData");
        // Only code 0 replaces the list. Other codes leave the cards and mode unchanged.
        if (carsResponse.code == 0) {
            resetStatus();
            mCarList = carsResponse.records;
            buildCarsLayout();
            // Runs after the cards exist, so each new card gets the check box or arrow that
            // matches isEdit, which is false after the reset.
            showEditStatus();
        }

    }


    /**
     * 构建列表
     */
    private void buildCarsLayout() {
        // Both branches clear the old cards. A null or empty list leaves the container empty, and
        // showEditStatus then disables the edit text.
        if (mCarList != null && mCarList.size() != 0) {
            mCarViews.clear();
            mCarlistCarsParentLl.removeAllViews();
            for (CarsResponse.CarEntity carEntity : mCarList) {
                addOneCarLayout(carEntity);
            }
        } else {
            mCarViews.clear();
            mCarlistCarsParentLl.removeAllViews();
        }
        // Asks the add icon to redraw one second later.
        mCarlistAddIv.postInvalidateDelayed(1000);
    }

    private void addOneCarLayout(final CarsResponse.CarEntity carsEntity) {
        final View oneCarLayout = View.inflate(this, R.layout.item_carinfo_new, null);
        TextView tv_carnumber = (TextView) oneCarLayout.findViewById(R.id.item_carinfo_carnumber_tv);
        TextView tv_brand = (TextView) oneCarLayout.findViewById(R.id.item_carinfo_brand_tv);
        final CheckedTextView ctv_isDel = (CheckedTextView) oneCarLayout.findViewById(R.id.item_carinfo_ctv);
        ImageView iv_car = (ImageView) oneCarLayout.findViewById(R.id.item_carinfo_color_iv);
        // The tag carries the entity, so the confirm button can recover the car from
        // mCurCheckBox.getTag().
        ctv_isDel.setTag(carsEntity);
        int iconIndex = mColorNameList.indexOf(carsEntity.color);
        // A colour missing from car_colors gives -1 from indexOf and falls back to the first
        // image, ic_car_white.
        if (iconIndex == -1) {
            iconIndex = 0;
        }
        iv_car.setImageResource(mCarSrcList.get(iconIndex));
        tv_carnumber.setText(carsEntity.carNumber);
        tv_brand.setText(carsEntity.brand);
        oneCarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single selection. The previous box is unchecked and this card's box is checked.
                // Tapping the already selected card again unchecks it and then rechecks it, so it
                // stays selected.
                if (isEdit) {
                    if (mCurCheckBox == null) {
                        CheckedTextView postViewCTV = (CheckedTextView) oneCarLayout.findViewById(R.id.item_carinfo_ctv);
                        mCurCheckBox = postViewCTV;
                        mCurCheckBox.setChecked(true);
                    } else {
                        mCurCheckBox.setChecked(false);
                        CheckedTextView postViewCTV = (CheckedTextView) oneCarLayout.findViewById(R.id.item_carinfo_ctv);
                        mCurCheckBox = postViewCTV;
                        mCurCheckBox.setChecked(true);
                    }
                } else {
                    // From Lollipop on, the editor opens with a shared element transition on the
                    // car image named "car_iv_name" and no result requested. Older versions start
                    // it for a result through UIUtils.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Intent intent = new Intent(CarListActivityNew.this, AddOrEditCarActivityNew.class);
                        ActivityOptionsCompat options = ActivityOptionsCompat
                                .makeSceneTransitionAnimation(CarListActivityNew.this,
                                        oneCarLayout.findViewById(R.id.item_carinfo_color_iv),
                                        "car_iv_name");
                        Bundle bundle = options.toBundle();
                        intent.putExtra("editCar", carsEntity);
                        startActivity(intent, bundle);
                    } else {

                        Intent intent = new Intent(CarListActivityNew.this, AddOrEditCarActivityNew.class);
                        intent.putExtra("editCar", carsEntity);
                        UIUtils.startActivityForResult(intent, REQUEST_CODE_UPDATE_CAR);
                    }
                }
            }
        });

        // Appended in list order, so index i in mCarViews is child i of the container.
        mCarViews.add(oneCarLayout);
        mCarlistCarsParentLl.addView(oneCarLayout);
    }

    /**
     * 根据isEdit的值控制操作车辆时，在车辆信息卡片上显示选择按钮或者箭头,
     * 并控制右上角文字内容是'编辑' '取消'，以及底部确认按钮的可见性
     */
    private void showEditStatus() {
        // With cards present, each card shows either its check box (edit mode) or its arrow
        // (normal mode), and the right text switches between 编辑 and 取消.
        if (mCarViews.size() > 0) {
            for (int i = 0; i < mCarViews.size(); i++) {
                mCarViews.get(i).findViewById(R.id.item_carinfo_ctv).setVisibility(isEdit ? View.VISIBLE : View.GONE);
                mCarViews.get(i).findViewById(R.id.item_into_iv).setVisibility(isEdit ? View.GONE : View.VISIBLE);
            }
            mCarlistSureBtn.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            tvRightOperation.setEnabled(true);
            if (isEdit) {
                tvRightOperation.setText("取消");
            } else {
                tvRightOperation.setText("编辑");
            }
        } else {
            // With no cars, the right text is blanked and disabled, so edit mode cannot be toggled
            // on.
            tvRightOperation.setText("");
            tvRightOperation.setEnabled(false);
            mCarlistSureBtn.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.carlist_sure_btn:
                // Without a checked selection, a toast is shown and no dialog opens.
                if (mCurCheckBox == null || !mCurCheckBox.isChecked()) {
                    Toast.makeText(this, "请选择要删除的车辆", Toast.LENGTH_SHORT).show();
                    return;
                }
                delete((CarsResponse.CarEntity) mCurCheckBox.getTag());
                break;
            case R.id.tv_right_operation:
                // Toggling does not clear mCurCheckBox. A card checked before leaving edit mode is
                // still selected when edit mode is re-entered.
                isEdit = !isEdit;
                showEditStatus();
                break;
            case R.id.carlist_add_iv:
                // Same version split as a card tap, but without the editCar extra and with the add
                // icon as the shared element.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Intent intent = new Intent(CarListActivityNew.this, AddOrEditCarActivityNew.class);
                    ActivityOptionsCompat options = ActivityOptionsCompat
                            .makeSceneTransitionAnimation(CarListActivityNew.this,
                                    mCarlistAddIv,
                                    "ic_addcar");
                    Bundle bundle = options.toBundle();
                    startActivity(intent, bundle);
                } else {
                    UIUtils.startActivityForResultNextAnim(new Intent(CarListActivityNew.this, AddOrEditCarActivityNew.class), REQUEST_CODE_UPDATE_CAR);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No request code is handled here. Reloading after edits goes through isNeedRefresh and
        // onResume instead.
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCarListEvent(RefreshCarListEvent event) {
        // Only marks the list stale. The reload waits for onResume, so nothing is fetched while
        // the screen is hidden.
        isNeedRefresh = true;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
