package com.selvito.feibotong.bean.req.rent;

/**
 * Request body for a rental order review. Several tags or pictures go as one comma-separated
 * string.
 */
public class RentCommentReq {

    /*score (integer, optional): 评价分数 ,
            tag (integer, optional): 评价内容标签名称多个用逗号分隔 ,
            content (integer, optional): 评价内容标签名称多个用逗号分隔 ,
            id (integer, optional): 订单ID ,
            pictures (string, optional): 详细评价图片地址，多个用逗号分隔 */

    public String id;
    public int score;
    public String tag;
    public String content;
    public String pictures;
}
