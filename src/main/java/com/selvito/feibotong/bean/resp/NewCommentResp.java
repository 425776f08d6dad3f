/*
 * Response bean that adds one record carrying an int feidou count and a list of TipFeeEntity
 * items.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;
import com.selvito.feibotong.bean.entity.TipFeeEntity;

import java.util.List;

/**
 * 新的评价响应
 * 包含飞豆等
 */
public class NewCommentResp  extends BaseEntity {


    public NewCommentRespEntity record;

    /**
     * Non-static inner class, so each instance is tied to an enclosing NewCommentResp.
     */
    public class NewCommentRespEntity {

        public int feidou;
        public List<TipFeeEntity> tipService;

    }
}
