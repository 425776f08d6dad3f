/*
 * Serializable return flight record. The constructor sets the flight number, the date string and
 * the date as a long Unix time.
 */
package com.selvito.feibotong.bean;

import java.io.Serializable;

public class ReturnInfoEntity implements Serializable {
    public String returnFlightDate;//航班日期
    public long returnFlightDateUnixTime;
    public String returnFlightNo;//航班号

    /**
     * The parameters come in the order number, date, Unix time, which differs from the field
     * declaration order.
     */
    public ReturnInfoEntity(String returnFlightNo, String returnFlightDate,long returnFlightDateUnixTime) {
        this.returnFlightNo = returnFlightNo;
        this.returnFlightDate = returnFlightDate;
        this.returnFlightDateUnixTime = returnFlightDateUnixTime;
    }
}
