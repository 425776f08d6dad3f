/*
 * Serializable flight update with the same three fields as ReturnInfoEntity: number, date string
 * and Unix date, all set by the constructor.
 */
package com.selvito.feibotong.bean;

import java.io.Serializable;

public class UpdateFlightInfo implements Serializable {
    public String returnFlightDate;//航班日期
    public long returnFlightDateUnixTime;
    public String returnFlightNo;//航班号

    /**
     * As in ReturnInfoEntity, the flight number comes first and the date string second, the
     * reverse of the field order.
     */
    public UpdateFlightInfo(String returnFlightNo, String returnFlightDate, long returnFlightDateUnixTime) {
        this.returnFlightNo = returnFlightNo;
        this.returnFlightDate = returnFlightDate;
        this.returnFlightDateUnixTime = returnFlightDateUnixTime;
    }
}
