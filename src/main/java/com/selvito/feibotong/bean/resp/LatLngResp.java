/*
 * Response bean wrapping a single record that holds latitude and longitude, both as double values,
 * with the keys shown in the sample.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;

public class LatLngResp extends BaseEntity {

    /**
     * record : {"lat":"30.163","lng":"29.884"}
     */

    public LatLngRecord record;


    public static class LatLngRecord {
        /**
         * lat : 30.163
         * lng : 29.884
         */

        public double lat;
        public double lng;
    }
}
