/*
 * Response listing coupons, reusing the RentCouponEntity type nested in RentFeeResp.
 */
package com.selvito.feibotong.bean.resp.rent;

import com.selvito.feibotong.bean.BaseEntity3;

import java.util.List;

public class RentCouponListResp extends BaseEntity3 {

    public List<RentFeeResp.RentCouponEntity> result;

}
