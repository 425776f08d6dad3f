/*
 * Connects RentCommentInfoActivity's bound fields to the views of its inflated layout. bind looks
 * up each required view by id and casts it into the matching field, and unbind clears those same
 * eight fields so the activity no longer holds the views.
 */
package com.selvito.feibotong.order_module.rent;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class RentCommentInfoActivity$$ViewBinder<T extends RentCommentInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reusable holder: each lookup is cast and stored in its field before the next lookup
    // overwrites it.
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent from
    // source, so every id looked up here must exist in the layout passed to bind.
    view = finder.findRequiredView(source, R.id.brand_tv, "field 'mBrandTv'");
    target.mBrandTv = finder.castView(view, R.id.brand_tv, "field 'mBrandTv'");
    view = finder.findRequiredView(source, R.id.car_iv, "field 'mCarIv'");
    target.mCarIv = finder.castView(view, R.id.car_iv, "field 'mCarIv'");
    view = finder.findRequiredView(source, R.id.score_rb, "field 'mScoreRb'");
    target.mScoreRb = finder.castView(view, R.id.score_rb, "field 'mScoreRb'");
    view = finder.findRequiredView(source, R.id.comment_tv, "field 'mCommentTv'");
    target.mCommentTv = finder.castView(view, R.id.comment_tv, "field 'mCommentTv'");
    view = finder.findRequiredView(source, R.id.img_1_iv, "field 'mImg1Iv'");
    target.mImg1Iv = finder.castView(view, R.id.img_1_iv, "field 'mImg1Iv'");
    view = finder.findRequiredView(source, R.id.img_2_iv, "field 'mImg2Iv'");
    target.mImg2Iv = finder.castView(view, R.id.img_2_iv, "field 'mImg2Iv'");
    view = finder.findRequiredView(source, R.id.img_3_iv, "field 'mImg3Iv'");
    target.mImg3Iv = finder.castView(view, R.id.img_3_iv, "field 'mImg3Iv'");
    view = finder.findRequiredView(source, R.id.img_parent_ll, "field 'mImgParentLl'");
    target.mImgParentLl = finder.castView(view, R.id.img_parent_ll, "field 'mImgParentLl'");
  }

  @Override
  public void unbind(T target) {
    target.mBrandTv = null;
    target.mCarIv = null;
    target.mScoreRb = null;
    target.mCommentTv = null;
    target.mImg1Iv = null;
    target.mImg2Iv = null;
    target.mImg3Iv = null;
    target.mImgParentLl = null;
  }
}
