/*
 * Response whose record reuses the FeidouEntity4 type nested in ParkOrderDetail4.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;

public class UpdateRealPayResp extends BaseEntity {
    public ParkOrderDetail4.FeidouEntity4 record;
}
