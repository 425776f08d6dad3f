/*
 * Holds one name together with its int id.
 */
package com.selvito.feibotong.bean.entity;

/**
 * 订单评价实体
 */
public class OrderdetailCommentItem {

    public String name;
    public int id;
}
