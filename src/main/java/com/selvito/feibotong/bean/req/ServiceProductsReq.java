/*
 * Builds the request for value-added service products at pickup time, for one city and car level.
 * The constructor sets carLevel from its argument and derives servTime from the flight plus the
 * picker's minute offset. prodType stays at its default of 1.
 */
package com.selvito.feibotong.bean.req;

import android.text.TextUtils;

import com.selvito.feibotong.bean.entity.HPickerItemBean;
import com.selvito.feibotong.bean.resp.airpick.SearchFlyResp;
import com.selvito.feibotong.module_base.utils.HTimeUtil;

import java.util.Calendar;
import java.util.Date;

public class ServiceProductsReq {

    public int prodType = 1;//	int	产品类型

    public int carLevel = 0;//	int	车型等级

    public String cityId;//	string	城市id

    public String servTime;//string	接机时间

    public String flightDepcode;//	string	始发三字码

    public ServiceProductsReq() {
    }

    /**
     * item must not be null, and timeBean.originValue must parse as a decimal int, or
     * NumberFormatException is thrown.
     */
    public ServiceProductsReq(HPickerItemBean timeBean, SearchFlyResp.FlyInfo item, String cityId, int carLevel) {
        this.cityId = cityId;
        servTime = calcuSerTime(item, Integer.parseInt(timeBean.originValue));
        flightDepcode = item.flightArrcode;
        this.carLevel = carLevel;
    }

    /**
     * Ready arrival time, else planned, plus increaseMin minutes; an unparsable time is returned
     * unchanged.
     */
    private String calcuSerTime(SearchFlyResp.FlyInfo bean, int increaseMin) {
        String startTime = bean.flightArrtimeReady;
        if (TextUtils.isEmpty(startTime)) {
            startTime = bean.flightArrtimePlan;
        }

        Date date = HTimeUtil.strTodate_YearMonthDayHM(startTime);

        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.MINUTE, increaseMin);
            startTime = HTimeUtil.date2Server_YearMonthDayHM(calendar.getTime());
        }
        return startTime;
    }
}
