/*
 * Serializable parking booking keyed by parkingId and terminalId. Dates are kept as strings, and
 * booking and return times also as long Unix values.
 */
package com.selvito.feibotong.bean;

import java.io.Serializable;

public class ParkingOrderZibo implements Serializable{
    public String parkingId;
    public String terminalId;
    public String terminalName;

    public String bookingSeat;
    public String bookingTime;
    public String parkingDate;
    public String planOutTime;
    public String parkingType;
    public String parkingFlight;
    public String returningDate;
    public String returningFlight;
    public String carNo;
    public long bookingtimeUnix;
    public long returningdateUnix;
}
