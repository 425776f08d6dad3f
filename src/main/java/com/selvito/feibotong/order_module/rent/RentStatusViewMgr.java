/*
 * Fills the status header of a rental order (title, description and image) inside a root view
 * supplied by the caller, choosing text and image from the order's status string. The constructor
 * looks up the three views and calls showData once. For ACCEPTED it starts a CountDownTimer whose
 * ticks recompute the minutes and seconds left until one hour after acceptTime. Pre-trip and
 * return-pending states describe the time left until startTime or endTime through getTimeSpan.
 */
package com.selvito.feibotong.order_module.rent;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.rent.RentDetailEntity;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.Hutil;

import java.util.Date;

public class RentStatusViewMgr {

    private TextView status_tv;
    private TextView desc_tv;
    private ImageView status_iv;

    ImageLoader mImageLoader;
    private ViewGroup mRootView;
    RentDetailEntity mRentDetail;
    private Context mContext;
    /**
     * Only created for ACCEPTED orders. setCountDown cancels it, which is fine because
     * setCountDown only runs from the timer's own ticks.
     */
    private CountDownTimer countDownTimer;

    public RentStatusViewMgr(Context context, ViewGroup rootView, RentDetailEntity rentDetail) {
        this.mContext = context;
        this.mRootView = rootView;
        this.mRentDetail = rentDetail;
        mImageLoader = ImageLoader.getInstance();
        buildView();
        showData();
    }

    private void buildView() {
        status_tv = mRootView.findViewById(R.id.status_tv);
        desc_tv = mRootView.findViewById(R.id.desc_tv);
        status_iv = mRootView.findViewById(R.id.status_iv);
    }

    /**
     * A null status throws NullPointerException in the String switch. Statuses not listed leave
     * the header as the layout defines it.
     */
    private void showData() {
        if (mRentDetail == null) return;
        switch (mRentDetail.status) {
            case "INIT":
                status_tv.setText("正在为您联系车主");
                desc_tv.setText(Html.fromHtml(Hutil.getStr(mContext, R.string.rent_status_dispath_desc)));
                Glide.with(mContext).load(R.mipmap.rent_status_dispatch).into(status_iv);
                break;
            case "ACCEPTED":
                status_tv.setText("车辆预订成功");
                Glide.with(mContext).load(R.mipmap.rent_status_dispatch_succ).into(status_iv);
                setTimer();
                break;

            case "PAID":
            case "ASSIGN":
            case "STARTSEND":
                status_tv.setText("行程即将开始");
                // startTime is parsed as year-month-day hour-minute. Once the current time is past
                // it the description says pickup time has passed, otherwise it shows the span left
                // until pickup.
                long time = HTimeUtil.strTodate_YearMonthDayHM(mRentDetail.startTime).getTime();
                if (TimeUtils.getNowMills() > time) {
                    desc_tv.setText("预约取车时间已过");
                } else {
                    String timeDesc = String.format(Hutil.getStr(mContext, R.string.rent_status_wait_getcar), getTimeSpan(mRentDetail.startTime));
                    desc_tv.setText(Html.fromHtml(timeDesc));
                }
                Glide.with(mContext).load(R.mipmap.rent_status_wait_getcar).into(status_iv);
                break;
            case "RENT":
            case "STARTGET":
                // RENT and STARTGET share a case, and this check splits them: RENT means under
                // way, STARTGET means the return is coming, with the span until endTime.
                if (mRentDetail.status.equals("RENT")) {
                    status_tv.setText("您已启程，一路顺风");
                    desc_tv.setText("繁忙中也别忘了欣赏沿途的风景~");
                    Glide.with(mContext).load(R.mipmap.rent_status_rent_ing).into(status_iv);
                } else {
                    status_tv.setText("行程即将结束");
                    String timeDesc = String.format(Hutil.getStr(mContext, R.string.rent_status_wait_returncar), getTimeSpan(mRentDetail.endTime));
                    desc_tv.setText(Html.fromHtml(timeDesc));
                    Glide.with(mContext).load(R.mipmap.rent_status_wait_returncar).into(status_iv);
                }
                break;
            case "RETURNED":
                status_tv.setText(Html.fromHtml(Hutil.getStr(mContext, R.string.rent_status_wait_settle)));
                desc_tv.setVisibility(View.GONE);
                Glide.with(mContext).load(R.mipmap.rent_status_settle).into(status_iv);
                break;
        }
    }

    /**
     * 车辆预订成功---倒计时器
     */
    private void setTimer() {
        // The timer runs for the whole one-hour payment window, ticking every second. setCountDown
        // cancels it when the payment window ends.
        countDownTimer = new CountDownTimer(3600 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setCountDown();
            }

            @Override
            public void onFinish() {

            }
        };
        countDownTimer.start();
    }

    /**
     * 车辆预订成功---倒计时
     */
    private void setCountDown() {
        if (mRentDetail == null) {
            return;
        }
        // The deadline is acceptTime plus one hour, for example an acceptance at 10:00 gives a
        // deadline of 11:00.
        Date date = TimeUtils.getDate(HTimeUtil.strTodate_YearMonthDayHM(mRentDetail.acceptTime), 1, TimeConstants.HOUR);
        if (date.getTime() < TimeUtils.getNowMills()) {
            desc_tv.setText("支付超时");
            countDownTimer.cancel();
        } else {
            // temp is the whole seconds left. For example 125 gives 2 minutes and 5 seconds,
            // formatted with zero padding as "02分05秒"; the largest value, 3600, gives "60分00秒".
            long temp = TimeUtils.getTimeSpanByNow(date, TimeConstants.SEC);
            String mins = "00";
            String secs = "00";
            if (temp > 0) {
                long secondTime = temp % 60;
                long timeMin = temp / 60;
                if (timeMin < 10) {
                    mins = "0" + timeMin;
                } else {
                    mins = "" + timeMin;
                }
                if (secondTime < 10) {
                    secs = "0" + secondTime;
                } else {
                    secs = "" + secondTime;
                }
            } else {
                // A span of zero or less keeps "00分00秒" in the text and stops the ticking.
                countDownTimer.cancel();
            }
            String descText = String.format(mContext.getResources().getString(R.string.rent_status_dispath_succ_desc), mins + "分" + secs + "秒");
            desc_tv.setText(Html.fromHtml(descText));

        }
    }

    /**
     * Formats the span between now and the given time with up to three units. A blank result is
     * replaced by "1分钟" so the sentence never shows an empty gap.
     */
    private String getTimeSpan(String startTime) {
        Date startDate = HTimeUtil.strTodate_YearMonthDayHM(startTime);
        String timeSpan = TimeUtils.getFitTimeSpanByNow(startDate, 3);
        if (TextUtils.isEmpty(timeSpan.trim())) {
            return "1分钟";
        }
        return timeSpan;
    }
}
