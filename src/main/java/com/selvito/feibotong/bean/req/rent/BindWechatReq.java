package com.selvito.feibotong.bean.req.rent;

/**
 * Request body for binding a WeChat account to the user, using the profile fields from WeChat.
 */
public class BindWechatReq {

    public String openId;
    /**
     * bandChanel : WECHAT
     * city : 广州
     * country : CN
     * province : 广东
     * sex : 127
     */

    public String bandChanel;
    public String city;
    public String country;
    public String headImgUrl;
    public String nickName;
    public String province;
    public int sex;
}
