/*
 * Full detail of one airport-pickup order, covering driver and car data, fees, contact details,
 * and start and end addresses with their coordinates. Three nested beans hang off the order: one
 * for a complaint, one for flight-linked trip data and one for an added service. All four nested
 * classes are static, so each can be built without an outer response.
 */
package com.selvito.feibotong.bean.resp.airpick;

import com.selvito.feibotong.bean.BaseEntity3;

public class AirPickOrderInfoResp extends BaseEntity3 {


    public AirPickOrderInfoEntity result;

    public static class AirPickOrderInfoEntity {

        public String transferOrderId;
        public int status;
        public String carNumber;
        public String driverName;
        public String driverPhone;
        public String payScopeTimeDesc;
        public String serverTimeDesc;
        public String serverTime;
        /**
         * Fees are strings, so any arithmetic on them needs parsing first.
         */
        public String totalFee;
        public String realPayFee;
        public String breachFee;
        public String contactName;
        public String phoneNumber;
        public String startAddress;
        public double startLat;
        public double startLon;
        public String endAddress;
        public double endLat;
        public double endLon;
        public String prodTypeName;
        public String carLevelName;
        public String carBrand;
        public String carColor;
        /**
         * These object fields stay null unless they are set, so check them before reading.
         */
        public ComplainBean complain;
        public HuolicarOrderBean huolicarOrder;
        public ServicesOrderBean servicesOrder;
    }

    public static class ComplainBean {

        public String complainType;
        public String createTime;
        public String reason;
        public int status;
        public String transferOrderId;
    }

    public static class HuolicarOrderBean {

        /**
         * Distance, duration and flight data sit on this nested bean, not on the order itself.
         */
        public String distance;
        public String duration;
        public String flightDate;
        public String flightNo;
    }

    public static class ServicesOrderBean {

        public String price;
        public String servicesDetail;
        public String servicesId;
        public String servicesName;
    }

}
