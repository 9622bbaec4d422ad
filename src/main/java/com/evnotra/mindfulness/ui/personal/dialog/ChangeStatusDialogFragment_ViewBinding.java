/*
 * Hooks four views of ChangeStatusDialogFragment to four separate no-argument handlers: detail,
 * change, delete and close each call their own method. The fragment receives no view and does not
 * need to branch on ids. Every listener is a DebouncingClickListener, and the matching fields keep
 * the views for unbind(), which must run once after construction.
 */
package com.evnotra.mindfulness.ui.personal.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.evnotra.mindfulness.R;

import viewbinding.DebouncingClickListener;
import viewbinding.ViewFinder;

public final class ChangeStatusDialogFragment_ViewBinding implements Unbinder {
  private ChangeStatusDialogFragment target;

  private View detailView;

  private View changeView;

  private View deleteView;

  private View cancelView;

  @UiThread
  public ChangeStatusDialogFragment_ViewBinding(final ChangeStatusDialogFragment target, View source) {
    this.target = target;

    View view;
    detailView = view = ViewFinder.findRequiredView(source, R.id.tv_setting_detail, "method 'onClickDetail'");
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClickDetail();
      }
    });
    // The view with id tv_setting_privacy is the one wired to onClickChange, as its label states.
    changeView = view = ViewFinder.findRequiredView(source, R.id.tv_setting_privacy, "method 'onClickChange'");
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClickChange();
      }
    });
    deleteView = view = ViewFinder.findRequiredView(source, R.id.tv_delete, "method 'onClickDelete'");
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClickDelete();
      }
    });
    // The close icon iv_close maps to onClickCancel rather than to a method named after close.
    cancelView = view = ViewFinder.findRequiredView(source, R.id.iv_close, "method 'onClickCancel'");
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated unbind() throws IllegalStateException because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    detailView.setOnClickListener(null);
    detailView = null;
    changeView.setOnClickListener(null);
    changeView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
