package com.selvito.feibotong.bean.resp.rent;

import com.selvito.feibotong.bean.BaseEntity3;

import java.io.Serializable;
import java.util.List;

/**
 * A car offered for rent, with its owner and the comments of earlier renters.
 */
public class RentRentingCarDetailResp extends BaseEntity3 {

    public RentingCarEntity result;

    public static class RentingCarEntity implements Serializable {
        public String carBrandName;
        public String carBrandPhoto;
        public String plateNo;
        public String dayPrice;
        /** A or M */
        public String gearbox;
        public String ownerName;
        public int rentCommentCount;
        public List<RentCommentEntity> rentComments;
    }

    /**
     * Serializable so the comments travel with the car entity.
     */
    public static class RentCommentEntity implements Serializable {
        public String userName;
        /** avatar url */
        public String userTar;
        public String content;
        public String createTime;
        /** picture urls joined by commas */
        public String pictures;
    }
}
