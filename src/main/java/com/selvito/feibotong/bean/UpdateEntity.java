/*
 * Update check response that adds one record to BaseEntity's code and messages. The record holds a
 * download URL, a version, a file md5, a description and two int status codes.
 */
package com.selvito.feibotong.bean;

public class UpdateEntity extends BaseEntity {
    public RecordEntity record;


    public static class RecordEntity {

        public String description;
        public String downloadurl;
        public String lastedversion;
        public String filemd5;
        //0准备下载，1有更新，2无更新，3请求异常，4已经是最新版本
        public int updatetype;
        //0随时，1稍后，2强制，3不更新
        public int updatetime;
    }
}
