/*
 * Response from a flight search whose result is a list of flights. Each flight has airport names,
 * codes and terminals for both ends, and several date and time fields, all kept as strings.
 */
package com.selvito.feibotong.bean.resp.airpick;

import com.selvito.feibotong.bean.BaseEntity3;

import java.io.Serializable;
import java.util.List;

public class SearchFlyResp extends BaseEntity3 {


    public List<FlyInfo> result;

    /**
     * This class is Serializable, so a chosen flight can be stored or passed around as one object.
     */
    public static class FlyInfo implements Serializable {
        public String depAirportName;
        public String arrAirportName;
        public String flightArr;
        public String flightArrTerminal;
        public String flightArrcode;
        /**
         * Each end carries three time strings (plain, plan and ready), none of them parsed.
         */
        public String flightArrtime;
        public String flightArrtimePlan;
        public String flightArrtimeReady;
        public String flightDate;
        public String flightDep;
        public String flightDepTerminal;
        public String flightDepcode;
        public String flightDeptime;
        public String flightDeptimePlan;
        public String flightDeptimeReady;
        public String flightNo;
        public String id;
    }
}
