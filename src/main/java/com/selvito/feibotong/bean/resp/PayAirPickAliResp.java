/*
 * Response bean extending BaseEntity3 whose result is a single payment parameter string.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity3;

public class PayAirPickAliResp extends BaseEntity3 {


    /**
     * result : 支付宝支付参数
     * success : true
     */


    public String result;


}
