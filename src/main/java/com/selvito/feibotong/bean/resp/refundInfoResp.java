/*
 * Response whose record gives a refund's status, order id, return and parking ticket strings with
 * their submitted fees, the refund time and the refusal reason.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;

import java.io.Serializable;

public class refundInfoResp extends BaseEntity {
    public RecordEntity record;

    public static class RecordEntity implements Serializable {

        public int status;
        public int orderid;
        public String returnticket;
        public String parkticket;
        public double returnsubmitfee;
        public double parksubmitfee;
        public String refundtime;
        public String refusereason;
    }
}
