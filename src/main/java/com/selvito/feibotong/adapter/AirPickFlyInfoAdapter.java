/*
 * Fills each flight search result row with flight number, date, the two airport names joined by "
 * - ", and a departure and an arrival time. Each time takes the first non-empty value from three
 * fields: the plain one, then its Ready variant, then its Plan variant. That value is parsed as
 * "yyyy-MM-dd HH:mm" and reformatted by StringUtils.dateToStrShort3. The start-time step also sets
 * the divider's visibility from the total item count.
 */
package com.selvito.feibotong.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.airpick.SearchFlyResp;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.StringUtils;

import java.util.List;

public class AirPickFlyInfoAdapter extends BaseQuickAdapter<SearchFlyResp.FlyInfo, BaseViewHolder> {
    public AirPickFlyInfoAdapter(@Nullable List<SearchFlyResp.FlyInfo> data) {
        super(R.layout.lv_item_flyinfo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchFlyResp.FlyInfo item) {
        helper.setText(R.id.flight_no_tv, item.flightNo);
        helper.setText(R.id.flight_time_tv, item.flightDate);
        helper.setText(R.id.address_tv, item.depAirportName + " - " + item.arrAirportName);

        setStartTime(helper, item);
        setArriveTime(helper, item);
    }

    private void setStartTime(BaseViewHolder helper, SearchFlyResp.FlyInfo item) {
        String planStart = item.flightDeptime;
        // Fallback order: flightDeptime, then flightDeptimeReady, then flightDeptimePlan. If only
        // the Plan field is filled, that value is used.
        if (TextUtils.isEmpty(planStart)) {
            planStart = item.flightDeptimeReady;
            if (TextUtils.isEmpty(planStart)) {
                planStart = item.flightDeptimePlan;
            }
        }
        // When all three fields are empty, start_time_tv is not written at all.
        if (!TextUtils.isEmpty(planStart)) {
            // The parsed value is divided by 1000 before it goes to dateToStrShort3. The arrival
            // time is scaled the same way.
            long start = Hutil.stringToLong(planStart, "yyyy-MM-dd HH:mm") / 1000;
            String startStr = StringUtils.dateToStrShort3(start);
            helper.setText(R.id.start_time_tv, startStr);
        }
        // This runs on every bind, even with no start time. setGone(id, true) makes the view
        // visible and false makes it GONE, so a single-result list hides the divider and a longer
        // list shows it on every row.
        if (getData().size() == 1) {
            helper.setGone(R.id.divider, false);
        } else {
            helper.setGone(R.id.divider, true);
        }
    }

    private void setArriveTime(BaseViewHolder helper, SearchFlyResp.FlyInfo item) {
        String planArrival = item.flightArrtime;
        if (TextUtils.isEmpty(planArrival)) {
            planArrival = item.flightArrtimeReady;
            if (TextUtils.isEmpty(planArrival)) {
                planArrival = item.flightArrtimePlan;
            }
        }

        if (!TextUtils.isEmpty(planArrival)) {
            long arrival = Hutil.stringToLong(planArrival, "yyyy-MM-dd HH:mm") / 1000;
            String arrivalStr = StringUtils.dateToStrShort3(arrival);
            helper.setText(R.id.arrive_time_tv, arrivalStr);
        }
    }
}
