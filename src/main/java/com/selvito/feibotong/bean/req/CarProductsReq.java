/*
 * Builds the request for the list of car products on an airport pickup, from the flight, drop-off
 * location, city, the user's coordinates and a minute offset. prodType and carLevel keep their
 * field defaults of 1 and 0, because the constructor does not set them.
 */
package com.selvito.feibotong.bean.req;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.selvito.feibotong.bean.entity.HPickerItemBean;
import com.selvito.feibotong.bean.entity.MyLocation;
import com.selvito.feibotong.bean.resp.airpick.SearchFlyResp;
import com.selvito.feibotong.module_base.utils.HTimeUtil;

import java.util.Calendar;
import java.util.Date;

public class CarProductsReq {

    public int prodType = 1;// int 产品类型

    public int carLevel = 0;//int 车型等级

    public String cityId;//string 城市id

    public String servTime;//string 用车时间

    public double endLat;//double 终点纬度

    public double endLon;//double 终点经度

    public String flightDepcode;//string 始发三字码

    public double startLat;//double 起点纬度

    public double startLon;//double 起点经度

    public CarProductsReq() {
    }

    public CarProductsReq(HPickerItemBean timeBean, SearchFlyResp.FlyInfo flyInfo, MyLocation endLocation, String cityId, LatLng myLatlng) {
        this.cityId = cityId;
        // timeBean.originValue must be a decimal int string, or Integer.parseInt throws
        // NumberFormatException.
        servTime = calcuSerTime(flyInfo, Integer.parseInt(timeBean.originValue));
        endLat = endLocation.latLng.lat;
        endLon = endLocation.latLng.lng;
        flightDepcode = flyInfo.flightArrcode;
        startLat = myLatlng.latitude;
        startLon = myLatlng.longitude;
    }

    /**
     * Picks the ready arrival time, else the planned one, and adds increaseMin minutes. The result
     * is formatted with date2Server_YearMonthDayHM, and a time that does not parse comes back as
     * the raw string.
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
