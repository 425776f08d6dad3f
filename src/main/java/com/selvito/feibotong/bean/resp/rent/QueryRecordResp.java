/*
 * Response listing query records, each with a problem text, a replay text, a creation time, a
 * numeric info id and a URL.
 */
package com.selvito.feibotong.bean.resp.rent;

import com.selvito.feibotong.bean.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class QueryRecordResp extends BaseEntity {


    public List<QueryRecordEntity> records;

    public static class QueryRecordEntity implements Serializable{

        public String problem;
        public String replay;
        public String createTime;
        public int infoId;
        public String url;

    }

}
