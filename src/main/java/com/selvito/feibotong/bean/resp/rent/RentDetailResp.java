/*
 * Response wrapping one RentDetailEntity as its result.
 */
package com.selvito.feibotong.bean.resp.rent;

import com.selvito.feibotong.bean.BaseEntity3;

public class RentDetailResp extends BaseEntity3 {


    public RentDetailEntity result;
}
