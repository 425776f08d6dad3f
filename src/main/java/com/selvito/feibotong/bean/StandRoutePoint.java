/*
 * Holds one point's latitude and longitude as strings, which need parsing before any maths.
 */
package com.selvito.feibotong.bean;

public class StandRoutePoint {

    public String latitude;
    public String longitude;
}
