/*
 * Binds the five rent-car views of a HomeRentViewHolder: each id is looked up in the source
 * through the ButterKnife finder, cast to the field's type and stored, and unbind clears the same
 * fields.
 */
package com.selvito.feibotong.module_main;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class HomeRentViewHolder$$ViewBinder<T extends HomeRentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails with the given field description when the id is absent, so a layout
    // missing any of these five ids fails at bind time instead of leaving a null field.
    target.mRentCarLogoIv = finder.castView(finder.findRequiredView(source, R.id.rent_car_logo_iv, "field 'mRentCarLogoIv'"), R.id.rent_car_logo_iv, "field 'mRentCarLogoIv'");
    target.mRentCarMoneyTv = finder.castView(finder.findRequiredView(source, R.id.rent_car_money_tv, "field 'mRentCarMoneyTv'"), R.id.rent_car_money_tv, "field 'mRentCarMoneyTv'");
    target.mRentCarIv = finder.castView(finder.findRequiredView(source, R.id.rent_car_iv, "field 'mRentCarIv'"), R.id.rent_car_iv, "field 'mRentCarIv'");
    target.mRentCarNameTv = finder.castView(finder.findRequiredView(source, R.id.rent_car_name_tv, "field 'mRentCarNameTv'"), R.id.rent_car_name_tv, "field 'mRentCarNameTv'");
    target.mRentCarPhoneTv = finder.castView(finder.findRequiredView(source, R.id.rent_car_phone_tv, "field 'mRentCarPhoneTv'"), R.id.rent_car_phone_tv, "field 'mRentCarPhoneTv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each reference lets the holder stop holding on to views after unbind.
    target.mRentCarLogoIv = null;
    target.mRentCarMoneyTv = null;
    target.mRentCarIv = null;
    target.mRentCarNameTv = null;
    target.mRentCarPhoneTv = null;
  }
}
