/*
 * Holds one car's number, model and colour as public strings, with a toString that prints all
 * three and shows an unset one as null.
 */
package com.selvito.feibotong.bean;

import java.io.Serializable;

public class CarsInfo implements Serializable {

    public String carnumber;
    public String carmode;
    public String carcolor;

    @Override
    public String toString() {
        return "CarsInfo{" +
                "carnumber='" + carnumber + '\'' +
                ", carmode='" + carmode + '\'' +
                ", carcolor='" + carcolor + '\'' +
                '}';
    }
}
