/*
 * Carries a list of past orders. Each is a flat record with the car, a serial number, the
 * terminal, a status, fees as text and several time values.
 */
package com.selvito.feibotong.bean;

import java.util.List;

public class OrderHistoryResponse extends BaseEntity {

    /**
     * records : [{"carbrand":"宝马3系","carcolor":"蓝色","carNumber":"苏ABC1836","cancelingtime":1450061200,"serialnumber":"1031","createtime":1452683599,"bookingtime":1450061200,"parkingstartedtime":1450061200,"returningfinishedtime":1450061200,"status":1,"terminalname":"深圳机场(T3)"}]
     */

    public List<RecordsEntity> records;

    public static class RecordsEntity {
        /**
         * carbrand : 宝马3系
         * carcolor : 蓝色
         * carNumber : 苏ABC1836
         * cancelingtime : 1450061200
         * serialnumber : 1031
         * createtime : 1452683599
         * bookingtime : 1450061200
         * parkingstartedtime : 1450061200
         * returningfinishedtime : 1450061200
         * status : 1
         * terminalname : 深圳机场(T3)
         * totalfee : 2元
         * realfee : 0
         */

        public String carbrand;
        public String carcolor;
        /**
         * carNumber keeps the camel-case spelling of its key, unlike the lower-case keys around
         * it.
         */
        public String carNumber;
        /**
         * The time values are int; the sample value 1452683599 fits below the int limit of
         * 2147483647.
         */
        public int cancelingtime;
        public String serialnumber;
        public int createtime;
        public int bookingtime;
        public int parkingstartedtime;
        public int returningfinishedtime;
        public int status;
        public String terminalname;
        /**
         * Both fees are strings, and the sample shows totalfee with a unit suffix and realfee
         * bare, so they need parsing before any sum.
         */
        public String totalfee;
        public String realfee;
    }
}
