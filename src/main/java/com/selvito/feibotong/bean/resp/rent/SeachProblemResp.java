package com.selvito.feibotong.bean.resp.rent;

import com.selvito.feibotong.bean.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Problems whose name matches a search key, listed under "records".
 */
public class SeachProblemResp extends BaseEntity {

    /**
     * "records" is the JSON key this list is filled from.
     */
    public List<SeachProblemEntity> records;

    public static class SeachProblemEntity implements Serializable {
        public String name;
        public int problemId;
    }
}
