/*
 * Shows the customer's ratings and comment text for one order inside a detail tab, or an empty
 * placeholder, and offers a button that opens CommentActivity. newInstance stores the order and
 * serial number in the arguments. initView inflates the layout and binds the views, and initData
 * and initEvent rely on those bound fields, so initView has to run first. initData picks which of
 * the two layouts is visible from the order's status and service score.
 */
package com.selvito.feibotong.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.order_module.fragment.BaseTabFragment;
import com.selvito.feibotong.bean.resp.OrderDetailResp;
import com.selvito.feibotong.ui.CommentActivity;
import com.selvito.feibotong.module_base.utils.ActivityUtil;

import io.lorbeza.properratingbar.ProperRatingBar;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailCommentFragment extends BaseTabFragment implements View.OnClickListener {
    @Bind(R.id.rb_service_score)
    ProperRatingBar rbServiceScore;//服务评分
    @Bind(R.id.rb_parkdriver_score)
    ProperRatingBar rbParkdriverScore;//停车师傅评分
    @Bind(R.id.rb_returndriver_score)
    ProperRatingBar rbReturningDriverScore;//还车师傅评分
    @Bind(R.id.tv_comment)
    TextView tvComment;//评论内容
    @Bind(R.id.tv_comment_response)
    TextView tvCommentResponse; //回复内容
    @Bind(R.id.ll_response)
    LinearLayout llReply;
    @Bind(R.id.ll_empty_comment_layout)
    LinearLayout llEmptyCommentLayout;
    @Bind(R.id.ll_comment_layout)
    LinearLayout llCommentLayout;
    @Bind(R.id.btn_goto_comment)
    Button btnGotoComment;

    /**
     * Read in initData from the arguments Bundle that newInstance fills, so each instance shows
     * its own order, also after process death.
     */
    private OrderDetailResp.RecordEntity orderdetail;
    /**
     * Kept only so it can be passed on when the comment button is clicked.
     */
    private String serialnumber;

    /**
     * Stores data and serialnumber in the arguments; initData dereferences orderdetail, so data
     * must not be null.
     */
    public static OrderDetailCommentFragment newInstance(OrderDetailResp.RecordEntity data, String serialnumber) {
        OrderDetailCommentFragment fragment = new OrderDetailCommentFragment();
        Bundle args = new Bundle();
        args.putSerializable("orderdetail", data);
        args.putString("serialnumber", serialnumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView() {
        // ButterKnife.bind on the inflated root fills every @Bind field through the fragment's
        // ViewBinder, and a missing id throws here.
        View rootView = View.inflate(getActivity(), R.layout.layout_order_detail_comment, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {
        orderdetail = (OrderDetailResp.RecordEntity) getArguments().getSerializable("orderdetail");
        serialnumber = getArguments().getString("serialnumber");
        // There are three outcomes. Status 38 or higher with a non-zero servicescore shows the
        // saved comment. Status 38 or higher with servicescore 0 shows the empty view. Any lower
        // status shows the comment layout with zero ratings and no text. For example, status 40
        // with servicescore 4 sets the service rating to 4.
        if (orderdetail.status >= 38) {
            //已评论
            if (orderdetail.servicescore != 0) {
                llCommentLayout.setVisibility(View.VISIBLE);
                llEmptyCommentLayout.setVisibility(View.GONE);
                rbServiceScore.setRating(orderdetail.servicescore);
                rbParkdriverScore.setRating(orderdetail.parkingscore);
                rbReturningDriverScore.setRating(orderdetail.returningscore);
                tvComment.setText(orderdetail.commentcontent);
                // llReply is only ever made visible here and never hidden, so without a reply it
                // keeps the visibility set in the layout.
                if (!TextUtils.isEmpty(orderdetail.responsecontent)) {
                    llReply.setVisibility(View.VISIBLE);
                    tvCommentResponse.setText(orderdetail.responsecontent);
                }
            } else {
                //未评论
                //显示空视图
                llEmptyCommentLayout.setVisibility(View.VISIBLE);
                llCommentLayout.setVisibility(View.GONE);
            }
        } else {
            //未评论
            llCommentLayout.setVisibility(View.VISIBLE);
            llEmptyCommentLayout.setVisibility(View.GONE);
            rbServiceScore.setRating(0);
            rbParkdriverScore.setRating(0);
            rbReturningDriverScore.setRating(0);
            tvComment.setText("");
        }
    }

    @Override
    public void initEvent() {
        btnGotoComment.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only btn_goto_comment is handled; clicks from any other view fall through the switch.
        switch (v.getId()) {
            case R.id.btn_goto_comment:
                //前往评论页
                Map<String, Object> buildMap = new HashMap<>();
                // The map passes from_payment_fragment as false, together with the serial number,
                // to ActivityUtil.switchTo for CommentActivity.
                buildMap.put("from_payment_fragment", false);
                // The serialnumber this instance was created with.
                buildMap.put("serialnumber", serialnumber);
                ActivityUtil.switchTo(getActivity(), CommentActivity.class, buildMap);
                break;
        }
    }
}
