/*
 * Builds and refreshes the settlement screen of a rental order from a RentDetailEntity. That
 * screen shows status, car, owner, rental period, fees, deposit refund, violation state and
 * comment actions. The constructor inflates the layout and looks up every child view once in
 * initView. buildView then stores the entity, fills the views in setUpView and wires the click and
 * pull-to-refresh listeners. A pull refresh fetches the order again by id: while it is still
 * RETURNED the same views are refilled, otherwise the hosting activity is finished and the detail
 * screen is opened with the new entity. Clicks are dispatched by view id and all read the current
 * rentDetailEntity.
 */
package com.selvito.feibotong.order_module.rent;

import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.rent.RentDetailEntity;
import com.selvito.feibotong.bean.resp.rent.RentDetailResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.FbtApiManager;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.ActivityUtil;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.PictureOption;
import com.selvito.feibotong.module_base.widget.CircleImageView;
import com.selvito.feibotong.module_userinfo.ViolationListActivity;
import com.selvito.feibotong.order_module.rent.callback.GetRootViewCallBack;
import com.yalantis.taurus.PullToRefreshView;

import retrofit2.Response;

public class RentSettleViewMgr implements View.OnClickListener, GetRootViewCallBack {
    public BaseActivityNew mContext;
    ImageLoader mImageLoader;
    /**
     * Order currently shown; replaced by the result of getOrderDetail on success. While it is
     * null, setUpView, getOrderDetail and onClick all return without doing anything.
     */
    RentDetailEntity rentDetailEntity;

    private LinearLayoutCompat fee_outer_ll;
    private SuperTextView fee_total_htv;
    private TextView status_tv;
    private ImageView status_iv;
    private TextView desc_tv;
    private TextView location_tv;

    ViewGroup rent_car_owner_info;

    private ImageView car_iv;
    private TextView car_brand_tv;
    private TextView car_no_tv;
    private TextView car_price_tv;
    private TextView car_geartype_tv;

    private View owner_info_rl;
    private CircleImageView owner_head_iv;
    private TextView owner_name_tv;

    private SuperTextView time_htv;

    private LinearLayoutCompat refund_ll;
    private SuperTextView refund_status_htv;
    private SuperTextView refund_rent_fee_htv;
    private SuperTextView refund_violation_fee_htv;

    private SuperTextView violation_fee_htv;

    private ViewGroup rent_violation_ll;
    private TextView violation_title_tv;
    private TextView violation_desc_tv;

    private View bottom_divider;
    private View search_violation_ll;
    private TextView go_comment_tv;
    private AppCompatButton comment_btn;
    private AppCompatButton search_violation_btn;

    /**
     * Inflated in the constructor and handed to the host through getRootView; every view field
     * below is looked up inside it.
     */
    public View mRootView;
    private PullToRefreshView mPullToRefresh;

    public RentSettleViewMgr(BaseActivityNew context, RentDetailEntity mRentDetail) {
        this.mRootView = View.inflate(context, R.layout.rent_settle_layout, null);
        mPullToRefresh = mRootView.findViewById(R.id.pull_to_refresh);
        mContext = context;
        // initView must run before buildView because setUpView and addListener dereference the
        // view fields it assigns. mContext must already be set, since setUpView passes it to Glide
        // and to resource lookups.
        initView();
        buildView(mRentDetail);
    }

    /**
     * Can be called again with another entity. setOnClickListener replaces the previous listener,
     * so repeating addListener does not stack click handlers.
     */
    public void buildView(RentDetailEntity mRentDetail) {
        this.rentDetailEntity = mRentDetail;
        setUpView();
        addListener();
    }

