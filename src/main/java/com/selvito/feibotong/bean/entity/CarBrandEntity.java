package com.selvito.feibotong.bean.entity;

/**
 * A car brand with its logo, shown in the hot-brand grid.
 */
public class CarBrandEntity {

    private String name;
    private String logourl;

    public String getName() {
        return name;
    }

    public String getLogourl() {
        return logourl;
    }
}
