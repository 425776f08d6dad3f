/*
 * Fills one order-info card inside a BaseOrderActivity from a single ParkOrderDetail4: the
 * terminal name, a car description, the booking or parking-start time, the return trip, a status
 * headline, a tip line, up to two action buttons, a photo banner and an owner-rental entry. The
 * caller constructs the manager with the activity, the order, the card root view and a callback,
 * then calls build. build looks up the views, renders synchronously from mOrder.status, and starts
 * the owner-rental check. Network callbacks (level, comment check, rental check) later write to
 * the same view fields and to levers, so some button states settle only after responses arrive.
 * Cancel and get-car actions go through ComOrderInfoCallback, and the other actions open
 * activities directly.
 */
package com.selvito.feibotong.order_module.daibo.viewmgr;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperButton;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.BaseEntity;
import com.selvito.feibotong.bean.resp.ParkOrderDetail4;
import com.selvito.feibotong.bean.resp.ParkingCommentResp;
import com.selvito.feibotong.bean.resp.UserLevelResp;
import com.selvito.feibotong.module_base.ZMToast;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.MyUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_map.ParkingRouteActivity;
import com.selvito.feibotong.module_userinfo.CommentParkingDriverActivity;
import com.selvito.feibotong.order_module.ImagePagerActivity;
import com.selvito.feibotong.order_module.daibo.BaseOrderActivity;
import com.selvito.feibotong.order_module.daibo.DbHelper;
import com.selvito.feibotong.order_module.daibo.ParkingEarlyArriveActivity;
import com.selvito.feibotong.order_module.daibo.ParkingSuccessActivity;
import com.selvito.feibotong.order_module.daibo.callback.ComOrderInfoCallback;
import com.selvito.feibotong.order_module.rent.owner.OwnerRentDetailActivity;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Response;

public class ComOrderInfoViewMgr4 {

    /**
     * Serves as the resource source, the holder of fbtApi and the loading dialog, and the context
     * for every Intent built here.
     */
    BaseOrderActivity mContext;

    /**
     * Read by the render steps and by every click lambda at click time, so replacing it after
     * build changes what later clicks send but not the text already shown.
     */
    public ParkOrderDetail4 mOrder;

    /**
     * Card root that initView searches by id; every view this class uses must live under it.
     */
    private View mRootView;

    @BindView(R.id.orderinfo_root)
    View mOrderinfoRoot;

    @BindView(R.id.orderinfo_top_divider)
    View mOrderinfoTopDivider;

    @BindView(R.id.orderinfo_airport_tv)
    TextView mOrderinfoAirportTv;

    @BindView(R.id.orderinfo_car_tv)
    TextView mOrderinfoCarTv;

    @BindView(R.id.orderinfo_status_tv)
    TextView mOrderinfoStatusTv;

    @BindView(R.id.orderinfo_time_tv)
    TextView mOrderinfoTimeTv;

    @BindView(R.id.orderinfo_returntime_tv)
    TextView mOrderinfoReturntimeTv;

    @BindView(R.id.orderinfo_tip_tv)
    TextView mOrderinfoTipTv;

    @BindView(R.id.orderinfo_banner_rl)
    ViewGroup mOrderinfoBannerRl;

    @BindView(R.id.mz_banner)
    MZBannerView MzBanner;

    @BindView(R.id.orderinfo_1_btn)
    SuperButton mOrderinfo1Btn;

    @BindView(R.id.orderinfo_exchange_btn)
    SuperButton mOrderinfoExchangeBtn;

    @BindView(R.id.orderinfo_2_btn)
    SuperButton mOrderinfo2Btn;

    @BindView(R.id.orderinfo_return_tip)
    TextView mOrderinfoReturnTip;

    @BindView(R.id.orderinfo_ll)
    LinearLayout mOrderinfoLl;

    @BindView(R.id.orderinfo_order_ll)
    LinearLayout mOrderinfoOrderLl;


    private Dialog mSureEarlyArriveDialog;

    private Dialog mCancelSureDialog1;
    private Dialog mCancelSureDialog2;

    private ComOrderInfoCallback mCallBack;
    /**
     * Stays -1 until the user-level request succeeds, and is passed as is to
     * DbHelper.onSelParkTime, so a tap before the response arrives sends -1.
     */
    private int levers = -1;


