/*
 * Response carrying a user profile in record: id, avatar, name, gender code, newuserbonus and
 * phone number.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;

import java.io.Serializable;

public class UserInfoResp extends BaseEntity {

    public RecordEntity record;

    public static class RecordEntity implements Serializable {
        public int userid;
        public String avatar;
        public String name;
        public int gender;
        public int newuserbonus;
        public String phonenumber;

    }
}
