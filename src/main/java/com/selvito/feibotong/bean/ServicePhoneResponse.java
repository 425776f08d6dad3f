/*
 * Holds a service phone's display name and number as strings, with its own int code.
 */
package com.selvito.feibotong.bean;

public class ServicePhoneResponse {

    /**
     * phonename : 在线客服
     * code : 200
     * phonenumber : 8888888
     */

    public String phonename;
    public int code;
    public String phonenumber;
}
