package com.selvito.feibotong.bean;

/**
 * Response wrapper whose payload reuses the running-order feidou entity type.
 */
public class UpdateRealPayResponse extends BaseEntity {

    public RunningOrderResponse.RecordEntity.FeidouEntity record;

}
