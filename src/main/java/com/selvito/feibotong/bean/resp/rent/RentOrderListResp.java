/*
 * Response listing rental orders as RentOrderEntity items in its result.
 */
package com.selvito.feibotong.bean.resp.rent;

import com.selvito.feibotong.bean.BaseEntity3;
import com.selvito.feibotong.bean.entity.RentOrderEntity;

import java.util.List;

public class RentOrderListResp extends BaseEntity3 {


    public List<RentOrderEntity> result;
}
