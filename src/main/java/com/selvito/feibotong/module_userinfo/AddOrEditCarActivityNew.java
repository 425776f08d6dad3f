/*
 * Screen that creates a new car or edits the one passed in the "editCar" intent extra, then saves
 * it to the server. The plate comes back from EditCarNumberActivity as an activity result. The
 * brand arrives as a BindCarEvent on EventBus after BindCarActivityNew is opened. Color is chosen
 * from tagged swatches, oil type from labels fetched lazily from the server, and year from a
 * picker. The fields brandTypeId, mSelColorIndex, mSelOilType and mSelYear hold the current
 * choices between taps. On save, valiteInput must run first because it fills licensePlateStr. Then
 * updateCar or addCar is sent, and on success a RefreshCarListEvent is posted and the screen
 * closes.
 */
package com.selvito.feibotong.module_userinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.event.AddCarEvent;
import com.selvito.feibotong.bean.event.BindCarEvent;
import com.selvito.feibotong.bean.event.RefreshCarListEvent;
import com.selvito.feibotong.bean.resp.AddCarResp;
import com.selvito.feibotong.bean.resp.CarsResponse;
import com.selvito.feibotong.bean.resp.UpdateCarResp;
import com.selvito.feibotong.bean.resp.rent.RentOilLabelsResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.ZMToast;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.yalantis.taurus.PullToRefreshView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 网络请求--提交添加到车
 * 网络请求--提交修改过的车
 */
public class AddOrEditCarActivityNew extends BaseActivityNew {
    @Bind(R.id.car_color_tip)
    TextView mCarColorTip;
    @Bind(R.id.car_hsv)
    HorizontalScrollView mCarHsv;
    @Bind(R.id.car_carnumber_tv)
    TextView mCarCarnumberTv;
    @Bind(R.id.car_carnumber_rl)
    RelativeLayout mCarCarnumberRl;
    @Bind(R.id.car_brand_tv)
    TextView mCarBrandTv;
    @Bind(R.id.car_brand_rl)
    RelativeLayout mCarBrandRl;
    @Bind(R.id.car_save_btn)
    Button mCarSaveBtn;
    @Bind(R.id.car_select_iv)
    ImageView mSelCarIv;

    /**
     * Request code that onActivityResult matches to recognise the plate editor's reply.
     */
    private static final int REQUEST_EDIT_CARNUMBER = 8;

    /**
     * Color names, plate images and swatch tags all share one index, so the car_colors order must
     * match the mCarSrcList order and the numeric tags.
     */
    private List<String> mColorNameList;
    private List<Integer> mCarSrcList;
    private View rootView;
    private String brandTypeId;
    private CarsResponse.CarEntity carsEntity;
    private String mSelOilType;
    private String mSelYear;
    private List<String> mOilLabelList;
    /**
     * True only when an editCar extra was supplied. It routes save to updateCarRequest, which
     * needs carsEntity.carid.
     */
    private boolean updateCarFlag;
    private String licensePlateStr;

    @Bind(R.id.oil_type_rl)
    View mOilTypeRl;
    @Bind(R.id.oil_type_tv)
    TextView mOilTypeTv;
    @Bind(R.id.year_type_rl)
    View mYearTypeRl;
    @Bind(R.id.year_type_tv)
    TextView mYearTypeTv;
    private List<String> mSelYearList;

