/*
 * Response to creating an order, returning its serial number, a status and the place-difference
 * info in record.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;

public class CreateDaiboOrderResp extends BaseEntity {

    /**
     * record : {"diffplaceInfo":{"flag":1,"sub":0},"serialnumber":"ZB20171820095.2632096"}
     */

    public RecordEntity record;

    public static class RecordEntity {
        /**
         * diffplaceInfo : {"flag":1,"sub":0}
         * serialnumber : ZB20171820095.2632096
         */

        public UpdateReturnFlightResp.RecordEntity diffplaceInfo;
        public String serialnumber;
        public int status;
    }
}
