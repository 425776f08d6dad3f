/*
 * Groups one airport with its parking lots; both element types are Serializable.
 */
package com.selvito.feibotong.bean.entity;

import java.io.Serializable;
import java.util.List;

public class ZiboParkingListEntity implements Serializable {

    public ZiboAirportEntity airport;
    public List<ZiboParkingEntity> parking;


}
