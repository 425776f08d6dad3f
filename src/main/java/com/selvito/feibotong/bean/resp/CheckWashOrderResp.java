/*
 * Reuses ThirdServiceResp.RecordBean.WashconfigBean as the element type of records.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;

import java.util.List;

public class CheckWashOrderResp extends BaseEntity {
    public List<ThirdServiceResp.RecordBean.WashconfigBean> records;
}
