/*
 * Binds each balance-detail record to one row of item_balance_detail, showing its title and
 * creation time, hiding the divider on the final row, and showing the amount formatted to two
 * decimals: green with a prepended plus sign when positive, pink otherwise.
 */
package com.selvito.feibotong.module_ticket.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.BalanceDetailResp;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.UIUtils;

import java.util.List;

/**
 * 余额明细 adapter
 */

public class BalanceDetailAdapter extends BaseQuickAdapter<BalanceDetailResp.DetailItemEntity, BaseViewHolder> {

    public BalanceDetailAdapter(@Nullable List<BalanceDetailResp.DetailItemEntity> storeList) {
        // The list goes straight to the base adapter, and getData() later reads it for the
        // last-row check in convert.
        super(R.layout.item_balance_detail, storeList);
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceDetailResp.DetailItemEntity item) {
        helper.setText(R.id.desc_tv, item.title)
                .setText(R.id.time_tv, item.createTime);

        // Rows are recycled, so visibility must be set in both branches; a view that was last and
        // is reused for a middle row would otherwise keep its divider hidden.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            //最后一个item的分割线隐藏
            helper.setVisible(R.id.divider, false);
        } else {
            helper.setVisible(R.id.divider, true);
        }

        // Only amounts strictly above zero count as income; an amount of exactly 0 takes the pink
        // branch and gets no plus sign, and no sign is prepended in that branch.
        if (item.amount > 0) {
            //收入
            String format = Hutil.formatDouble(item.amount,2);
            helper.setTextColor(R.id.amount_tv, UIUtils.getColor(R.color.new_com_green))
                    .setText(R.id.amount_tv, "+" + format + "元");
        } else {
            //支出
            String format = Hutil.formatDouble(item.amount,2);
            helper.setTextColor(R.id.amount_tv, UIUtils.getColor(R.color.new_flybean_pink))
                    .setText(R.id.amount_tv, format + "元");
        }

    }

}
