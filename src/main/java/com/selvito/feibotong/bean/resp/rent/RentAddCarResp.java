/*
 * Response whose result is a car in the OwnerCarEntity type nested in RentOwnerCarsResp.
 */
package com.selvito.feibotong.bean.resp.rent;

import com.selvito.feibotong.bean.BaseEntity3;

public class RentAddCarResp extends BaseEntity3 {

    public RentOwnerCarsResp.OwnerCarEntity result;
}
