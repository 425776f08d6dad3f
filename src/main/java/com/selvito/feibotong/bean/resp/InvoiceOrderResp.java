/*
 * Response bean that adds a records list of order rows; each serializable row holds an order id,
 * status, fee, terminal name, booking time, car number and serial number.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class InvoiceOrderResp extends BaseEntity {


    /**
     * status : 3,订单已完成
     * orderid : 7
     * realfee : 1383
     * serialnumber : 1
     * bookingtime : 2016-06-20 17:00:05
     * carno :
     */

    public List<InvoiceOrderEntity> records;


    public static class InvoiceOrderEntity implements Serializable {
        public int status;
        /**
         * The order id is a long, wider than the int ids used in the invoice beans.
         */
        public long orderid;
        public String terminalname;
        public double realfee;
        public String bookingtime;
        public String carno;
        public String serialnumber;
    }

}
