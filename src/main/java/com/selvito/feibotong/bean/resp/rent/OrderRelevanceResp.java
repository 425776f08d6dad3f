/*
 * Response based on BaseEntity whose records list holds named items, each with a numeric
 * problemId.
 */
package com.selvito.feibotong.bean.resp.rent;

import com.selvito.feibotong.bean.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class OrderRelevanceResp extends BaseEntity {


    public List<OrderRelevanceEntity> records;

    public static class OrderRelevanceEntity implements Serializable{

        public String name;
        public int problemId;

    }

}
