/*
 * Shows the wash and oil add-on cards for a park order and opens the more-service screen when a
 * card is tapped. build() runs initView, setupView and setListener in that order. setupView resets
 * both cards to a dark, untagged, visible baseline, then lights and tags a card for each matching
 * entry in serviceorders. It then asks getThirdService4 for the available configuration. When that
 * reply arrives later, it hides cards that have neither an order nor a config and hides the root
 * once both are gone. So the final layout settles only after the network reply. From status 25 on,
 * cards without an order are hidden and cards become tappable only if orders exist.
 */
package com.selvito.feibotong.order_module.daibo.viewmgr;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.entity.ThirdServiceEntity4;
import com.selvito.feibotong.bean.resp.ParkOrderDetail4;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.order_module.MoreServiceActivity4;
import com.selvito.feibotong.order_module.daibo.BaseOrderActivity;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 【公共】更多服务，加油服务，洗车服务的标签显示
 *
 */

public class ComMoreServiceViewMgr4 {

    ImageView mOilIv;
    TextView mOilTitleTv;
    TextView mOilTag1Tv;
    TextView mOilTag2Tv;
    TextView mOilDescTv;
    CheckedTextView mOilStatusCtv;
    ImageView mOilArrowIv;
    ImageView mWashIv;
    TextView mWashTitleTv;
    TextView mWashTag1Tv;
    TextView mWashTag2Tv;
    TextView mWashDescTv;
    CheckedTextView mWashStatusCtv;
    ImageView mWashArrowIv;
    LinearLayout mComMoreserviceRoot;
    ViewGroup mOilOuterCsl;
    ViewGroup mWashOUterCsl;
    @Bind(R.id.oil_divider)
    View mOilDivider;

    private View mRootView;
    private BaseOrderActivity mContext;
    public ParkOrderDetail4 mOrder;

    public ComMoreServiceViewMgr4(BaseOrderActivity context, ParkOrderDetail4 order, View root) {
        //这里必须是根view
        mRootView = root;
        ButterKnife.bind(root);
        mContext = context;
        this.mOrder = order;
    }

    /**
     * The three steps depend on each other in order. If setupView throws, setListener never runs
     * and the cards stay untappable.
     */
    public void build() {
        try {
            initView();
            setupView();
            setListener();
        } catch (Exception ex) {
            LogUtils.e("---ComMoreServiceViewMgr4---" + ex.getMessage());
        }
    }

    private void initView() {
        mOilIv = (ImageView) mRootView.findViewById(R.id.oil_iv);
        mOilTitleTv = (TextView) mRootView.findViewById(R.id.oil_title_tv);
        mOilTag1Tv = (TextView) mRootView.findViewById(R.id.oil_tag1_tv);
        mOilTag2Tv = (TextView) mRootView.findViewById(R.id.oil_tag2_tv);
        mOilDescTv = (TextView) mRootView.findViewById(R.id.oil_desc_tv);
        mOilStatusCtv = (CheckedTextView) mRootView.findViewById(R.id.oil_status_ctv);
        mOilArrowIv = (ImageView) mRootView.findViewById(R.id.oil_arrow_iv);
        mWashIv = (ImageView) mRootView.findViewById(R.id.wash_iv);
        mWashTitleTv = (TextView) mRootView.findViewById(R.id.wash_title_tv);
        mWashTag1Tv = (TextView) mRootView.findViewById(R.id.wash_tag1_tv);
        mWashTag2Tv = (TextView) mRootView.findViewById(R.id.wash_tag2_tv);
        mWashDescTv = (TextView) mRootView.findViewById(R.id.wash_desc_tv);
        mWashStatusCtv = (CheckedTextView) mRootView.findViewById(R.id.wash_status_ctv);
        mWashArrowIv = (ImageView) mRootView.findViewById(R.id.wash_arrow_iv);
        mComMoreserviceRoot = (LinearLayout) mRootView.findViewById(R.id.com_moreservice_root);
        mOilOuterCsl = (ViewGroup) mRootView.findViewById(R.id.oil_outer_csl);
        mWashOUterCsl = (ViewGroup) mRootView.findViewById(R.id.wash_outer_csl);
        mOilDivider = mRootView.findViewById(R.id.oil_divider);

    }

