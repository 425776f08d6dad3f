/*
 * Response to a rental booking whose result gives the car's brand, daily price range, service and
 * insurance fees, gearbox, terminal and time window, all as strings.
 */
package com.selvito.feibotong.bean.resp.rent;

import com.selvito.feibotong.bean.BaseEntity3;

import java.io.Serializable;

public class RentBookResp extends BaseEntity3 {


    public RentCarConfigEntity result;

    /**
     * This class shares its name with RentCarConfigResp.RentCarConfigEntity but holds different
     * fields, so refer to it through its outer class.
     */
    public static class RentCarConfigEntity implements Serializable {

        public String id;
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
        public String rentMinFee;
        public String rentMaxFee;
    }
}
