/*
 * Binds the vehicle-licence screen's four views to its activity. Clicks on both photo slots and
 * the confirm button go to onViewClicked, each through a debouncing listener. unbind nulls the
 * four view fields but leaves the click listeners on the views.
 */
package com.selvito.feibotong.module_userinfo;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvito.feibotong.R;

public class DrivingAuthActivity$$ViewBinder<T extends DrivingAuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mCarnoTv = finder.castView((View) finder.findRequiredView(source, R.id.carno_tv, "field 'mCarnoTv'"), R.id.carno_tv, "field 'mCarnoTv'");
    // The one variable is reused for each clickable id, so the same found view gets both the field
    // assignment and the listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.xingshi_face1_iv, "field 'mXingshiFace1Iv' and method 'onViewClicked'");
    target.mXingshiFace1Iv = finder.castView(view, R.id.xingshi_face1_iv, "field 'mXingshiFace1Iv'");
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.xingshi_face2_iv, "field 'mXingshiFace2Iv' and method 'onViewClicked'");
    target.mXingshiFace2Iv = finder.castView(view, R.id.xingshi_face2_iv, "field 'mXingshiFace2Iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button is also routed to onViewClicked; what happens is decided by that method's
    // switch.
    view = (View) finder.findRequiredView(source, R.id.sure_btn, "field 'mSureBtn' and method 'onViewClicked'");
    target.mSureBtn = finder.castView(view, R.id.sure_btn, "field 'mSureBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears only the fields; listeners set in bind still reference target.
   */
  @Override public void unbind(T target) {
    target.mCarnoTv = null;
    target.mXingshiFace1Iv = null;
    target.mXingshiFace2Iv = null;
    target.mSureBtn = null;
  }
}
