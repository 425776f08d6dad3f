/*
 * One recorded OBD trip: start and stop times and points, addresses, speed and manoeuvre counts as
 * strings, an alarm total, fuel used, and the events along the way.
 */
package com.selvito.feibotong.bean.resp.rent;

import java.io.Serializable;
import java.util.List;

public class ObdTravalEntity implements Serializable {

    public String din;
    public String travelUuid;
    /**
     * Times and duration are plain longs with no unit fixed here.
     */
    public long startTime;
    public long stopTime;
    public long duration;
    public double startLongitude;
    public double startLatitude;
    public double stopLongitude;
    public double stopLatitude;
    public String startAddress;
    public String endAddress;
    public String mileage;
    public String speedAverage;
    public String speedMaximum;
    public String dccelerateTimes;
    public String accelerateTimes;
    public String sharpTurnTimes;
    public int totalAlarmTimes;
    public double fuel;
    /**
     * Each element is an ObdTravalEventEntity carrying its own position and readings.
     */
    public List<ObdTravalEventEntity> events;
}
