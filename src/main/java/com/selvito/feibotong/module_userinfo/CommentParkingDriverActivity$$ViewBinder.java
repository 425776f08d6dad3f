/*
 * Fills the activity's view fields from a source by id and clears them again. bind looks up each
 * of ten ids through the finder, casts the view to the field's type and stores it on the target.
 * unbind sets the same ten fields to null so the views are no longer held. Each description string
 * names the target field, so a missing view or a wrong type is reported against that field rather
 * than leaving it silently null.
 */
package com.selvito.feibotong.module_userinfo;

import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.widget.CircleImageView;

import io.lorbeza.properratingbar.ProperRatingBarWithText;

/**
 * Typed on the activity or any subclass, so one binder serves both; the target's fields must be
 * visible from this package for the assignments to compile.
 */
public class CommentParkingDriverActivity$$ViewBinder<T extends CommentParkingDriverActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each result is cast and stored before the next
        // lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.head_civ, "field 'mHeadCiv'");
        target.mHeadCiv = (CircleImageView) finder.castView(view, R.id.head_civ, "field 'mHeadCiv'");
        view = finder.findRequiredView(source, R.id.name_tv, "field 'mNameTv'");
        target.mNameTv = (TextView) finder.castView(view, R.id.name_tv, "field 'mNameTv'");
        view = finder.findRequiredView(source, R.id.score, "field 'mScore'");
        target.mScore = (ProperRatingBarWithText) finder.castView(view, R.id.score, "field 'mScore'");
        view = finder.findRequiredView(source, R.id.change1_tv, "field 'mChange1Tv'");
        target.mChange1Tv = (TextView) finder.castView(view, R.id.change1_tv, "field 'mChange1Tv'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
        target.mViewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'mViewpager'");
        view = finder.findRequiredView(source, R.id.gift_cls, "field 'mGiftCls'");
        target.mGiftCls = (ConstraintLayout) finder.castView(view, R.id.gift_cls, "field 'mGiftCls'");
        view = finder.findRequiredView(source, R.id.gift_1_ctv, "field 'mGift1Ctv'");
        target.mGift1Ctv = (CheckedTextView) finder.castView(view, R.id.gift_1_ctv, "field 'mGift1Ctv'");
        view = finder.findRequiredView(source, R.id.gift_2_ctv, "field 'mGift2Ctv'");
        target.mGift2Ctv = (CheckedTextView) finder.castView(view, R.id.gift_2_ctv, "field 'mGift2Ctv'");
        view = finder.findRequiredView(source, R.id.gift_3_ctv, "field 'mGift3Ctv'");
        target.mGift3Ctv = (CheckedTextView) finder.castView(view, R.id.gift_3_ctv, "field 'mGift3Ctv'");
        view = finder.findRequiredView(source, R.id.comment_btn, "field 'mCommentBtn'");
        target.mCommentBtn = (Button) finder.castView(view, R.id.comment_btn, "field 'mCommentBtn'");
    }

    /**
     * Must clear exactly the fields bind sets; a field added to bind but left out here would keep
     * its view referenced after unbind.
     */
    @Override
    public void unbind(T target) {
        target.mHeadCiv = null;
        target.mNameTv = null;
        target.mScore = null;
        target.mChange1Tv = null;
        target.mViewpager = null;
        target.mGiftCls = null;
        target.mGift1Ctv = null;
        target.mGift2Ctv = null;
        target.mGift3Ctv = null;
        target.mCommentBtn = null;
    }
}
