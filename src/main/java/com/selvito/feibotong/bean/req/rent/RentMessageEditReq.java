package com.selvito.feibotong.bean.req.rent;

/**
 * Marks a message as read or deleted. Both flags are primitives, so each is always sent,
 * defaulting to false.
 */
public class RentMessageEditReq {

    /**
     * readFlag : true
     * id : 123
     */

    /*"id"：信息id
       ”readFlag“：是否标记为已读
       ”deleteFlag“：是否删除*/

    public String id;
    public boolean readFlag;
    public boolean deleteFlag;
}
