/*
 * Carries the editable car attributes and the day price, all as strings, for a car edit request.
 */
package com.selvito.feibotong.bean.req.rent;

public class RentEditCarReq {
    /**
     * color : 126
     * dayPrice : 300
     * gasolineLabel : 98
     * gearbox : A
     * autoAcceptOrder :
     * mileage : 123
     * sweptVolume : 123
     * year : 123
     */

    public String color;
    public String dayPrice;
    public String gasolineLabel;
    public String gearbox;
    public String mileage;
    public String sweptVolume;
    public String year;

    /**
     * A primitive boolean, so it is false unless set.
     */
    public boolean autoAcceptOrder;
}
