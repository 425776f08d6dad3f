/*
 * Deserialized user profile reply: a result code plus a nested user record, both Serializable so
 * they can be put in an Intent; city and comefrom stay untyped, and sex may be null.
 */
package com.selvito.feibotong.bean;

import java.io.Serializable;

public class UserInfoResponse implements Serializable {

    public int code;

    public UserEntity user;


    public static class UserEntity implements Serializable {
        public int userid;
        public String username;
        public String callname;
        public String realname;
        public String phoneno;
        public Object city;
        public int expert;
        public String avatar;
        public int level;
        public int point;
        public Object comefrom;
        public Integer sex;
    }
}
