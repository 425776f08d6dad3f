/*
 * City entry with English and local names, two ids and a raw fastjson array of depots. Equality
 * compares cityId only.
 */
package com.selvito.feibotong.bean.entity;

import com.alibaba.fastjson.JSONArray;

import java.io.Serializable;

public class AirPickCityEntity implements Serializable{
    public String cityNameEn;
    public String cityId;
    public String cityName;


    public String outCityId;

    //depot    depotId     int     2、4      2：自取 4：送达
    //depot    depotName     string     xxxx停车场
    //depot    lng     string
    //depot    lat     string

    public JSONArray depots;


    public AirPickCityEntity(String cityNameEn, String cityId,String cityName) {
        this.cityNameEn = cityNameEn;
        this.cityId = cityId;
        this.cityName = cityName;
    }

    /**
     * The no-argument constructor leaves every field null, so by equals it matches any other entry
     * whose cityId is null.
     */
    public AirPickCityEntity() {
        super();
    }

    /**
     * Two entries are equal when both cityIds are null or the strings match; names and depots are
     * ignored, so ("a","1","X") equals ("b","1","Y").
     */
    @Override
    public boolean equals(Object item) {
        if (item == null) {
            return false;
        } else if (item instanceof AirPickCityEntity) {
            AirPickCityEntity o = (AirPickCityEntity) item;
            return o.cityId == null ? this.cityId == null : o.cityId.equals(this.cityId);
        } else {
            return false;
        }
    }
}
