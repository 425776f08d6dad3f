package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;

import java.util.List;

/**
 * Coupons returned from redeeming a code.
 */
public class CouponExchangeResp extends BaseEntity {


    public List<RecordsEntity> records;//list	否 	优惠券列表


    public static class RecordsEntity {
        /**
         * coupondays : 30
         * showname : 页大萨
         * couponstatus : 1
         * money : 10.0
         * rules :
         * endtime : 1527956768242
         * couponid : 31
         * comefrom : dh
         * discount : 51.0
         * coupontype : 2
         */

        public String coupondays;//int	否 	领取后有效的天数，为0时就代表两天
        public String showname;//string	否 	优惠券名称
        public int couponstatus;//int 	否 	优惠券状态 1可用，2已用，3过期，4顺风券可用，5顺风券已用
        /**
         * For discount coupons this holds the discount strength, not an amount.
         */
        public int money;//int	否 	优惠券金额，折扣时为折扣力度
        public String rules;//string 	否 	优惠券使用规则
        /**
         * Long, so epoch millis, as the sample shows, still parse.
         */
        public long endtime;//Date	否 	使用截止日期
        public int couponid;//int	否 	优惠券ID
        public String comefrom;//string 	否 	优惠券使用前缀
        public String discount;//string 	否 	金额，最大优惠则为金额0，折扣则为40(4折)
        public int coupontype;//int 	否 	优惠券类型，1：抵用、2：优惠、3：赠送天数为服务赠劵天数、5：次卡4、分享 6、团队
        public boolean customize;//boolean	否 	是否支持自定义金额，true 支持，false不支持  存在支持自定义就会认为没有countdays，其余按照服务器返回

    }
}
