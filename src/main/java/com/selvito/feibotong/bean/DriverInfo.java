/*
 * Holds a driver's name and phone and a parking password as public strings, all null until set.
 */
package com.selvito.feibotong.bean;

import java.io.Serializable;

public class DriverInfo implements Serializable {


    public String driverName;
    public String driverPhone;

    public String parkingPassword;

}
