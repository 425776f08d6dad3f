/*
 * Serializable priced car option: a total price string, the car level and its name, and a nested
 * fee breakdown whose items are all strings.
 */
package com.selvito.feibotong.bean.entity;

import java.io.Serializable;

public class AirPickCarProduceEntity implements Serializable{
    public String totalPrice;
    public int carLevel;
    public String carLevelName;
    public ProductDetail priceDetail;

    /**
     * This is a non-static inner class, so creating one directly needs an enclosing
     * AirPickCarProduceEntity instance.
     */
    public class ProductDetail implements Serializable{
        public String discount;//价格优惠减免
        public String distance_fee;//路程费
        public String highway_fee;//路桥费
        public String parking_fee;//停车费
        public String extra_time_fee;//超时费
        public String night_amount;//夜间服务费
    }
}
