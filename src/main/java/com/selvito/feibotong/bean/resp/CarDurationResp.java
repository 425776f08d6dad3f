/*
 * Response carrying one car's plate, brand, color and elapsed duration in result.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity2;

public class CarDurationResp extends BaseEntity2 {

    public CarDurationEntity result;

    public static class CarDurationEntity {

        /**
         * carNo : 2222
         * brand : 阿斯蒂芬
         * duration : 1207分7秒5
         * color : 11111
         */

        public String carNo;
        public String brand;
        /**
         * Free text such as 1207分7秒5 in the sample, not a number.
         */
        public String duration;
        public String color;
    }
}
