/*
 * Inflates one rental-order card for the home screen and fills it from a RentHomeOrder according
 * to the order's status string. The constructor inflates and binds the layout, then calls build,
 * which stores the order and runs initView. initView resets buttons and the bottom timer area,
 * then switches on the status to set texts, buttons and the countdowns. The pay countdown is a
 * CountDownTimer kept in a static field, so all cards share one timer: onPauseTimer on any card,
 * and every initView, cancels whatever timer is running.
 */
package com.selvito.feibotong.order_module.rent;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.rent.RentDetailEntity;
import com.selvito.feibotong.bean.resp.rent.RentRunningOrderResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.order_module.rent.callback.GetDetailCallBack;

import java.util.Calendar;
import java.util.Date;

/**
 * 首页 租车 卡片 显示类
 */
public class RentHomeCardViewMgr {

    /**
     * Static, so at most one pay countdown runs across all instances. The most recent
     * onResumePayTimer replaces any earlier one.
     */
    private static CountDownTimer countDownTimer;

    @Bind(R.id.location_tv)
    TextView mLocationTv;
    @Bind(R.id.status_tv)
    TextView mStatusTv;
    @Bind(R.id.status_desc_tv)
    TextView mStatusDescTv;
    @Bind(R.id.get_time_tv)
    TextView mGetTimeTv;
    @Bind(R.id.return_time_tv)
    TextView mReturnTimeTv;
    @Bind(R.id.btn_1_tv)
    TextView mBtn1Tv;
    @Bind(R.id.btn_2_tv)
    TextView mBtn2Tv;
    @Bind(R.id.minutes_tv)
    TextView mMinutesTv;
    @Bind(R.id.second_tv)
    TextView mSecondTv;
    @Bind(R.id.seconds_middel_tv)
    TextView mSecondsMiddleTv;
    @Bind(R.id.time_layout)
    LinearLayout mTimeLayout;
    @Bind(R.id.fee_tip_tv)
    TextView mFeeTipTv;
    @Bind(R.id.hours_tv)
    TextView mHoursTv;
    @Bind(R.id.hours_middel_tv)
    TextView mHoursMiddleTv;
    @Bind(R.id.minutes_middel_tv)
    TextView mMinutesMiddelTv;
    @Bind(R.id.divider)
    View mDivider;

    private ViewGroup mRootView;
    private BaseActivityNew mContext;

    /**
     * 卡片的rootView
     */
    public ViewGroup getRootView() {
        return mRootView;
    }

    /**
     * mContext must be set before build, because initView uses it for drawables and click
     * handlers. The views must be bound before build as well, since initView writes to them.
     */
    public RentHomeCardViewMgr(BaseActivityNew context, RentRunningOrderResp.RentHomeOrder entity) {
        mRootView = (ViewGroup) View.inflate(context, R.layout.home_card_rent, null);
        ButterKnife.bind(this, mRootView);

        mContext = context;
        build(entity);
    }

    /**
     * 传entity过来  控制UI
     */
    public void build(RentRunningOrderResp.RentHomeOrder entity) {
        // Any exception in initView is only logged, so a card can be left half-filled. For
        // example, a null status makes the string switch throw after the common fields are already
        // set.
        try {
            mOrder = entity;
            initView();
        } catch (Exception e) {
            LogUtils.e("---RentHomeCardViewMgr---" + e.getMessage());
        }
    }

    /**
     * Read by the click handlers when they fire, so after a later build they act on the newest
     * order, not the one current when they were attached.
     */
    public RentRunningOrderResp.RentHomeOrder mOrder;

