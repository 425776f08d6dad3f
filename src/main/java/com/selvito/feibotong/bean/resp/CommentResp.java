/*
 * Response listing user comments, each with avatar, caller label, city, score and text, plus a
 * reply and its time.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;

import java.util.List;

public class CommentResp extends BaseEntity {

    /**
     * records : [{"useravatar":"用户头像","usercall":"用户","city":"杭州市","commenttime":1533282443196,"servicescore":5,"content":"可乐与分享","responsetime":1533282443196,"responsecontent":"由于久未联系接单司机，订单无法完成！"}]
     */

    public List<RecordsEntity> records;

    public static class RecordsEntity {
        /**
         * useravatar : 用户头像
         * usercall : 用户
         * city : 杭州市
         * commenttime : 1533282443196
         * servicescore : 5
         * content : 可乐与分享
         * responsetime : 1533282443196
         * responsecontent : 由于久未联系接单司机，订单无法完成！
         */

        public String useravatar;
        public String usercall;
        public String city;
        /**
         * commenttime and responsetime are long because they hold epoch milliseconds, such as
         * 1533282443196 in the sample, which exceed the int range.
         */
        public long commenttime;
        public int servicescore;
        public String content;
        public String responsecontent;
        public long responsetime;
    }
}
