/*
 * Response listing car products for an airport pickup, with the trip's distance, duration and
 * price mark given beside the product list.
 */
package com.selvito.feibotong.bean.resp.airpick;

import com.selvito.feibotong.bean.BaseEntity3;
import com.selvito.feibotong.bean.entity.AirPickCarProduceEntity;

import java.io.Serializable;
import java.util.List;

public class AirPickCarProductsResp extends BaseEntity3 {


    public AirPickCarProductResult result;

    /**
     * This is a non-static inner class, so an instance can only be created through an enclosing
     * AirPickCarProductsResp instance.
     */
    public class AirPickCarProductResult implements Serializable {

        public String distance;
        public String duration;
        public String priceMark;
        public List<AirPickCarProduceEntity> products;

    }

}
