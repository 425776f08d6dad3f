/*
 * Response giving the cancellation fee and rate for a rental, both as floats.
 */
package com.selvito.feibotong.bean.resp.rent;

import com.selvito.feibotong.bean.BaseEntity3;

import java.io.Serializable;

public class RentCancelFeeResp extends BaseEntity3 {

    public RentCancelFeeEntity result;

    public static class RentCancelFeeEntity implements Serializable {

        public float cancelFee;
        public float cancelRate;

    }
}
