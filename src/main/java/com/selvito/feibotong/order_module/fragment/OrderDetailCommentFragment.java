/*
 * Displays an order's saved review as up to three sections (parking, returning and service), plus
 * an empty view whose button opens the comment screen. newInstance puts the order record and
 * serial number into the arguments, and initView inflates and binds the layout. initData reads the
 * arguments back and, when the record's comment object has entries, fills the sections in the
 * fixed order parking, returning, service. The first two sections set the shared flag mHasPartInfo
 * when their score is above zero, and showParkOrEmptyView reads that flag to choose the empty-view
 * text and button label, so it must run after both. initEvent wires the button, whose click passes
 * the serial number on.
 */
package com.selvito.feibotong.order_module.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.entity.OrderdetailCommentItem;
import com.selvito.feibotong.bean.entity.TipFeeEntity;
import com.selvito.feibotong.bean.resp.OrderDetailResp;
import com.selvito.feibotong.module_base.utils.ActivityUtil;
import com.selvito.feibotong.module_userinfo.CommentActivityNew;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.lorbeza.properratingbar.ProperRatingBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the three parts of an order's review (parking, returning, service) read from the order
 * detail in its arguments, or an empty view with a button that opens the comment screen.
 */
public class OrderDetailCommentFragment extends BaseTabFragment implements View.OnClickListener {

    @Bind(R.id.parking_score)
    ProperRatingBar mParkingScore;
    @Bind(R.id.parking_taglayout)
    TagFlowLayout mParkingTaglayout;
    @Bind(R.id.gift_1_ctv)
    CheckedTextView mGift1Ctv;
    @Bind(R.id.gift_2_ctv)
    CheckedTextView mGift2Ctv;
    @Bind(R.id.gift_3_ctv)
    CheckedTextView mGift3Ctv;
    @Bind(R.id.parking_tipfee_layout)
    LinearLayout mParkingTipfeeLayout;
    @Bind(R.id.comment_parking_layout)
    LinearLayout mCommentParkingLayout;
    @Bind(R.id.picking_score)
    ProperRatingBar mPickingScore;
    @Bind(R.id.pickping_taglayout)
    TagFlowLayout mPickpingTaglayout;
    @Bind(R.id.gift_4_ctv)
    CheckedTextView mGift4Ctv;
    @Bind(R.id.gift_5_ctv)
    CheckedTextView mGift5Ctv;
    @Bind(R.id.gift_6_ctv)
    CheckedTextView mGift6Ctv;
    @Bind(R.id.picking_tipfee_layout)
    LinearLayout mPickingTipfeeLayout;
    @Bind(R.id.comment_picking_layout)
    LinearLayout mCommentPickingLayout;
    @Bind(R.id.comment_driver_layout)
    LinearLayout mCommentDriverLayout;
    @Bind(R.id.sevice_score)
    ProperRatingBar mSeviceScore;
    @Bind(R.id.comment_content_tv)
    TextView mCommentContentTv;
    @Bind(R.id.comment_service_layout)
    LinearLayout mCommentServiceLayout;
    @Bind(R.id.go_comment_btn)
    Button mGoCommentBtn;
    @Bind(R.id.comment_empty_layout)
    LinearLayout mCommentEmptyLayout;
    @Bind(R.id.comment_empty_tip_tv)
    TextView mCommentEmptyTipTv;
    @Bind(R.id.divider1)
    View mDivider1;
    /**
     * Read in initData from the arguments Bundle that newInstance fills, so each instance keeps its
     * own values, also when the system recreates it.
     */
    private OrderDetailResp.RecordEntity orderdetail;
    /**
     * Starts false and is only ever set to true, by setUpParkingComment or setUpPickingComment
     * when their section has a positive score. It is never reset, and showParkOrEmptyView uses it
     * to tell a partial review from none.
     */
    private boolean mHasPartInfo;
    /**
     * Read from the arguments in initData and sent to the comment screen on click; it is null if
     * newInstance was given null.
     */
    private String serialnumber;

