/*
 * Serializable holder for an airport's name and its latitude and longitude.
 */
package com.selvito.feibotong.bean.entity;

import java.io.Serializable;

public class ZiboAirportEntity implements Serializable{

    public double airportLat;
    public double airportLng;
    public String airportName;

}
