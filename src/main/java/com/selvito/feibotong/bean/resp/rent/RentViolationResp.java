/*
 * Gson fills result with one entry per violation, each a flat set of strings for the plate, time,
 * place, reason, fine, score and handling.
 */
package com.selvito.feibotong.bean.resp.rent;

import com.selvito.feibotong.bean.BaseEntity3;

import java.io.Serializable;
import java.util.List;

/**
 * Traffic violations recorded on the user's rent orders.
 */
public class RentViolationResp extends BaseEntity3 {

    public List<ViolationEntity> result;

    public static class ViolationEntity implements Serializable {
        public String plateNo;
        /** UNPAY while unhandled */
        public String violationStatus;
        public String violationTime;
        public String violationAddress;
        public String violationReason;
        /**
         * Fine and score stay strings; parse them before any arithmetic.
         */
        public String violationMoney;
        public String violationScore;
        public String violationProcessLimitTime;
        public String violationProcessTime;
        public String violationExcuteUnit;
    }
}
