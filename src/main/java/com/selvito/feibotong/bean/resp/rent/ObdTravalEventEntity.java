/*
 * One event within an OBD trip, with its position as doubles and its alarm description, GPS,
 * speed, distance and fuel readings as strings.
 */
package com.selvito.feibotong.bean.resp.rent;

import java.io.Serializable;

public class ObdTravalEventEntity implements Serializable {

    public double longitude;
    public double latitude;
    public String accStatus;
    public String alarmDesc;
    public String gpsMode;
    public String gpsSpeed;
    public String gpsTimestamp;
    public String speed;
    public String heading;
    public String totalDistance;
    public String totalFuel;
    public String msgId;

}
