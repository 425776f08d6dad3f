/*
 * Service product list response: BaseEntity3's message and errorCode, plus products whose fields,
 * including prices and status, are all strings.
 */
package com.selvito.feibotong.bean.entity;

import com.selvito.feibotong.bean.BaseEntity3;

import java.util.List;

public class ServiceProductsResp extends BaseEntity3{

    public List<ServiceProductEntity> result;

    /**
     * This is a non-static inner class, so creating one directly needs an enclosing
     * ServiceProductsResp instance.
     */
    public class ServiceProductEntity{

        /**
         * h5_component_id : fbt_clean_01
         * price : 9900
         * id : soon_1530691960823
         * name : 普通洗车
         * detail : 机洗
         * status : 2
         * status_desc : 售罄
         */

        public String h5_component_id;
        public String price;
        public String id;
        public String name;
        public String detail;
        public String original_price;
        public String status;
        public String status_desc;


    }
}
