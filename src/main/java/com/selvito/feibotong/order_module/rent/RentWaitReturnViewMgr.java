/*
 * Inflates a rental-order layout, fills it from a RentDetailEntity and keeps it current through
 * pull-to-refresh, handing the inflated view to its host through getRootView. The constructor
 * inflates the layout, initView looks up the widgets, and buildView stores the entity, fills the
 * widgets in setUpView and attaches listeners, so the lookups must finish before any fill. The
 * rentDetailEntity field is the shared state: a refresh replaces it with the order-detail response
 * and then either redraws the screen or, when the status is neither RENT nor STARTGET, finishes
 * the activity and opens RentDetailFromHomeActivity. Click handlers read the same field to dial
 * numbers, open pages or show the fee dialog.
 */
package com.selvito.feibotong.order_module.rent;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.rent.RentDetailEntity;
import com.selvito.feibotong.bean.resp.rent.RentDetailResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.FbtApiManager;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.PictureOption;
import com.selvito.feibotong.module_base.widget.CircleImageView;
import com.selvito.feibotong.order_module.rent.callback.GetRootViewCallBack;
import com.yalantis.taurus.PullToRefreshView;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Serves as the one click listener for its tappable widgets, telling them apart by view id in
 * onClick, and as the GetRootViewCallBack that exposes the inflated layout.
 */
public class RentWaitReturnViewMgr implements View.OnClickListener, GetRootViewCallBack {
    public BaseActivityNew mContext;
    public View mRootView;
    private PullToRefreshView mPullToRefresh;
    ImageLoader mImageLoader;
    /**
     * Current order, read by setUpView, onClick and the refresh request; null makes setUpView,
     * getOrderDetail and onClick return at once, and a refresh that returns a result replaces it.
     */
    RentDetailEntity rentDetailEntity;
    ViewGroup rent_car_owner_info;
    private TextView status_tv;
    private TextView desc_tv;
    private ImageView status_iv;
    private TextView location_tv;
    private ImageView car_iv;
    private TextView car_brand_tv;
    private TextView car_no_tv;
    private TextView car_price_tv;
    private CircleImageView owner_head_iv;
    private TextView owner_name_tv;
    private TextView car_geartype_tv;
    private LinearLayoutCompat password_ll;
    private CircleImageView driver_head_civ;
    private SuperTextView driver_name_tv;
    private ImageView driver_phone_iv;
    private ViewGroup rent_driver_info,password_outer;
    private View owner_info_rl;
    private SuperButton change_rule_btn;
    private SuperButton user_notice_btn, cancel_btn;
    private SuperTextView time_htv, fee_total_htv, refund_rent_fee_htv, refund_violation_fee_htv;

    public RentWaitReturnViewMgr(BaseActivityNew context, RentDetailEntity rentDetailEntity) {
        // Inflated with a null parent, so the view is not attached to any container here;
        // getRootView hands it out.
        mRootView = View.inflate(context, R.layout.rent_waitreturn_layout, null);
        mPullToRefresh = (PullToRefreshView) mRootView.findViewById(R.id.pull_to_refresh);
        mContext = context;
        // initView has to run before buildView, because setUpView and addListener dereference the
        // widget fields it assigns.
        initView();
        buildView(rentDetailEntity);
    }

    /**
     * Public so a caller can pass a newer entity; each call stores it, refills the widgets and
     * registers the listeners again, and setOnClickListener replaces rather than stacks the
     * listener on each widget.
     */
    public void buildView(RentDetailEntity rentDetailEntity) {
        this.rentDetailEntity = rentDetailEntity;
        setUpView();
        addListener();
    }


