/*
 * Response bean that adds a result list of self-parking order rows; each serializable row records
 * the order number, parking name, status and the time of each stage.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity2;

import java.io.Serializable;
import java.util.List;

public class OrderItemSelfParkResp extends BaseEntity2{

    public List<RecordsEntity> result;

    public static class RecordsEntity implements Serializable{
        /**
         * orderNumber : 1444589032271841
         * bookingTime : 1445150362271
         * carNo :
         * outFinishedTime : 1446690339652
         * comment :
         * status : 4
         * inFinishedTime : 1445152912062
         * parkingName : 重庆江北国际机场--T2航站楼
         * createTime : 1445250766501
         * canceledTime : 1446723612223
         */

        public String orderNumber;
        /**
         * The times are strings, yet the sample values are 13-digit numbers such as bookingTime
         * 1445150362271, so callers convert them with Long.parseLong before formatting.
         */
        public String bookingTime;
        public String carNo;
        public String outFinishedTime;
        public String comment;
        public int status;// 1 待进场  2 停靠  3 待出场 4 已完成 5 取消'
        public String inFinishedTime;
        public String parkingName;
        public String createTime;
        public String canceledTime;

    }
}
