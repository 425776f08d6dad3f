package com.selvito.feibotong.bean.resp.rent;

import com.selvito.feibotong.bean.BaseEntity3;

import java.io.Serializable;

/**
 * What an owner has filled in for a car to share: the car itself and its trade settings.
 */
public class RentOwnerDatasResp extends BaseEntity3 {

    public RentOwnerDatasEntity result;

    /**
     * carInfo is Serializable too, so the whole entity can be serialized.
     */
    public static class RentOwnerDatasEntity implements Serializable {
        public RentOwnerCarsResp.OwnerCarEntity carInfo;
        /** day price the owner asks, and the range the platform allows */
        public int dayPrice;
        /**
         * The owner's dayPrice is expected to lie between minPrice and maxPrice.
         */
        public int minPrice;
        public int maxPrice;
        /** the time the car is free to rent, yyyy-MM-dd HH:mm */
        public String startTime;
        public String endTime;
    }
}