    private void initView() {
        mImageLoader = ImageLoader.getInstance();
        status_tv = (TextView) mRootView.findViewById(R.id.status_tv);
        desc_tv = (TextView) mRootView.findViewById(R.id.desc_tv);
        status_iv = (ImageView) mRootView.findViewById(R.id.status_iv);
        location_tv = (TextView) mRootView.findViewById(R.id.location_tv);
        rent_car_owner_info = (ViewGroup) mRootView.findViewById(R.id.rent_car_owner_info);
        car_iv = (ImageView) mRootView.findViewById(R.id.car_iv);
        car_brand_tv = (TextView) mRootView.findViewById(R.id.car_brand_tv);
        car_no_tv = (TextView) mRootView.findViewById(R.id.car_no_tv);
        car_price_tv = (TextView) mRootView.findViewById(R.id.car_price_tv);
        car_geartype_tv = (TextView) mRootView.findViewById(R.id.car_geartype_tv);

        owner_info_rl = mRootView.findViewById(R.id.owner_info_rl);

        owner_head_iv = (CircleImageView) mRootView.findViewById(R.id.owner_head_iv);
        owner_name_tv = (TextView) mRootView.findViewById(R.id.owner_name_tv);
        password_ll = (LinearLayoutCompat) mRootView.findViewById(R.id.password_ll);
        change_rule_btn = (SuperButton) mRootView.findViewById(R.id.change_rule_btn);
        user_notice_btn = (SuperButton) mRootView.findViewById(R.id.user_notice_btn);
        cancel_btn = (SuperButton) mRootView.findViewById(R.id.cancel_btn);

        rent_driver_info = (ViewGroup) mRootView.findViewById(R.id.rent_driver_info);
        driver_head_civ = (CircleImageView) mRootView.findViewById(R.id.driver_head_civ);
        driver_name_tv = (SuperTextView) mRootView.findViewById(R.id.driver_name_tv);
        driver_phone_iv = (ImageView) mRootView.findViewById(R.id.driver_phone_iv);
        password_outer = (ViewGroup) mRootView.findViewById(R.id.password_outer);


        time_htv = (SuperTextView) mRootView.findViewById(R.id.time_htv);
        fee_total_htv = (SuperTextView) mRootView.findViewById(R.id.fee_total_htv);
        refund_rent_fee_htv = (SuperTextView) mRootView.findViewById(R.id.refund_rent_fee_htv);
        refund_violation_fee_htv = (SuperTextView) mRootView.findViewById(R.id.refund_violation_fee_htv);
        get_rule_stv = (SuperTextView) mRootView.findViewById(R.id.get_rule_stv);
    }

    private String getTimeSpan(String startTime) {
        // Parses the time string with HTimeUtil and asks TimeUtils for the span between that
        // moment and now at precision 3; setUpView passes the order end time here.
        return TimeUtils.getFitTimeSpanByNow(HTimeUtil.strTodate_YearMonthDayHM(startTime), 3);
    }

