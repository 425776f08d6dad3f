/*
 * Serializable parking order record with booking time, day count, status fields and an optional
 * nested pickup order. Java serialization of an order also serializes pickOrder, which works
 * because ZiboPickOrderEntity is Serializable too.
 */
package com.selvito.feibotong.bean.entity;

import java.io.Serializable;

public class ZiboOrderEntity implements Serializable{

    public int id;
    public String orderNumber;
    public String phoneNumber;
    public String carNumber;
    public String bookingTime;//预约时间
    public int bookingDay;//天数
    public String parkingType;
    public String comefrom;
    public int status;
    public int payStatus;
    public int parkingId;
    public ZiboPickOrderEntity pickOrder;
}
