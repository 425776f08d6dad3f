/*
 * Builds the request body for creating an airport pickup order from the chosen flight, pickup
 * point, drop-off location, time offset and car product. The seven-argument constructor fills
 * every top-level field except servicesOrderInfo in one pass. It reads the contact phone and name
 * from SharedPrefrenceUtils and nests flight and fare data in a HuoliOrderInfoBean.
 * servicesOrderInfo stays null until setServiceOrderInfo is called after construction.
 */
package com.selvito.feibotong.bean.req;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.selvito.feibotong.bean.entity.AirPickCarProduceEntity;
import com.selvito.feibotong.bean.entity.HPickerItemBean;
import com.selvito.feibotong.bean.entity.MyLocation;
import com.selvito.feibotong.bean.entity.ServiceProductsResp;
import com.selvito.feibotong.bean.resp.airpick.AirPickCarProductsResp;
import com.selvito.feibotong.bean.resp.airpick.SearchFlyResp;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;

import java.util.Calendar;
import java.util.Date;

public class AirPickCreateReq {

    /**
     * Set to 1 by the seven-argument constructor; the no-argument constructor leaves it at 0.
     */
    public int prodType;//	int	产品类型

    public int carLevel;//	int	车型等级

    public String carLevelName;//　	string	车型子分类

    public String servTime;//		string	用车时间

    public String servTimeDesc;//	string 用车时间文本

    public String cityId;//		string	城市id

    public String startAddr;//	string	起点

    public String endAddr;//		string	终点

    public double startLat;//		double	起点纬度

    public double startLon;//		double	起点经度

    public double endLat;//		double	终点纬度

    public double endLon;//		double	终点经度

    public String contactPhone;//	string	常用手机号

    public String contactName;//	string	常用名称

    public String comefrom;//		string	HuoliCar来源标示　present value is "HUOLICAR"

    public HuoliOrderInfoBean huoliOrderInfo;//　	Object	活力车

    public ServicesOrderInfoBean servicesOrderInfo;//	Object	增持产品

    public AirPickCreateReq() {
    }

    /**
     * Every object argument is dereferenced, as are endLocation.latLng and
     * produceEntity.priceDetail, so none may be null. timeBean.originValue must parse as a decimal
     * int, or Integer.parseInt throws NumberFormatException.
     */
    public AirPickCreateReq(String cityId, SearchFlyResp.FlyInfo flyInfo,
                            LatLng latLng, MyLocation endLocation, HPickerItemBean timeBean, AirPickCarProduceEntity produceEntity,
                            AirPickCarProductsResp.AirPickCarProductResult carProductResult) {
        prodType = 1;
        carLevel = produceEntity.carLevel;
        carLevelName = produceEntity.carLevelName;
        // The picker's originValue is used as minutes after landing, while its showValue on the
        // next line is the text already shown for that choice.
        servTime = calcuSerTime(flyInfo, Integer.parseInt(timeBean.originValue));
        servTimeDesc = timeBean.showValue;
        this.cityId = cityId;
        // The start address is composed, not looked up: airport name, then terminal, then the
        // fixed suffix. Name X with terminal T2 gives XT2航站楼, and a null part becomes the text
        // null through string concatenation.
        startAddr = flyInfo.arrAirportName + flyInfo.flightArrTerminal + "航站楼";
        endAddr = endLocation.address;
        startLat = latLng.latitude;
        startLon = latLng.longitude;
        endLat = endLocation.latLng.lat;
        endLon = endLocation.latLng.lng;
        // Contact fields are read once at construction, so later changes to the stored values do
        // not reach a request that is already built.
        contactPhone = SharedPrefrenceUtils.getString("user_phonenumber");
        contactName = SharedPrefrenceUtils.getString("user_name");
        comefrom = "HUOLICAR";

        huoliOrderInfo = new HuoliOrderInfoBean(flyInfo, carProductResult, produceEntity);
    }

    /**
     * Uses the flight's ready arrival time, or the planned one when the ready time is null or
     * empty, plus increaseMin minutes. If HTimeUtil returns a null Date, the raw string comes back
     * with no offset. Example: plan time 23:50 with increaseMin 20 gives 00:10 on the next day,
     * because Calendar.add carries the overflow into the date.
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
            // This formats with dateToStr_MonthDayWeekHM from epoch millis, unlike CarProductsReq
            // and ServiceProductsReq, which use date2Server_YearMonthDayHM.
            startTime = HTimeUtil.dateToStr_MonthDayWeekHM(calendar.getTimeInMillis());
        }
        return startTime;
    }

    /**
     * Each call replaces any service attached before.
     */
    public void setServiceOrderInfo(ServiceProductsResp.ServiceProductEntity item) {
        servicesOrderInfo = new ServicesOrderInfoBean(item);
    }

    /**
     * Copy of one value-added service item; servicesType is taken from the entity's
     * h5_component_id.
     */
    public static class ServicesOrderInfoBean {
        public String servicesId;//	string	增值产品专属id
        public String servicesName;//	string	增值产品名称
        public String servicesDetail;//	string	增值产品详情
        public String price;//	string	增值价格(分)
        public String originalPrice;//	string	增值价格(分)
        public String servicesType;//	string 增值产品类型 comefrom

        public ServicesOrderInfoBean() {
        }

        public ServicesOrderInfoBean(ServiceProductsResp.ServiceProductEntity entity) {
            servicesId = entity.id;
            servicesName = entity.name;
            servicesDetail = entity.detail;
            price = entity.price;
            originalPrice = entity.original_price;
            servicesType = entity.h5_component_id;
        }
    }

    public static class HuoliOrderInfoBean {
        public String flightNo;//	string	航班号
        public String flightDate;//		string	出发日期
        public String flightDepcode;//	string	始发三字码
        public String flightArrcode;//	string	到达三字码
        public String priceMark;//		string	价格标识
        public String totalPrice;//		string	总费用（分）
        public String distanceFee;//		string	总里程费
        public String extraTimeFee;//	string	超时订单费
        public String nightAmount;//	string	夜间补贴
        public String parkingFee;//	string	停车费
        public String highwayFee;//		string	路桥费
        public String discount;//		string	优惠金额
        public String duration;//		string string	里程时间
        public String distance;//		string	里程距离

        public HuoliOrderInfoBean(SearchFlyResp.FlyInfo flyInfo, AirPickCarProductsResp.AirPickCarProductResult carProductResult,
                                  AirPickCarProduceEntity produceEntity) {
            flightNo = flyInfo.flightNo;
            flightDate = flyInfo.flightDate;
            flightDepcode = flyInfo.flightDepcode;
            flightArrcode = flyInfo.flightArrcode;
            priceMark = carProductResult.priceMark;
            totalPrice = produceEntity.totalPrice;
            // All six fee fields come from produceEntity.priceDetail, while priceMark, duration
            // and distance come from carProductResult.
            distanceFee = produceEntity.priceDetail.distance_fee;
            extraTimeFee = produceEntity.priceDetail.extra_time_fee;
            nightAmount = produceEntity.priceDetail.night_amount;
            parkingFee = produceEntity.priceDetail.parking_fee;
            highwayFee = produceEntity.priceDetail.highway_fee;
            discount = produceEntity.priceDetail.discount;
            duration = carProductResult.duration;
            distance = carProductResult.distance;
        }
    }
}
