/*
 * Response to a driving-licence call whose result is an untyped fastjson JSONObject, so its fields
 * are read by key.
 */
package com.selvito.feibotong.bean.resp.rent;

import com.alibaba.fastjson.JSONObject;
import com.selvito.feibotong.bean.BaseEntity3;

public class AuthDrivingLicenseResp extends BaseEntity3 {

    public JSONObject result;

}
