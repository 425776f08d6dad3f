/*
 * Response to adding a car, with the created car's plate, brand, color, type id and id in record.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;

public class AddCarResp extends BaseEntity {

    /**
     * record : {"carno":"粤ZC0000","brandTypeId":"-1","color":"1","brand":"retue","carid":43}
     */

    public RecordEntity record;

    public static class RecordEntity {
        /**
         * carno : 粤ZC0000
         * brandTypeId : -1
         * color : 1
         * brand : retue
         * carid : 43
         */

        public String carno;
        /**
         * Starts as -1, the same value the sample response carries.
         */
        public String brandTypeId = "-1";
        public String color;
        public String brand;
        public int carid;
    }
}
