/*
 * Static navigation helpers for self-park orders. One opens the return-trip editor prefilled from
 * an order; the other opens the order detail screen. Both pass the order number under the
 * "serialnumber" extra.
 */
package com.selvito.feibotong.order_module.zibo;

import android.content.Intent;

import com.blankj.utilcode.util.TimeUtils;
import com.selvito.feibotong.bean.UpdateReturnInfoEntity4;
import com.selvito.feibotong.bean.entity.SelfParkOrderDetailEntity;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.order_module.ZbReturnFlightActivity4;

import java.text.SimpleDateFormat;

public class ZiboHelper {
    public static void onGoReturnFlight(BaseActivityNew context, SelfParkOrderDetailEntity order) {
        Intent intent = new Intent(context, ZbReturnFlightActivity4.class);
        intent.putExtra("serialnumber", order.orderNumber);
        UpdateReturnInfoEntity4 info = new UpdateReturnInfoEntity4();
        info.serialnumber = order.orderNumber;
        //传预订单时间
        info.bookingtime = TimeUtils.string2Millis(order.bookingTime, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
        // Orders at a railway-station terminal carry a planned exit time and terminal name, while
        // the others carry a return flight and date.
        if ("火车站".equals(order.terminalType)) {
            // Only values longer than five characters are copied, so short or placeholder strings
            // leave the field unset in the editor.
            if (order.planOutTime != null && order.planOutTime.length() > 5) {
                info.returntime = order.planOutTime;
            }
            info.terminalName = order.terminalName;
        } else {
            info.returningflight = order.returningFlight;
            if (order.returningDate != null && order.returningDate.length() > 5) {
                info.returningdate = order.returningDate;
            }
        }
        // Tells the editor which of the two forms to show, matching the branch taken above.
        intent.putExtra("startIsRailway", "火车站".equals(order.terminalType));

        intent.putExtra("returnInfo", info);
        UIUtils.startActivity(intent);
    }

    public static void goSelfParkDetail(BaseActivityNew context, String orderNumber) {
        Intent intent = new Intent(context, SelfParkDetailActivity.class);
        intent.putExtra("serialnumber", orderNumber);
        UIUtils.startActivity(intent);
    }
}
