/*
 * Response giving a driver's position as latitude and longitude doubles inside its result.
 */
package com.selvito.feibotong.bean.resp.airpick;

import com.selvito.feibotong.bean.BaseEntity3;

public class AirPickDriverLocResp extends BaseEntity3 {

    public DriverLocEntity result;

    public static class DriverLocEntity {

        public double lat;
        public double lon;
    }

}
