/*
 * Response with a user's level, relegation status and end time, period, spending total and the gap
 * to the next level.
 */
package com.selvito.feibotong.bean.resp;

import com.alibaba.fastjson.JSONArray;
import com.selvito.feibotong.bean.BaseEntity;

public class UserCurveResp extends BaseEntity {
    public RecordEntity record;

    public static class RecordEntity {
        public int relegationStatus;
        public String endRelegationTime;
        public String periodTime;
        public double currentTotalFee;
        public int level;
        public double nextLevelDiffFee;

        /**
         * Kept as an untyped fastjson JSONArray, so callers read its elements themselves.
         */
        public JSONArray curve;
    }


}
