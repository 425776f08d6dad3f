/*
 * Response bean that extends BaseEntity and adds one field, record, which holds a single invoice's
 * details in the nested serializable entity.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class InvoiceDetailResp extends BaseEntity {


    /**
     * email :
     * idnumber :
     * createtime : 2016-09-08 17:28:58
     * city :
     * remark :
     * invoicetype : 机票字段，酒店，旅行，五一期间，国际
     * province :
     * address :
     * invoice :
     * invoiceid : 10
     * rise :
     * area :
     * userphone :
     * risetype :
     * picture : [["landlineNumber","FaXuiFzj-3sqw0bCQq6euYgzKlBQ"]]
     * userid :
     * status : 0,已提交,1,已处理
     * username :
     * realfee : 200.0
     * orderids : [{"serialnumber":8,"orderid":"33333","realfee":100}]
     */

    public InvoiceDetailEntity record;


    /**
     * Field names follow the keys of the sample shown above record, so the sample shows which key
     * fills which field.
     */
    public static class InvoiceDetailEntity implements Serializable {
        public String email;
        public String idnumber;
        public String createtime;
        public String city;
        public String remark;
        public String invoicetype;
        public String province;
        public String address;
        public String invoice;
        /**
         * The id is an int, matching the whole-number sample value.
         */
        public int invoiceid;
        public String rise;
        public String area;
        public String userphone;
        public String risetype;
        public String picture;
        public String userid;
        /**
         * Status is an int, so only the numeric codes fit here and any text label beside them is
         * not stored.
         */
        public int status;
        public String username;
        /**
         * The fee is kept as a String even though the sample value is numeric, so callers must
         * parse it before doing arithmetic.
         */
        public String realfee;
        public ArrayList<String> orderids;
    }

}
