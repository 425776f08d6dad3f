/*
 * Carries a list of saved cars on top of whatever BaseEntity supplies, each with an int id, a
 * plate number, a brand and a colour.
 */
package com.selvito.feibotong.bean;

import java.io.Serializable;
import java.util.List;

public class CarsResponse extends BaseEntity implements Serializable {

    /**
     * records : [{"carid":6,"carNumber":"9999999","brand":"是是是","color":"黑色"}]
     */
    public List<CarEntity> records;

    public static class CarEntity implements Serializable {
        /**
         * carid : 6
         * carNumber : 9999999
         * brand : 是是是
         * color : 黑色
         */

        public int carid;
        /**
         * Spelled carNumber in camel case, matching the key in the sample record.
         */
        public String carNumber;
        public String brand;
        public String color;

    }


}
