package com.selvito.feibotong.bean.req;

/**
 * Request body for filing a complaint about an order; every field is sent as a string.
 */
public class AirPickComplainReq {

    public String complainInType;//投诉订单来源

    public String orderId;//	string	订单ID

    public String reason;//	string	投诉理由
}
