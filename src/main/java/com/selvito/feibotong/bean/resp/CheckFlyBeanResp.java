/*
 * Response whose record holds only the int feidoustatus, which is 0 in the sample.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;

public class CheckFlyBeanResp extends BaseEntity {

    /**
     * record : {"feidoustatus":0}
     * requestTime : 1500383027623
     * resultCode : 00
     * resultMsg : success
     */

    public RecordEntity record;

    public static class RecordEntity {
        /**
         * feidoustatus : 0
         */

        public int feidoustatus;
    }
}