    private void setUpView() {
        // A null entity leaves every widget showing whatever it showed before.
        if (rentDetailEntity == null)
            return;
        get_rule_stv.setRightString(Html.fromHtml(mContext.getResources().getString(R.string.renting_waitreturn_tip2)));
        // The cancel button is relabelled here, and onClick makes it dial the fixed service number
        // rather than cancel anything.
        cancel_btn.setText("联系客服");
        // Status RENT gets the in-trip text and image; every other status, STARTGET included,
        // takes the else branch, which formats the span to endTime into an HTML string resource.
        if (rentDetailEntity.status.equals("RENT")) {
            status_tv.setText("您已启程，一路顺风");
            desc_tv.setText("繁忙中也别忘了欣赏沿途的风景~");
            Glide.with(mContext)
                    .load(R.mipmap.rent_status_rent_ing)
                    .into(status_iv);

        } else {
            status_tv.setText("行程即将结束");
            String str = Hutil.getStr(mContext, R.string.rent_status_wait_returncar);
            str = String.format(str, getTimeSpan(rentDetailEntity.endTime));
            desc_tv.setText(Html.fromHtml(str));
            Glide.with(mContext)
                    .load(R.mipmap.rent_status_wait_returncar)
                    .into(status_iv);
        }

        location_tv.setText(rentDetailEntity.terminalName);
        car_brand_tv.setText(rentDetailEntity.carBrandName);
        car_no_tv.setText(rentDetailEntity.plateNo);
        car_price_tv.setText(RentHelper.getPrice(rentDetailEntity.dayPrice) + "/天");
        // An empty gearbox hides the gear label; VISIBLE is set explicitly because setUpView
        // reruns on each refresh and an earlier pass may have hidden it.
        if (TextUtils.isEmpty(rentDetailEntity.gearbox)) {
            car_geartype_tv.setVisibility(View.GONE);
        } else {
            car_geartype_tv.setVisibility(View.VISIBLE);
            car_geartype_tv.setText(RentHelper.getGearTypeStr(rentDetailEntity.gearbox));
        }
        mImageLoader.displayImage(rentDetailEntity.ownerAvtar, owner_head_iv, PictureOption.getSimpleOptions());
        String str = mContext.getResources().getString(R.string.rent_owner_name);
        str = String.format(str, rentDetailEntity.ownerName);
        owner_name_tv.setText(Html.fromHtml(str));

        mImageLoader.displayImage(rentDetailEntity.carBrandPhoto, car_iv, PictureOption.getSimpleOptions());

        // The driver block appears only when a driver name exists. Inside it, RENT hides the
        // password row, STARTGET shows it only for a non-empty password, and any other status
        // leaves the row's visibility as it was.
        if (!TextUtils.isEmpty(rentDetailEntity.getDriverName)) {
            rent_driver_info.setVisibility(View.VISIBLE);
            mImageLoader.displayImage(rentDetailEntity.getDriverPhoto, driver_head_civ, PictureOption.getSimpleOptions());
            driver_name_tv.setLeftString(rentDetailEntity.getDriverName);
            driver_name_tv.setLeftTopString("取车司机");
            String status = rentDetailEntity.status;
            if (status.equals("RENT")) {
                driver_name_tv.setLeftBottomString("取还车请到机场航站楼附近，详细位置请与司机确认");
                password_outer.setVisibility(View.GONE);
            } else if (status.equals("STARTGET")) {
                driver_name_tv.setLeftBottomString("司机正前往机场取车");
                if (TextUtils.isEmpty(rentDetailEntity.getPassWord)) {
                    password_outer.setVisibility(View.GONE);
                } else {
                    password_outer.setVisibility(View.VISIBLE);
                    // Spreads the password over the row's boxes, one character per box.
                    fillPassword(rentDetailEntity.getPassWord.toCharArray());
                }
            }

        } else {
            rent_driver_info.setVisibility(View.GONE);
        }

        time_htv.setLeftString(HTimeUtil.getTimeShow(rentDetailEntity.startTime));
        time_htv.setCenterString(rentDetailEntity.rentDuration);
        time_htv.setRightString(HTimeUtil.getTimeShow(rentDetailEntity.endTime));
        // The total fee is set only when paymentInfo exists; otherwise the row keeps its previous
        // text.
        if (rentDetailEntity.paymentInfo != null) {
            fee_total_htv.setRightString(RentHelper.getRealPayFeeStr(rentDetailEntity.paymentInfo.realPayFee));

        }
        refund_violation_fee_htv.setRightString(RentHelper.getPrice(rentDetailEntity.violationDeposit));

    }

    /**
     * Writes character i of the password into child i of password_ll; the loop count comes from
     * the layout's child count, not the password length, and each child is cast to TextView.
     */
    private void fillPassword(char[] passwordChars) {
        for (int i = 0; i < password_ll.getChildCount(); i++) {
            ((TextView) password_ll.getChildAt(i)).setText("" + passwordChars[i]);
        }
    }

