/*
 * Serializable pickup details held in ZiboOrderEntity.pickOrder: flight, long date, seats,
 * terminal.
 */
package com.selvito.feibotong.bean.entity;

import java.io.Serializable;

public class ZiboPickOrderEntity implements Serializable{

    public int pickOrderId;
    public String returningFlight;
    public long returningDate;
    public int bookingSeat;       //预约座位
    public int terminalId;
}
