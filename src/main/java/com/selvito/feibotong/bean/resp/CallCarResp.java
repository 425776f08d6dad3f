/*
 * Response to a call-car request, with the created call record in result.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity2;

import java.io.Serializable;

public class CallCarResp extends BaseEntity2 {

    public CallCarEntity result;

    public static class CallCarEntity implements Serializable {


        /**
         * id : 918702
         * orderNumber : YC20171831010.8587213
         * createTime : 2017-08-07 14:02:20
         * type : 1
         * status : 0
         * carCode : <?xml version="1.0" encoding="utf-8" ?>
         <CallCode>
         <PickupCode>MXWX</PickupCode>
         <ParkingCode></ParkingCode>
         </CallCode>
         */

        public int id;
        public String orderNumber;
        public String createTime;
        public int type;
        public int status;
        /**
         * Holds a whole XML document as a string; the sample has a CallCode root with PickupCode
         * and ParkingCode. Nothing here parses it.
         */
        public String carCode;
    }
}
