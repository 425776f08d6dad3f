/*
 * Response whose result carries only a WeChat head image URL and nickname.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity3;

public class WechatBandResponse extends BaseEntity3 {

    public BandResult result;

    public static class BandResult {

        public String headImgUrl;
        public String nickName;
    }
}
