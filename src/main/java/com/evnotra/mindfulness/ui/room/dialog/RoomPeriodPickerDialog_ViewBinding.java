/*
 * Sends clicks on the yes and cancel views of RoomPeriodPickerDialog to its shared onClick(View)
 * handler, with each view wrapped in a DebouncingClickListener. unbind() must follow construction
 * exactly once: it clears target, then removes both listeners and the stored views.
 */
package com.evnotra.mindfulness.ui.room.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.evnotra.mindfulness.R;

import viewbinding.DebouncingClickListener;
import viewbinding.ViewFinder;

public final class RoomPeriodPickerDialog_ViewBinding implements Unbinder {
  private RoomPeriodPickerDialog target;

  private View clickView1;

  private View clickView2;

  @UiThread
  public RoomPeriodPickerDialog_ViewBinding(final RoomPeriodPickerDialog target, View source) {
    this.target = target;

    View view;
    // Both listeners forward the clicked view, so onClick has to check v's id to tell yes from
    // cancel.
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
    // The null check turns a second unbind() into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
  }
}
