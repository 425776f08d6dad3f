/*
 * Holds two string references for one image, both null until assigned.
 */
package com.selvito.feibotong.bean.entity;

public class ImageEntity{
    public String imgUrl;//用于上传成功后展示
    public String imgPath;//用于上传前展示
}
