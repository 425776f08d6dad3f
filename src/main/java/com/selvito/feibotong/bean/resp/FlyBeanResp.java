/*
 * Response with a feidou amount, a total count and a list of records. Each record has a
 * description, amount, record type code and creation time.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;

import java.util.List;

public class FlyBeanResp extends BaseEntity {

    /**
     * feidouamount : 0
     * totalcount : 1
     * records : [{"description":"[w1]订单取消，免租车费退还 20","amount":20,"recordtype":6,"createtime":1534238779000}]
     */

    public int feidouamount;
    public int totalcount;
    public List<RecordsEntity> records;

    public static class RecordsEntity {
        /**
         * description : [w1]订单取消，免租车费退还 20
         * amount : 20
         * recordtype : 6
         * createtime : 1534238779000
         */

        public String description;
        public int amount;
        public int recordtype;
        /**
         * Long, because epoch milliseconds such as the sample's 1534238779000 exceed the int
         * range.
         */
        public long createtime;
    }
}
