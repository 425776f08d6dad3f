/*
 * Serializable terminal record with id, name, type, coordinates, airport id and city names. Its
 * charge rules are a plain String, unlike the JSONObject in ZiboParkingEntity.
 */
package com.selvito.feibotong.bean.entity;

import java.io.Serializable;

//航站信息
public class ZiboTerminalDetailEntity implements Serializable{

    public int id;
    public String name;
    public int type;
    public double lng;
    public double lat;
    public int airportId;
    public String cityName;
    public String shortName;
    public String chargerules;
}