    public OrderDetailCommentFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both values in the Bundle it sets.
     */
    public static OrderDetailCommentFragment newInstance(OrderDetailResp.RecordEntity orderdetail1, String serialnumber1) {
        OrderDetailCommentFragment fragment = new OrderDetailCommentFragment();
        Bundle args = new Bundle();
        args.putSerializable("orderdetail", orderdetail1);
        args.putString("serialnumber", serialnumber1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView() {
        // Inflates with no parent, so the root carries no container layout params.
        // ButterKnife.bind then fills every @Bind field from this view, and any missing id fails
        // here.
        View layout_orderdetail_comment = View.inflate(getActivity(), R.layout.layout_order_detail_comment, null);
        ButterKnife.bind(this, layout_orderdetail_comment);
        return layout_orderdetail_comment;
    }

    @Override
    public void initData() {
        // Requires the fragment to come from newInstance, because without an arguments Bundle
        // getArguments() returns null. This also needs initView to have bound the views, since
        // every branch below sets their visibility.
        orderdetail = (OrderDetailResp.RecordEntity) getArguments().getSerializable("orderdetail");
        serialnumber = getArguments().getString("serialnumber");
        // A null or empty comment object skips all three sections and goes straight to the empty
        // view with mHasPartInfo still false. The tip then becomes the no-review text, or the
        // fixed text when status is below 38.
        if (orderdetail.comment != null && orderdetail.comment.size() > 0) {

            // Order matters: parking and returning set mHasPartInfo before setUpServiceComment may
            // call showParkOrEmptyView, which reads it.
            setUpParkingComment();
            setUpPickingComment();
            setUpServiceComment();
        } else {

            showParkOrEmptyView();
            return;
        }

    }

    /**
     * 设置停车服务评价
     */
    private void setUpParkingComment() {
        // A missing "parking" key gives null and hides the section. getIntValue yields 0 for an
        // absent score, so a zero or missing score hides it too.
        JSONObject parkingJSONObject = orderdetail.comment.getJSONObject("parking");

        if (parkingJSONObject != null && parkingJSONObject.getIntValue("parkingscore") > 0) {
            mHasPartInfo = true;
            mCommentParkingLayout.setVisibility(View.VISIBLE);
            mParkingScore.setRating(parkingJSONObject.getIntValue("parkingscore"));

            // Turns the label array into typed items by writing it back to JSON text and parsing
            // that as OrderdetailCommentItem. Each item's name becomes one tag.
            List<OrderdetailCommentItem> orderdetailCommentItems = JSONObject.parseArray(parkingJSONObject.getJSONArray("parkingcommentlable").toJSONString(), OrderdetailCommentItem.class);

            if (orderdetailCommentItems.size() > 0) {
                mParkingTaglayout.setSelected(false);
                mParkingTaglayout.setVisibility(View.VISIBLE);
                // The adapter builds one TextView per item from tag_comment_2. It inflates against
                // the tag layout to get its layout params but does not attach the view, because
                // the TagFlowLayout adds each returned view itself.
                mParkingTaglayout.setAdapter(new TagAdapter<OrderdetailCommentItem>(orderdetailCommentItems) {
                    @Override
                    public View getView(FlowLayout parent, int position, OrderdetailCommentItem o) {
                        TextView tv = (TextView) getLayoutInflater(null).inflate(R.layout.tag_comment_2,
                                mParkingTaglayout, false);
                        tv.setText(o.name);
                        return tv;
                    }
                });
            } else {
                mParkingTaglayout.setVisibility(View.GONE);
            }

            // The tip array is optional: when it is absent, tipFeeEntities stays null and the tip
            // row is hidden just as for an empty list.
            JSONArray jsonArray = parkingJSONObject.getJSONArray("parkingtipservice");
            List<TipFeeEntity> tipFeeEntities = null;

            if (jsonArray != null) {
                tipFeeEntities = JSONObject.parseArray(jsonArray.toJSONString(), TipFeeEntity.class);
            }

            if (tipFeeEntities != null && tipFeeEntities.size() > 0) {
                mParkingTipfeeLayout.setVisibility(View.VISIBLE);
                int tip1Count = 0;
                int tip2Count = 0;
                int tip3Count = 0;
                // Counts entries per tipType, and types other than 1, 2 and 3 are counted nowhere.
                // For example, types [1, 2, 2, 3] give tip1Count 1, tip2Count 2 and tip3Count 1.
                // If every entry has another type, the row stays visible with all three items
                // hidden.
                for (int j = 0; j < tipFeeEntities.size(); j++) {
                    TipFeeEntity tipFeeEntity = tipFeeEntities.get(j);

                    if (tipFeeEntity.tipType == 1) {
                        tip1Count++;
                    }
                    if (tipFeeEntity.tipType == 2) {
                        tip2Count++;
                    }
                    if (tipFeeEntity.tipType == 3) {
                        tip3Count++;
                    }
                }

                // The items are filled out of type order: the first item shows type 2, the second
                // type 1 and the third type 3. Each shows its fixed label plus " x" and the count,
                // so the example above gives the first item its label with "x2".
                if (tip2Count > 0) {
                    mGift1Ctv.setText("矿泉水 x" + tip2Count);
                    mGift1Ctv.setVisibility(View.VISIBLE);
                } else {
                    mGift1Ctv.setVisibility(View.GONE);
                }
                if (tip1Count > 0) {
                    mGift2Ctv.setText("鸡腿 x" + tip1Count);
                    mGift2Ctv.setVisibility(View.VISIBLE);
                } else {
                    mGift2Ctv.setVisibility(View.GONE);
                }
                if (tip3Count > 0) {
                    mGift3Ctv.setText("面包 x" + tip3Count);
                    mGift3Ctv.setVisibility(View.VISIBLE);
                } else {
                    mGift3Ctv.setVisibility(View.GONE);
                }
            } else {
                mParkingTipfeeLayout.setVisibility(View.GONE);
            }


        } else {
            // Only the parking section is hidden here; unlike the returning case, mDivider1 keeps
            // its current visibility.
            mCommentParkingLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 设置提车评价
     */
    private void setUpPickingComment() {
        // Same steps as the parking section, using the returning keys and the second view group,
        // where gift items 4 to 6 take types in the same order: 2, 1, 3.
        JSONObject returningJSONObject = orderdetail.comment.getJSONObject("returning");

        if (returningJSONObject != null && returningJSONObject.getIntValue("returningscore") > 0) {

            mHasPartInfo = true;
            mCommentPickingLayout.setVisibility(View.VISIBLE);
            mPickingScore.setRating(returningJSONObject.getIntValue("returningscore"));

            List<OrderdetailCommentItem> orderdetailCommentItems = JSONObject.parseArray(returningJSONObject.getJSONArray("returningcommentlable").toJSONString(), OrderdetailCommentItem.class);

            if (orderdetailCommentItems.size() > 0) {
                mPickpingTaglayout.setSelected(false);
                mPickpingTaglayout.setVisibility(View.VISIBLE);
                mPickpingTaglayout.setAdapter(new TagAdapter<OrderdetailCommentItem>(orderdetailCommentItems) {
                    @Override
                    public View getView(FlowLayout parent, int position, OrderdetailCommentItem o) {
                        TextView tv = (TextView) getLayoutInflater(null).inflate(R.layout.tag_comment_2,
                                mPickpingTaglayout, false);
                        tv.setText(o.name);
                        return tv;
                    }
                });
            } else {
                mPickpingTaglayout.setVisibility(View.GONE);
            }

            JSONArray jsonArray = returningJSONObject.getJSONArray("returningtipservice");
            List<TipFeeEntity> tipFeeEntities = null;

            if (jsonArray != null) {
                tipFeeEntities = JSONObject.parseArray(jsonArray.toJSONString(), TipFeeEntity.class);
            }

            if (tipFeeEntities != null && tipFeeEntities.size() > 0) {
                mPickingTipfeeLayout.setVisibility(View.VISIBLE);
                int tip1Count = 0;
                int tip2Count = 0;
                int tip3Count = 0;
                for (int j = 0; j < tipFeeEntities.size(); j++) {
                    TipFeeEntity tipFeeEntity = tipFeeEntities.get(j);

                    if (tipFeeEntity.tipType == 1) {
                        tip1Count++;
                    }
                    if (tipFeeEntity.tipType == 2) {
                        tip2Count++;
                    }
                    if (tipFeeEntity.tipType == 3) {
                        tip3Count++;
                    }
                }

                if (tip2Count > 0) {
                    mGift4Ctv.setText("矿泉水 x" + tip2Count);
                    mGift4Ctv.setVisibility(View.VISIBLE);
                } else {
                    mGift4Ctv.setVisibility(View.GONE);
                }
                if (tip1Count > 0) {
                    mGift5Ctv.setText("鸡腿 x" + tip1Count);
                    mGift5Ctv.setVisibility(View.VISIBLE);
                } else {
                    mGift5Ctv.setVisibility(View.GONE);
                }
                if (tip3Count > 0) {
                    mGift6Ctv.setText("面包 x" + tip3Count);
                    mGift6Ctv.setVisibility(View.VISIBLE);
                } else {
                    mGift6Ctv.setVisibility(View.GONE);
                }
            } else {
                mPickingTipfeeLayout.setVisibility(View.GONE);
            }
        } else {
            // mDivider1 is hidden together with the returning section whenever returning has no
            // positive score.
            mDivider1.setVisibility(View.GONE);
            mCommentPickingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置服务评价
     */
    private void setUpServiceComment() {
        JSONObject serviceJSONObject = orderdetail.comment.getJSONObject("service");
        // A positive service score shows the rating and content text and leaves the empty view
        // untouched. Otherwise the empty view is shown beside any parking or returning section
        // already filled.
        if (serviceJSONObject != null && serviceJSONObject.getIntValue("servicescore") > 0) {

            mCommentServiceLayout.setVisibility(View.VISIBLE);
            mSeviceScore.setRating(serviceJSONObject.getIntValue("servicescore"));
            mCommentContentTv.setText(serviceJSONObject.getString("content"));

        } else {

            showParkOrEmptyView();

        }
    }

    /**
     * 显示服务评价或空评价View
     */
    private void showParkOrEmptyView() {

        // The driver layout is shown only when parking or returning had a positive score.
        if (mHasPartInfo) {
            mCommentDriverLayout.setVisibility(View.VISIBLE);
        } else {
            mCommentDriverLayout.setVisibility(View.GONE);
        }

        mCommentServiceLayout.setVisibility(View.GONE);
        mCommentEmptyLayout.setVisibility(View.VISIBLE);

        // Status 38 or above shows the button. Below 38, the tip becomes the fixed text, the
        // button is hidden, and the method returns before the text choice below. For example,
        // partial info with status 40 gives empty_comment_tips_2 and "去完善", no info with status 40
        // gives empty_comment_tips and "现在评价", and status 30 gives the fixed text either way.
        if (orderdetail.status >= 38) {
            mGoCommentBtn.setVisibility(View.VISIBLE);
        } else {
            mCommentEmptyTipTv.setText("评价信息未完善");
            mGoCommentBtn.setVisibility(View.GONE);
            return;
        }

        if (mHasPartInfo) {
            mCommentEmptyTipTv.setText(R.string.empty_comment_tips_2);
            mGoCommentBtn.setText("去完善");
        } else {
            mCommentEmptyTipTv.setText(R.string.empty_comment_tips);
            mGoCommentBtn.setText("现在评价");
        }


    }


    @Override
    public void initEvent() {
        mGoCommentBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the go-comment button is handled; any other id falls through the switch and does
        // nothing.
        switch (v.getId()) {
            case R.id.go_comment_btn:

                Map<String, Object> map = new HashMap<>();
                // Opens the comment screen keyed by the serial number, marked as not coming
                // from the payment flow.
                map.put("from_payment_fragment", false);
                map.put("serialnumber", serialnumber);
                ActivityUtil.switchTo(getActivity(), CommentActivityNew.class, map);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView, and unbind clears every bound field, so code that
        // touches the views before the next initView sees null.
        ButterKnife.unbind(this);
    }

}
