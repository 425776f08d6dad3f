/*
 * Response bean that adds a records list of TipFeeEntity items to BaseEntity.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;
import com.selvito.feibotong.bean.entity.TipFeeEntity;

import java.util.List;

public class TipFeeConfigResp extends BaseEntity {



    public List<TipFeeEntity> records;
}
