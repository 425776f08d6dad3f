/*
 * Drives the owner's pre-rental upload screen, which has a car-info row and a trade-info row.
 * Owner data either arrives in the "data" extra or is fetched by plate number. When it loads, the
 * car row shows a done or incomplete label. Tapping the car row before any data exists lists the
 * user's cars; otherwise it opens the car detail screen. EventBus callbacks for added, updated or
 * selected cars change the plate number, the auth flag and the chosen car. Registration happens at
 * inflation and unregistration in onDestroy.
 */
package com.selvito.feibotong.order_module.rent.owner;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.event.RentAddCarEvent;
import com.selvito.feibotong.bean.event.RentUpdateCarEvent;
import com.selvito.feibotong.bean.event.SelectCarEvent;
import com.selvito.feibotong.bean.resp.CarsResponse;
import com.selvito.feibotong.bean.resp.rent.RentOwnerCarsResp;
import com.selvito.feibotong.bean.resp.rent.RentOwnerDatasResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.ZMToast;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.ActivityUtil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.widget.CarListPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * <p/>
 * 租车前的资料填写
 */
public class OwnerUploadDataActivity extends BaseActivityNew {

    public static final String TAG = OwnerUploadDataActivity.class.getSimpleName();
    @Bind(R.id.scrollview)
    ScrollView mScrollview;
    @Bind(R.id.carinfo_stv)
    SuperTextView mCarinfoStv;
    @Bind(R.id.tradeinfo_stv)
    SuperTextView mTradeinfoStv;
    private View mRootView;
    /**
     * Set only by onSelectCar and cleared whenever owner data loads. When set, it overrides the
     * owner data sent to the detail screen.
     */
    private CarsResponse.CarEntity mCarEntity;
    private String mCarNo;
    /**
     * Becomes true after the user enters or updates a car, and false after picking an existing
     * platform car. It sets the car row label and is passed on to the detail screen.
     */
    private boolean isAuth;

    private RentOwnerDatasResp.RentOwnerDatasEntity mOwnerDatasEntity;

    @Override
    protected View initView() {
        mRootView = View.inflate(this, R.layout.owner_act_upload_data, null);
        ButterKnife.bind(this,mRootView);

        // Registration is required for the three @Subscribe handlers at the end of this class to
        // receive events.
        EventBus.getDefault().register(this);
        return mRootView;
    }

    @Override
    protected void initDate() {
        tvTitle.setText("上传材料");
        mCarNo = getIntent().getStringExtra("carNo");
        isAuth = getIntent().getBooleanExtra("isAuth", false);
        mOwnerDatasEntity =
                (RentOwnerDatasResp.RentOwnerDatasEntity) getIntent().getSerializableExtra("data");
        // Without passed-in data, the screen fetches by plate number. If "carNo" is also missing,
        // getOwnerDatas returns at once and the row labels are never set.
        if (mOwnerDatasEntity == null) {
            getOwnerDatas();
        } else {
            setData();
        }
    }

    @Override
    protected void initEvent() {
    }

    /**
     * 获取已经填写的车主信息
     */
    private void getOwnerDatas() {
        if (mCarNo == null)
            return;

        Call<RentOwnerDatasResp> call = fbtApi.rent_owner_datas("v1.0.0", mCarNo);
        showLoadingDialog();
        call.enqueue(new MyHttpCallback3<RentOwnerDatasResp>(mContext, null, loadingDialog) {
            @Override
            public void onSuccess(Response<RentOwnerDatasResp> response) {
                if (response.body().result != null) {
                    mOwnerDatasEntity = response.body().result;
                    // Clearing the platform selection makes a later goOwnerCarDetail send the
                    // freshly fetched owner data instead of a stale pick.
                    mCarEntity = null;
                    setData();
                }
            }
        });
    }

    private void setData() {
        if (mOwnerDatasEntity == null)
            return;

        // The label depends only on isAuth, not on the owner data's contents. For example, after
        // onSelectCar sets isAuth to false, the next setData shows "待完善".
        if (isAuth)
            mCarinfoStv.setRightString("已完成");
        else
            mCarinfoStv.setRightString("待完善");

    }

    @OnClick({R.id.carinfo_stv, R.id.tradeinfo_stv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.carinfo_stv:
                onClickCarInfo();
                break;
            case R.id.tradeinfo_stv:
                onClickTradeinfo();
                break;
        }
    }

