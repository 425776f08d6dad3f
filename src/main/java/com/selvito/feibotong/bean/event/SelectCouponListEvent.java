/*
 * Event carrying the chosen parking, wash and parking-service coupon ids in a nested
 * CouponListData payload. Unlike the Object-typed siblings, its constructor accepts only
 * CouponListData, though BaseEvent still stores it as Object, so receivers must cast mData back.
 */
package com.selvito.feibotong.bean.event;

public class SelectCouponListEvent extends BaseEvent {
    public static class CouponListData {
        public int parkingCouponId;
        public int washCouponId;
        public int parkingServiceCouponId;

        public CouponListData() {
        }

        public CouponListData(int parkingCouponId, int washCouponId, int parkingServiceCouponId) {
            this.parkingCouponId = parkingCouponId;
            this.washCouponId = washCouponId;
            this.parkingServiceCouponId = parkingServiceCouponId;
        }
    }
    /**
     * These event-level ids are separate from the payload: the constructor never copies
     * CouponListData into them, so they stay 0 unless assigned afterwards.
     */
    public int parkingCouponId=0;
    public int washCouponId=0;

    public int parkingServiceCouponId=0;

    public SelectCouponListEvent(CouponListData mData) {
        super(mData);
    }
}
