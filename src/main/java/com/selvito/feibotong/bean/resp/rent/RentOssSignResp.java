/*
 * Response carrying signing data: an access id, a host, a policy, a signature, a target directory
 * and an expire flag.
 */
package com.selvito.feibotong.bean.resp.rent;

import com.selvito.feibotong.bean.BaseEntity3;

import java.io.Serializable;

public class RentOssSignResp extends BaseEntity3 {


    public RentOssSignEntity result;

    public static class RentOssSignEntity implements Serializable {

        public String accessid;
        public String host;
        public String policy;
        public String signature;
        public String dir;
        public boolean expire;
    }
}
