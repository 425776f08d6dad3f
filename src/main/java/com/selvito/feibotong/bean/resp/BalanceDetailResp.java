/*
 * Balance history list, one entry per movement, held in result.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity3;

import java.util.List;

public class BalanceDetailResp extends BaseEntity3 {

    public List<DetailItemEntity> result;

    public static class DetailItemEntity {
        /**
         * amount : 1000
         * createTime : 2018-12-18 10:59:23
         * description : null
         * title : 提现
         */

        public double amount;
        /**
         * Kept as text in the sample's date-time form; nothing here parses it.
         */
        public String createTime;
        public String title;
    }
}
