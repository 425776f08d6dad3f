/*
 * Response under BaseEntity3 whose result holds the wallet balance as a string, a nickname, a head
 * image URL and a feidou count.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity3;

import java.io.Serializable;

public class WalletResponse extends BaseEntity3 {

    public WalletEntity result;
    public static class WalletEntity implements Serializable{
        public String balance;
        public String nickName;
        public String headImgUrl;
        public int feidou;
    }
}