    /**
     * Only stores references; no view lookup, rendering or request happens until build is called.
     */
    public ComOrderInfoViewMgr4(BaseOrderActivity context,
                                ParkOrderDetail4 orderDetail,
                                View rootView,
                                ComOrderInfoCallback callBack) {
        ButterKnife.bind(rootView);
        mContext = context;
        mCallBack = callBack;
        mOrder = orderDetail;
        mRootView = rootView;

    }

    /**
     * Order matters: setupView and checkOwnerOrder use the view fields that initView assigns, so
     * initView must run first.
     */
    public void build() {
        try {
            initView();
            setupView();
            checkOwnerOrder();
        } catch (Exception e) {
            // Any exception from the three steps is only logged. A throw inside setupView leaves
            // the card partly rendered and skips checkOwnerOrder.
            LogUtils.e("---ComOrderInfoViewMgr4---"+e.getMessage());
        }
    }

    /**
     * Assigns every view field by findViewById on mRootView, which gives the fields their values
     * before setupView and the callbacks touch them.
     */
    private void initView() {
        mOrderinfoStatusTv = (TextView) mRootView.findViewById(R.id.orderinfo_status_tv);
        mOrderinfo1Btn = (SuperButton) mRootView.findViewById(R.id.orderinfo_1_btn);
        mOrderinfo2Btn = (SuperButton) mRootView.findViewById(R.id.orderinfo_2_btn);
        mOrderinfoExchangeBtn = (SuperButton) mRootView.findViewById(R.id.orderinfo_exchange_btn);
        mOrderinfoTipTv = (TextView) mRootView.findViewById(R.id.orderinfo_tip_tv);
        mOrderinfoTopDivider = mRootView.findViewById(R.id.orderinfo_top_divider);
        mOrderinfoCarTv = (TextView) mRootView.findViewById(R.id.orderinfo_car_tv);
        mOrderinfoAirportTv = (TextView) mRootView.findViewById(R.id.orderinfo_airport_tv);
        mOrderinfoTimeTv = (TextView) mRootView.findViewById(R.id.orderinfo_time_tv);
        mOrderinfoReturntimeTv = (TextView) mRootView.findViewById(R.id.orderinfo_returntime_tv);
        mOrderinfoReturnTip = mRootView.findViewById(R.id.orderinfo_return_tip);
        mOrderinfoOrderLl = mRootView.findViewById(R.id.orderinfo_order_ll);
        mOrderinfoLl = mRootView.findViewById(R.id.orderinfo_ll);
        mOrderinfoRoot = mRootView.findViewById(R.id.orderinfo_root);
        mOrderinfoBannerRl = mRootView.findViewById(R.id.orderinfo_banner_rl);
        MzBanner = mRootView.findViewById(R.id.mz_banner);
    }

    /**
     * Skipped when not logged in, so levers keeps -1. Otherwise the result lands asynchronously in
     * levers and changes nothing on screen.
     */
    private void getUserLevle() {
        if (!BusinessUtils.isLogin()) {
            return;
        }
        mContext.fbtApi
                .getUserLevel()
                .enqueue(new MyHttpCallback<UserLevelResp>(mContext, null, null) {
                    @Override
                    public void onSuccess(Response<UserLevelResp> response) {
                        UserLevelResp resp = response.body();
                        // A missing record leaves levers at its previous value.
                        if (resp.record != null) {
                            UserLevelResp.RecordEntity data = resp.record;
                            levers = data.stars;
                        }
                    }
                });
    }

