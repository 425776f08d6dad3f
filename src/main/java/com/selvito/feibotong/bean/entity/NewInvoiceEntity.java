/*
 * Serializable invoice request: a raw ArrayList of order ids, plus string fields for type, contact
 * details and province, city, area and address.
 */
package com.selvito.feibotong.bean.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class NewInvoiceEntity implements Serializable {


    public ArrayList orderids;
    public String invoicetype;
    public String risetype;
    public String invoice;
    public String idnumber;
    public String email;
    public String realfee;
    public String userphone;
    public String rise;
    public String username;
    public String remark;
    public String province;
    public String city;
    public String area;
    public String address;
}
