/*
 * Routes the yes and cancel views of TimingPickerDialogFragment to its single onClick(View)
 * handler, with each click going through a DebouncingClickListener. The views are kept in
 * clickView1 and clickView2 only so that unbind() can detach the listeners later.
 */
package com.evnotra.mindfulness.ui.home.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.evnotra.mindfulness.R;

import viewbinding.DebouncingClickListener;
import viewbinding.ViewFinder;

public final class TimingPickerDialogFragment_ViewBinding implements Unbinder {
  private TimingPickerDialogFragment target;

  private View clickView1;

  private View clickView2;

  @UiThread
  public TimingPickerDialogFragment_ViewBinding(final TimingPickerDialogFragment target, View source) {
    this.target = target;

    View view;
    clickView1 = view = ViewFinder.findRequiredView(source, R.id.tv_yes, "method 'onClick'");
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    clickView2 = view = ViewFinder.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind() twice throws IllegalStateException, because the first call sets target to
    // null before it removes the listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
  }
}
