/*
 * Response bean that adds a list of order history rows; every row field except status is a String,
 * so times and fees arrive as text and must be parsed before use.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;

import java.util.List;

public class OrderHistoryResp extends BaseEntity {


    public List<RecordsEntity> records;

    public static class RecordsEntity {
        public String bookingtime;
        public int status;//	0:发布订单,1:订单待响应,2:订单运送中,21:订单已达停车场,22:订单到达航站楼,3:已取车,4:订单已完成
        public String parkingstartedtime;
        public String totalfee;
        public String  terminalname;
        public String  returningfinishedtime;
        public String  realfee;
        public String  cancelingtime;
        public String carNumber;
        public String carbrand;
        public String carcolor;
        public String serialnumber;
        public String createtime;
    }

}
