/*
 * Response whose result is a single string, unlike the WX variant's object.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity2;

public class ZbPayResp_ALI extends BaseEntity2 {
    public String result;
}
