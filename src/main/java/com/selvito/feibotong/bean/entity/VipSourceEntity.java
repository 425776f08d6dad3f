/*
 * Bundles the text, text color and several int icon and progress drawable values used to render
 * one VIP grade. Every field is public and is filled either by the eight-argument constructor or
 * directly after the empty one.
 */
package com.selvito.feibotong.bean.entity;

public class VipSourceEntity {
    public String vipGradeText;
    public int vipGradeTextColor;
    public int vipGradeIcon;
    public int vipRightIcon;
    public int vipProgressDrawable;
    public int vipProgressBgDrawable;
    public int vipCenterRightIcon;
    public int vipCenterGreyIcon;

    public VipSourceEntity() {
    }

    /**
     * The parameter order differs from the field order: the background progress drawable comes
     * before the progress drawable, so a call passing (…, rightIcon, a, b, …) stores a in
     * vipProgressBgDrawable and b in vipProgressDrawable.
     */
    public VipSourceEntity(String vipGradeText, int vipGradeTextColor, int vipGradeIcon, int vipRightIcon, int vipProgressBgDrawable, int vipProgressDrawable, int vipCenterRightIcon, int vipCenterGreyIcon) {
        this.vipGradeText = vipGradeText;
        this.vipGradeTextColor = vipGradeTextColor;
        this.vipGradeIcon = vipGradeIcon;
        this.vipRightIcon = vipRightIcon;
        this.vipProgressBgDrawable = vipProgressBgDrawable;
        this.vipProgressDrawable = vipProgressDrawable;
        this.vipCenterRightIcon = vipCenterRightIcon;
        this.vipCenterGreyIcon = vipCenterGreyIcon;
    }
}
