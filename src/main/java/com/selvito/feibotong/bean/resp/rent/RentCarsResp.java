/*
 * Response listing rentable cars. Each car carries brand, price range, fees with display texts,
 * gearbox, rental window and duration, and the spacial-prefixed price fields, along with
 * leased-out, spacial and favourite flags.
 */
package com.selvito.feibotong.bean.resp.rent;

import com.selvito.feibotong.bean.BaseEntity3;

import java.io.Serializable;
import java.util.List;

public class RentCarsResp extends BaseEntity3 {

    public List<RentCarEntity> result;

    public static class RentCarEntity  implements Serializable {

        public String brandTypeId;
        public String carBrandName;
        public String carBrandPhoto;
        public String dayMaxPrice;
        public String dayMinPrice;
        public String serviceFee;
        public String terminalName;
        public String insuranceFee;
        public String gearbox;
        public String startTime;
        public String endTime;
        public String rentDuration;
        public String rentMinFee;
        public String rentMaxFee;
        public String spacialCarId;
        public String spacialStartDate;
        public String spacialEndDate;
        public String spacialGuideDayPrice;
        public String spacialTrueDayPrice;
        public String spacialRentFee;
        public String spacialRentFeeText;
        /**
         * Each Text field is a display string kept next to its raw value, as serviceFeeText is
         * next to serviceFee.
         */
        public String serviceFeeText;
        public String insuranceFeeText;
        public String violationDeposit;

        /**
         * These booleans are false unless set.
         */
        public boolean carLeasedOut;
        public boolean spacialFlag;
        public boolean favoriteFlag;
    }
}
