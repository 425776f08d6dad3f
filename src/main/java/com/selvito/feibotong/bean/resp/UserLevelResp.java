/*
 * Response with a user's numeric level, star count and spending figures; getLevelStr turns the
 * level into a display label.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;

public class UserLevelResp extends BaseEntity {

    public RecordEntity record;

    public static class RecordEntity {
        public int level;
        public int stars;
        public double currentTotalFee;
        public double nextLevelTotalFee;

        /**
         * Only 0, 20, 40 and 60 get their own labels (regular, silver, gold, supreme); any other
         * value, such as 30, falls through to the regular label.
         */
        public String getLevelStr() {
            switch (level) {
                case 0:
                    return "普通会员";
                case 20:
                    return "白银会员";
                case 40:
                    return "黄金会员";
                case 60:
                    return "至尊会员";
            }
            return "普通会员";
        }
    }
}
