/*
 * Wraps one user record holding avatar, phone number, name, gender and an int user id, plus a
 * newuserbonus int.
 */
package com.selvito.feibotong.bean;

public class LoginResponse extends BaseEntity {


    public RecordEntity record;

    public static class RecordEntity {
        /**
         * gender : 1
         * userid : 18
         * newuserbonus : 0
         */

        public String avatar;
        public String phonenumber;
        public String name;
        public int gender;
        public int userid;
        public int newuserbonus;
    }
}