    private void setupView() {
        mOrderinfoAirportTv.setText(mOrder.terminalname);
        // Joins the non-empty brand and color, each followed by a space, with the plate and trims
        // the result; a brand of "X", an empty color and a plate of "A1" give "X A1".
        StringBuilder markS = new StringBuilder();
        if(!TextUtils.isEmpty(mOrder.brand)) {
            markS.append(mOrder.brand).append(" ");
        }
        if(!TextUtils.isEmpty(mOrder.color)) {
            markS.append(mOrder.color).append(" ");
        }
        markS.append(mOrder.carNumber);
        mOrderinfoCarTv.setText(markS.toString().trim());
        // Return info counts as present when returningtime passes DbHelper.isRailway or a
        // returningdate exists; otherwise a blue placeholder asks the user to fill it in.
        if(DbHelper.isRailway(mOrder.returningtime) || !TextUtils.isEmpty(mOrder.returningdate)) {
            mOrderinfoReturntimeTv.setTextColor(mContext.getResources().getColor(R.color.new_text_black));
            // A railway time with no date shows only the formatted returningtime.
            if(DbHelper.isRailway(mOrder.returningtime) && TextUtils.isEmpty(mOrder.returningdate)) {
                mOrderinfoReturntimeTv.setText(HTimeUtil.getTimeShow(mOrder.returningtime));
            }else {
                // Otherwise shows the formatted date, if any, then the flight code, and
                // upper-cases the whole string so a flight entered as "ab12" displays as "AB12".
                StringBuilder markS2 = new StringBuilder();
                if(!TextUtils.isEmpty(mOrder.returningdate)) {
                    markS2.append(HTimeUtil.getTimeShow(mOrder.returningdate)).append(" ");
                }
                if(!TextUtils.isEmpty(mOrder.returningflight)) {
                    markS2.append(mOrder.returningflight);
                }
            mOrderinfoReturntimeTv.setText(markS2.toString().toUpperCase());
            }

        }else {
            // Placeholder for an order with no return trip; the row is still tappable through the
            // listener set below.
            mOrderinfoReturntimeTv.setText("未填写返程信息");
            mOrderinfoReturntimeTv.setTextColor(mContext.getResources().getColor(R.color.new_text_blue));
            mOrderinfoReturntimeTv.setOnClickListener(v -> DbHelper.onGoReturnFlight(mContext, mOrder));
        }
        // Set for every status and replaces the listener from the placeholder branch. Both lead to
        // DbHelper.onGoReturnFlight, so the row always opens return-trip editing.
        mOrderinfoReturntimeTv.setOnClickListener(v -> onClickReturnInfo());
        // The condition also holds for negative statuses. Only these orders get the arrow icon,
        // the time picker and the level fetch.
        if(mOrder.status < 10) {
            getUserLevle();
            mOrderinfoTimeTv.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.mipmap.daibo_icon_detail_get), null, mContext.getDrawable(R.mipmap.ic_arrow_into), null);
            // Reads levers when the user taps, not when the listener is set, so the value from a
            // finished level request is used.
            mOrderinfoTimeTv.setOnClickListener(v -> {
                DbHelper.onSelParkTime(mContext, mOrder, levers);
            });
        }else {
            mOrderinfoTimeTv.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.mipmap.daibo_icon_detail_get), null, null, null);
        }

        // Both buttons, the return tip and the banner start hidden, and each status branch shows
        // only what it needs. The exchange button is left to checkOwnerOrder.
        mOrderinfo1Btn.setVisibility(View.GONE);
        mOrderinfo2Btn.setVisibility(View.GONE);
        mOrderinfoReturnTip.setVisibility(View.GONE);
        mOrderinfoBannerRl.setVisibility(View.GONE);
        // Branches cover 0–4, 10–14, 15–19, 25–34, 5 and 8. Any other value (6, 7, 9, 20–24, 35
        // and up, negatives) leaves the status and tip texts as the layout had them, with no
        // buttons.
        int status = mOrder.status;
        if (status >= 0 && status < 5) {
                mOrderinfoStatusTv.setText("预订成功");
                mOrderinfoTimeTv.setText(HTimeUtil.getTimeShow(mOrder.bookingtime));
                String reserve_parking_success_tips = String.format(UIUtils.getString(R.string.reserve_parking_success_tips), HTimeUtil.getTimeShow(mOrder.deliveringtime));
                mOrderinfoTipTv.setText(reserve_parking_success_tips);
                // Shows the early-pickup button once now plus four hours is after the booking
                // time. With a 14:00 booking, 10:30 gives 14:30, which is after it, so the button
                // shows; 09:00 gives 13:00, so it stays hidden.
                Calendar calendarNow = Calendar.getInstance();
                calendarNow.add(Calendar.HOUR_OF_DAY, 4);
                Calendar calendar = Calendar.getInstance();
                // The booking time must use the "yyyy-MM-dd HH:mm" pattern to be read as a date.
                long bookingtimeMills = TimeUtils.getMillis(mOrder.bookingtime, new SimpleDateFormat("yyyy-MM-dd HH:mm"), 0, TimeConstants.MSEC);
                calendar.setTimeInMillis(bookingtimeMills);
                if(calendarNow.after(calendar)) {
                    mOrderinfo1Btn.setVisibility(View.VISIBLE);
                    mOrderinfo1Btn.setText("提前接车");
                    mOrderinfo1Btn.setOnClickListener(v -> onClickSchedule());
                }
                // Cancel appears only when comefrom allows editing and the order has a serial
                // number. The text and listener are set either way but stay hidden otherwise.
                if(MyUtils.isNoEditComeFrom(mOrder.comefrom)) {
                    mOrderinfo2Btn.setVisibility(View.GONE);
                }else {
                    if (!TextUtils.isEmpty(mOrder.serialnumber)) {
                        mOrderinfo2Btn.setVisibility(View.VISIBLE);
                    }
                }
                mOrderinfo2Btn.setText("申请取消");
                mOrderinfo2Btn.setOnClickListener(view -> {
                    if(mCallBack != null) {
                        mCallBack.cancelOrder();
                    }
                });
        } else if (status >= 10 && status < 15) {
                // Statuses 10–14 are the drive to the garage. 12, 13 and 14 have their own texts,
                // and 10 and 11 share the default.
                mOrderinfoTimeTv.setText(HTimeUtil.getTimeShow(mOrder.parkingstartedtime));
                if (status == 12) {
                   mOrderinfoStatusTv.setText("已停放到缓冲区");
                   mOrderinfoTipTv.setText("您的爱车暂停放在缓冲区，等待停往车库");
               } else if (status == 13) {
                   mOrderinfoStatusTv.setText("从缓冲区挪车中");
                   mOrderinfoTipTv.setText("已从缓冲区挪车停往车库");
               }else if (status == 14) {
                   mOrderinfoStatusTv.setText("入库待拍照");
                   mOrderinfoTipTv.setText("已停入车库，等待司机上传车位信息和停车照片");
               }
               else {
                   mOrderinfoStatusTv.setText("正在停往车库");
                   mOrderinfoTipTv.setText("兹收到您的爱车，接车司机正停往云停专属车库");
               }
               // Runs asynchronously and owns the first button for this status, showing a comment
               // entry until a parking score exists.
               checkCommentInfo();
                mOrderinfo2Btn.setVisibility(View.VISIBLE);
                mOrderinfo2Btn.setText("行驶轨迹");
                // The isParking flag set to true asks the route screen for the inbound drive,
                // while status 30 below sends false for the return drive.
                mOrderinfo2Btn.setOnClickListener(view -> {
                    Intent intent = new Intent(mContext, ParkingRouteActivity.class);
                    intent.putExtra("serialnumber", mOrder.serialnumber);
                    intent.putExtra("isParking", true);
                    UIUtils.startActivityNextAnim(intent);
                });
        } else if (status >= 15 && status < 20) { //已入库
                mOrderinfoStatusTv.setText("车已停妥");
                String tipStr = "";
                // Adds the parking spot to the tip only when one is recorded.
                if (TextUtils.isEmpty(mOrder.parkingspot)) {
                    tipStr = "已停至云停专属车库，我们将妥善保管至交回时";
                } else {
                    tipStr = "已停至云停专属车库，车位 " + mOrder.parkingspot + ",我们将妥善保管至交回时";
                }
                mOrderinfoTipTv.setText(tipStr);
                checkCommentInfo();
                mOrderinfoTimeTv.setText(HTimeUtil.getTimeShow(mOrder.parkingstartedtime));

               mOrderinfo2Btn.setVisibility(View.VISIBLE);
               mOrderinfo2Btn.setText("立即取车");
                // The get-car action is ignored while BaseOrderActivity.isDaiboHide is true; the
                // flag is read at click time.
                mOrderinfo2Btn.setOnClickListener(v -> {
                    if(mCallBack != null && !BaseOrderActivity.isDaiboHide) {
                        mCallBack.onGetCarNow();
                    }
                });
                // 返程信息
                if(!DbHelper.isRailway(mOrder.returningtime) && TextUtils.isEmpty(mOrder.returningdate)) {
                    // The return-info reminder shows under exactly the condition that makes the
                    // return row a placeholder above.
                    mOrderinfoReturnTip.setVisibility(View.VISIBLE);
                }
                mOrderinfoBannerRl.setVisibility(View.VISIBLE);
                // Opens the full-screen viewer on the tapped picture. The cast needs
                // mOrder.pictures to be an ArrayList, and position becomes the starting index.
                MzBanner.setBannerPageClickListener((view, position) -> {
                    Intent intent = new Intent(mContext, ImagePagerActivity.class);
                    ArrayList<String> picArr = (ArrayList<String>) mOrder.pictures;
                    intent.putStringArrayListExtra("images", picArr);
                    intent.putExtra("image_index", position);
                    UIUtils.startActivityNextAnim(intent);
                });
                // Each banner page uses the holder type from ParkingSuccessActivity, so both
                // screens render pictures alike.
                MzBanner.setPages(mOrder.pictures, new MZHolderCreator<ParkingSuccessActivity.CusBannerViewHolder>() {
                    @Override
                    public ParkingSuccessActivity.CusBannerViewHolder createViewHolder() {
                        return new ParkingSuccessActivity.CusBannerViewHolder();
                    }
                });
        } else if (status >= 25 && status < 35) {
                // The return row is forced to black with the return icon here, since the trip back
                // is under way. Only statuses 25 and 30 set texts, and the others in the range
                // keep the layout's.
                mOrderinfoTimeTv.setText(HTimeUtil.getTimeShow(mOrder.parkingstartedtime));
                mOrderinfoReturntimeTv.setTextColor(mContext.getResources().getColor(R.color.new_text_black));
                mOrderinfoReturntimeTv.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.daibo_icon_detail_return), null, null, null);
                if (status == 25) {
                    mOrderinfoStatusTv.setText("送车司机已确认");
                    mOrderinfoTipTv.setText("送车司机将电话与您联系告知送车地点");
                } else if (status == 30) {
                    mOrderinfoStatusTv.setText("送车司机已出发");
                    mOrderinfoTipTv.setText("送车司机正在前往送车地点，请与之汇合");
                    // Only status 30, driver on the way, offers the route button.
                    mOrderinfo1Btn.setVisibility(View.VISIBLE);
                    mOrderinfo1Btn.setText("行驶轨迹");
                    mOrderinfo1Btn.setOnClickListener(view -> {
                        Intent intent = new Intent(mContext, ParkingRouteActivity.class);
                        intent.putExtra("serialnumber", mOrder.serialnumber);
                        intent.putExtra("isParking", false);
                        UIUtils.startActivityNextAnim(intent);
                    });
                }
        } else if (status == 5 || status == 8) { //接车司机等待服务
                mOrderinfoTimeTv.setText(HTimeUtil.getTimeShow(mOrder.bookingtime));
                // For 5 and 8 the cancel action sits on the first button, not the second as in
                // 0–4, under the same comefrom and serial-number rule.
                if(MyUtils.isNoEditComeFrom(mOrder.comefrom)) {
                    mOrderinfo1Btn.setVisibility(View.GONE);
                }else {
                    if (!TextUtils.isEmpty(mOrder.serialnumber)) {
                        mOrderinfo1Btn.setVisibility(View.VISIBLE);
                    }
                }
                mOrderinfo1Btn.setText("申请取消");
                mOrderinfo1Btn.setOnClickListener(view -> {
                    if(mCallBack != null) {
                        mCallBack.cancelOrder();
                    }
                });
                if(mOrder.status == 5) {
                    mOrderinfoStatusTv.setText(UIUtils.getString(R.string.fragment_parking_allocate_driver));
                    mOrderinfoTipTv.setText("接车司机将提前到达接车地点等待为您服务");
                }else {
                    mOrderinfoStatusTv.setText(UIUtils.getString(R.string.fragment_parking_driver_arrive));
                    mOrderinfoTipTv.setText("接车司机已到达接车地点随时准备为您服务");
                }
        }
        // Orders whose comefrom forbids editing always show the return row in black, overriding
        // the placeholder's blue color; the tap listener remains.
        if (MyUtils.isNoEditComeFrom(mOrder.comefrom)) {
            mOrderinfoReturntimeTv.setTextColor(mContext.getResources().getColor(R.color.new_text_black));
        }
    }

    /**
     * 查询订单是否关联车主出租订单，有则显示入口
     */
    private void checkOwnerOrder() {
        // Runs for every status once setupView finishes. onResponse is overridden, so the raw
        // response is handled here, and a null body changes nothing.
        mContext.fbtApi
                .rent_checkOrder_owner("v1.0.0", mOrder.serialnumber).enqueue(new MyHttpCallback3<JSONObject>(mContext, null, null) {

            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                JSONObject orderCheckResp = response.body();
                if (response.body() == null) {
                    return;
                }
                if (orderCheckResp != null) {
                    // An errorCode of 200 with a non-empty result shows the rental entry for that
                    // car id. A 200 with an empty result hides it.
                    if (orderCheckResp.getIntValue("errorCode") == 200) {
                        String carId = orderCheckResp.getString("result");
                        if (!TextUtils.isEmpty(carId)) {
                            mOrderinfoExchangeBtn.setVisibility(View.VISIBLE);
                            // carId is captured at response time and sent as the "id" extra.
                            mOrderinfoExchangeBtn.setOnClickListener(v -> {
                                Intent intent = new Intent(mContext,OwnerRentDetailActivity.class);
                                intent.putExtra("id",carId);
                                mContext.startActivity(intent);
                            });
                        } else {
                            mOrderinfoExchangeBtn.setVisibility(View.GONE);
                        }
                    } else {
                        // Any other errorCode just shows the server's message as a toast and
                        // leaves the button as it was.
                        String message = orderCheckResp.getString("message");
                        ZMToast.info(mContext, message);
                    }
                }

            }

            @Override
            public void onSuccess(Response<JSONObject> response) {

            }
        });

    }


    /**
     * Asynchronously decides the first button for statuses 10–19, overriding what setupView left
     * there; a parking score above zero means a comment already exists.
     */
    private void checkCommentInfo() {
        mContext.fbtApi
                .checkCommentInfo(mOrder.serialnumber)
                .enqueue(new MyHttpCallback<ParkingCommentResp>(mContext, null, null) {

                    @Override
                    public void onSuccess(Response<ParkingCommentResp> response) {
                        ParkingCommentResp body = response.body();
                        // A missing record or a score of 0 or less shows the comment entry, keyed
                        // by serial number.
                        if (body.record != null && body.record.parkingscore > 0) {
                            mOrderinfo1Btn.setVisibility(View.GONE);
                        } else {
                            mOrderinfo1Btn.setVisibility(View.VISIBLE);
                            mOrderinfo1Btn.setText("接车评价");
                            mOrderinfo1Btn.setVisibility(View.VISIBLE);
                            mOrderinfo1Btn.setOnClickListener(view -> {
                                Intent intent1 = new Intent(mContext, CommentParkingDriverActivity.class);
                                intent1.putExtra("serialnumber", mOrder.serialnumber);
                                UIUtils.startActivity(intent1);
                            });
                        }
                    }
                });
    }

    /**
     * 提前接车
     */
    private void onClickSchedule() {
        // An arrivestatus below 1 means early pickup has not been requested yet, so the user
        // confirms first and only then is the request sent. Otherwise the early-arrival screen
        // opens directly.
        if(mOrder.arrivestatus < 1) {
            mSureEarlyArriveDialog = DialogUtils.showTitleAndContenntDialog(mContext, "提前接车", "请确保您已将要到达航站楼/火车站，提前接车需临时安排请耐心等待",
                    "点错了", "确认", v -> {
                        mSureEarlyArriveDialog.dismiss();
                    },
                    v -> {
                        mSureEarlyArriveDialog.dismiss();
                        requestEarlyArrive();
                    });
        }else {
            Intent intent2 = new Intent(mContext, ParkingEarlyArriveActivity.class);
            intent2.putExtra("serialnumber", mOrder.serialnumber);
            UIUtils.startActivity(intent2);
        }

    }

    /**
     * Shows the activity's loading dialog before the request and hands it, with the pull-refresh
     * view, to the callback. The early-arrival screen opens only on success.
     */
    private void requestEarlyArrive() {
        mContext.showLoadingDialog();
        mContext.fbtApi
                .arriveEarly(mOrder.serialnumber)
                .enqueue(new MyHttpCallback<BaseEntity>(mContext, mContext.getPullRefreshView(), mContext.getLoadingDialog()) {

                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        Intent intent = new Intent(mContext, ParkingEarlyArriveActivity.class);
                        intent.putExtra("serialnumber", mOrder.serialnumber);
                        UIUtils.startActivity(intent);
                    }
                });
    }

    /**
     * Public so the hosting activity can open return-trip editing; the return-time row's click
     * also calls it.
     */
    public void onClickReturnInfo() {
        DbHelper.onGoReturnFlight(mContext, mOrder);

    }
}
