/*
 * Response whose result describes one order: status and timeout status, car and parking, total
 * fee, user name and phone, times as strings, timeout days and fee, parking days and a list of
 * process strings.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity2;

import java.io.Serializable;
import java.util.List;

public class ZbOrderDetailResp extends BaseEntity2 {
    public ZbOrderDetailEntity result;

    public static class ZbOrderDetailEntity implements Serializable {

        public int status;
        public int timeOutStatus;
        public String carNo;
        public String parkingName;
        public double totalFee;
        public String userPhone;
        public String createTime;
        public String userName;
        public int timeOutDays;
        public double timeOutFee;
        public String inFinishedTime;
        public String isLeavingTime;
        public String orderNumber;
        public int parkingDays;
        public List<String> process;
    }
}
