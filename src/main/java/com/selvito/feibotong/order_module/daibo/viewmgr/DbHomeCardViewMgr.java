/*
 * Builds and refreshes a card view for one order, identified by its order number. The constructor
 * inflates the card layout, binds its views and fetches the order. setData repeats the fetch for
 * another number, and each accepted reply stores the record in mOrder and calls build, which runs
 * initView. initView resets buttons and checkboxes, then picks texts, visibility and click actions
 * by order status, and starts further requests (extra-service config, comment check, rental check,
 * tip config) whose callbacks change views after it returns. Callbacks and most click handlers
 * read mOrder and mOrderNumber when they run, not when they were set up.
 */
package com.selvito.feibotong.order_module.daibo.viewmgr;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.entity.ThirdServiceEntity4;
import com.selvito.feibotong.bean.entity.TipFeeEntity;
import com.selvito.feibotong.bean.req.PayTipReq;
import com.selvito.feibotong.bean.resp.OrderDetailResp4;
import com.selvito.feibotong.bean.resp.ParkOrderDetail4;
import com.selvito.feibotong.bean.resp.ParkingCommentResp;
import com.selvito.feibotong.bean.resp.TipFeeConfigResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.NoDoubleClickListener;
import com.selvito.feibotong.module_base.ZMToast;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.StringUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.order_module.daibo.DbHelper;
import com.selvito.feibotong.order_module.daibo.TipFeePaymentActivity;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class DbHomeCardViewMgr {
    @Bind(R.id.location_tv)
    TextView mLocationTv;
    @Bind(R.id.status_tv)
    TextView mStatusTv;
    @Bind(R.id.status_desc_tv)
    TextView mStatusDescTv;
    @Bind(R.id.get_time_tv)
    TextView mGetTimeTv;
    @Bind(R.id.time_middle_tv)
    TextView mTimeMiddleTv;
    @Bind(R.id.return_time_tv)
    TextView mReturnTimeTv;
    @Bind(R.id.btn_1_tv)
    TextView mBtn1Tv;
    @Bind(R.id.btn_2_tv)
    TextView mBtn2Tv;
    @Bind(R.id.btn_3_tv)
    TextView mBtn3Tv;
    @Bind(R.id.divider)
    View mDivider;
    @Bind(R.id.wash_ctv)
    CheckedTextView mWashCtv;
    @Bind(R.id.oil_ctv)
    CheckedTextView mOilCtv;
    @Bind(R.id.oil_discount_tv)
    TextView mOilDiscountTv;
    @Bind(R.id.loading_avi)
    AVLoadingIndicatorView mLoadingAvi;
    /**
     * Last accepted order record. It stays null until a fetch passes the empty-record check, and
     * each later accepted reply replaces it.
     */
    public ParkOrderDetail4 mOrder;
    /**
     * Number sent to getRunningOrder and also used for navigation and tip payment. After an
     * ignored empty record it falls back to mOrder.serialnumber.
     */
    public String mOrderNumber;
    private ViewGroup mRootView;
    /**
     * Host activity. It supplies the API client, the loading dialog and resources, and is the
     * context passed to every DbHelper action.
     */
    BaseActivityNew mContext;


    public ViewGroup getRootView() {
        return mRootView;
    }

    /**
     * The views are bound and mContext is set before getOrderDetail runs, because that call uses
     * mContext and its callback writes into the bound fields through build.
     */
    public DbHomeCardViewMgr(BaseActivityNew context, String orderNumber) {
        mRootView = (ViewGroup) View.inflate(context, R.layout.home_card_daibo, null);
        ButterKnife.bind(this, mRootView);
        mContext = context;
        mOrderNumber = orderNumber;
        getOrderDetail();
    }

    /**
     * The card keeps showing the old order until the reply arrives. If the reply holds an empty
     * record, the card keeps the old order.
     */
    public void setData(String orderNumber) {
        mOrderNumber = orderNumber;
        getOrderDetail();
    }

    /**
     * The activity's loading dialog is shown here and handed to the callback. A reply with no body
     * or no record leaves the card and both fields unchanged.
     */
    public void getOrderDetail() {
        mContext.showLoadingDialog();
        mContext.fbtApi.getRunningOrder(mOrderNumber).enqueue(new MyHttpCallback<OrderDetailResp4>(mContext, null, mContext.getLoadingDialog()) {
            @Override
            public void onSuccess(Response<OrderDetailResp4> response) {
                // A record with an empty carNumber and status 0 is ignored. mOrder and mOrderNumber
                // keep the previous order and the card is not rebuilt.
                if (response.body() != null && response.body().record != null) {
                    if (TextUtils.isEmpty(response.body().record.carNumber) && response.body().record.status == 0) {
                        // If no order has been accepted yet, mOrderNumber keeps the number that
                        // was just requested.
                        if (mOrder != null)
                            mOrderNumber = mOrder.serialnumber;
                        return;
                    }
                    mOrder = response.body().record;
                    build();
                }
            }
        });
    }


    /**
     * Any exception while filling the views is logged and swallowed. A record that breaks initView
     * partway therefore leaves the card partly updated instead of ending the screen.
     */
    public void build() {
        try {
            initView();
        } catch (Exception e) {
            LogUtils.e("---DbHomeCardViewMgr---" + e.getMessage());
        }
    }


    /**
     * Returns true for statuses 5, 8, 10 to 14, 25 and 30; for example, 12 gives true and 15 gives
     * false. These are the statuses whose branch in initView fills button 1 itself.
     */
    private boolean needShowBtn1() {
        if (mOrder == null) {
            return false;
        }

        int status = mOrder.status;
        boolean needShowBtn1 = status == 5 || status == 8 || (status >= 10 && status < 15) || status == 25 || status == 30;
        return needShowBtn1;
    }

    /**
     * Needs mOrder to be set. The step order matters: the defaults near the top are overwritten by
     * the status branch, and the divider check at the end reads the visibility both of them leave.
     */
    private void initView() {
        int status = mOrder.status;
        // The map must hold "statusStr" and "statusDesc". A missing entry makes toString throw,
        // and build catches that.
        HashMap statusTipMap = DbHelper.getStatusTip(status);
        // The lambda captures this build's status, so a later build installs a fresh listener
        // carrying the new status.
        mRootView.setOnClickListener(v -> Hutil.goActByOrderStatus(mContext, status, mOrderNumber));
        mStatusTv.setText(statusTipMap.get("statusStr").toString());
        mStatusDescTv.setText(statusTipMap.get("statusDesc").toString());
        mLocationTv.setText(mOrder.airportname);
        mGetTimeTv.setText(HTimeUtil.getTimeShow(mOrder.bookingtime));
        // Return info counts as filled when isRailway accepts returningtime or returningdate is
        // non-empty. Otherwise the text becomes a blue prompt that opens the return-flight form.
        if (DbHelper.isRailway(mOrder.returningtime) || !TextUtils.isEmpty(mOrder.returningdate)) {
            mReturnTimeTv.setOnClickListener(v -> Hutil.goActByOrderStatus(mContext, status, mOrderNumber));
            mReturnTimeTv.setTextColor(mContext.getResources().getColor(R.color.new_text_black));
            // Inside the filled branch this is false only when isRailway is true and returningdate
            // is empty; then returningtime alone is shown. Otherwise the formatted date and a
            // space come first, then the flight, all upper-cased. For example, an empty date with
            // flight "ab12" gives "AB12".
            if (!DbHelper.isRailway(mOrder.returningtime) || !TextUtils.isEmpty(mOrder.returningdate)) {
                StringBuilder sb = new StringBuilder();
                if (!TextUtils.isEmpty(mOrder.returningdate)) {
                    sb.append(HTimeUtil.getTimeShow(mOrder.returningdate));
                    sb.append(" ");
                }

                if (!TextUtils.isEmpty(mOrder.returningflight)) {
                    sb.append(mOrder.returningflight);
                }
                mReturnTimeTv.setText(sb.toString().toUpperCase());
            } else {
                mReturnTimeTv.setText(HTimeUtil.getTimeShow(mOrder.returningtime));
            }
        } else {
            mReturnTimeTv.setText("未填写返程信息");
            mReturnTimeTv.setTextColor(mContext.getResources().getColor(R.color.new_text_blue));
            //填写返程信息
            mReturnTimeTv.setOnClickListener(v -> DbHelper.onGoReturnFlight(mContext, mOrder));
        }
        // From status 25 the text turns black even if it still shows the unfilled prompt.
        if (status >= 25) {
            mReturnTimeTv.setTextColor(mContext.getResources().getColor(R.color.new_text_black));
        }
        if (needShowBtn1()) {
            mBtn1Tv.setVisibility(View.VISIBLE);
        } else {
            mBtn1Tv.setVisibility(View.GONE);
        }
        // The same views are reused on every build, so buttons 2 and 3, both boxes, their checked
        // state and the spinner are reset first. The status branch then turns on only what it
        // needs.
        mBtn2Tv.setVisibility(View.GONE);
        mBtn3Tv.setVisibility(View.GONE);
        mWashCtv.setVisibility(View.VISIBLE);
        mOilCtv.setVisibility(View.VISIBLE);
        mWashCtv.setChecked(false);
        mOilCtv.setChecked(false);
        mLoadingAvi.setVisibility(View.GONE);
        //根据服务类型勾选洗车加油
        if (mOrder.serviceorders != null && mOrder.serviceorders.size() > 0) {
            for (int i = 0; i < mOrder.serviceorders.size(); i++) {
                int serviceType = mOrder.serviceorders.getJSONObject(i).getIntValue("servicetype");
                if (serviceType == 1) {
                    mWashCtv.setChecked(true);
                }
                if (serviceType == 10) {
                    mOilCtv.setChecked(true);
                }
            }
        }

        //送车阶段起隐藏未选择的服务
        if (status >= 20) {
            mOilCtv.setVisibility(mOilCtv.isChecked() ? View.VISIBLE : View.GONE);
            mWashCtv.setVisibility(mWashCtv.isChecked() ? View.VISIBLE : View.GONE);
        }


        // This request is asynchronous. Its reply can hide an unchecked box and recompute the
        // divider after initView has finished, so the final layout also depends on that reply.
        checkMoreServiceInfo();


        // Both boxes call the same helper with a different mode string, and they pass mOrder as it
        // is at tap time.
        mWashCtv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                DbHelper.goMoreService(mContext, "SHOW_WASH", mOrder);
            }
        });

        mOilCtv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                DbHelper.goMoreService(mContext, "SHOW_OIL", mOrder);
            }
        });

        // Statuses 0 to 4 replace the description with a formatted text holding the delivering
        // time. Negative statuses fall through to the last else branch.
        if (status < 5 && status >= 0) {
            //预约成功
            String statusDescFormat = UIUtils.getString(R.string.reserve_parking_success_tips);
            String statusDesc = String.format(statusDescFormat, HTimeUtil.getTimeShow(mOrder.deliveringtime));
            mStatusDescTv.setText(statusDesc);
            mBtn1Tv.setVisibility(View.GONE);
        } else if (status == 5) {//接车
            //btn1 联系司机
            mBtn1Tv.setVisibility(View.VISIBLE);
            mBtn1Tv.setText("联系司机");
            mBtn1Tv.setOnClickListener(v -> {
                DbHelper.onContactDriver(mContext, mOrder);
            });
            //btn2 共享位置
            mBtn2Tv.setVisibility(View.VISIBLE);
            mBtn2Tv.setText("共享位置");
            mBtn2Tv.setOnClickListener(v -> {
                DbHelper.onShareLoc(mContext, mOrder);
            });
        } else if (status == 8) {//到客确认 显示接车密码
            //btn1 联系司机
            mBtn1Tv.setVisibility(View.VISIBLE);
            mBtn1Tv.setText("联系司机");
            mBtn1Tv.setOnClickListener(v -> {
                DbHelper.onContactDriver(mContext, mOrder);
            });
            //btn2 共享位置
            mBtn2Tv.setVisibility(View.VISIBLE);
            mBtn2Tv.setText("共享位置");
            mBtn2Tv.setOnClickListener(v -> {
                DbHelper.onShareLoc(mContext, mOrder);
            });
            //btn3接车密码
            mBtn3Tv.setVisibility(View.VISIBLE);
            mBtn3Tv.setText("接车密码");
            mBtn3Tv.setOnClickListener(v -> {
                DbHelper.onShowParkPickCode(mContext, mOrder);
            });
        } else if (status >= 10 && status < 15) {
            //停车中
            mGetTimeTv.setText(HTimeUtil.getTimeShow(mOrder.parkingstartedtime));
            mBtn1Tv.setVisibility(View.VISIBLE);
            mBtn1Tv.setText("行驶轨迹");
            mBtn1Tv.setOnClickListener(v -> {
                DbHelper.showDriveRoute(mContext, mOrder);
            });

            checkCommentInfo(mBtn2Tv);
        } else if (status >= 15 && status < 20) {
            //显示 btn1 评价（未评分则显示)
            //btn2 换享车单
            mGetTimeTv.setText(HTimeUtil.getTimeShow(mOrder.parkingstartedtime));
            checkCommentInfo(mBtn1Tv);
            checkOwnerOrder(mBtn2Tv);
        } else if (status >= 20 && status < 25) {
            //显示调度中
            mGetTimeTv.setText(HTimeUtil.getTimeShow(mOrder.parkingstartedtime));
            mLoadingAvi.setVisibility(View.VISIBLE);
            mLoadingAvi.show();
            if (mOrder.returnTipService > 0) {
                mStatusTv.setText("加速派遣");
                mStatusDescTv.setText("将为您优先安排");
                mReturnTimeTv.setText("紧急调度中");
            } else {
                mStatusTv.setText("临时调度");
                mStatusDescTv.setText("正在为您安排送车司机请耐心等候");
                mReturnTimeTv.setText("调度中");
                getTipFeeConfig(2);
            }
        } else if (status == 25) {
            //显示送车密码，联系司机，换享车单
            mGetTimeTv.setText(HTimeUtil.getTimeShow(mOrder.parkingstartedtime));
            mBtn1Tv.setVisibility(View.VISIBLE);
            mBtn1Tv.setText("送车密码");
            mBtn1Tv.setOnClickListener(v -> {
                DbHelper.onShowParkPickCode(mContext, mOrder);
            });
            //btn2 联系司机
            mBtn2Tv.setVisibility(View.VISIBLE);
            mBtn2Tv.setText("联系司机");
            mBtn2Tv.setOnClickListener(v -> {
                DbHelper.onContactDriver(mContext, mOrder);
            });
            //btn3 换享车单
            checkOwnerOrder(mBtn3Tv);

        } else if (status == 30) {
            //显示 送车密码 联系司机
            mGetTimeTv.setText(HTimeUtil.getTimeShow(mOrder.parkingstartedtime));
            mBtn1Tv.setVisibility(View.VISIBLE);
            mBtn1Tv.setText("送车密码");
            mBtn1Tv.setOnClickListener(v -> {
                DbHelper.onShowParkPickCode(mContext, mOrder);
            });
            //btn2 联系司机
            mBtn2Tv.setVisibility(View.VISIBLE);
            mBtn2Tv.setText("联系司机");
            mBtn2Tv.setOnClickListener(v -> {
                DbHelper.onContactDriver(mContext, mOrder);
            });
            //btn3 行驶轨迹
            mBtn3Tv.setVisibility(View.VISIBLE);
            mBtn3Tv.setText("行驶轨迹");
            mBtn3Tv.setOnClickListener(v -> {
                DbHelper.showDriveRoute(mContext, mOrder);
            });
        } else {
            mGetTimeTv.setText(HTimeUtil.getTimeShow(mOrder.parkingstartedtime));
            // 其它状态，显示开始时间和完成时间，只保留已完成的服务
            mBtn1Tv.setVisibility(View.GONE);
            mReturnTimeTv.setText(HTimeUtil.getTimeShow(mOrder.returningFinishedTime));
            mReturnTimeTv.setTextColor(mContext.getResources().getColor(R.color.new_text_black));

            ArrayList<Boolean> serviceFinish = serviceFinish();
            if (!serviceFinish.get(0))
                mWashCtv.setVisibility(View.GONE);
            if (!serviceFinish.get(1))
                mOilCtv.setVisibility(View.GONE);
        }

        // The divider hides only when both boxes are gone. checkMoreServiceInfo runs this check
        // again when its reply changes visibility.
        if (mOilCtv.getVisibility() == View.GONE && mWashCtv.getVisibility() == View.GONE) {
            mDivider.setVisibility(View.GONE);
        } else {
            mDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns [wash, oil]. Index 0 turns true when any entry has servicetype 1 with servicestatus
     * 50, and index 1 when any entry has servicetype 10 with servicestatus 50. For example,
     * entries {1,50} and {10,20} give [true, false]. Absent or empty serviceorders give [false,
     * false], and fastjson's getIntValue reads a missing key as 0.
     */
    private ArrayList<Boolean> serviceFinish() {
        ArrayList<Boolean> list = new ArrayList<>(2);
        list.add(0, false);
        list.add(1, false);
        if (mOrder != null && mOrder.serviceorders != null && mOrder.serviceorders.size() > 0) {
            for (int i = 0; i < mOrder.serviceorders.size(); i++) {
                JSONObject jsonObject = mOrder.serviceorders.getJSONObject(i);
                int serviceType = jsonObject.getIntValue("servicetype");
                int serviceStatus = jsonObject.getIntValue("servicestatus");
                if (serviceType == 1 && serviceStatus == 50) {
                    list.set(0, true);
                }
                if (serviceType == 10 && serviceStatus == 50) {
                    list.set(1, true);
                }
            }
        }
        return list;
    }


    /**
     * 请求加速派遣的小费配置
     *
     * @param tipFeeType 小费类型
     */
    private void getTipFeeConfig(int tipFeeType) {
        // Only entries with tipType 1 touch button 1, and each such entry overwrites the text and
        // listener. With several type-1 entries, the last one in the list is the one shown and
        // paid.
        Call<TipFeeConfigResp> call = mContext.fbtApi.getTipService(2);
        mContext.showLoadingDialog();
        call.enqueue(new MyHttpCallback<TipFeeConfigResp>(mContext, null, mContext.getLoadingDialog()) {
            @Override
            public void onSuccess(Response<TipFeeConfigResp> response) {
                TipFeeConfigResp tipFeeConfigResp = response.body();
                List<TipFeeEntity> tipFeeEntities;
                if (tipFeeConfigResp.records != null && tipFeeConfigResp.records.size() > 0) {
                    tipFeeEntities = tipFeeConfigResp.records;
                    for (final TipFeeEntity entity : tipFeeEntities
                    ) {
                        if (entity.tipType == 1) {
                            mBtn1Tv.setVisibility(View.VISIBLE);

                            // The highlight spans the price part. For example, tipValue 5 gives
                            // "¥5 加速派遣", with the first two characters "¥5" in red.
                            String rediuString = "¥" + entity.tipValue;
                            String fullString = rediuString + " 加速派遣";
                            mBtn1Tv.setText(StringUtils.getHighLightText(fullString, mContext.getResources().getColor(R.color.new_text_red), 0, rediuString.length()));
                            mBtn1Tv.setOnClickListener(v -> {
                                onClickTip(entity, tipFeeType);
                            });
                        }
                    }
                }
            }
        });

    }

    /**
     * Sends one tip request for the chosen entry against mOrderNumber. Only a reply that lists
     * fees opens the payment screen; an empty reply does nothing beyond the callback's own
     * handling.
     */
    final void onClickTip(final TipFeeEntity entity, int tipFeeType) {
        //开始结账
        PayTipReq payTipReq = new PayTipReq();
        payTipReq.serialnumber = mOrderNumber;
        payTipReq.thanksType = tipFeeType;
        ArrayList<Integer> tipIdList = new ArrayList<>();
        tipIdList.add(entity.id);
        payTipReq.tipIds = tipIdList;
        mContext.showLoadingDialog();
        mContext.fbtApi.giveTip(payTipReq).enqueue(new MyHttpCallback<TipFeeConfigResp>(mContext, null, mContext.getLoadingDialog()) {
            @Override
            public void onSuccess(Response<TipFeeConfigResp> response) {
                if (response.body().records != null && response.body().records.size() > 0) {
                    toTipfeePayment((ArrayList<TipFeeEntity>) response.body().records, tipFeeType);
                }
            }
        });

    }


    /**
     * The extra keys "tipFeeList", "thinkType" and "serialnumber" are what TipFeePaymentActivity
     * receives. Any failure to start the activity is only logged.
     */
    private void toTipfeePayment(ArrayList<TipFeeEntity> fees, int thinkType) {
        try {
            Intent tipFeePaymentIntent = new Intent(mContext, TipFeePaymentActivity.class);
            tipFeePaymentIntent.putParcelableArrayListExtra("tipFeeList", fees);
            tipFeePaymentIntent.putExtra("thinkType", thinkType);
            tipFeePaymentIntent.putExtra("serialnumber", mOrderNumber);
            UIUtils.startActivity(tipFeePaymentIntent);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 检查洗车加油服务配置
     */

    private void checkMoreServiceInfo() {
        // This overrides onResponse without calling the parent version, so the empty onSuccess is
        // not reached through it and the body is parsed here. A null body or parse error is
        // logged, and the views keep what initView left.
        mContext.fbtApi.getThirdService4(null, null, mOrder.serialnumber).enqueue(new MyHttpCallback<JSONObject>(mContext, null, null) {
            @Override
            public void onSuccess(Response<JSONObject> response) {

            }

            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                //获取详情
                try {
                    ThirdServiceEntity4 thirdServiceEntity4 = response.body().toJavaObject(ThirdServiceEntity4.class);

                    // A checked box always stays. An unchecked one hides when the order has no
                    // matching config; for example, an unchecked wash box with an empty washconfig
                    // is hidden.
                    if (!mWashCtv.isChecked() && (thirdServiceEntity4.washconfig == null || thirdServiceEntity4.washconfig.size() == 0)) {
                        mWashCtv.setVisibility(View.GONE);
                    }

                    if (!mOilCtv.isChecked() && (thirdServiceEntity4.oilconfig == null || thirdServiceEntity4.oilconfig.oilgas == null)) {
                        mOilCtv.setVisibility(View.GONE);
                        mOilDiscountTv.setVisibility(View.GONE);
                    } else {
                        // The discount shows only while the oil box is still visible and
                        // oildiscounts is non-empty. mOilDiscountTv is set only in this callback,
                        // so until the reply it keeps the state from the previous build.
                        if (!TextUtils.isEmpty(thirdServiceEntity4.oildiscounts) && mOilCtv.getVisibility() == View.VISIBLE) {
                            mOilDiscountTv.setVisibility(View.VISIBLE);
                            mOilDiscountTv.setText(thirdServiceEntity4.oildiscounts);
                        } else {
                            mOilDiscountTv.setVisibility(View.GONE);
                        }
                    }

                    if (mOilCtv.getVisibility() == View.GONE && mWashCtv.getVisibility() == View.GONE) {
                        mDivider.setVisibility(View.GONE);
                    } else {
                        mDivider.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * The button passed in starts hidden from initView's reset. errorCode 200 with a non-empty
     * result shows it as a link to that rental order. Any other errorCode shows the server message
     * as a toast, and an empty result leaves the button hidden.
     */
    private void checkOwnerOrder(TextView btn2Tv) {
        mContext.fbtApi.rent_checkOrder_owner("v1.0.0", mOrder.serialnumber).enqueue(new MyHttpCallback3<JSONObject>(mContext, null, null) {
            @Override
            public void onSuccess(Response<JSONObject> response) {
            }

            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                //获取详情
                if (response.body() == null || response.body() == null) {
                    return;
                }

                JSONObject jsonObject = response.body();
                if (jsonObject != null) {
                    if (jsonObject.getIntValue("errorCode") == 200) {
                        final String result = jsonObject.getString("result");
                        if (TextUtils.isEmpty(result))
                            return;
                        btn2Tv.setVisibility(View.VISIBLE);
                        btn2Tv.setText("查看换享车单");
                        btn2Tv.setOnClickListener(v -> {
                            DbHelper.goRentOrder(mContext, result);
                        });
                    } else {
                        String message = jsonObject.getString("message");
                        ZMToast.info(mContext, message);
                    }
                }
            }
        });
    }

    /**
     * A record with a parkingscore above 0 hides the button. No record, or a score of 0 or less,
     * shows it as the comment entry, and the tap reads mOrder.serialnumber when it happens.
     */
    private void checkCommentInfo(TextView btn1Tv) {
        mContext.fbtApi.checkCommentInfo(mOrder.serialnumber).enqueue(new MyHttpCallback<ParkingCommentResp>(mContext, null, null) {
            @Override
            public void onSuccess(Response<ParkingCommentResp> response) {
                //检查评分
                if (response.body().record != null && response.body().record.parkingscore > 0) {
                    btn1Tv.setVisibility(View.GONE);
                } else {
                    btn1Tv.setVisibility(View.VISIBLE);
                    btn1Tv.setText("接车评价");
                    btn1Tv.setOnClickListener(v -> {
                        DbHelper.parkAppraise(mContext, mOrder.serialnumber);
                    });
                }
            }
        });
    }

}
