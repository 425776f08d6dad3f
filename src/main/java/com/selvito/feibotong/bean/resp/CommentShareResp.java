/*
 * Response holding the share data for a comment in record. It carries a title, content, logo and
 * link, both drivers' names and avatars, the int shared code and a feidou count. RecordEntity is
 * Serializable, so the whole record can be serialized in one piece.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;

import java.io.Serializable;

public class CommentShareResp extends BaseEntity {

    /**
     * record : {"parkingdriveravatar":"","content":"感谢您对本次服务的评价，请关注公众号，","returningdriveravatar":"","shared":2,"parkingdrivername":"接车人","title":"飞帮帮","returningdrivername":"送车师傅","feidou":0}
     */

    public RecordEntity record;

    public static class RecordEntity implements Serializable {
        /**
         * parkingdriveravatar :
         * content : 感谢您对本次服务的评价，请关注公众号，
         * returningdriveravatar :
         * shared : 2
         * parkingdrivername : 接车人
         * title : 飞帮帮
         * returningdrivername : 送车师傅
         * feidou : 0
         */

        public String logo;
        public String parkingdriveravatar;
        public String content;
        public String returningdriveravatar;
        public String link;
        public int shared;
        public String parkingdrivername;
        public String title;
        public String returningdrivername;
        public int feidou;
    }
}
