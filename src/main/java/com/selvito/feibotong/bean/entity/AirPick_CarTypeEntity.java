/*
 * Car type option: level, level name, an int image id, and passenger and luggage counts. It is
 * built either empty or with all five values.
 */
package com.selvito.feibotong.bean.entity;

public class AirPick_CarTypeEntity {
    public int carLevel;
    public String carLevelName;
    public int imgId;
    public int userCount;
    public int luggageCount;

    public AirPick_CarTypeEntity(){
        super();
    }
    public AirPick_CarTypeEntity(int carLevel,String carLevelName,int imgId,int userCount,int luggageCount){
        this.carLevel = carLevel;
        this.carLevelName = carLevelName;
        this.imgId = imgId;
        this.userCount = userCount;
        this.luggageCount = luggageCount;
    }

}
