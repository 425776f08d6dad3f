/*
 * Keeps result as an untyped fastjson JSONObject, so callers read its keys themselves.
 */
package com.selvito.feibotong.bean.resp;

import com.alibaba.fastjson.JSONObject;
import com.selvito.feibotong.bean.BaseEntity2;

public class CheckOrderResp extends BaseEntity2 {

    public JSONObject result;
}
