/*
 * Response bean extending BaseEntity3 whose result pairs a terminal configuration with a start
 * time and an end time, as in the sample JSON above the field.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity3;
import com.selvito.feibotong.bean.resp.rent.RentCarConfigResp;

public class RentIndexInfoResp extends BaseEntity3 {


    /**
     * result : {"terminal":{"id":7,"name":"重庆江北国际机场","showname":"重庆江北航站楼","lat":"29.728","lng":"106.641","city":"重庆","cityid":50,"airCode":"CKG","areatype":2},"startTime":"2016-08-23 22:27:42","endTime":"2016-08-24 22:27:46"}
     * success : true
     */

    public RentIndexInfoEntity result;

    public static class RentIndexInfoEntity {
        /**
         * terminal : {"id":7,"name":"重庆江北国际机场","showname":"重庆江北航站楼","lat":"29.728","lng":"106.641","city":"重庆","cityid":50,"airCode":"CKG","areatype":2}
         * startTime : 2016-08-23 22:27:42
         * endTime : 2016-08-24 22:27:46
         */

        public RentCarConfigResp.TerminalConfig terminal;
        /**
         * The times are plain date-time strings, so parse them before comparing the window.
         */
        public String startTime;
        public String endTime;

    }

}
