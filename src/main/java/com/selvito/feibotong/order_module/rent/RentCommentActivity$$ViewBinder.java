/*
 * Connects a RentCommentActivity to the views of its inflated layout: bind looks up each view by
 * id and casts it into the matching target field, and for seven clickable views it adds a listener
 * that forwards to the target's onViewClicked, while unbind sets the fields back to null. bind has
 * to run before any of those fields is read, which RentCommentActivity.initView does through
 * ButterKnife.bind on the root view.
 */
package com.selvito.feibotong.order_module.rent;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class RentCommentActivity$$ViewBinder<T extends RentCommentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view passed to ButterKnife.bind. Every lookup is required, so a layout
   * lacking any one of these ids fails binding with an error that names the field in the quoted
   * description, instead of leaving that field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tagLayout, "field 'mTagFlowLayout'");
    target.mTagFlowLayout = finder.castView(view, R.id.tagLayout, "field 'mTagFlowLayout'");
    view = finder.findRequiredView(source, R.id.brand_tv, "field 'mBrandTv'");
    target.mBrandTv = finder.castView(view, R.id.brand_tv, "field 'mBrandTv'");
    view = finder.findRequiredView(source, R.id.car_iv, "field 'mCarIv'");
    target.mCarIv = finder.castView(view, R.id.car_iv, "field 'mCarIv'");
    view = finder.findRequiredView(source, R.id.score_rb, "field 'mScoreRb'");
    target.mScoreRb = finder.castView(view, R.id.score_rb, "field 'mScoreRb'");
    view = finder.findRequiredView(source, R.id.comment_edit, "field 'CommentEdit'");
    target.CommentEdit = finder.castView(view, R.id.comment_edit, "field 'CommentEdit'");
    // The description names both the field and the click method because this view is used twice:
    // it is cast into mImg1Iv and it also receives a click listener.
    view = finder.findRequiredView(source, R.id.img_1_iv, "field 'mImg1Iv' and method 'onViewClicked'");
    target.mImg1Iv = finder.castView(view, R.id.img_1_iv, "field 'mImg1Iv'");
    // The debouncing listener drops a click that follows too quickly after the previous one, so a
    // double tap opens one picker sheet rather than two. The clicked view itself is passed on, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_1_del, "field 'mImg1Del' and method 'onViewClicked'");
    target.mImg1Del = finder.castView(view, R.id.img_1_del, "field 'mImg1Del'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The containers and the three plus icons are only stored in fields and get no listener, so
    // taps on them never reach onViewClicked.
    view = finder.findRequiredView(source, R.id.img_1_rl, "field 'mImg1Rl'");
    target.mImg1Rl = finder.castView(view, R.id.img_1_rl, "field 'mImg1Rl'");
    view = finder.findRequiredView(source, R.id.img_2_iv, "field 'mImg2Iv' and method 'onViewClicked'");
    target.mImg2Iv = finder.castView(view, R.id.img_2_iv, "field 'mImg2Iv'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_2_del, "field 'mImg2Del' and method 'onViewClicked'");
    target.mImg2Del = finder.castView(view, R.id.img_2_del, "field 'mImg2Del'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_2_rl, "field 'mImg2Rl'");
    target.mImg2Rl = finder.castView(view, R.id.img_2_rl, "field 'mImg2Rl'");
    view = finder.findRequiredView(source, R.id.img_3_iv, "field 'mImg3Iv' and method 'onViewClicked'");
    target.mImg3Iv = finder.castView(view, R.id.img_3_iv, "field 'mImg3Iv'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_3_del, "field 'mImg3Del' and method 'onViewClicked'");
    target.mImg3Del = finder.castView(view, R.id.img_3_del, "field 'mImg3Del'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_3_rl, "field 'mImg3Rl'");
    target.mImg3Rl = finder.castView(view, R.id.img_3_rl, "field 'mImg3Rl'");
    view = finder.findRequiredView(source, R.id.img_1_plus, "field 'mImg1Plus'");
    target.mImg1Plus = finder.castView(view, R.id.img_1_plus, "field 'mImg1Plus'");
    view = finder.findRequiredView(source, R.id.img_2_plus, "field 'mImg2Plus'");
    target.mImg2Plus = finder.castView(view, R.id.img_2_plus, "field 'mImg2Plus'");
    view = finder.findRequiredView(source, R.id.img_3_plus, "field 'mImg3Plus'");
    target.mImg3Plus = finder.castView(view, R.id.img_3_plus, "field 'mImg3Plus'");
    // The submit button is looked up only to attach a listener. No field holds it, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.subimt_btn, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears all seventeen fields but does not detach the click listeners, which stay on the views
   * and keep referencing the target.
   */
  @Override public void unbind(T target) {
    target.mTagFlowLayout = null;
    target.mBrandTv = null;
    target.mCarIv = null;
    target.mScoreRb = null;
    target.CommentEdit = null;
    target.mImg1Iv = null;
    target.mImg1Del = null;
    target.mImg1Rl = null;
    target.mImg2Iv = null;
    target.mImg2Del = null;
    target.mImg2Rl = null;
    target.mImg3Iv = null;
    target.mImg3Del = null;
    target.mImg3Rl = null;
    target.mImg1Plus = null;
    target.mImg2Plus = null;
    target.mImg3Plus = null;
  }
}
