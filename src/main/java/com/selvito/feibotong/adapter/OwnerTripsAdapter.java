/*
 * Binds OBD trip records to rows showing start and end time with address plus an alarm count,
 * grouping rows under a day header. convert formats this item's day and the previous item's, and
 * shows the header only when they differ. The data therefore needs to be ordered by start time for
 * each day's header to appear once.
 */
package com.selvito.feibotong.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.rent.ObdTravalEntity;
import com.selvito.feibotong.module_base.utils.HTimeUtil;

import java.util.List;

public class OwnerTripsAdapter extends BaseQuickAdapter<ObdTravalEntity, BaseViewHolder> {
    public OwnerTripsAdapter(@Nullable List<ObdTravalEntity> data) {
        super(R.layout.owner_lv_item_trips, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ObdTravalEntity item) {
        String currentDate = HTimeUtil.dateToStr_MonthDayWeek(item.startTime);
        String lastDate = null;
        // indexOf relies on equals, so with duplicate records the header check uses the
        // predecessor of the first match.
        int position = getData().indexOf(item);
        if (position > 0) {
            ObdTravalEntity beforeItem = getItem(position - 1);
            lastDate = HTimeUtil.dateToStr_MonthDayWeek(beforeItem.startTime);
        }
        if (currentDate.equals(lastDate)) {
            // setGone's flag means visible: false hides the header and true shows it.
            helper.setGone(R.id.time_tv, false);
        } else {
            helper.setGone(R.id.time_tv, true);
            helper.setText(R.id.time_tv, currentDate);
        }

        // The hour-minute formatter is given the time divided by 1000, while the day formatter
        // above gets the raw value.
        String start_time = HTimeUtil.dateToStr_HM(item.startTime / 1000);
        String end_time = HTimeUtil.dateToStr_HM(item.stopTime / 1000);
        helper.setText(R.id.start_tv, start_time + " " + item.startAddress);
        helper.setText(R.id.end_tv, end_time + " " + item.endAddress);

        // Any alarm turns the label red, with a red arrow and text such as "3次异常" for three
        // alarms; zero gives the grey normal style.
        if (item.totalAlarmTimes > 0) {
            ((TextView) helper.getView(R.id.exception_tv)).setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getDrawable(R.mipmap.com_arrow_right_red), null);
            helper.setText(R.id.exception_tv, item.totalAlarmTimes + "次异常");
            helper.setTextColor(R.id.exception_tv, mContext.getResources().getColor(R.color.new_text_red));
        } else {
            ((TextView) helper.getView(R.id.exception_tv)).setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getDrawable(R.mipmap.com_arrow_right_grey), null);
            helper.setText(R.id.exception_tv, "正常");
            helper.setTextColor(R.id.exception_tv, mContext.getResources().getColor(R.color.new_com_tip));
        }
    }
}
