/*
 * Response bean extending BaseEntity2 with one SelfParkOrderDetailEntity as its result.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity2;
import com.selvito.feibotong.bean.entity.SelfParkOrderDetailEntity;

public class SelfParkOrderDetailResp extends BaseEntity2 {


    public SelfParkOrderDetailEntity result;

}
