/*
 * Response whose result is a single string.
 */
package com.selvito.feibotong.bean.resp.rent;

import com.selvito.feibotong.bean.BaseEntity3;

public class RentIncomeTestResp extends BaseEntity3 {

    public String result;

}
