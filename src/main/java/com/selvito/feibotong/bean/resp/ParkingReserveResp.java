package com.selvito.feibotong.bean.resp;

import java.io.Serializable;

/**
 * Not a BaseEntity subclass; the status comes back in its own code field with snake_case keys.
 */
public class ParkingReserveResp implements Serializable{


    /**
     * car_brand :
     * airport_name :
     * carno :
     * car_color :
     * token :
     * code : 0
     * flightno : CA1234
     * order_id : AA1488189544047
     * return_date : 1458586552
     * schedule_time : 1458750059000
     * appoint_time : 2147483647
     */

    public String car_brand;
    public String airport_name;
    public String carno;
    public String car_color;
    public String token;
    /**
     * The sample shows 0 here.
     */
    public int code;
    public String flightno;
    public String order_id;
    //预定安排的送车时间
    public int return_date;//追加返程时间
    /**
     * Epoch milliseconds kept as a String; they would not fit in an int.
     */
    public  String schedule_time;//"schedule_time": "1484064900000"
    public int appoint_time;
}
