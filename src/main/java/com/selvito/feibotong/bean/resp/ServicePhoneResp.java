/*
 * Response bean that adds one record with a service phone name, a service phone number and a
 * whethertransfer flag.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;

public class ServicePhoneResp extends BaseEntity {


    /**
     * record : {"servicephonename":"","servicephonenumber":"","whethertransfer":true}
     */

    public RecordEntity record;

    public static class RecordEntity {
        /**
         * servicephonename :
         * servicephonenumber :
         * whethertransfer : true
         */

        public String servicephonename;
        public String servicephonenumber;
        /**
         * A primitive boolean, so it holds false unless it is set; the sample value is true.
         */
        public boolean whethertransfer;
    }
}
