/*
 * Binds the views of UserAuthActivity from an inflated layout. bind looks up each required view by
 * resource id, casts it to the type of the matching target field and stores it there. It also
 * gives five of those views a debouncing click listener that forwards to target.onViewClicked.
 * unbind clears the same fields afterwards. bind must run before any of these fields is read, and
 * the layout must contain every id used here.
 */
package com.selvito.feibotong.module_userinfo;

import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allen.library.SuperTextView;
import com.selvito.feibotong.R;

/**
 * Generic over subclasses of UserAuthActivity, so the same binder fills these package-visible
 * fields on the activity or on any subclass of it.
 */
public class UserAuthActivity$$ViewBinder<T extends UserAuthActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view handed to ButterKnife.bind, and finder resolves ids inside it. Every
   * lookup uses findRequiredView, so a layout that lacks one of these ids makes binding throw with
   * the quoted field description. The field is not left null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.auth_getcar_tip, "field 'mAuthGetcarTip'");
    target.mAuthGetcarTip = finder.castView(view, R.id.auth_getcar_tip, "field 'mAuthGetcarTip'");
    view = finder.findRequiredView(source, R.id.realname_guide1, "field 'mRealnameGuide1'");
    target.mRealnameGuide1 = finder.castView(view, R.id.realname_guide1, "field 'mRealnameGuide1'");
    // Descriptions for clickable views also name onViewClicked, so an error for a missing id says
    // that the click handler could not be wired either.
    view = finder.findRequiredView(source, R.id.idcard_face1_iv, "field 'mIdcardFace1Iv' and method 'onViewClicked'");
    target.mIdcardFace1Iv = finder.castView(view, R.id.idcard_face1_iv, "field 'mIdcardFace1Iv'");
    // The debouncing listener ignores a click that comes too soon after another, so a fast double
    // tap on a card image starts one camera or picker instead of two. All five listeners call the
    // same onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.idcard_face1_tip_iv, "field 'mIdcardFace1TipIv'");
    target.mIdcardFace1TipIv = finder.castView(view, R.id.idcard_face1_tip_iv, "field 'mIdcardFace1TipIv'");
    view = finder.findRequiredView(source, R.id.idcard_face2_iv, "field 'mIdcardFace2Iv' and method 'onViewClicked'");
    target.mIdcardFace2Iv = finder.castView(view, R.id.idcard_face2_iv, "field 'mIdcardFace2Iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.idcard_face2_tip_iv, "field 'mIdcardFace2TipIv'");
    target.mIdcardFace2TipIv = finder.castView(view, R.id.idcard_face2_tip_iv, "field 'mIdcardFace2TipIv'");
    view = finder.findRequiredView(source, R.id.name_edit, "field 'mNameEdit'");
    target.mNameEdit = finder.castView(view, R.id.name_edit, "field 'mNameEdit'");
    view = finder.findRequiredView(source, R.id.id_edit, "field 'mIdEdit'");
    target.mIdEdit = finder.castView(view, R.id.id_edit, "field 'mIdEdit'");
    view = finder.findRequiredView(source, R.id.face_tv, "field 'mFaceTv' and method 'onViewClicked'");
    target.mFaceTv = finder.castView(view, R.id.face_tv, "field 'mFaceTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.realname_guide2, "field 'mRealnameGuide2'");
    target.mRealnameGuide2 = finder.castView(view, R.id.realname_guide2, "field 'mRealnameGuide2'");
    view = finder.findRequiredView(source, R.id.jiashi_face1_iv, "field 'mJiashiFace1Iv' and method 'onViewClicked'");
    target.mJiashiFace1Iv = finder.castView(view, R.id.jiashi_face1_iv, "field 'mJiashiFace1Iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jiashi_face1_tip_iv, "field 'mJiashiFace1TipIv'");
    target.mJiashiFace1TipIv = finder.castView(view, R.id.jiashi_face1_tip_iv, "field 'mJiashiFace1TipIv'");
    view = finder.findRequiredView(source, R.id.jiashi_face2_iv, "field 'mJiashiFace2Iv' and method 'onViewClicked'");
    target.mJiashiFace2Iv = finder.castView(view, R.id.jiashi_face2_iv, "field 'mJiashiFace2Iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jiash_face2_tip_iv, "field 'mJiashFace2TipIv'");
    target.mJiashFace2TipIv = finder.castView(view, R.id.jiash_face2_tip_iv, "field 'mJiashFace2TipIv'");
    // The containers and completion icons bound from here on get no listeners. The activity only
    // toggles their visibility, or adds and removes rows in the vehicle licence parent.
    view = finder.findRequiredView(source, R.id.realname_outer, "field 'mRealNameOuter'");
    target.mRealNameOuter = finder.castView(view, R.id.realname_outer, "field 'mRealNameOuter'");
    view = finder.findRequiredView(source, R.id.id_outer, "field 'mIdOuter'");
    target.mIdOuter = finder.castView(view, R.id.id_outer, "field 'mIdOuter'");
    view = finder.findRequiredView(source, R.id.xingshi_parent, "field 'mXingshiParent'");
    target.mXingshiParent = finder.castView(view, R.id.xingshi_parent, "field 'mXingshiParent'");
    view = finder.findRequiredView(source, R.id.jiashi_outer, "field 'mJiashiOuter'");
    target.mJiashiOuter = finder.castView(view, R.id.jiashi_outer, "field 'mJiashiOuter'");
    view = finder.findRequiredView(source, R.id.id_complete_iv, "field 'mIdCompleteIv'");
    target.mIdCompleteIv = finder.castView(view, R.id.id_complete_iv, "field 'mIdCompleteIv'");
    view = finder.findRequiredView(source, R.id.jiashi_complete_iv, "field 'mJiashiCompleteIv'");
    target.mJiashiCompleteIv = finder.castView(view, R.id.jiashi_complete_iv, "field 'mJiashiCompleteIv'");
  }

  /**
   * Nulls the same twenty fields that bind set, so the activity no longer references the view
   * tree. The click listeners stay on the views, and their anonymous classes still hold the
   * target.
   */
  @Override public void unbind(T target) {
    target.mAuthGetcarTip = null;
    target.mRealnameGuide1 = null;
    target.mIdcardFace1Iv = null;
    target.mIdcardFace1TipIv = null;
    target.mIdcardFace2Iv = null;
    target.mIdcardFace2TipIv = null;
    target.mNameEdit = null;
    target.mIdEdit = null;
    target.mFaceTv = null;
    target.mRealnameGuide2 = null;
    target.mJiashiFace1Iv = null;
    target.mJiashiFace1TipIv = null;
    target.mJiashiFace2Iv = null;
    target.mJiashFace2TipIv = null;
    target.mRealNameOuter = null;
    target.mIdOuter = null;
    target.mXingshiParent = null;
    target.mJiashiOuter = null;
    target.mIdCompleteIv = null;
    target.mJiashiCompleteIv = null;
  }
}
