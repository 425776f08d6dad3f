/*
 * Carries a list of comments, each with only a city, the comment text and a usercall, a lighter
 * shape than the records in CommentResponse.
 */
package com.selvito.feibotong.bean;

import java.util.List;

public class HomeCommentResponse extends BaseEntity {

    /**
     * records : [{"city":"北京—首都机场","content":"优质的服务要从心做起","usercall":"大胡子"}]
     */
    public List<RecordsEntity> records;

    public static class RecordsEntity {
        /**
         * city : 北京—首都机场
         * content : 优质的服务要从心做起
         * usercall : 大胡子
         */

        public String city;
        public String content;
        public String usercall;
    }
}
