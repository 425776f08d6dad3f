/*
 * Response bean that adds one record with two encoded route strings and an int status.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;

public class TraceResp extends BaseEntity {


    /**
     * record : {"standardtrace":"116.403963#39.915119;116.403874#39.915183;116.403923#39.92997","trace":"123.2345#24.3455","status":"4"}
     */

    public RecordEntity record;

    public static class RecordEntity {
        /**
         * standardtrace : 116.403963#39.915119;116.403874#39.915183;116.403923#39.92997
         * trace : 123.2345#24.3455
         * status : 4
         */

        public String standardtrace;
        public String trace;
        public int status;
    }
}
