/*
 * Response whose result pairs a parking name with a ZiboOrderEntity order and a parking coupon.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity2;
import com.selvito.feibotong.bean.entity.ZiboOrderEntity;

import java.io.Serializable;

public class ZiboRunningOrderResp extends BaseEntity2 {
    public RecordEntity result;

    public static class RecordEntity implements Serializable {
        public String parkingName;
        public ZiboOrderEntity order;
        public ParkingcouponEntity parkingcoupon;

        /**
         * Coupon attached to the order; it mixes a float discount and int ids with a string money
         * and coupondays, so those amounts arrive as text.
         */
        public static class ParkingcouponEntity implements Serializable {
            public String coupondays;
            public String coupondesc;
            public float discount;
            public String showname;
            public int couponid;
            public int coupontype;
            public String money;
        }
    }
}
