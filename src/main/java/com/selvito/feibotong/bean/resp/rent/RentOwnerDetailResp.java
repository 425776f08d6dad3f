package com.selvito.feibotong.bean.resp.rent;

import com.selvito.feibotong.bean.BaseEntity3;

import java.io.Serializable;

/**
 * A rent order seen by the car's owner: the renter, the trip and the owner's income.
 */
public class RentOwnerDetailResp extends BaseEntity3 {

    public RentDetailOwnerEntity result;

    /**
     * Serializable so the order can be passed between screens.
     */
    public static class RentDetailOwnerEntity implements Serializable {
        public String status;
        public String userName;
        public String userTar;
        /** MALE or FEMALE */
        public String userSex;
        public int userAge;
        public int userDrivingYears;
        public String carBrandName;
        /**
         * Prices and times come as strings and are shown as sent.
         */
        public String dayPrice;
        public String rentDuration;
        public String startTime;
        public String endTime;
        /** the owner's income from this order */
        public String benefit;
    }
}
