/*
 * Binds each car of the popup list into a row inflated from item_car_list_popup, reusing
 * convertView; the list and context come from MyBaseAdapter, whose getCount gives no rows for a
 * null list.
 */
package com.selvito.feibotong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.CarsResponse;

import java.util.List;

/**
 * Rows of the car picker popup: plate number, then colour and brand.
 */
public class CarListPopupAdapter extends MyBaseAdapter<CarsResponse.CarEntity> {

    public CarListPopupAdapter(Context context, List<CarsResponse.CarEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_car_list_popup, null);
        }
        CarsResponse.CarEntity carEntity = list.get(position);
        TextView tvCarNo = (TextView) convertView.findViewById(R.id.tv_popup_car_no);
        TextView tvColorAndBrand = (TextView) convertView.findViewById(R.id.tv_popup_car_color_and_brand);
        tvCarNo.setText(carEntity.carNumber);
        // Colour comes before brand here, the reverse of the add-or-delete list, joined by one
        // space.
        tvColorAndBrand.setText(carEntity.color + " " + carEntity.brand);
        return convertView;
    }
}
