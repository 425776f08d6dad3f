/*
 * Parking comment with time, content, and the commenter's phone and name, all as strings.
 */
package com.selvito.feibotong.bean.entity;

public class ParkingCommentEntity {
    public String commentTime;
    public String commentContent;
    public String userPhone;
    public String userName;
}
