/*
 * Response bean that adds one record with the parking score, the order's serial number, the chosen
 * comment labels and the tip options.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;
import com.selvito.feibotong.bean.entity.TipFeeEntity;

import java.util.List;

public class ParkingCommentResp extends BaseEntity {


    public RecordEntity record;

    public static class RecordEntity {
        /**
         * parkingscore : 3
         * serialnumber : 1
         */

        public int parkingscore;
        public String serialnumber;
        /**
         * The labels reuse the entity type declared inside CommentLabelListResp.
         */
        public List<CommentLabelListResp.CommentLabelEntity> parkingcommentLable;
        public List<TipFeeEntity> tipService;

    }
}
