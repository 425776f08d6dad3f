/*
 * Response to a real-name check, whose result holds a name, a document number, start and end
 * dates, and front and back image references.
 */
package com.selvito.feibotong.bean.resp.rent;

import com.selvito.feibotong.bean.BaseEntity3;

import java.io.Serializable;

public class AuthRealNameResp extends BaseEntity3 {


    public RealNameAuthEntity result;

    public static class RealNameAuthEntity implements Serializable {

        public String name;
        public String no;
        public String startDate;
        public String endDate;
        public String frontImage;
        public String backImage;
    }

}
