/*
 * Response whose record carries strings only: titel, content, from and to addresses, getCarDesc,
 * and even serviceFee, which arrives as text.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;

public class UpdateReturnFlightResp extends BaseEntity {

    public RecordEntity record;

    public static class RecordEntity {

        public String titel;
        public String content;
        public String fromAddress;
        public String toAddress;
        public String serviceFee;
        public String getCarDesc;
    }
}
