/*
 * Shows the return leg of an order: driver details, the return time, and a breakdown of each fee,
 * each discount and the amount actually paid. A record passed to newInstance is stored as a
 * Serializable argument; initData reads it back into orderdetail and fills the ButterKnife-bound
 * views. Most optional fee and discount rows appear only when their amount is present and
 * non-zero, while the parking rows always show. initView, initData and initEvent override
 * BaseTabFragment. Inside initData order matters, because the bottom divider is decided from the
 * coupon and flybean rows set just before it.
 */
package com.selvito.feibotong.order_module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.entity.TipFeeEntity;
import com.selvito.feibotong.bean.resp.OrderDetailResp;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.StringUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.webview.H5Activity;
import com.selvito.feibotong.module_base.widget.CircleImageView;

import io.lorbeza.properratingbar.ProperRatingBar;

import java.util.Date;
import java.util.List;

/**
 * 送回点的页面
 */
public class OrderDetailReturningFragment extends BaseTabFragment implements View.OnClickListener {
    @Bind(R.id.civ_pickdriver_avatar)
    CircleImageView civPickDriverAvatar;
    @Bind(R.id.tv_pickdriver_name)
    TextView tvPickdriverName;
    @Bind(R.id.tv_pickdriver_empno)
    TextView tvPickdriverEmpno;
    @Bind(R.id.rb_returning_driver_score)
    ProperRatingBar rbReturningDriverScore;
    @Bind(R.id.tv_rule)
    TextView tvRule;

    @Bind(R.id.picktime_tv)
    TextView mPicktimeTv;//送回时间
    @Bind(R.id.temporaryFee_desc_tv)
    TextView mTemporaryFeeDescTv;
    @Bind(R.id.temporaryFee_tv)
    TextView mTemporaryFeeTv;
    @Bind(R.id.thankFee_desc_tv)
    TextView mThankFeeDescTv;
    @Bind(R.id.thankFee_tv)
    TextView mThankFeeTv;
    @Bind(R.id.totalfee_tv)
    TextView mTotalfeeTv;
    @Bind(R.id.coupon_money_desc_tv)
    TextView mCouponMoneyDescTv;//优惠券抵用金额描述
    @Bind(R.id.coupon_money_tv)
    TextView mCouponMoneyTv;
    @Bind(R.id.flybean_money_desc_tv)
    TextView mFlybeanMoneyDescTv;
    @Bind(R.id.flybean_money_tv)
    TextView mFlybeanMoneyTv;
    @Bind(R.id.realfee_tv)
    TextView mRealfeeTv;
    @Bind(R.id.temporaryFee_rl)
    RelativeLayout mTemporaryFeeRl;
    @Bind(R.id.thankfee_rl)
    RelativeLayout mThankfeeRl;
    @Bind(R.id.park_fee_title_tv)
    TextView parkFeeTitleTv;
    @Bind(R.id.park_time_range_tv)
    TextView parkTimeRangeTv;
    @Bind(R.id.park_fee_tv)
    TextView parkingFeeTv;
    @Bind(R.id.coupon_money_rl)
    RelativeLayout mCouponMoneyRl;
    @Bind(R.id.flybean_money_rl)
    RelativeLayout mFlybeanMoneyRl;
    @Bind(R.id.divider_bottom)
    View mDividerBottom;
    @Bind(R.id.parking_service_fee_layout)
    ViewGroup parkingServiceFeeLayout;
    @Bind(R.id.parking_service_fee_tv)
    TextView parkingServiceFeeTv;
    @Bind(R.id.highway_fee_layout)
    ViewGroup highWayFeeLayout;
    @Bind(R.id.highway_fee_tv)
    TextView highwayFeeTv;

    @Bind(R.id.wash_fee_layout)
    ViewGroup washFeeLayout;
    @Bind(R.id.wash_fee_tv)
    TextView washFeeTv;
    @Bind(R.id.wash_title_tv)
    TextView washTitleTv;
    @Bind(R.id.oil_service_fee_layout)
    ViewGroup oilServiceFeeLayout;
    @Bind(R.id.oil_service_fee_tv)
    TextView oilServiceFeetv;

