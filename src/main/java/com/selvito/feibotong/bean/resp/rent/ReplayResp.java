/*
 * Gson fills record with the answer text, a url and the related questions; each relation carries a
 * name and problemId, the same pair SeachProblemResp lists.
 */
package com.selvito.feibotong.bean.resp.rent;

import com.selvito.feibotong.bean.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The customer-service bot's answer to one problem, with related questions.
 */
public class ReplayResp extends BaseEntity {

    public RecordEntity record;

    public static class RecordEntity implements Serializable {
        public String replay;
        public String url;
        public int replayId;
        public List<ReplayEntity> relations;
    }

    public static class ReplayEntity implements Serializable {
        public String name;
        public int problemId;
    }
}
