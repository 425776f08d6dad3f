/*
 * Holds the return trip selections and derives two values from them. isRailWay reports a rail trip
 * from the absence of a return date. getMinTime turns bookingtime into the earliest selectable
 * Date, or null.
 */
package com.selvito.feibotong.bean;

import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;

import java.io.Serializable;
import java.util.Date;

/**
 * 动态设置还车流程四
 */
public class UpdateReturnInfoEntity4 implements Serializable {

    public String returningdate;//航班日期
    public long bookingtime;
    public String returningflight;//航班号
    public String returnterminalid;
    public String returntime;
    public int cityType = -1;
    public String terminalName;
    public String terminalId;
    public String serialnumber;
    public String returnterminalName;

    //是否是高铁
    public boolean isRailWay() {
        // A rail trip is inferred purely from the date: a null or empty returningdate counts as
        // rail, and any other value counts as a flight.
        return TextUtils.isEmpty(returningdate);
    }

    public Date getMinTime() {
        // 0 is read as "no booking time" and gives null rather than the epoch date; any other
        // value is converted from milliseconds.
        if (bookingtime == 0) {
            return null;
        } else {
            return TimeUtils.millis2Date(bookingtime);
        }
    }
}
