/*
 * Wires the sixteen views of the VIP centre layout into VipCenterActivity's fields and clears them
 * again. bind looks each view up by resource id in the given source and casts it to the type of
 * the field it is stored in. unbind sets the same sixteen fields back to null. Callers can test
 * any of those fields for null to see whether the views have already been released.
 */
package com.selvito.feibotong.module_main;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

/**
 * Binder for any VipCenterActivity subtype T, so the fields it fills must be visible from this
 * package rather than private.
 */
public class VipCenterActivity$$ViewBinder<T extends VipCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable, reused for every lookup before its cast result is stored in the target
    // field.
    View view;
    view = finder.findRequiredView(source, R.id.vip_userhead_iv, "field 'mVipHeadIV'");
    target.mVipHeadIV = finder.castView(view, R.id.vip_userhead_iv, "field 'mVipHeadIV'");
    view = finder.findRequiredView(source, R.id.vip_username_tv, "field 'mVipNameTv'");
    target.mVipNameTv = finder.castView(view, R.id.vip_username_tv, "field 'mVipNameTv'");
    view = finder.findRequiredView(source, R.id.vip_grade_tv, "field 'mVipGradeTv'");
    target.mVipGradeTv = finder.castView(view, R.id.vip_grade_tv, "field 'mVipGradeTv'");
    view = finder.findRequiredView(source, R.id.vip_grade_right_iv, "field 'mVipGradeRightIv'");
    target.mVipGradeRightIv = finder.castView(view, R.id.vip_grade_right_iv, "field 'mVipGradeRightIv'");
    view = finder.findRequiredView(source, R.id.vip_score_tv, "field 'mVipScoreTv'");
    target.mVipScoreTv = finder.castView(view, R.id.vip_score_tv, "field 'mVipScoreTv'");
    view = finder.findRequiredView(source, R.id.vip_score_desc_tv, "field 'mVipScoreDescTv'");
    target.mVipScoreDescTv = finder.castView(view, R.id.vip_score_desc_tv, "field 'mVipScoreDescTv'");
    view = finder.findRequiredView(source, R.id.vip_brokenview, "field 'mBrokenView'");
    target.mBrokenView = finder.castView(view, R.id.vip_brokenview, "field 'mBrokenView'");
    view = finder.findRequiredView(source, R.id.vip_grade_1_tv, "field 'mvipGrade1Tv'");
    target.mvipGrade1Tv = finder.castView(view, R.id.vip_grade_1_tv, "field 'mvipGrade1Tv'");
    view = finder.findRequiredView(source, R.id.vip_grade_2_tv, "field 'mvipGrade2Tv'");
    target.mvipGrade2Tv = finder.castView(view, R.id.vip_grade_2_tv, "field 'mvipGrade2Tv'");
    view = finder.findRequiredView(source, R.id.vip_grade_3_tv, "field 'mvipGrade3Tv'");
    target.mvipGrade3Tv = finder.castView(view, R.id.vip_grade_3_tv, "field 'mvipGrade3Tv'");
    view = finder.findRequiredView(source, R.id.vip_grade_4_tv, "field 'mvipGrade4Tv'");
    target.mvipGrade4Tv = finder.castView(view, R.id.vip_grade_4_tv, "field 'mvipGrade4Tv'");
    view = finder.findRequiredView(source, R.id.vip_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vip_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.vip_viewpager_indicator, "field 'mViewpagerIndicator'");
    target.mViewpagerIndicator = finder.castView(view, R.id.vip_viewpager_indicator, "field 'mViewpagerIndicator'");
    view = finder.findRequiredView(source, R.id.vip_rights_view, "field 'mVipProgressView'");
    target.mVipProgressView = finder.castView(view, R.id.vip_rights_view, "field 'mVipProgressView'");
    view = finder.findRequiredView(source, R.id.vip_relegation_tv, "field 'mVipRelegationTv'");
    target.mVipRelegationTv = finder.castView(view, R.id.vip_relegation_tv, "field 'mVipRelegationTv'");
    view = finder.findRequiredView(source, R.id.vip_score_tip, "field 'mVipScoreTip'");
    target.mVipScoreTip = finder.castView(view, R.id.vip_score_tip, "field 'mVipScoreTip'");
  }

  @Override
  public void unbind(T target) {
    target.mVipHeadIV = null;
    target.mVipNameTv = null;
    target.mVipGradeTv = null;
    target.mVipGradeRightIv = null;
    target.mVipScoreTv = null;
    target.mVipScoreDescTv = null;
    target.mBrokenView = null;
    target.mvipGrade1Tv = null;
    target.mvipGrade2Tv = null;
    target.mvipGrade3Tv = null;
    target.mvipGrade4Tv = null;
    target.mViewPager = null;
    target.mViewpagerIndicator = null;
    target.mVipProgressView = null;
    target.mVipRelegationTv = null;
    target.mVipScoreTip = null;
  }
}