    /**
     * 点击车辆信息
     */
    private void onClickCarInfo() {
        // With no owner data yet, the user must first choose one of their cars. If there are none
        // to list, they go straight to an empty detail screen.
        if (mOwnerDatasEntity == null) {
            getCarList();
        } else {
            goOwnerCarDetail();
        }
    }

    /**
     * 获取当前用户绑定的车辆
     */
    private void getCarList() {
        loadingDialog.show();
        fbtApi.getCars().enqueue(new MyHttpCallback<CarsResponse>(
                mContext, null, loadingDialog) {
            @Override
            public void onSuccess(Response<CarsResponse> response) {
                // A null body or null record list is treated as having no cars.
                if (response.body() == null || response.body().records == null) {
                    goOwnerCarDetail();
                } else {
                    CarListPopup popupView = new CarListPopup(mContext, true);
                    popupView.show(mContext, mRootView, response.body());
                }
            }
        });
    }

    /**
     * Copies four car fields (brand, brand type, colour, plate) into a new owner car entity
     * wrapped in an otherwise empty owner-data entity. The parameter shadows the field of the same
     * name.
     */
    private RentOwnerDatasResp.RentOwnerDatasEntity convertToOwner(CarsResponse.CarEntity mCarEntity) {
        RentOwnerCarsResp.OwnerCarEntity ownerCarEntity = new RentOwnerCarsResp.OwnerCarEntity();
        ownerCarEntity.carBrandName = mCarEntity.brand;
        ownerCarEntity.brandTypeId = mCarEntity.brandTypeId;
        ownerCarEntity.color = mCarEntity.color;
        ownerCarEntity.plateNo = mCarEntity.carNumber;

        RentOwnerDatasResp.RentOwnerDatasEntity entity = new RentOwnerDatasResp.RentOwnerDatasEntity();
        entity.carInfo = ownerCarEntity;

        return entity;
    }

    /**
     * 前往车辆详情页
     */
    private void goOwnerCarDetail() {
        LogUtils.e("goOwnerCarDetail调用了。。。。");
        Intent intent = new Intent(mContext, OwnerCarDetailActivity.class);
        // Both branches write the same "ownerData" key; a car just picked from the platform list
        // wins, and mCarEntity is cleared whenever owner data loads.
        if (mOwnerDatasEntity != null)
            intent.putExtra("ownerData", mOwnerDatasEntity);
        if(mCarEntity != null)
            intent.putExtra("ownerData", convertToOwner(mCarEntity));

        intent.putExtra("isAuth", isAuth);
        ActivityUtils.startActivity(intent);
    }

    /**
     * 点击车俩俩交易例信息
     */
    private void onClickTradeinfo() {
        Intent intent = new Intent(this, OwnerTradeSettingActivity.class);
        // The trade settings screen needs the owner data, so without it only a toast appears. The
        // intent built above is then dropped.
        if (mOwnerDatasEntity == null) {
            ZMToast.info(mContext, "请先选择车辆信息");
            return;
        } else {
            intent.putExtra("data", mOwnerDatasEntity);
            ActivityUtil.switchTo(this, intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /*
    ** 自己录入车辆后的回调
    * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCar(RentAddCarEvent event){
        try {
            // A wrong payload type (ClassCastException) or a null entity (NullPointerException on
            // plateNo) is caught and logged, leaving state unchanged.
            RentOwnerCarsResp.OwnerCarEntity entity = (RentOwnerCarsResp.OwnerCarEntity) event.mData;
            mCarNo = entity.plateNo;
            isAuth = true;
            getOwnerDatas();
        }catch (Exception e){
            LogUtils.e(TAG,e.getMessage());
        }
    }

    /*
   ** 更新车辆后的回调
   * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCar(RentUpdateCarEvent event){
        try {
            String carNo = (String) event.mData;
            // An empty plate number keeps the previous mCarNo and isAuth, but owner data is still
            // refetched.
            if (!TextUtils.isEmpty(carNo)) {
                mCarNo = carNo;
                isAuth = true;
            }
            getOwnerDatas();
        }catch (Exception e){
            LogUtils.e(TAG,e.getMessage());
        }
    }

    /*
   ** 选择平台已有车辆后的回调
   * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCar(SelectCarEvent event){
        // No refetch happens here. The detail screen opens at once with this car converted, while
        // any loaded owner data stays in place for the trade row.
        mCarEntity = (CarsResponse.CarEntity) event.mData;
        isAuth = false;
        goOwnerCarDetail();
    }
}
