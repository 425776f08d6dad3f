package com.selvito.feibotong.bean.resp.rent;

import java.io.Serializable;

/**
 * What was paid for a rent order and how it was split (coupon, feidou, balance). Present only
 * once the order has been paid.
 */
public class RentPaymentInfo implements Serializable {

    /**
     * Amounts are doubles. The insurance fee also comes as ready-made text.
     */
    public double realPayFee;
    public double realTotalRentFee;
    public double couponOffsetFee;
    public double feidouOffsetFee;
    public double balanceTotalOffsetFee;
    public double realSuperInsuranceFee;
    public String realSuperInsuranceFeeText;
}
