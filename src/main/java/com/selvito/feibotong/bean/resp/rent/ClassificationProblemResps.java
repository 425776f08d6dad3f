/*
 * Same category shape as ClassificationProblemResp, but records here holds one ProblemEntity
 * rather than a list.
 */
package com.selvito.feibotong.bean.resp.rent;

import com.selvito.feibotong.bean.BaseEntity;

import java.io.Serializable;

public class ClassificationProblemResps extends BaseEntity {


    public ProblemEntity records;

    public static class ProblemEntity implements Serializable {

        public String name;
        public int themeId;

        public String logo;
    }

}
