/*
 * Carries the order number, thanks type and chosen emoji ids for a tip payment.
 */
package com.selvito.feibotong.bean.req;

import java.util.List;

public class PayTipReq {

    public String serialnumber;
    public int thanksType;
    public List<Integer> tipIds;//list<int> 表情ID
}
