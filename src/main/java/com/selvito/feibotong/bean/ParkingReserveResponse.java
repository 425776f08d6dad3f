/*
 * Holds a parking reservation result with its own code field instead of BaseEntity. It carries the
 * terminal name, times, order id, token, flight number, and the car's plate, colour and brand.
 */
package com.selvito.feibotong.bean;

import java.io.Serializable;

public class ParkingReserveResponse implements Serializable{


    /**
     * code : 200
     * airport_name : 深圳机场（T3）
     * return_date : 1470496800
     * schedule_time : 9:30-10:30
     * car_color : 黑色
     * car_brand : 奥迪A4L
     * flightno : SG164
     * appoint_time : 1470455400
     */

    public int code;
    public String airport_name;
    public int return_date;
    public String order_id;
    public String schedule_time;
    public String token;
    public String car_color;
    public String car_brand;
    public String flightno;
    public String carno;
    public int appoint_time;


}