    private void initView() {
        mImageLoader = ImageLoader.getInstance();


        status_tv = mRootView.findViewById(R.id.status_tv);
        status_iv = mRootView.findViewById(R.id.status_iv);
        desc_tv = mRootView.findViewById(R.id.desc_tv);
        location_tv = mRootView.findViewById(R.id.location_tv);
        rent_car_owner_info = mRootView.findViewById(R.id.rent_car_owner_info);

        car_iv = mRootView.findViewById(R.id.car_iv);
        car_brand_tv = mRootView.findViewById(R.id.car_brand_tv);
        car_no_tv = mRootView.findViewById(R.id.car_no_tv);
        car_price_tv = mRootView.findViewById(R.id.car_price_tv);
        car_geartype_tv = mRootView.findViewById(R.id.car_geartype_tv);

        owner_info_rl = mRootView.findViewById(R.id.owner_info_rl);
        owner_head_iv = mRootView.findViewById(R.id.owner_head_iv);
        owner_name_tv = mRootView.findViewById(R.id.owner_name_tv);
        time_htv = mRootView.findViewById(R.id.time_htv);
        fee_total_htv = mRootView.findViewById(R.id.fee_total_htv);
        fee_outer_ll = mRootView.findViewById(R.id.fee_outer_ll);
        refund_status_htv = mRootView.findViewById(R.id.refund_status_htv);
        refund_ll = mRootView.findViewById(R.id.refund_ll);
        refund_rent_fee_htv = mRootView.findViewById(R.id.refund_rent_fee_htv);
        refund_violation_fee_htv = mRootView.findViewById(R.id.refund_violation_fee_htv);
        violation_fee_htv = mRootView.findViewById(R.id.violation_fee_htv);

        rent_violation_ll = mRootView.findViewById(R.id.rent_violation_ll);
        violation_title_tv = mRootView.findViewById(R.id.violation_title_tv);
        violation_desc_tv = mRootView.findViewById(R.id.violation_desc_tv);
        search_violation_ll = mRootView.findViewById(R.id.search_violation_ll);

        go_comment_tv = mRootView.findViewById(R.id.go_comment_tv);
        bottom_divider = mRootView.findViewById(R.id.bottom_divider);
        comment_btn = mRootView.findViewById(R.id.comment_btn);
        search_violation_btn = mRootView.findViewById(R.id.search_violation_btn);

    }

