/*
 * Turns a list of car entities into rows of item_carinfo, one per entry, each showing the plate
 * number and a color-and-brand line. MyBaseAdapter supplies the list and the context, and getView
 * reuses rows by keeping a ViewHolder in each row's tag.
 */
package com.selvito.feibotong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.CarsResponse;
import com.selvito.feibotong.module_base.utils.LogUtils;

import java.util.List;

public class CarListAdapter extends MyBaseAdapter<CarsResponse.CarEntity> {
    private int carId;
    private final ImageLoader imageLoader;

    public CarListAdapter(Context context, List<CarsResponse.CarEntity> mCarList, int carId) {
        super(context, mCarList);
        this.carId = carId;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CarsResponse.CarEntity carEntity = list.get(position);
        LogUtils.d("getView:" + position + " carEntity" + carEntity.carid);

        ViewHolder viewHolder;
        // Only a fresh row is inflated and bound; a recycled row already carries its ViewHolder in
        // its tag, so binding is not repeated.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_carinfo, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvCarNo.setText(carEntity.carNumber);
        // Color and brand are joined by one space; a null in either field appears as the text
        // null.
        viewHolder.tvCarColorAndBrand.setText(carEntity.color + " " + carEntity.brand);//颜色加品牌，没型号
        return convertView;
    }

    /**
     * Holds the row's two text views, which ButterKnife fills from the row passed to the
     * constructor.
     */
    static class ViewHolder {
        @Bind(R.id.tv_car_no)
        TextView tvCarNo;
        @Bind(R.id.tv_car_color_and_brand)
        TextView tvCarColorAndBrand;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
