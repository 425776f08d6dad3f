/*
 * Response to an order check. record holds the boolean iscreate and a list of running orders, each
 * with a type code and an order number.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class CheckOrderResp4 extends BaseEntity {

    public CheckOrderEntity4 record;

    public static class CheckOrderEntity4 implements Serializable {
        /**
         * iscreate : true
         * runingorders : [{"type":"01/02/03","orderNumber":"XC20171820042.6671636"}]
         */

        public boolean iscreate;
        /**
         * Spelled runingorders, as the key appears in the sample.
         */
        public List<CheckRunningOrderEntity4> runingorders;
    }

    public static class CheckRunningOrderEntity4 implements Serializable {
        /**
         * type : 01/02/03
         * orderNumber : XC20171820042.6671636
         */

        public String type;// 01豪车  02豪车+代驾 03Airpick  04豪车+增值服务  05顺风车
        public String orderNumber;
    }
}