    /**
     * Read in initData from the arguments, so each instance shows its own record, also once the
     * process is recreated.
     */
    private OrderDetailResp.RecordEntity orderdetail;

    /**
     * Stores the record under the key "orderdetail", which initData reads back. Changing one key
     * without the other leaves initData with null, and its first field access throws.
     */
    public static OrderDetailReturningFragment newInstance(OrderDetailResp.RecordEntity recordEntity) {

        OrderDetailReturningFragment fragment = new OrderDetailReturningFragment();
        Bundle args = new Bundle();
        args.putSerializable("orderdetail", recordEntity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView() {
        // Inflates with a null parent, so the root's layout params are not resolved against any
        // container. Binding here fills the fields before initData uses them.
        View view = View.inflate(getActivity(), R.layout.layout_order_detail_returning, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        // Every line below dereferences the record without a null check, so the argument must be
        // set; newInstance always sets it.
        orderdetail = (OrderDetailResp.RecordEntity) getArguments().getSerializable("orderdetail");
        imageLoader.displayImage(orderdetail.returningdriveravatar, civPickDriverAvatar);
        tvPickdriverName.setText(orderdetail.returningdrivername);
        tvPickdriverEmpno.setText(orderdetail.returningdrivernumber);
        // The grade is rounded up before it reaches the rating bar, e.g. 4.2 becomes 5 and 4.0
        // stays 4.
        rbReturningDriverScore.setRating((int) Math.ceil(orderdetail.returningdrivergrade));
        // Times are held in seconds. Multiplying by the long literal 1000L gives milliseconds in
        // long arithmetic, so a value such as 1,700,000,000 seconds does not wrap around as int
        // would.
        mPicktimeTv.setText(HTimeUtil.dateToStr_MonthDayWeekHM(orderdetail.returningfinishedtime * 1000L));
        StringBuilder sb = new StringBuilder();

        // The row appears only for a non-null, non-empty tip list. The amount shown comes from the
        // separate fee field, not from summing the list.
        if (orderdetail.temporaryTipServices != null && orderdetail.temporaryTipServices.size() > 0) {
            mTemporaryFeeRl.setVisibility(View.VISIBLE);
            mTemporaryFeeDescTv.setText("加速派遣费用");
            mTemporaryFeeTv.setText(orderdetail.temporaryTipServiceFee + "元");
        } else {
            mTemporaryFeeRl.setVisibility(View.GONE);
        }

        if (orderdetail.thanksTipServices != null && orderdetail.thanksTipServices.size() > 0) {
            mThankfeeRl.setVisibility(View.VISIBLE);
            // The label is built from counts of the tip items by type; see getTipFeeDesc.
            mThankFeeDescTv.setText(getTipFeeDesc(orderdetail.thanksTipServices));
            mThankFeeTv.setText(orderdetail.thanksTipServiceFee + "元");
        } else {
            mThankfeeRl.setVisibility(View.GONE);
        }

        // The same test repeats for the highway, wash and oil rows. The value Hutil.formatDouble
        // returns must exceed 0.001 for the row to show; otherwise the row is GONE and takes no
        // space.
        if (Hutil.formatDouble(2, orderdetail.parkingservicefee) > 0.001f) {
            parkingServiceFeeLayout.setVisibility(View.VISIBLE);
            parkingServiceFeeTv.setText(StringUtils.getChineseMoney(Hutil.formatDouble(orderdetail.parkingservicefee, 2)));
        } else {
            parkingServiceFeeLayout.setVisibility(View.GONE);
        }

        // The parking title and amount have no visibility check, so they always show, even for a
        // zero fee.
        parkFeeTitleTv.setText("停车费（"+orderdetail.parkingtimedisplay+"）");
        parkingFeeTv.setText(StringUtils.getChineseMoney(orderdetail.parkingFee));
        String start_time = HTimeUtil.dateToStr_MonthDayWeekHM(orderdetail.parkingstartedtime * 1000L);
        // The parking range ends at the return completion time, the same value shown in
        // mPicktimeTv.
        String end_time = HTimeUtil.dateToStr_MonthDayWeekHM(orderdetail.returningfinishedtime * 1000L);
        parkTimeRangeTv.setText(start_time + " 至 " + end_time);

        if (Hutil.formatDouble(2, orderdetail.highwayfee) > 0.001f) {
            highWayFeeLayout.setVisibility(View.VISIBLE);
            highwayFeeTv.setText(StringUtils.getChineseMoney(Hutil.formatDouble(orderdetail.highwayfee, 2)));
        } else {
            highWayFeeLayout.setVisibility(View.GONE);
        }

        if (Hutil.formatDouble(2, orderdetail.washfee) > 0.001f) {
            washFeeLayout.setVisibility(View.VISIBLE);
            washFeeTv.setText(StringUtils.getChineseMoney(Hutil.formatDouble(orderdetail.washfee, 2)));
            // The wash title comes from the first non-null service order with servicetype 1, and
            // the break skips any later match. If none matches, the title keeps whatever it
            // already shows.
            if (orderdetail.serviceorders != null) {
                for (int i = 0; i < orderdetail.serviceorders.size(); i++) {
                    OrderDetailResp.RecordEntity.ServiceordersEntity serviceorder = orderdetail.serviceorders.get(i);
                    if (serviceorder != null && serviceorder.servicetype == 1) {
                        washTitleTv.setText(serviceorder.washtype);
                        break;
                    }
                }
            }
        } else {
            washFeeLayout.setVisibility(View.GONE);
        }

        if (Hutil.formatDouble(2, orderdetail.oilfee) > 0.001f) {
            oilServiceFeeLayout.setVisibility(View.VISIBLE);
            oilServiceFeetv.setText(StringUtils.getChineseMoney(Hutil.formatDouble(orderdetail.oilfee, 2)));
        } else {
            oilServiceFeeLayout.setVisibility(View.GONE);
        }

        mTotalfeeTv.setText("¥" + orderdetail.totalfee + "元");

        // The amount is a string. A null or empty value hides the row, as does one parsing to zero
        // such as "0.00". A value Double.parseDouble cannot read throws NumberFormatException and
        // stops initData; the same holds for feidoumoney below.
        if (!TextUtils.isEmpty(orderdetail.couponmoney) && Double.parseDouble(orderdetail.couponmoney) != 0) {
            mCouponMoneyRl.setVisibility(View.VISIBLE);
            mCouponMoneyDescTv.setText(getCouponMoneyString());
            mCouponMoneyTv.setText(orderdetail.couponmoney + "元");
        } else {
            mCouponMoneyRl.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(orderdetail.feidoumoney) && Double.parseDouble(orderdetail.feidoumoney) != 0) {
            mFlybeanMoneyRl.setVisibility(View.VISIBLE);
            mFlybeanMoneyTv.setText(orderdetail.feidoumoney + "元");
        } else {
            mFlybeanMoneyRl.setVisibility(View.GONE);
        }

        // Must come after both blocks above, since it reads the visibility they just set. The
        // divider shows when at least one of the two discount rows is visible.
        if (mFlybeanMoneyRl.getVisibility() == View.GONE && mCouponMoneyRl.getVisibility() == View.GONE) {
            mDividerBottom.setVisibility(View.GONE);
        } else {
            mDividerBottom.setVisibility(View.VISIBLE);
        }


        // An empty realfee falls back to "0.00". The value is placed into the order_detail_realfee
        // string with String.format, and Html.fromHtml renders any markup that resource holds.
        String totalfee = TextUtils.isEmpty(orderdetail.realfee) ? "0.00" : orderdetail.realfee;
        String fee = String.format(getResources().getString(R.string.order_detail_realfee), totalfee);
        mRealfeeTv.setText(Html.fromHtml(fee));
    }

    /**
     * 获取各种优惠券的金额明细
     */
    public String getCouponMoneyString() {
        // Appends one entry per coupon field with a non-zero amount, in the order wash, parking,
        // parking service; the first two entries end with a newline and the last does not. For
        // example, washcouponmoney "5" and parkingcouponmoney "10" with the third empty give "洗车券
        // 5元\n停车券 10元\n", ending in a newline. With all three zero or empty it returns an empty
        // string. It reads orderdetail, so it works only after initData has set it.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(orderdetail.washcouponmoney) && Double.parseDouble(orderdetail.washcouponmoney) != 0) {
            builder.append("洗车券 ");
            builder.append(orderdetail.washcouponmoney + "元");
            builder.append("\n");
        }

        if (!TextUtils.isEmpty(orderdetail.parkingcouponmoney) && Double.parseDouble(orderdetail.parkingcouponmoney) != 0) {
            builder.append("停车券 ");
            builder.append(orderdetail.parkingcouponmoney + "元");
            builder.append("\n");
        }

        if (!TextUtils.isEmpty(orderdetail.parkingservicecouponmoney) && Double.parseDouble(orderdetail.parkingservicecouponmoney) != 0) {
            builder.append("代泊券 ");
            builder.append(orderdetail.parkingservicecouponmoney + "元");
        }
        return builder.toString();
    }

    /**
     * 获取服务费详情描述
     */
    private String getTipFeeDesc(List<TipFeeEntity> thanksTipServices) {
        // Counts items by tipType 1, 2 and 3; any other type is counted nowhere and so left out of
        // the text. Every item must be non-null, or reading tipType throws.
        int size = thanksTipServices.size();
        int lugCount = 0, waterCount = 0, breadCount = 0;
        for (int i = 0; i < size; i++) {
            TipFeeEntity tipFeeEntity = thanksTipServices.get(i);
            if (tipFeeEntity.tipType == 1) {
                lugCount++;
            } else if (tipFeeEntity.tipType == 2) {
                waterCount++;
            } else if (tipFeeEntity.tipType == 3) {
                breadCount++;
            }
        }
        // Output order differs from the type numbers: type 2 comes first, then 1, then 3. A
        // separator goes before an entry only when an earlier one was written. For example, types
        // [1, 1, 3] give lugCount 2 and breadCount 1, producing "鸡腿 x 2、面包 x 1".
        StringBuilder sb = new StringBuilder();
        if (waterCount > 0) {
            sb.append("矿泉水 x ");
            sb.append(waterCount);
        }
        if (lugCount > 0) {
            if (waterCount > 0) {
                sb.append("、");
            }
            sb.append("鸡腿 x ");
            sb.append(lugCount);
        }
        if (breadCount > 0) {
            if (lugCount > 0 || waterCount > 0) {
                sb.append("、");
            }
            sb.append("面包 x ");
            sb.append(breadCount);
        }
        return sb.toString();
    }


    @Override
    public void initEvent() {
        // Only the rule text gets a click listener, so onClick needs to handle just that ID.
        tvRule.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rule:
                // The title comes from the order_fee_rule string. The booking time, stored in
                // seconds, gets the same *1000L step and is formatted by HTimeUtil before it is
                // appended as the page's bookingTime query parameter.
                Intent i = new Intent(getActivity(), H5Activity.class);
                i.putExtra(H5Activity.TITLE, UIUtils.getString(R.string.order_fee_rule));
                String book_time = HTimeUtil.date2Server_YearMonthDayHM(new Date(orderdetail.bookingtime * 1000L));
                LogUtils.e("booktime=" + book_time);
                String url = "http://static.parking-app.example/pick_free/home/#/daibo/price?bookingTime=" + book_time;
                i.putExtra(H5Activity.URL, url);
                UIUtils.startActivityNextAnim(i);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds again on whatever view the base class returns. Every field is re-assigned, so the
        // fields then point into that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView nulls all bound fields, so any code running after
        // this must not touch them.
        ButterKnife.unbind(this);
    }
}
