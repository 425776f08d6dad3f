/*
 * Response whose result is only a plain string, for calls that carry no structured data.
 */
package com.selvito.feibotong.bean.resp.rent;

import com.selvito.feibotong.bean.BaseEntity3;

public class BaseEmptyResp3 extends BaseEntity3 {

    public String result;

}
