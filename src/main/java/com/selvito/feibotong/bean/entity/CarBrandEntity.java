package com.selvito.feibotong.bean.entity;

/**
 * A car brand with its logo and the first letter of its name (for the letter index).
 */
public class CarBrandEntity {

    private String name;
    private String logourl;
    /**
     * Compared with the letter bar ignoring case, and exactly between rows for the group headers.
     */
    private String firstchar;

    public String getName() {
        return name;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public String getFirstchar() {
        return firstchar;
    }

    public void setFirstchar(String firstchar) {
        this.firstchar = firstchar;
    }
}
