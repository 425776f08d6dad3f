/*
 * Response bean that adds one result holding an order's number, id, status and carCode, which in
 * the sample is a URL string.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity2;

import java.io.Serializable;

public class QrCodeResp extends BaseEntity2 {


    public QrCodeEntity result;

    public static class QrCodeEntity implements Serializable{
        /**
         * status : 2
         * orderNumber : 1453767373724754
         * id : 251
         * carCode : http://203.0.113.10/feiboapi/cli/V3.0/order/getCodeByOrderNumber/1453283836630222
         */

        public int status;
        public String orderNumber;
        public int id;
        public String carCode;
    }

}
