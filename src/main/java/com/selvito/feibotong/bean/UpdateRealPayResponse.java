package com.selvito.feibotong.bean;

/**
 * Response wrapper whose payload reuses the running-order feidou entity type.
 */
public class UpdateRealPayResponse extends BaseEntity {

    public RunningOrderResponse.RecordEntity.FeidouEntity record;
    /** The coupon applied and the fee left to pay, as the old payment screen reads them. */
    public int coupon_id;
    public String real_fee;

}
