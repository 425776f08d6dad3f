/*
 * Response describing one rental activity as a picture reference, a title and a URL.
 */
package com.selvito.feibotong.bean.resp.rent;

import com.selvito.feibotong.bean.BaseEntity3;

import java.io.Serializable;

public class RentActivityResp extends BaseEntity3 {


    public RentActivityEntity result;

    public static class RentActivityEntity implements Serializable {

        public String picture;
        public String title;
        public String url;
    }

}