    /**
     * Holds the last decoded third-service reply. It is written only inside the network callback,
     * so it stays null until a reply arrives.
     */
    ThirdServiceEntity4 recordBean;

    private void setupView() {

        // Resetting to the baseline first means each setupView run starts from the same state,
        // whatever earlier runs showed.
        mWashTag1Tv.setVisibility(View.GONE);
        mWashTag2Tv.setVisibility(View.GONE);
        mOilTag1Tv.setVisibility(View.GONE);
        mOilTag2Tv.setVisibility(View.GONE);
        mWashStatusCtv.setVisibility(View.GONE);
        mOilStatusCtv.setVisibility(View.GONE);

        mWashIv.setImageResource(R.drawable.home_card_wash_dark);
        mOilIv.setImageResource(R.drawable.home_card_oil_dark);
        mOilDivider.setVisibility(View.VISIBLE);
        mWashOUterCsl.setVisibility(View.VISIBLE);
        mOilOuterCsl.setVisibility(View.VISIBLE);
        if (mOrder.serviceorders != null && mOrder.serviceorders.size() > 0) {
            mRootView.setVisibility(View.VISIBLE);
            boolean hasOil = false;
            boolean hasWash = false;
            for (int i = 0; i < mOrder.serviceorders.size(); i++) {
                JSONObject jsonObject = mOrder.serviceorders.getJSONObject(i);
                // fastjson's getIntValue returns 0 for an absent key. An entry without servicetype
                // therefore matches neither card.
                int serviceType = jsonObject.getIntValue("servicetype");
                int serviceStatus = jsonObject.getIntValue("servicestatus");
                String showText = jsonObject.getString("show");
                // Type 1 fills the wash card. If several type 1 entries exist, the last one's text
                // wins in tag1. Service status 50 reveals the checked status view.
                if (serviceType == 1) {
                    mWashIv.setImageResource(R.drawable.home_card_wash_light);
                    mWashOUterCsl.setVisibility(View.VISIBLE);
                    mWashTag1Tv.setVisibility(View.VISIBLE);
                    mWashTag1Tv.setText(showText);
                    if (serviceStatus == 50) {
                        mWashStatusCtv.setVisibility(View.VISIBLE);
                    }
                    hasWash = true;
                }

                // Type 10 fills the oil card the same way, and any other servicetype is ignored.
                if (serviceType == 10) {
                    mOilIv.setImageResource(R.drawable.home_card_oil_light);
                    mOilOuterCsl.setVisibility(View.VISIBLE);
                    mOilTag1Tv.setVisibility(View.VISIBLE);
                    mOilTag1Tv.setText(showText);
                    if (serviceStatus == 50) {
                        mOilStatusCtv.setVisibility(View.VISIBLE);
                    }
                    hasOil = true;
                }
            }

            // From status 25 on, a card with no order is hidden. Hiding the wash card also hides
            // the divider between the two cards.
            if (mOrder.status >= 25) {
                if (!hasOil) {
                    mOilOuterCsl.setVisibility(View.GONE);
                }
                if (!hasWash) {
                    mWashOUterCsl.setVisibility(View.GONE);
                    mOilDivider.setVisibility(View.GONE);
                }
            }

            // The config is still fetched when orders exist. The flags stop the callback from
            // hiding a card that already has an order.
            getMoreServiceInfo(hasOil, hasWash);

        } else {
            // With no service orders, status 25 and above hides the whole section without any
            // request. Below 25, both flags are false, so the reply alone decides each card.
            if (mOrder.status >= 25) {
                mRootView.setVisibility(View.GONE);
            } else {
                getMoreServiceInfo(false, false);
            }
        }
    }

