package com.selvito.feibotong.bean.entity;

/**
 * A row of the city table in cityInfo.db, filled by HDbUtil.
 */
public class City {

    /**
     * Only name and initial have getters here. The other fields are only set.
     */
    private String id;
    private String name;
    /** first letter, used for the list headers */
    private String initial;
    /** initials of every syllable */
    private String initials;
    /**
     * pingyin is the column name as it stands.
     */
    private String pingyin;
    private int sort;
    private String province_id;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }

    public void setPingyin(String pingyin) {
        this.pingyin = pingyin;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }
}
