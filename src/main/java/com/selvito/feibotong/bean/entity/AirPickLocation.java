/*
 * Serializable place with an address, its detail, and latitude and longitude as doubles.
 */
package com.selvito.feibotong.bean.entity;

import java.io.Serializable;

public class AirPickLocation implements Serializable{
    public String address;
    public String addressDetail;
    public double lat;
    public double lng;
}
