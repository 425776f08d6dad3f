/*
 * Response based on BaseEntity whose records list holds problem categories, each with a name, a
 * numeric theme id and a logo.
 */
package com.selvito.feibotong.bean.resp.rent;

import com.selvito.feibotong.bean.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class ClassificationProblemResp extends BaseEntity {


    public List<ProblemEntity> records;

    public static class ProblemEntity implements Serializable {

        public String name;
        public int themeId;

        public String logo;
    }

}
