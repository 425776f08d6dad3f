/*
 * Response to a vehicle-licence call whose result is an untyped fastjson JSONObject, read by key.
 */
package com.selvito.feibotong.bean.resp.rent;

import com.alibaba.fastjson.JSONObject;
import com.selvito.feibotong.bean.BaseEntity3;

public class AuthVehicleLicenseResp extends BaseEntity3 {

    public JSONObject result;

}
