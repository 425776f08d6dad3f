/*
 * Carries a total count, a feidou amount and a list of feidou records, each with an amount, a
 * creation time, a description and a record type.
 */
package com.selvito.feibotong.bean;

import java.util.List;

public class FlyBeanResponse extends BaseEntity {

    /**
     * totalcount : 80
     * records : [{"amount":10,"createtime":1468595547,"description":"体现5个飞豆到微信","recordtype":0}]
     * feidouamount : 80
     */

    public int totalcount;
    public int feidouamount;
    public List<RecordsEntity> records;

    public static class RecordsEntity {
        /**
         * amount : 10
         * createtime : 1468595547
         * description : 体现5个飞豆到微信
         * recordtype : 0
         */

        public int amount;
        public int createtime;
        public String description;
        /**
         * recordtype is a bare int; the sample shows 0, and nothing here names the other values.
         */
        public int recordtype;
    }
}