    /**
     * Registers with EventBus here and unregisters in onDestroy, so brand choices made in
     * BindCarActivityNew reach this screen while it lives.
     */
    @Override
    protected View initView() {
        rootView = View.inflate(this, R.layout.activity_add_or_edit_car_new, null);
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Swatch currently showing the check mark, so the next selection can clear it.
     */
    private ImageView mSelColorIv;
    private int mSelColorIndex = 0;

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initDate() {
        tvTitle.setText(R.string.title_activity_add_car);

        // Must run before the edit branch below, which looks up the saved color in mColorNameList.
        initCarNameAndSrc();

        //获取带过来的车，判断是否为空
        carsEntity = (CarsResponse.CarEntity) getIntent().getSerializableExtra("editCar");
        if (carsEntity != null) {//是更新车
            tvTitle.setText(R.string.title_activity_edit_car);
            updateCarFlag = true;
            // Preloads the stored selections so that saving without touching a field resends the
            // existing values.
            brandTypeId = carsEntity.brandTypeId;
            mSelOilType = carsEntity.oilType;
            mSelYear = carsEntity.carModel;
            if (!TextUtils.isEmpty(mSelOilType))
                mOilTypeTv.setText(mSelOilType);
            if (!TextUtils.isEmpty(mSelYear))
                mYearTypeTv.setText(mSelYear + "年");
            mCarCarnumberTv.setText(carsEntity.carNumber);
            if (!TextUtils.isEmpty(carsEntity.brand)) {
                mCarBrandTv.setText(carsEntity.brand);
            }
            if (!TextUtils.isEmpty(carsEntity.color)) {
                mSelColorIndex = mColorNameList.indexOf(carsEntity.color);
                // A saved color not found in the list gives indexOf -1, which falls back to index
                // 0, the first color.
                mSelColorIndex = mSelColorIndex == -1 ? 0 : mSelColorIndex;
                setColorByIndex(mSelColorIndex);
            }

        } else {//是添加车
            //0是白色
            setColorByIndex(mSelColorIndex);
        }
    }

    private void initCarNameAndSrc() {
        // Copied into an ArrayList so indexOf and get work on a list in the same order as the
        // resource array.
        mColorNameList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.car_colors)));
        mCarSrcList = new ArrayList<>();
        mCarSrcList.add(R.mipmap.ic_car_white);
        mCarSrcList.add(R.mipmap.ic_car_slivergrey);
        mCarSrcList.add(R.mipmap.ic_car_black);
        mCarSrcList.add(R.mipmap.ic_car_yellow);
        mCarSrcList.add(R.mipmap.ic_car_orange);
        mCarSrcList.add(R.mipmap.ic_car_red);
        mCarSrcList.add(R.mipmap.ic_car_blue);
        mCarSrcList.add(R.mipmap.ic_car_green);
    }


    private void onClickSelCarNum() {
        Intent intent = new Intent(this, EditCarNumberActivity.class);
        if (!TextUtils.isEmpty(mCarCarnumberTv.getText().toString().trim())) {
            intent.putExtra("carNumber", mCarCarnumberTv.getText().toString().trim());
        }
        // The current plate, if any, is passed as "carNumber" so the editor can start from it. The
        // reply is handled in onActivityResult.
        UIUtils.startActivityForResult(intent, REQUEST_EDIT_CARNUMBER);
    }

    /**
     * 请求修改车
     */
    private void updateCarRequest(String carNumberStr, String color, String brand, String brandTypeId, String oilType, String carModel) {
        showLoadingDialog();
        // carsEntity is non-null here only because updateCarFlag guards this call.
        fbtApi.updateCar(String.valueOf(carsEntity.carid),
                carNumberStr, color, brand, brandTypeId, oilType, carModel)
                .enqueue(new UpdateCarCallback(AddOrEditCarActivityNew.this, null, loadingDialog));
    }

    /**
     * Normalises the plate into licensePlateStr, then checks brand type, brand text, color, oil
     * type and year in that order, stopping at the first failure with a toast.
     */
    private boolean valiteInput() {
        licensePlateStr = mCarCarnumberTv.getText().toString().trim();
        licensePlateStr = licensePlateStr.toUpperCase();
        LogUtils.e("去空格前 carNumber=" + licensePlateStr + "length==" + licensePlateStr.length());
        // Removes every whitespace character after upper-casing, e.g. " ab 12 " becomes "AB 12"
        // after trim and upper-case, then "AB12".
        licensePlateStr = licensePlateStr.replaceAll("\\s*", "");
        LogUtils.e("去空格后 carNumber=" + licensePlateStr + "length==" + licensePlateStr.length());

        // "-1" is treated as an unmatched brand type and rejected just like an empty one.
        if (TextUtils.isEmpty(brandTypeId) || "-1".equals(brandTypeId)) {//车型
            ZMToast.info(this, "车型不匹配，请重新选择车型");
            return false;
        } else if (TextUtils.isEmpty(mCarBrandTv.getText().toString().trim())) {
            ZMToast.info(this, "请选择车型");
            return false;
        } else if (TextUtils.isEmpty(mColorNameList.get(mSelColorIndex))) {
            ZMToast.info(this, "请选择颜色");
            return false;
        }else if (TextUtils.isEmpty(mSelOilType)) {
            ZMToast.info(this, "请选择油型");
            return false;
        } else if (TextUtils.isEmpty(mSelYear)) {
            ZMToast.info(this, "请选择年款");
            return false;
        }
        return true;
    }

    private void addCarRequest() {
        String brand = mCarBrandTv.getText().toString().trim();
        if(TextUtils.isEmpty(brand)){
            ZMToast.info(this, "请选择车型");
            return;
        }
        // Reads the name at the index set by setColorByIndex.
        String color = mColorNameList.get(mSelColorIndex);
        if(TextUtils.isEmpty(color)){
            ZMToast.info(this, "请选择颜色");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPrefrenceUtils.getString("token"));
        // carnumber is always sent with the value valiteInput just computed. The optional keys
        // below are only added when they are non-empty.
        map.put("carnumber", licensePlateStr);
        if(!TextUtils.isEmpty(brand)) map.put("brand", brand);
        if(!TextUtils.isEmpty(color)) map.put("color", color);
        if(!TextUtils.isEmpty(brandTypeId)) map.put("brandTypeId", brandTypeId);
        if(!TextUtils.isEmpty(mSelOilType)) map.put("oilType", mSelOilType);
        if(!TextUtils.isEmpty(mSelYear)) map.put("carModel", mSelYear);
        showLoadingDialog();
        fbtApi.addCar(map).enqueue(new MyHttpCallback<AddCarResp>(this, null, loadingDialog) {
            @Override
            public void onSuccess(Response<AddCarResp> response) {
                AddCarResp.RecordEntity record = response.body().record;
                // AddCarEvent carries the server's new record, and RefreshCarListEvent is posted
                // separately so car lists reload as well.
                EventBus.getDefault().post(new AddCarEvent(record));
                EventBus.getDefault().post(new RefreshCarListEvent(""));
                UIUtils.finishActivityWithAnim();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the plate request is used. A missing intent or extra leaves the
        // current plate text unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_EDIT_CARNUMBER) {
                if (data == null || data.getStringExtra("carNumber") == null) {
                    return;
                }
                String carNumberStr = data.getStringExtra("carNumber");
                mCarCarnumberTv.setText(carNumberStr.toUpperCase());
            }
        }
    }

    /**
     * 通过颜色索引，控制色码显示状态
     *
     * @param mSelColorIndex
     */
    private void setColorByIndex(int mSelColorIndex) {
        // The swatch is found by its tag, the index as a string, e.g. index 3 looks up tag "3"
        // inside the scroll view.
        ImageView currClickImgVeiw = (ImageView) mCarHsv.findViewWithTag(mSelColorIndex + "");
        if (mSelColorIv == null) {
            mSelColorIv = currClickImgVeiw;
        } else {
            // Re-selecting the checked swatch returns early, so the preview and check mark are not
            // redrawn.
            if (currClickImgVeiw == mSelColorIv) return;
            mSelColorIv.setImageDrawable(null);
            mSelColorIv = currClickImgVeiw;
        }
        // The parameter shadows the field, so this. is needed to store the new index.
        this.mSelColorIndex = mSelColorIndex;
        // The preview image comes from mCarSrcList at the same index as the color name.
        mSelCarIv.setImageResource(mCarSrcList.get(this.mSelColorIndex));
        mSelColorIv.setImageResource(R.mipmap.ic_car_checked);

    }

    /**
     * Passes null for the pull-to-refresh view since this screen has none. The loading dialog is
     * the one shown before the call.
     */
    private class UpdateCarCallback extends MyHttpCallback<UpdateCarResp> {

        public UpdateCarCallback(Context context, PullToRefreshView pullToRefresh, Dialog loadingDialog) {
            super(context, pullToRefresh, loadingDialog);
        }

        @Override
        public void onSuccess(Response<UpdateCarResp> response) {
            DialogUtils.showOkToast(AddOrEditCarActivityNew.this, UIUtils.getString(R.string.update_car_success));
            EventBus.getDefault().post(new RefreshCarListEvent(""));
            UIUtils.finishActivityWithAnim();
        }
    }

    private void getOilLabels() {
        Call<RentOilLabelsResp> call = fbtApi.rent_oil_labels("v1.0.0");
        showLoadingDialog();
        call.enqueue(new MyHttpCallback3<RentOilLabelsResp>(mContext, null, loadingDialog) {
            @Override
            public void onSuccess(Response<RentOilLabelsResp> response) {
                // An empty or missing result leaves mOilLabelList null, so the next tap on the oil
                // row fetches again.
                if (response.body().result != null && response.body().result.size() > 0) {
                    mOilLabelList = response.body().result;
                    // Reopens the picker once the labels arrive, so the first tap on the row still
                    // ends with the list shown.
                    onClickOilType();
                }
            }
        });
    }

    @OnClick({R.id.car_carnumber_rl, R.id.car_brand_rl, R.id.color_white_iv, R.id.color_yellow_iv, R.id.color_orange_iv
            , R.id.color_red_iv, R.id.color_blue_iv, R.id.color_green_iv, R.id.color_slivergray_iv, R.id.color_black_iv
            , R.id.car_save_btn, R.id.oil_type_rl, R.id.year_type_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.car_carnumber_rl://车牌号修改
                onClickSelCarNum();
                break;
            case R.id.car_brand_rl:
                UIUtils.startActivity(new Intent(AddOrEditCarActivityNew.this, BindCarActivityNew.class));
                break;
            case R.id.car_save_btn:
                if (valiteInput()) {
                    if (updateCarFlag) {
                        updateCarRequest(licensePlateStr, mColorNameList.get(mSelColorIndex), mCarBrandTv.getText().toString(), brandTypeId, mSelOilType, mSelYear);
                    } else {
                        addCarRequest();
                    }
                }
                break;
            case R.id.color_white_iv:
            case R.id.color_yellow_iv:
            case R.id.color_orange_iv:
            case R.id.color_red_iv:
            case R.id.color_blue_iv:
            case R.id.color_green_iv:
            case R.id.color_slivergray_iv:
            case R.id.color_black_iv:
                // Each swatch's tag must be a numeric string equal to its color index, otherwise
                // parseInt throws.
                setColorByIndex(Integer.parseInt(view.getTag().toString()));
                break;
            case R.id.oil_type_rl:
                onClickOilType();
                break;
            case R.id.year_type_rl:
                onClickYearType();
                break;
        }
    }

    /**
     * 选择油型
     */
    private void onClickOilType() {
        // The labels are loaded on first use, and this method is called again from the success
        // callback.
        if(mOilLabelList == null){
            getOilLabels();
            return;
        }
        OptionsPickerView pvCustomTime = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // options1 is the chosen row, used as an index into the same list given to setPicker.
            mSelOilType = mOilLabelList.get(options1);
            mOilTypeTv.setText(mSelOilType);
        })
                .setTitleText("选择油型")
                .setContentTextSize(18)
                .build();
        pvCustomTime.setPicker(mOilLabelList);
        pvCustomTime.show();

    }

    /**
     * 年款列表：当前年份起往前9年
     */
    private List<String> getYearList() {
        if(mSelYearList == null){
            List<String> list = new ArrayList<>();
            // Builds nine entries starting at the current year, e.g. with current year Y the list
            // runs Y年, Y-1年 down to Y-8年.
            int  year = Calendar.getInstance().get(Calendar.YEAR);
            for (int i = 0; i < 9; i++) {
                list.add(year-i+"年");
            }
            return list;
        }
        return mSelYearList;
    }
    /**
     * 选择年款
     */
    private void onClickYearType() {
        OptionsPickerView pvCustomTime = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            mYearTypeTv.setText(getYearList().get(options1));
            // Keeps only the first four characters, dropping the "年" suffix, so a four-digit year
            // is stored.
            mSelYear = getYearList().get(options1).substring(0,4);
        })
                .setTitleText("选择年份")
                .setContentTextSize(18)
                .build();
        pvCustomTime.setPicker(getYearList());
        pvCustomTime.show();

    }

    /**
     * Delivered on the main thread so the brand label can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindCarEvent(BindCarEvent event) {
        if (event != null) {
            // Replaces the brand type used by valiteInput and by both save requests.
            brandTypeId = event.brandType.id;
            mCarBrandTv.setText(event.brandType.name);
        }
    }
}
