/*
 * Serializable configuration for oil and washing services: tip lists, a service fee, oil prices,
 * per-type wash prices, and oil options grouped by fuel kind.
 */
package com.selvito.feibotong.bean.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ThirdServiceEntity4 implements Serializable {

    public List<String> oiltips;
    public List<String> washingtips;
    /**
     * The service fee is an int, while every other price in this class is a string.
     */
    public int oilservicefee;
    public List<String> oilprice;
    public List<WashconfigEntity> washconfig;
    public String oildiscounts;

    public String oil;
    public OilConfigEntity oilconfig;

    public static class WashconfigEntity implements Serializable {
        public String washtype;
        public String price;
    }

    public static class OilConfigEntity implements Serializable {

        /**
         * 柴油
         */
        @JSONField(name = "柴油")
        public List<String> dieselGas;
        /**
         * 汽油
         */
        @JSONField(name = "汽油")
        public List<String> oilgas;
    }

}