    private void setUpView() {
        // With no entity the views keep whatever the layout or an earlier fill left in them.
        if (rentDetailEntity == null) {
            return;
        }
        // Title and image are fixed for this screen whatever the entity's status says, and the
        // description line is hidden.
        status_tv.setText(Html.fromHtml(Hutil.getStr(mContext, R.string.rent_status_wait_settle)));
        desc_tv.setVisibility(View.GONE);
        Glide.with(mContext).load(R.mipmap.rent_status_settle).into(status_iv);

        location_tv.setText(rentDetailEntity.terminalName);

        car_brand_tv.setText(rentDetailEntity.carBrandName);
        car_no_tv.setText(rentDetailEntity.plateNo);
        // dayPrice is turned into a string before RentHelper.getPrice formats it, and "/天" marks
        // it as a per-day price.
        car_price_tv.setText(RentHelper.getPrice("" + rentDetailEntity.dayPrice) + "/天");
        // TextUtils.isEmpty is true for both null and "", so the gear label is hidden in either
        // case instead of showing an empty chip.
        if (TextUtils.isEmpty(rentDetailEntity.gearbox)) {
            car_geartype_tv.setVisibility(View.GONE);
        } else {
            car_geartype_tv.setVisibility(View.VISIBLE);
            car_geartype_tv.setText(RentHelper.getGearTypeStr(rentDetailEntity.gearbox));
        }

        mImageLoader.displayImage(rentDetailEntity.ownerAvtar, owner_head_iv, PictureOption.getSimpleOptions());
        String ownerNameText = String.format(mContext.getResources().getString(R.string.rent_owner_name), rentDetailEntity.ownerName);
        owner_name_tv.setText(Html.fromHtml(ownerNameText));
        mImageLoader.displayImage(rentDetailEntity.carBrandPhoto, car_iv, PictureOption.getSimpleOptions());

        time_htv.setLeftString(HTimeUtil.getTimeShow(rentDetailEntity.startTime));
        time_htv.setCenterString(rentDetailEntity.rentDuration);
        time_htv.setRightString(HTimeUtil.getTimeShow(rentDetailEntity.endTime));

        // The total is only written when paymentInfo exists. Otherwise the row keeps its earlier
        // text, which on a refresh is the previous order's value.
        if (rentDetailEntity.paymentInfo != null) {
            fee_total_htv.setRightString(RentHelper.getRealPayFeeStr(rentDetailEntity.paymentInfo.realPayFee));
        }
        // The rent deposit row always shows the fixed no-deposit text. The violation deposit is
        // shown as received, prefixed with the yuan sign.
        refund_rent_fee_htv.setRightString("免押金");
        refund_violation_fee_htv.setRightString("¥" + rentDetailEntity.violationDeposit);

        // The row is shown only when the converted charge is positive: "0" gives 0 and the row is
        // hidden, while "12.5" gives 12.5 and it is shown. The text is set in both branches so the
        // row already holds the current value if it becomes visible later.
        if (RentHelper.Convert2DoubleFee(rentDetailEntity.violationCharge) > 0) {
            violation_fee_htv.setRightString(RentHelper.getPrice(rentDetailEntity.violationCharge));
            violation_fee_htv.setVisibility(View.VISIBLE);
        } else {
            violation_fee_htv.setRightString(RentHelper.getPrice(rentDetailEntity.violationCharge));
            violation_fee_htv.setVisibility(View.GONE);
        }

        // Resets the banner, refund sub-lines and search button before the switch so a refresh
        // from UNPAY to another state leaves no stale banner or button behind.
        rent_violation_ll.setVisibility(View.GONE);

        refund_status_htv.setLeftBottomString("");
        refund_status_htv.setRightBottomString("");
        search_violation_btn.setVisibility(View.GONE);
        // violationStatus must be non-null, because switching on a null String throws
        // NullPointerException. Any value not listed keeps the reset defaults.
        switch (rentDetailEntity.violationStatus) {
            case "UNCHECK":
                // The feedback estimate appears only when a feedback time was sent; both bottom
                // strings are set together.
                if (!TextUtils.isEmpty(rentDetailEntity.violationFeedBackTime)) {
                    refund_status_htv.setLeftBottomString("预计 " + rentDetailEntity.violationFeedBackTime + " 前反馈违章情况");
                    refund_status_htv.setRightBottomString(" ");
                }
                break;

            // An unpaid violation shows the warning banner with the processing deadline and offers
            // the search button.
            case "UNPAY":
                rent_violation_ll.setVisibility(View.VISIBLE);
                violation_title_tv.setText("有违章，请处理");
                violation_desc_tv.setText("请于" + rentDetailEntity.violationProcessLimitTime + "之前处理完违章，超时未处理，速停会自行处理，并收取一定的服务费");
                search_violation_btn.setVisibility(View.VISIBLE);
                break;

            // After the user has paid, only the search button is offered, with no banner.
            case "USERPAYED":
                search_violation_btn.setVisibility(View.VISIBLE);
                break;
        }

        // The two comment controls are mutually exclusive. With no comment the user gets the
        // button to write one, otherwise the link to view the existing one.
        if (rentDetailEntity.comment == null) {
            go_comment_tv.setVisibility(View.GONE);
            comment_btn.setVisibility(View.VISIBLE);
        } else {
            go_comment_tv.setVisibility(View.VISIBLE);
            comment_btn.setVisibility(View.GONE);
        }

        // Because of the step above, comment_btn is always GONE whenever go_comment_tv is VISIBLE.
        // The divider therefore only appears for an order that has a comment while the search
        // button is showing, that is UNPAY or USERPAYED. For example, a commented order in UNCHECK
        // gets no divider.
        if (go_comment_tv.getVisibility()==View.VISIBLE&&(search_violation_btn.getVisibility()==View.VISIBLE||comment_btn.getVisibility()==View.VISIBLE)){
            bottom_divider.setVisibility(View.VISIBLE);
        }else {
            bottom_divider.setVisibility(View.GONE);
        }
    }