    /**
     * Row whose right text shows an HTML tip and opens an H5 page when tapped; it is assigned in
     * initView with the other widgets.
     */
    SuperTextView get_rule_stv;
    private void addListener() {
        driver_phone_iv.setOnClickListener(this);
        rent_car_owner_info.setOnClickListener(this);
        change_rule_btn.setOnClickListener(this);
        user_notice_btn.setOnClickListener(this);
        cancel_btn.setOnClickListener(this);
        // All six views share this object as listener, and onClick dispatches on their ids.
        fee_total_htv.setOnClickListener(this);


        get_rule_stv.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                RentHelper.goH5Activity(mContext,"事故处理流程","http://static.rentapp.example/pick_free/home/#/rent_car/explain/process");
            }
        });

        // A pull runs getOrderDetail after a 100 ms delay posted on the refresh view itself; the
        // request callback is also handed mPullToRefresh.
        mPullToRefresh.setOnRefreshListener(() -> {
            mPullToRefresh.postDelayed(new Runnable() {

                @Override
                public void run() {
                    getOrderDetail();
                }
            }, 100);
        });
    }

    public void getOrderDetail() {
        if (rentDetailEntity == null) {
            return;
        }
        // Requests the order by the id of the entity currently held, so a refresh always reloads
        // the same order.
        Call<RentDetailResp> call = FbtApiManager.getInstance().getFbtApi().rent_order_detail("v1.0.0", rentDetailEntity.id);
        call.enqueue(new MyHttpCallback3<RentDetailResp>(mContext, mPullToRefresh, null) {
            @Override
            public void onSuccess(Response<RentDetailResp> response) {
                // A null result leaves both the old entity and the screen unchanged.
                if (response.body().result != null) {
                    rentDetailEntity = response.body().result;

                    // Only RENT and STARTGET keep this screen; any other status finishes the
                    // current activity and starts RentDetailFromHomeActivity with the fresh entity
                    // under the extra key detail.
                    if (!"RENT".equals(rentDetailEntity.status) && !"STARTGET".equals(rentDetailEntity.status)) {
                        mContext.finish();
                        Intent intent = new Intent(mContext, RentDetailFromHomeActivity.class);
                        intent.putExtra("detail", rentDetailEntity);
                        ActivityUtils.startActivity(intent);
                    } else {
                        // Redraws in place; listeners need not be re-added because every handler
                        // reads rentDetailEntity at click time.
                        setUpView();
                    }
                }
            }
        });
    }

    private void onClickCallDriver() {
        // Dials only when a driver phone is present; ACTION_DIAL opens the dialer with the number
        // filled in and does not place the call itself.
        if (rentDetailEntity != null && !TextUtils.isEmpty(rentDetailEntity.getDriverPhone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + rentDetailEntity.getDriverPhone));
            mContext.startActivity(intent);
        }
    }

    private void onClickCallServer() {
        // The dialed number is fixed in code and taken from no field of the order.
        if (rentDetailEntity != null) {
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + "400-000-0000"));
            mContext.startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // With no order loaded, every tap is ignored.
        if (rentDetailEntity == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.driver_phone_iv:
                onClickCallDriver();
                break;
            case R.id.rent_car_owner_info:
                // Opens the car detail using the plate number, order id and owner avatar of the
                // order currently held.
                RentHelper.goRentCarDetail(mContext, rentDetailEntity.plateNo, rentDetailEntity.id,
                        rentDetailEntity.ownerAvtar);
                break;
            case R.id.change_rule_btn:
                RentHelper.goH5Activity(mContext,"退改规则","http://static.rentapp.example/pick_free/home/#/rent_car/explain/rule");

                break;
            case R.id.user_notice_btn:
                RentHelper.goH5Activity(mContext,"用户须知","http://static.rentapp.example/pick_free/home/#/rent_car/explain/guide");

                break;
            case R.id.cancel_btn:
                onClickCallServer();
                break;
            case R.id.fee_total_htv:
                // Passes the root view and the current entity so the dialog shows the fees of the
                // order on screen.
                RentHelper.showTotalFeeDialog(mRootView, mContext, rentDetailEntity);
                break;
        }
    }

    @Override
    public View getRootView() {
        return mRootView;
    }
}
