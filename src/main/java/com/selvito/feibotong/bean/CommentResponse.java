/*
 * Carries a list of comment records, each with the commenter's city, the text, a service score and
 * any reply with its time.
 */
package com.selvito.feibotong.bean;

import java.util.List;

public class CommentResponse extends BaseEntity {

    public List<RecordsEntity> records;

    public static class RecordsEntity {
        /**
         * city : 深圳／宝安
         * commenttime : 1456914971
         * content : 师傅早！停车没有抹车，停车费用也没简化
         * responsecontent :
         * responsetime : 0
         * servicescore : 1
         */

        public String city;
        public int commenttime;
        public String content;
        public String responsecontent;
        public int responsetime;
        public int servicescore;
        /**
         * useravatar and usercall are absent from the sample above and stay null when a record
         * lacks them.
         */
        public String useravatar;
        public String usercall;
    }
}
