/*
 * Response to an airport-pickup order check, whose result gives the order number, a numeric status
 * and display names for product type, car level and service time.
 */
package com.selvito.feibotong.bean.resp.airpick;

import com.selvito.feibotong.bean.BaseEntity3;

public class AirPickCheckOrderResp extends BaseEntity3 {

    public CheckOrderEntity result;

    public static class CheckOrderEntity {

        public String orderNumber;
        public int status;
        public String prodTypeName;
        public String carLevelName;
        public String serverTimeDesc;
    }

}