    private void addListener() {
        fee_total_htv.setOnClickListener(this);
        comment_btn.setOnClickListener(this);
        go_comment_tv.setOnClickListener(this);
        search_violation_btn.setOnClickListener(this);
        rent_car_owner_info.setOnClickListener(this);
        // The fetch is posted 100 ms after the pull gesture fires rather than run directly inside
        // the listener.
        mPullToRefresh.setOnRefreshListener(() -> mPullToRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                getOrderDetail();
            }
        }, 100));
    }


    /**
     * Requests the order by the current entity's id with the fixed version argument "v1.0.0";
     * mPullToRefresh is passed to the callback together with the context.
     */
    public void getOrderDetail() {
        if (rentDetailEntity == null) {
            return;
        }
        FbtApiManager.getInstance()
                .getFbtApi()
                .rent_order_detail("v1.0.0", rentDetailEntity.id)
                .enqueue(new MyHttpCallback3<RentDetailResp>(mContext, mPullToRefresh, null) {
                    @Override
                    public void onSuccess(Response<RentDetailResp> response) {
                        // A body whose result is null leaves the screen unchanged.
                        if (response.body().result != null) {
                            rentDetailEntity = response.body().result;
                            // Only a RETURNED order belongs on this screen, so it is refilled in
                            // place. Any other status finishes the current activity and opens
                            // RentDetailFromHomeActivity with the new entity under the "detail"
                            // extra.
                            if ("RETURNED".equals(rentDetailEntity.status)) {
                                setUpView();
                            } else {
                                mContext.finish();
                                Intent intent = new Intent(mContext, RentDetailFromHomeActivity.class);
                                intent.putExtra("detail", rentDetailEntity);
                                ActivityUtils.startActivity(intent);
                            }
                        }
                    }
                });
    }

    /**
     * The comment editor gets the order id plus the brand name and photo for its header.
     */
    private void onClickComment() {
        Intent intent = new Intent(mContext, RentCommentActivity.class);
        intent.putExtra("id", rentDetailEntity.id);
        intent.putExtra("brandName", rentDetailEntity.carBrandName);
        intent.putExtra("carPhoto", rentDetailEntity.carBrandPhoto);
        ActivityUtils.startActivity(intent);
    }

    /**
     * The violation list is opened without any order data.
     */
    private void doSearchViolationBtn() {
        ActivityUtil.switchTo(mContext, ViolationListActivity.class);
    }

    /**
     * Passes the existing comment object, which setUpView only makes reachable when it is
     * non-null.
     */
    private void onClickGoComment() {
        Intent intent = new Intent(mContext, RentCommentInfoActivity.class);
        intent.putExtra("brandName", rentDetailEntity.carBrandName);
        intent.putExtra("carPhoto", rentDetailEntity.carBrandPhoto);
        intent.putExtra("comment", rentDetailEntity.comment);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive before an entity exists are ignored, because every handler below
        // reads its fields.
        if (rentDetailEntity == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.fee_total_htv:
                RentHelper.showTotalFeeDialog(mRootView, mContext, rentDetailEntity);
                break;
            case R.id.comment_btn:
                onClickComment();
                break;
            case R.id.search_violation_btn:
                doSearchViolationBtn();
                break;
            case R.id.go_comment_tv:
                onClickGoComment();
                break;
            case R.id.rent_car_owner_info:
                // The car detail screen receives plate, order id and the owner avatar.
                RentHelper.goRentCarDetail(mContext, rentDetailEntity.plateNo, rentDetailEntity.id, rentDetailEntity.ownerAvtar);
                break;

        }
    }

    /**
     * Lets the host fetch the inflated root in order to place it on screen.
     */
    @Override
    public View getRootView() {
        return mRootView;
    }
}
