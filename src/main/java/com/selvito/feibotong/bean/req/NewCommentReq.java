/*
 * Holds a new service rating for an order, with the driver emoji id lists carried as fastjson
 * JSONObject values.
 */
package com.selvito.feibotong.bean.req;

import com.alibaba.fastjson.JSONObject;

public class NewCommentReq {

    public String serialnumber;//订单号
    public int servicescore;//服务评分
    public int thanksType = 3;//1、红包；2、飞豆；
    public String content = "";//备注
    public JSONObject parking;//接单司机表情id列表
    public JSONObject returning;//送单司机表情id列表
}
