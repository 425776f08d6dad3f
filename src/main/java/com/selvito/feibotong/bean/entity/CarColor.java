package com.selvito.feibotong.bean.entity;

/**
 * One entry of the car colour dictionary; the name is what the car is saved with.
 */
public class CarColor {

    /**
     * name : 白色
     */

    public String name;
}
