/*
 * Carries a meta_trace string and a list of GPS points. Each point has direction, longitude and
 * latitude as strings and an int creation time.
 */
package com.selvito.feibotong.bean;

import java.util.List;

public class TraceResponse {


    /**
     * meta_trace : ae{eEuaiWDDDEDEEEgGgGAgG
     * gps : [{"direction":"337","lng":"114.33369","lat":"22.78392","createtime":1464568264}]
     */

    public String meta_trace;
    /**
     * code and status are not in the sample JSON and stay 0 when absent.
     */
    public int code;
    public int status;
    /**
     * direction : 337
     * lng : 114.33369
     * lat : 22.78392
     * createtime : 1464568264
     */

    public List<GpsEntity> gps;

    public static class GpsEntity {
        public String direction;
        public String lng;
        public String lat;
        public int createtime;
    }
}
