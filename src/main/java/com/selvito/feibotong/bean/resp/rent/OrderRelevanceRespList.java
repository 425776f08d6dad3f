/*
 * Despite its name, records here holds a single OrderRelevanceEntity; OrderRelevanceResp has the
 * list form.
 */
package com.selvito.feibotong.bean.resp.rent;

import com.selvito.feibotong.bean.BaseEntity;

import java.io.Serializable;

public class OrderRelevanceRespList extends BaseEntity {


    public OrderRelevanceEntity records;

    public static class OrderRelevanceEntity implements Serializable{

        public String name;
        public int problemId;

    }

}
