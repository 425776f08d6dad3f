/*
 * Shows the returning-driver and payment details of one order. newInstance stores the order record
 * in the arguments Bundle, and initView inflates the layout and binds the annotated views.
 * initData then reads the record back and fills those views, and initEvent makes the fee-rule text
 * open a web page. initData and initEvent both use the bound fields, so initView must run before
 * either of them.
 */
package com.selvito.feibotong.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.order_module.fragment.BaseTabFragment;
import com.selvito.feibotong.bean.resp.OrderDetailResp;
import com.selvito.feibotong.ui.WebViewActivity;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.StringUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.widget.CircleImageView;

import io.lorbeza.properratingbar.ProperRatingBar;

/**
 * 功能：还车司机详情
 */
public class OrderDetailReturningFragment extends BaseTabFragment implements View.OnClickListener {


    @Bind(R.id.civ_pickdriver_avatar)
    CircleImageView civPickDriverAvatar;
    @Bind(R.id.tv_pickdriver_name)
    TextView tvPickdriverName;
    @Bind(R.id.tv_pickdriver_empno)
    TextView tvPickdriverEmpno;
    @Bind(R.id.tv_pick_end_time)
    TextView tvPickEndTime;
    @Bind(R.id.tv_service_time)
    TextView tvServiceTime;
    @Bind(R.id.tv_total_fee)
    TextView tvTotalFee;
    @Bind(R.id.tv_rule)
    TextView tvRule;
    @Bind(R.id.rb_returning_driver_score)
    ProperRatingBar rbReturningDriverScore;
    @Bind(R.id.tv_real_pay)
    TextView tvRealPay;
    @Bind(R.id.tv_pay_type)
    TextView tvPayType;
    @Bind(R.id.tv_pay_time)
    TextView tvPayTime;

    /**
     * Read per instance in initData from the arguments Bundle, so a restored fragment shows its
     * order too.
     */
    private OrderDetailResp.RecordEntity orderdetail;

    /**
     * Puts res in the arguments Bundle, so initData shows res.
     */
    public static OrderDetailReturningFragment newInstance(OrderDetailResp.RecordEntity res) {
        OrderDetailReturningFragment fragment = new OrderDetailReturningFragment();
        Bundle args = new Bundle();
        // The key must match the one read in initData. putSerializable requires RecordEntity to be
        // Serializable.
        args.putSerializable("orderdetail", res);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView() {
        View rootView = View.inflate(getActivity(), R.layout.layout_order_detail_returning, null);
        // Binding here, before the root view is returned, is what makes the @Bind fields non-null
        // for initData and initEvent.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {


        orderdetail = (OrderDetailResp.RecordEntity) getArguments().getSerializable("orderdetail");
        imageLoader.displayImage(orderdetail.returningdriveravatar, civPickDriverAvatar);
        tvPickdriverName.setText(orderdetail.returningdrivername);
        tvPickdriverEmpno.setText(orderdetail.returningdrivernumber);
        // The grade is rounded up to a whole star count. For example, 4.2 becomes ceil 5.0 and
        // then 5, while a whole grade such as 4.0 stays 4.
        rbReturningDriverScore.setRating((int) Math.ceil(orderdetail.returningdrivergrade));
        tvPickEndTime.setText(StringUtils.dateToStrWithYear(orderdetail.returningfinishedtime));
        // The service time spans from the parking start time to the returning finish time.
        tvServiceTime.setText(BusinessUtils.computeServiceTime(orderdetail.parkingstartedtime, orderdetail.returningfinishedtime));
        tvTotalFee.setText(orderdetail.totalfee + UIUtils.getString(R.string.yuan));
        // When realfee is null or empty, tvRealPay keeps the text the layout gave it, instead of
        // showing only the currency unit.
        if (!TextUtils.isEmpty(orderdetail.realfee)) {
            tvRealPay.setText(orderdetail.realfee + UIUtils.getString(R.string.yuan));
        }
        tvPayType.setText(orderdetail.paymenttype);
        tvPayTime.setText(StringUtils.dateToStrWithYear(orderdetail.paymenttime));
    }

    @Override
    public void initEvent() {
        tvRule.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // initEvent sets this listener only on tv_rule, so any other id falls through the switch
        // with no action.
        switch (v.getId()) {
            case R.id.tv_rule:
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                // The title and url extras pass the page heading and the fee-rule page address to
                // WebViewActivity.
                intent.putExtra("title", UIUtils.getString(R.string.order_fee_rule));
                intent.putExtra("url", "http://m.valet-parking.example/mobweb/price.html");
                UIUtils.startActivityNextAnim(intent);
                break;
        }
    }
}
