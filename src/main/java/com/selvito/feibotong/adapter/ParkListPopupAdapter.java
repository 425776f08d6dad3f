/*
 * Lists parking lots in a popup and marks one row as selected. selIndex holds the checked
 * position, and setSelIndex changes it and redraws the list. Each row shows the lot's sort value
 * joined to its name, plus up to two charge rules, hiding a rule line when its text is empty.
 */
package com.selvito.feibotong.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.entity.ZiboParkingEntity;

import java.util.List;

/**
 * Description: 停车场列表的适配器:
 */
public class ParkListPopupAdapter extends MyBaseAdapter<ZiboParkingEntity> {
    /**
     * Position of the checked row; a value that matches no position, such as -1, leaves every row
     * unchecked.
     */
    private int selIndex;

    public ParkListPopupAdapter(Context context, List<ZiboParkingEntity> list, int selIndex) {
        super(context, list);
        this.selIndex = selIndex;
    }

    public void setSelIndex(int selIndex) {
        this.selIndex = selIndex;
        // Needed because the checked state is applied only in getView.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder myHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.lv_item_park, null);
            myHolder = new ViewHolder(convertView);
            convertView.setTag(myHolder);
        } else {
            myHolder = (ViewHolder) convertView.getTag();
        }

        // Both branches set the check state, since a recycled row may still be checked from an
        // earlier position.
        if (position == selIndex) {
            myHolder.item_sel_ctv.setChecked(true);
        } else {
            myHolder.item_sel_ctv.setChecked(false);
        }

        ZiboParkingEntity parkEntity = list.get(position);
        // Joined without a separator, so sort 1 and name "East" display as "1East".
        myHolder.item_name_tv.setText(parkEntity.sort + parkEntity.parkingName);
        String rule1 = parkEntity.chargeRules.getString("室内");
        String rule2 = parkEntity.chargeRules.getString("室外");
        // Each rule line is shown or hidden explicitly, so a recycled row never keeps the previous
        // lot's rule.
        if (!TextUtils.isEmpty(rule1)) {
            myHolder.item_rule_tv_in.setVisibility(View.VISIBLE);
            myHolder.item_rule_tv_in.setText("室内: " + rule1);
        } else {
            myHolder.item_rule_tv_in.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(rule2)) {
            myHolder.item_rule_tv_out.setVisibility(View.VISIBLE);
            myHolder.item_rule_tv_out.setText("室外: " + rule2);
        } else {
            myHolder.item_rule_tv_out.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.item_name_tv)
        TextView item_name_tv;
        @Bind(R.id.item_rule_tv_in)
        TextView item_rule_tv_in;
        @Bind(R.id.item_rule_tv_out)
        TextView item_rule_tv_out;
        @Bind(R.id.item_sel_ctv)
        CheckedTextView item_sel_ctv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
