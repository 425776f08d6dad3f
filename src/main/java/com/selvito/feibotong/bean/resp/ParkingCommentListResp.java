/*
 * Response bean that adds a result holding a list of ParkingCommentEntity items and an int
 * commentCount kept apart from the list's own size.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity2;
import com.selvito.feibotong.bean.entity.ParkingCommentEntity;

import java.io.Serializable;
import java.util.List;

public class ParkingCommentListResp extends BaseEntity2 {


    public ParkingCommentListEntity result;

    public static class ParkingCommentListEntity implements Serializable {
        public List<ParkingCommentEntity> commentList;
        public int commentCount;
    }
}
