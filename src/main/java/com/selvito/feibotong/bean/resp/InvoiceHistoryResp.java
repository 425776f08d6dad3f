/*
 * Response bean that adds a list of invoice history rows, one entity per invoice with its time,
 * amount, type, invoice value, id and status.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;

import java.util.List;

public class InvoiceHistoryResp extends BaseEntity {


    public List<InvoiceHistoryEntity> records;

    public static class InvoiceHistoryEntity {
        /**
         * createtime : 2016-06-29 16:07:30
         * realfee : 300
         * invoicetype : 1
         * invoice : 1
         * id : 11
         * status : 0,已提交,1,已处理
         */
        public String createtime;
        /**
         * The amount is a double here, unlike the string fee in the invoice detail bean.
         */
        public double realfee;
        public int invoicetype;
        public String invoice;
        public int id;
        public int status;
    }
}
