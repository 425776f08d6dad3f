package com.selvito.feibotong.bean.resp.rent;

import com.selvito.feibotong.bean.BaseEntity3;

import java.io.Serializable;

/**
 * A renter's order for one of the owner's cars, with where it stands for the owner.
 */
public class RentOwnerOrderStatusResp extends BaseEntity3 {

    public RentOwnerOrderStatusEntity result;

    /**
     * Serializable so the order can be passed between screens.
     */
    public static class RentOwnerOrderStatusEntity implements Serializable {
        /** INIT, SUCCESS, FAIL, REFUSE or CANCEL */
        public String ownerStatus;
        public String carBrandName;
        public String plateNo;
        public String userName;
        public String terminalName;
        public String startTime;
        public String endTime;
        public String rentDuration;
        public String dayPrice;
        public String benefit;
    }
}
