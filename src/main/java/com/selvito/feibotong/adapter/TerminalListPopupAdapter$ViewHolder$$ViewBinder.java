/*
 * Binds and unbinds the terminal name text view of a TerminalListPopupAdapter view holder. bind
 * finds the required view in the source through ButterKnife's Finder, casts it and stores it on
 * the holder. unbind clears that field again.
 */
package com.selvito.feibotong.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class TerminalListPopupAdapter$ViewHolder$$ViewBinder<T extends TerminalListPopupAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.terminal_name_tv, "field 'terminalNameTv'");
    target.terminalNameTv = finder.castView(view, R.id.terminal_name_tv, "field 'terminalNameTv'");
  }

  @Override public void unbind(T target) {
    target.terminalNameTv = null;
  }
}
