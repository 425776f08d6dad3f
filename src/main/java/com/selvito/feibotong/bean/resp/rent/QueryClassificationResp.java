/*
 * Response whose records list holds name and problemId pairs, the same shape as OrderRelevanceResp
 * entries but in a separate class.
 */
package com.selvito.feibotong.bean.resp.rent;

import com.selvito.feibotong.bean.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class QueryClassificationResp extends BaseEntity {


    public List<QueryClassificationEntity> records;

    public static class QueryClassificationEntity implements Serializable{

        public String name;
        public int problemId;

    }

}