    /**
     * 传entity过来  控制UI
     */
    private void initView() {
        final String status = mOrder.status;

        //点 铺满的区域打开详情
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail is fetched first, and RentDetailFromHomeActivity starts only on
                // success, carrying the detail under the extra "detail".
                RentHelper.getOrderDetail(mContext, mOrder.id, new GetDetailCallBack() {
                    @Override
                    public void onGetDetailSucc(RentDetailEntity entity) {
                        Intent intent = new Intent(mContext, RentDetailFromHomeActivity.class);
                        intent.putExtra("detail", entity);
                        ActivityUtils.startActivity(intent);
                    }
                });

            }
        });

        //地点
        mLocationTv.setText(mOrder.airportShortName);
        //取车 还车
        mGetTimeTv.setText(HTimeUtil.getTimeShow(mOrder.startTime));
        mReturnTimeTv.setText(HTimeUtil.getTimeShow(mOrder.endTime));

        //button 布局
        mBtn1Tv.setVisibility(View.GONE);
        mBtn2Tv.setVisibility(View.GONE);

        // Every build starts from buttons and bottom area hidden, so the status cases below only
        // switch on what they need.
        setBottomVisible(false);

        mGetTimeTv.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.mipmap.home_rent_card_get), null, null, null);
        mReturnTimeTv.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.mipmap.home_rent_card_return), null, null, null);

        // Stops any running pay countdown before the status is applied. Without this, an order
        // that has left ACCEPTED would keep ticking the minute and second fields.
        onPauseTimer();
        // Statuses not listed here fall through with only the reset state above, the same as
        // FINISH and CANCEL.
        switch (status) {

            //待确认
            case "INIT":
                // 已下单   预计   ---  前发短信反馈结果
                mStatusTv.setText("正在为您联系车主");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(HTimeUtil.strTodate_YearMonthDayHM(mOrder.orderCreateTime));
                calendar.add(Calendar.HOUR_OF_DAY, 1);
                // The deadline is one hour after orderCreateTime. Created 10:00 and now 10:30: the
                // 11:00 deadline is shown. Now 11:05: the apology text is shown instead.
                if (calendar.getTime().getTime() < System.currentTimeMillis()) {
                    mStatusDescTv.setText("Oops，未能得到车主的确认，我们会继续努力为您联系。");
                } else {
                    String time = HTimeUtil.dateToStr_MonthDayWeekHM(calendar.getTime());
                    mStatusDescTv.setText(time + " 前发送短信反馈您结果");
                }

                break;
            //等待付款
            case "ACCEPTED":
                mStatusTv.setText("预订成功");
                mStatusDescTv.setText("请完成支付，支付成功后为您备车");
                setBottomVisible(true);
                //这里是支付倒计时
                mFeeTipTv.setText("支付还剩");
                // Only minutes and seconds are shown for payment, so the field pair used for days
                // is hidden.
                mHoursMiddleTv.setVisibility(View.GONE);
                mHoursTv.setVisibility(View.GONE);
                mMinutesMiddelTv.setText("分");
                mSecondsMiddleTv.setText("秒");
                // onResumePayTimer cancels the timer once more and posts a new one, which
                // refreshes minutes and seconds every second.
                onResumePayTimer();
                break;
            //等待使用
            case "PAID":
            // PAID, ASSIGN and STARTSEND share one display: a call-driver button and a countdown
            // to startTime.
            case "ASSIGN":
            case "STARTSEND":
                mStatusTv.setText("行程即将开始");
                mStatusDescTv.setText("出发前请携带 身份证+驾驶证");
                mBtn1Tv.setVisibility(View.VISIBLE);
                mBtn1Tv.setText("联系司机");
                mBtn1Tv.setOnClickListener(view -> PhoneUtils.dial(mOrder.sendDriverPhone));

                setBottomVisible(true);

                //这里可能取车超时了
                mFeeTipTv.setText("距离取车时间还剩");
                long start = HTimeUtil.strTodate_YearMonthDayHM(mOrder.startTime).getTime();

                // Once startTime has passed, the countdown digits are hidden and only the
                // passed-time text remains in the bottom area.
                if (TimeUtils.getNowMills() > start) {
                    /**取车超时了*/
                    mTimeLayout.setVisibility(View.GONE);
                    mFeeTipTv.setText("预约取车时间已过");
                } else {
                    mTimeLayout.setVisibility(View.VISIBLE);
                    // This computes the remaining days, hours and minutes once. It is not tied to
                    // the timer, so the value only changes on the next build.
                    setGetReturnDeadTime(mOrder.startTime);
                }
                break;
            //使用中
            case "RENT":
                // While the car is in use, only the call-driver button is shown. The bottom area
                // stays hidden from the reset.
                mBtn1Tv.setVisibility(View.VISIBLE);
                mBtn1Tv.setText("联系司机");
                mBtn1Tv.setOnClickListener(view -> PhoneUtils.dial(mOrder.sendDriverPhone));

                mStatusTv.setText("您已启程，一路顺风");
                mStatusDescTv.setText("繁忙中也别忘了欣赏沿途的风景");
                break;
            //还车
            case "STARTGET":

                mBtn1Tv.setVisibility(View.VISIBLE);
                mBtn1Tv.setText("联系司机");
                mBtn1Tv.setOnClickListener(view -> PhoneUtils.dial(mOrder.sendDriverPhone));

                //还车 还可以获取交车密码
                mBtn2Tv.setVisibility(View.VISIBLE);
                mBtn2Tv.setText("交车密码");
                // The second button shows getPassWord through RentHelper.onShowPickCode.
                mBtn2Tv.setOnClickListener(view -> RentHelper.onShowPickCode(mContext, mOrder.getPassWord));

                mStatusTv.setText("行程即将结束");
                mStatusDescTv.setText("分别，是很不舍，小泊忍痛提醒您准时还车");

                //这里显示还车倒计时
                setBottomVisible(true);
                mFeeTipTv.setText("距离还车时间还剩");

                long end = HTimeUtil.strTodate_YearMonthDayHM(mOrder.endTime).getTime();

                // Same handling as the pickup case, but against endTime with the return wording.
                if (TimeUtils.getNowMills() > end) {
                    /**还车超时了*/
                    mTimeLayout.setVisibility(View.GONE);
                    mFeeTipTv.setText("预约还车时间已过");
                } else {
                    mTimeLayout.setVisibility(View.VISIBLE);
                    setGetReturnDeadTime(mOrder.endTime);
                }

                break;

            //待结算
            case "RETURNED":
                mStatusTv.setText("订单待结算");
                // The description stays hidden unless violationStatus is UNCHECK with a feedback
                // time, or UNPAY. Each of those reveals it with a deadline text.
                mStatusDescTv.setVisibility(View.GONE);
                //结算了  检测用户是否被审查违章信息     信息有两部分一个是底下，一个走上面
                if (!TextUtils.isEmpty(mOrder.violationStatus)) {
                    if ("UNCHECK".equals(mOrder.violationStatus)) {
                        if (!TextUtils.isEmpty(mOrder.violationFeedBackTime)) {
                            mStatusDescTv.setVisibility(View.VISIBLE);
                            mStatusDescTv.setText(HTimeUtil.getTimeShow(mOrder.violationFeedBackTime) + " 前反馈违章情况");
                        }
                        //需要支付了
                    } else if ("UNPAY".equals(mOrder.violationStatus)) {
                        mStatusDescTv.setVisibility(View.VISIBLE);
                        mStatusDescTv.setText("使用期间出现了违章哦，请于" + HTimeUtil.getTimeShow(mOrder.violationProcessLimitTime) + " 前处理完违章");
                    }
                }
                setBottomVisible(false);
                break;

            // 已完成
            case "FINISH":

                // FINISH and CANCEL keep only the common fields and the reset state.
                break;

            // 已取消
            case "CANCEL":

                break;
        }
    }

    /**
     * The divider, the countdown digits and the fee tip always appear or disappear together.
     */
    private void setBottomVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        mDivider.setVisibility(visibility);
        mTimeLayout.setVisibility(visibility);
        mFeeTipTv.setVisibility(visibility);
    }


    /**
     * 计算距离取车/还车时间
     */
    public void setGetReturnDeadTime(String deadTime) {
        // 以分钟为单位
        long span = TimeUtils.getTimeSpanByNow(HTimeUtil.strTodate_YearMonthDayHM(deadTime), 60000);
        // span is whole minutes until deadTime. A deadline less than one minute away gives 0 and
        // goes to the else branch.
        if (span > 0) {

            // Example: span 1565 gives day 1, 125 minutes left over, hours 2, min 5, shown as "1天
            // 02时 05分".
            long day = span / 24 / 60;
            long hours = (span - day * 24 * 60) / 60;
            long min = (span - day * 24 * 60) % 60;

            if (day > 0) {
                mHoursTv.setVisibility(View.VISIBLE);
                mHoursTv.setText(String.valueOf(day));

                mHoursMiddleTv.setVisibility(View.VISIBLE);
                mHoursMiddleTv.setText("天");
            } else {
                mHoursTv.setVisibility(View.GONE);
                mHoursMiddleTv.setVisibility(View.GONE);
            }

            // The minutes field holds hours here, labelled 时. The seconds field below holds
            // minutes, labelled 分.
            if (day == 0 && hours == 0) {
                //  还剩分钟
                mMinutesTv.setVisibility(View.VISIBLE);
                mMinutesTv.setText("00");
                mMinutesMiddelTv.setText("时");
                mMinutesMiddelTv.setVisibility(View.VISIBLE);
            } else {
                mMinutesMiddelTv.setText("时");
                if (hours < 10) {
                    mMinutesTv.setText("0" + hours);

                } else {
                    mMinutesTv.setText("" + hours);
                }
            }
            mSecondsMiddleTv.setText("分");

            if (min < 10) {
                mSecondTv.setText("0" + min);
            } else {
                mSecondTv.setText("" + min);
            }

        } else {
            // Both callers already check for a past deadline, so this is reached mainly when under
            // a minute remains. It sets the pickup text in both uses.
            mTimeLayout.setVisibility(View.GONE);
            mFeeTipTv.setText("预约取车时间已过");
        }
    }

    /**
     * 启动支付倒计时
     */
    public void onResumePayTimer() {
        // Cancels the current timer so two timers never tick the same fields.
        onPauseTimer();

        // The Handler uses the calling thread's looper. The timer is built 200 ms later, and only
        // then is the static field assigned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs for the whole one-hour payment window with a tick each second; the remaining
                // time is worked out again from acceptTime on every tick, not from the timer's own
                // count.
                countDownTimer = new CountDownTimer(3600 * 1000, 1000) {
                    @Override
                    public void onTick(long l) {
                        setCountDown();
                    }

                    @Override
                    public void onFinish() {
                    }
                };
                countDownTimer.start();
            }
        }, 200);

    }

    /**
     * 关闭支付倒计时
     */
    public void onPauseTimer() {
        // Nulling the field after cancel lets a later call tell that no timer is running.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void setCountDown() {
        // Without acceptTime there is no deadline, so the digits keep whatever they last showed.
        if (mOrder == null || TextUtils.isEmpty(mOrder.acceptTime)) {
            return;
        }
        // 接单后一小时内需完成支付
        Date future = TimeUtils.getDate(HTimeUtil.strTodate_YearMonthDayHM(mOrder.acceptTime), 1, 3600000);
        // The deadline is acceptTime plus one hour. Once it has passed, the digits read 00:00 and
        // the shared timer is stopped.
        if (future.getTime() < TimeUtils.getNowMills()) {
            mMinutesTv.setText("00");
            mSecondTv.setText("00");
            countDownTimer.cancel();
            return;
        }
        // l is whole seconds left. For example, 754 gives min 12 and sec 34, shown as "12" and
        // "34". Values under 10 get a leading zero.
        long l = TimeUtils.getTimeSpanByNow(future, 1000);
        if (l > 0) {
            long min = l / 60;
            long sec = l % 60;
            if (min < 10) {
                mMinutesTv.setText("0" + min);
            } else {
                mMinutesTv.setText("" + min);
            }

            if (sec < 10) {
                mSecondTv.setText("0" + sec);
            } else {
                mSecondTv.setText("" + sec);
            }
        } else {
            mMinutesTv.setText("00");
            mSecondTv.setText("00");
            countDownTimer.cancel();
        }

    }


    /**
     * Formats the time from now to the given time in up to three units. When the span is too small
     * to produce any unit, the trimmed result is empty and "1分钟" is returned instead.
     */
    private String getTimeSpan(String time) {

        String span = TimeUtils.getFitTimeSpanByNow(HTimeUtil.strTodate_YearMonthDayHM(time), 3);

        if (TextUtils.isEmpty(span.trim())) {
            span = "1分钟";
        }

        return span;
    }
}
