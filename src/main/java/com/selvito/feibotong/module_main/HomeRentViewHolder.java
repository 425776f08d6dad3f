/*
 * Holds the views of one rent-car entry. The constructor looks each view up by id under the given
 * root view itself, so it works without ButterKnife binding. The @Bind annotations name the same
 * ids as the lookups.
 */
package com.selvito.feibotong.module_main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.selvito.feibotong.R;

/**
 * 租车界面holder
 */

public class HomeRentViewHolder {
    @Bind(R.id.rent_car_logo_iv)
    public ImageView mRentCarLogoIv;
    @Bind(R.id.rent_car_money_tv)
    public TextView mRentCarMoneyTv;
    @Bind(R.id.rent_car_iv)
    public ImageView mRentCarIv;
    @Bind(R.id.rent_car_name_tv)
    public TextView mRentCarNameTv;
    @Bind(R.id.rent_car_phone_tv)
    public TextView mRentCarPhoneTv;
    public View rootView;

    /**
     * The root view is kept in rootView, and each field is filled by findViewById on it. An id
     * absent from that view leaves its field null, and no check is made.
     */
    public HomeRentViewHolder(View view) {
        this.rootView =view;
        mRentCarLogoIv=(ImageView) rootView.findViewById(R.id.rent_car_logo_iv);
        mRentCarMoneyTv=(TextView) rootView.findViewById(R.id.rent_car_money_tv);
        mRentCarIv=(ImageView) rootView.findViewById(R.id.rent_car_iv);
        mRentCarNameTv=(TextView) rootView.findViewById(R.id.rent_car_name_tv);
        mRentCarPhoneTv=(TextView) rootView.findViewById(R.id.rent_car_phone_tv);

    }
}
