/*
 * Response bean that adds a historyList of parking order rows; each serializable row mixes text
 * timestamps with numeric fees and a refund flag and status.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class OrderItemParkResp extends BaseEntity {


    public List<RecordsEntity> historyList;

    public static class RecordsEntity  implements Serializable{
        /**
         * status : -2
         * createtime : 2016-09-21 14:21:00
         * carcolor : d
         * carbrand : j
         * serialnumber : 14
         * terminalname : 重庆江北国际机场--T2航站楼
         * bookingtime : 2016-09-22 01
         * totalfee : 75.8
         * realfee : 75.8
         */
        public String orderid;
        /**
         * Status is an int; the sample shows -2, so negative codes do occur.
         */
        public int status;
        public String createtime;
        public String carcolor;
        public String carbrand;
        public String serialnumber;
        public String terminalname;
        public String bookingtime;
        /**
         * Fees are doubles here, unlike the string fees in the other order list beans; the sample
         * shows 75.8 for both the total and the real fee.
         */
        public double totalfee;
        public double realfee;

        public boolean refundflag;//false表示可以评价          true表示暂时不可以评价
        public String refundstatus;//NONE:No refund    PENDING:refund pending   PROCESSED :refund processed
        public String returningtime;
        public String returningdate;
        public String returningflight;

        /**
         * The stage timestamps for parking, returning and canceling are strings and are absent
         * from the sample row.
         */
        public String parkingstartedtime;
        public String parkingfinishedtime;
        public String returningstartedtime;
        public String returningfinishedtime;
        public String cancelingtime;
        public String carNumber;


    }

}
