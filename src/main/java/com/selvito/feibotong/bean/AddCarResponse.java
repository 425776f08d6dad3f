package com.selvito.feibotong.bean;

import java.io.Serializable;

/**
 * This class declares its own code rather than extending BaseEntity. Every nested type must stay
 * Serializable too.
 */
public class AddCarResponse implements Serializable{

    /**
     * code : 200
     * car : {"carid":1,"brand":"宝马","carno":"粤moni666","color":"红色","seats":null}
     */

    public int code;
    public CarEntity car;

    public static class CarEntity implements Serializable{
        /**
         * carid : 1
         * brand : 宝马
         * carno : 粤moni666
         * color : 红色
         * seats : null
         */

        public int carid;
        public String brand;
        public String carno;
        public String color;
        /**
         * seats is null in the sample, so it is left untyped.
         */
        public Object seats;
    }
}
