/*
 * Holds one record for sharing a comment, with its content, title, logo and link, the names and
 * avatars of the parking and returning drivers, and a feidou count.
 */
package com.selvito.feibotong.bean;

import java.io.Serializable;

public class CommentShareResponse extends BaseEntity {

    public RecordEntity record;

    public static class RecordEntity implements Serializable{
        /**
         * returningdriveravatar : http://qq.com
         * content : 我在飞而不同#深圳机场$的领舟奔驰S用 车##飞而不同#飞而不同让您出行更轻松
         * parkingdriveravatar : http://qq.com
         * feidou : 5
         * shared : 1
         * logo : http://qq.com/logo.png
         * title : 飞而不同，让您出行更轻松！
         */

        public String returningdrivername;
        public String returningdriveravatar;
        public String content;
        /**
         * link, like both driver names, is missing from the sample and stays null when the
         * response omits it.
         */
        public String link;
        public String parkingdrivername;
        public String parkingdriveravatar;
        public int feidou;
        public int shared;
        public String logo;
        public String title;
    }
}
