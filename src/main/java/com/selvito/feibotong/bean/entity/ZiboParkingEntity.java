/*
 * Serializable parking lot record: name, coordinates, sort key, id and charge rules as a fastjson
 * JSONObject. It can be built empty or from a last-order result, and equality depends on parkingId
 * alone.
 */
package com.selvito.feibotong.bean.entity;

import com.alibaba.fastjson.JSONObject;
import com.selvito.feibotong.bean.resp.ZiboLastOrderResp;

import java.io.Serializable;

public class ZiboParkingEntity implements Serializable {

    public String parkingName;
    public double parkingLat;
    public double parkingLng;
    public int parkingId;
    public String sort;
    public JSONObject chargeRules;


    public ZiboParkingEntity() {
    }

    /**
     * Copies only charges, parkingId and parkingName from the last order; parkingLat and
     * parkingLng stay 0.0 and sort stays null. A null lastOrder throws NullPointerException.
     */
    public ZiboParkingEntity(ZiboLastOrderResp.ZiBoLastOrderResult lastOrder) {
        this.chargeRules = lastOrder.charges;
        this.parkingId = lastOrder.parkingId;
        this.parkingName = lastOrder.parkingName;
    }


    /**
     * Two entities with parkingId 5 compare equal even if names or coordinates differ; null or any
     * other type gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof ZiboParkingEntity) {
            return ((ZiboParkingEntity)obj).parkingId == this.parkingId ? true : false;
        }
        return false;
    }
}
