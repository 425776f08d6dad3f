/*
 * Response giving a vehicle's latest OBD reading. The position is held as longitude and latitude
 * doubles, while fuel, distance, speed, heading and most GPS fields are kept as strings.
 */
package com.selvito.feibotong.bean.resp.rent;

import com.selvito.feibotong.bean.BaseEntity3;

import java.io.Serializable;

public class ObdLocationResp extends BaseEntity3 {


    public ObdLocationEntity result;

    public static class ObdLocationEntity implements Serializable {

        public double longitude;
        public double latitude;
        public String totalFuel;
        public String totalDistance;
        /**
         * accStatus and gpsMode are ints here but strings in ObdTravalEventEntity, so comparing
         * the two needs a conversion.
         */
        public int accStatus;
        public int gpsMode;
        public String gpsTimestamp;
        public boolean dataValid;
        public String gpsSpeed;
        public String din;
        public String satellites;
        public String msgId;
        public String speed;
        public String heading;
        public int altitude;
        public String obdTime;
    }

}
