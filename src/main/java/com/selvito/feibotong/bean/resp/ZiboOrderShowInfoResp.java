/*
 * Response whose result groups the terminal, airport, parking and pick point records of an order,
 * each with its own latitude and longitude, plus a list of car points. Charge rules stay raw
 * JSONObjects. Every nested class here is a non-static inner class, so each instance holds a
 * reference to an enclosing ZiboOrderShowInfoResp and can only be built through one.
 */
package com.selvito.feibotong.bean.resp;

import com.alibaba.fastjson.JSONObject;
import com.selvito.feibotong.bean.BaseEntity2;

import java.io.Serializable;
import java.util.List;

public class ZiboOrderShowInfoResp extends BaseEntity2 {
    public ZiboOrderShowInfo result;

    public class ZiboOrderShowInfo implements Serializable {
        public TerminalInfo terminal;
        public AirportInfo airport;
        public ParkingInfo parking;
        public PickPointInfo pickPoint;
        public List<CarPointItem> carsPoints;
    }

    public class TerminalInfo implements Serializable {
        public int id;
        public double lat;
        public double lng;
        public String name;
        public int airportId;
        public String shortName;
        public String cityName;
        public JSONObject chargerules;
        public int type;
    }

    public class AirportInfo implements Serializable {

        public String airportName;
        public double airportLat;
        public double airportLng;
    }


    public class ParkingInfo implements Serializable {
        public int parkingId;
        public double parkingLat;
        public double parkingLng;
        public String parkingName;
        public List<String> parkingLogo;
        public String parkingType;
        public int parkingStock;
        public JSONObject chargeRules;

    }

    public class PickPointInfo implements Serializable {

        public double pickPointLat;
        public double pickPointLng;
        public List<String> pickPointLogo;
        public String pickName;
        public String hint;
    }

    /**
     * One car's reported position with speed and course; lists of these are matched by id through
     * equals.
     */
    public class CarPointItem implements Serializable {

        public int id;
        public int carId;
        public int type;
        public double lng;
        public double lat;
        public double speed;
        public double course;
        public String carNo;

        // Two car points are equal when their ids match
        @Override
        public boolean equals(Object obj) {
            // instanceof also rejects null, so equals(null) returns false.
            if (obj instanceof CarPointItem)
            {
                CarPointItem item = (CarPointItem) obj;
                // Only id is compared: two items with id 7 but different lat, lng or speed are
                // equal, so List.contains or indexOf finds an older entry for the same car point.
                return item.id == id ? true : false;
            }
            return false;
        }
    }

}