    private void getMoreServiceInfo(final boolean hasOil, final boolean hasWash) {
        if (mOrder == null)
            return;
        // The request is keyed only by the order's serialnumber. The rest of this method runs in
        // onResponse after the reply arrives.
        mContext.fbtApi.getThirdService4(null, null, mOrder.serialnumber).enqueue(new MyHttpCallback<JSONObject>(mContext, null, null) {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                try {
                    JSONObject object = response.body();
                    // A null body makes this throw, which is caught below. The cards then keep
                    // whatever setupView left.
                    recordBean = object.toJavaObject(ThirdServiceEntity4.class);

                    // The wash card, with its divider, is hidden only when there is no wash order
                    // and washconfig is null or empty. The else-if branch changes nothing.
                    if (!hasWash && (recordBean.washconfig == null || recordBean.washconfig.size() == 0)) {
                        mWashOUterCsl.setVisibility(View.GONE);
                        mOilDivider.setVisibility(View.GONE);
                    } else if (!hasWash && mWashOUterCsl.getVisibility() == View.VISIBLE) {

                    }
                    // The oil card is hidden when there is no oil order and either oilconfig or
                    // its oilgas is null.
                    if (!hasOil && (recordBean.oilconfig == null || recordBean.oilconfig.oilgas == null)) {
                        mOilOuterCsl.setVisibility(View.GONE);
                    }

                    // The root's visibility is recomputed from both cards. For example, no wash
                    // order with an empty washconfig, but an oil config present, leaves the root
                    // visible with only the oil card.
                    if (mWashOUterCsl.getVisibility()==View.GONE && mOilOuterCsl.getVisibility()==View.GONE){
                        mRootView.setVisibility(View.GONE);
                    }else{
                        mRootView.setVisibility(View.VISIBLE);
                    }

                    // The fee line is filled only for a visible oil card without an order. For
                    // example, oilservicefee 5 gives "收取5元加油服务费". Tag2 appears only when
                    // oildiscounts is non-empty.
                    if (!hasOil &&  mOilOuterCsl.getVisibility() == View.VISIBLE) {
                        mOilDescTv.setText("收取" + (recordBean.oilservicefee) + "元加油服务费");
                        if (!TextUtils.isEmpty(recordBean.oildiscounts)) {
                            mOilTag2Tv.setVisibility(View.VISIBLE);
                            mOilTag2Tv.setText(recordBean.oildiscounts);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {

            }

        });
    }

    private void setListener() {
        // Taps are enabled below status 25, or at any status when service orders exist. At 25 and
        // up with no orders, no listener is set.
        if (mOrder.status < 25 || (mOrder.serviceorders != null && mOrder.serviceorders.size() > 0)) {
            mWashOUterCsl.setOnClickListener(v -> switchToThirdServiceActivity("SHOW_WASH"));
            mOilOuterCsl.setOnClickListener(v -> switchToThirdServiceActivity("SHOW_OIL"));
        }
    }

    /**
     * Passes the order context to MoreServiceActivity4. showType is "SHOW_WASH" or "SHOW_OIL" from
     * the card listeners.
     */
    public void switchToThirdServiceActivity(String showType) {
        Bundle bundle = new Bundle();
        bundle.putString("showType", showType);
        bundle.putString("serialnumber", mOrder.serialnumber);
        bundle.putInt("orderStatus", mOrder.status);
        bundle.putInt("terminalId", mOrder.terminalid);
        bundle.putString("cityName", mOrder.cityname);
        // A null order list is sent as "[]", so the receiving screen always gets a JSON array
        // string.
        bundle.putString("infoArray", mOrder.serviceorders != null ? mOrder.serviceorders.toJSONString() : "[]");
        Intent intent = new Intent(mContext, MoreServiceActivity4.class);
        intent.putExtras(bundle);
        UIUtils.startActivityNextAnim(intent);
    }

}
