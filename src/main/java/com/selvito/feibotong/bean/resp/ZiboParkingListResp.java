/*
 * Response whose result is a single ZiboParkingListEntity rather than a list.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity2;
import com.selvito.feibotong.bean.entity.ZiboParkingListEntity;

public class ZiboParkingListResp extends BaseEntity2 {
    public ZiboParkingListEntity result;
}
