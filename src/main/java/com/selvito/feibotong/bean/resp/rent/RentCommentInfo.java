/*
 * Holds one review's text, score, pictures, tag, creation time and user name, all as strings.
 */
package com.selvito.feibotong.bean.resp.rent;

import java.io.Serializable;

/**
 * 租方和车辆评价
 */
public class RentCommentInfo implements Serializable {


    public String content;
    public String score;
    public String pictures;
    public String tag;
    public String createTime;
    public String userName;

}
