/*
 * Shows brands with letter headers and links a MyLetterListView to the list view. The constructor
 * registers the letter listener, which scans the adapter's own rows, so the list must be sorted by
 * first letter both for that jump and for getView, which shows a header only where the letter
 * changes. The list must not be null.
 */
package com.selvito.feibotong.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.entity.CarBrandEntity;
import com.selvito.feibotong.widget.MyLetterListView;

import java.util.List;

/**
 * Car brands sorted by first letter, each letter group headed by the letter; touching a letter on
 * the index bar scrolls the list to the first brand with it.
 */
public class CarBrandListAdapter extends BaseAdapter {
    private final Context context;
    private final List<CarBrandEntity> list;

    public CarBrandListAdapter(Context context, final ListView listView, MyLetterListView letterListView,
                               List<CarBrandEntity> list) {
        this.context = context;
        this.list = list;
        letterListView.setOnTouchingLetterChangedListener(new MyLetterListView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Linear scan from the top, so the first brand with the letter wins; a letter no
                // brand has leaves the list where it is, and a null firstchar never matches.
                for (int i = 0; i < getCount(); i++) {
                    if (s.equalsIgnoreCase(getItem(i).getFirstchar())) {
                        listView.setSelection(i);
                        return;
                    }
                }
            }
        });
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CarBrandEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_car_brand_list, null);
        }
        CarBrandEntity brand = getItem(position);
        String letter = brand.getFirstchar();
        // Letters A, A, B give headers at positions 0 and 2; TextUtils.equals also treats two null
        // letters as equal.
        boolean first = position == 0 || !TextUtils.equals(letter, getItem(position - 1).getFirstchar());
        TextView tvLetter = (TextView) convertView.findViewById(R.id.tv_car_brand_letter);
        // Visibility is set on every bind since a recycled row may come from a header row.
        tvLetter.setVisibility(first ? View.VISIBLE : View.GONE);
        tvLetter.setText(letter);
        ((TextView) convertView.findViewById(R.id.tv_car_brand_name)).setText(brand.getName());
        ImageLoader.getInstance().displayImage(brand.getLogourl(), (ImageView) convertView.findViewById(R.id.iv_car_brand_logo));
        return convertView;
    }
}
