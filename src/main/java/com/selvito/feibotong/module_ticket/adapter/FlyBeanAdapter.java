/*
 * Binds each fly-bean record to one row of item_fly_bean_list: the description, the creation time
 * formatted by HTimeUtil, a divider hidden only on the last row, and the amount. The amount's sign
 * and colour come from recordtype, not from the amount value.
 */
package com.selvito.feibotong.module_ticket.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.FlyBeanResp;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.UIUtils;

import java.util.List;

/**
 * 飞豆明细adapter
 *
 */

public class FlyBeanAdapter extends BaseQuickAdapter<FlyBeanResp.RecordsEntity,BaseViewHolder> {


    public FlyBeanAdapter(@Nullable List<FlyBeanResp.RecordsEntity> storeList) {
        super(R.layout.item_fly_bean_list, storeList);
    }
    @Override
    protected void convert(BaseViewHolder helper, FlyBeanResp.RecordsEntity item) {
        //绑定数据
        helper.setText(R.id.tv_fly_bean_desc,item.description);
        // createtime is already in epoch milliseconds.
        helper.setText(R.id.tv_fly_bean_createtime, HTimeUtil.dateToStr_MonthDayWeekHM(item.createtime));
        // Both branches are needed because a recycled row keeps the divider visibility of whatever
        // record it showed before.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            //最后一个item的分割线隐藏
            helper.setVisible(R.id.divider_fly_bean, false);
        } else {
            helper.setVisible(R.id.divider_fly_bean, true);
        }
        // Only recordtype 0 and 1 update the amount view. The amount is printed through
        // String.valueOf with the sign text added here, so the sign reflects recordtype alone.
        switch (item.recordtype) {
            // Type 0 is spending: a "-" is prepended and the pink colour is applied.
            case 0:
                //表达是消费了 也就是减钱了
                helper.setTextColor(R.id.tv_fly_bean_amount, UIUtils.getColor(R.color.new_flybean_pink))
                        .setText(R.id.tv_fly_bean_amount,"-"+ String.valueOf(item.amount));
                break;
            // Type 1 is income: a "+" is prepended and the green colour is applied, the same
            // colour used for positive balance entries.
            case 1:
                //增加了
                helper.setTextColor(R.id.tv_fly_bean_amount, UIUtils.getColor(R.color.new_com_green))
                        .setText(R.id.tv_fly_bean_amount,"+"+ String.valueOf(item.amount));
                break;
        }
    }

}
