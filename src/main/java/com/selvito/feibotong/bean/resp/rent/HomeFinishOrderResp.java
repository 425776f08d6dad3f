/*
 * Response listing finished rental entries, each with a name, phone, photo, description, benefit
 * text and logo as strings.
 */
package com.selvito.feibotong.bean.resp.rent;

import com.selvito.feibotong.bean.BaseEntity3;

import java.io.Serializable;
import java.util.List;

public class HomeFinishOrderResp extends BaseEntity3 {

    public List<RentHomeFinishEntity> result;

    public static class RentHomeFinishEntity implements Serializable {

        public String name;
        public String phone;
        public String photo;
        public String descContent;
        public String benefit;

        public String logo;
    }

}
