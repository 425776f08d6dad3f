/*
 * Response listing short comments with only the caller label, city and content, a subset of
 * CommentResp's fields.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;

import java.util.List;

public class HomeCommentResp extends BaseEntity {
    /**
     * records : [{"usercall":"用户","city":"杭州市","content":"可乐与分享"}]
     */

    public List<RecordsEntity> records;

    public static class RecordsEntity {
        /**
         * usercall : 用户
         * city : 杭州市
         * content : 可乐与分享
         */

        public String usercall;
        public String city;
        public String content;
    }
}
