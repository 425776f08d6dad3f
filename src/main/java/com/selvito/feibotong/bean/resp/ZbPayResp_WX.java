/*
 * Response whose result stays an untyped fastjson JSONObject for callers to read by key.
 */
package com.selvito.feibotong.bean.resp;

import com.alibaba.fastjson.JSONObject;
import com.selvito.feibotong.bean.BaseEntity2;

public class ZbPayResp_WX extends BaseEntity2 {

    public JSONObject result;
}
