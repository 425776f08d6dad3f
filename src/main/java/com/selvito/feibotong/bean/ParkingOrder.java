/*
 * Serializable parking booking. Dates are kept both as strings and as long Unix values, and
 * brandTypeId defaults to -1.
 */
package com.selvito.feibotong.bean;

import java.io.Serializable;

public class ParkingOrder implements Serializable {
    public String smscode;
    public String token;
    public String cityName;
    public String terminalid;
    public String airportname;
    public String bookingtime;
    public String leavingdate;
    public String leavingflight;
    public String returningflight;
    public String returningdate;
    public String returningtime;
    public String returnterminalid;
    public String carno;
    public String name;
    public String gender;
    public String phoneno;
    public String carid;
    /**
     * cityType is an int with no initializer, so it defaults to 0.
     */
    public int cityType;
    public String terminalName;

    public String carColor;
    public String carBrand;
    //=-1代表无此bean对象，使用了carNo字段
    public String brandTypeId = "-1";
    /**
     * These are the Unix counterparts of the leavingdate, returningdate and bookingtime strings;
     * they stay 0 until assigned.
     */
    public long leavingdateUnix;
    public long returningdateUnix;
    public long bookingtimeUnix;
}
