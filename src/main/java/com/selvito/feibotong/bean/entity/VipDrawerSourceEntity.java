/*
 * Pairs a grade label with an int icon value, both public, set through the two-argument
 * constructor or left at null and 0.
 */
package com.selvito.feibotong.bean.entity;

public class VipDrawerSourceEntity {
    public String vipGradeText;
    public int vipGradeIcon;

    public VipDrawerSourceEntity() {
    }

    public VipDrawerSourceEntity(String vipGradeText, int vipGradeIcon) {
        this.vipGradeText = vipGradeText;
        this.vipGradeIcon = vipGradeIcon;
    }
}
