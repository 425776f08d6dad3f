/*
 * Response whose result details a timeout charge: timeOutTime text, fee, available coupon count,
 * parking, car and comefrom. Unlike the string times elsewhere, timeOutEndTime and payTime are
 * longs.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity2;

import java.io.Serializable;

public class ZbPayDetailOutTimeResp extends BaseEntity2 {
    public ZbPayDetailOutTimeEntity result;

    public static class ZbPayDetailOutTimeEntity implements Serializable {

        public String timeOutTime;
        public double timeOutFee;
        public int availableCoupons;
        public String parkingName;
        public long timeOutEndTime;
        public long payTime;
        public String carNo;
        public String comefrom;
    }

}
