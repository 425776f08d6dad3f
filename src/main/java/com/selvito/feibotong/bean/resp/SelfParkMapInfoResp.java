/*
 * Response bean extending BaseEntity2 whose result gathers the map points for one self-park order:
 * the terminal, the parking and returning pick points, and the parking lot with its charge rules.
 */
package com.selvito.feibotong.bean.resp;

import com.alibaba.fastjson.JSONObject;
import com.selvito.feibotong.bean.BaseEntity2;

import java.io.Serializable;

/**
 * 相关信息  包括航站楼，接机点，停车点
 */
public class SelfParkMapInfoResp extends BaseEntity2 {


    public ZiboOrderShowInfo result;

    /**
     * Every nested class here is a non-static inner class, so each instance is bound to an
     * enclosing SelfParkMapInfoResp.
     */
    public class ZiboOrderShowInfo implements Serializable {
        public TerminalInfo terminal;
        public PickPointInfo parkingPickPoint;
        public ParkingInfo parking;
        public ReturningPickPointInfo returningPickPoint;
    }

    public class TerminalInfo implements Serializable {
        public String name;
        public double lat;
        public double lng;
        public int id;
        public int type;
    }

    /**
     * Has the same fields as PickPointInfo but stays a separate type for the returning pick point.
     */
    public class ReturningPickPointInfo implements Serializable {
        public String pickName;
        public double pickPointLat;
        public double pickPointLng;
    }

    public class PickPointInfo implements Serializable {
        public String pickName;
        public double pickPointLat;
        public double pickPointLng;
    }

    public class ParkingInfo implements Serializable {
        public int parkingId;
        public String parkingName;
        public double parkingLat;
        public double parkingLng;
        /**
         * The charge rules stay a raw fastjson JSONObject and are read by key.
         */
        public JSONObject chargeRules;
    }

}
