/*
 * Wires four views of RoomVoiceDialog (cancel, new pick, renew and upload) to one onClick(View)
 * handler through DebouncingClickListener. The constructor looks them up in source in that order
 * and keeps each in a clickViewN field. unbind() later removes every listener and reference, and
 * fails with IllegalStateException if it is called a second time.
 */
package com.evnotra.mindfulness.ui.room.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.evnotra.mindfulness.R;

import viewbinding.DebouncingClickListener;
import viewbinding.ViewFinder;

public final class RoomVoiceDialog_ViewBinding implements Unbinder {
  private RoomVoiceDialog target;

  private View clickView1;

  private View clickView2;

  private View clickView3;

  private View clickView4;

  @UiThread
  public RoomVoiceDialog_ViewBinding(final RoomVoiceDialog target, View source) {
    this.target = target;

    View view;
    // Each anonymous listener captures the constructor's final target parameter. That is why
    // unbind() must detach the listeners and cannot rely on clearing the field.
    clickView1 = view = ViewFinder.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    clickView2 = view = ViewFinder.findRequiredView(source, R.id.btn_new_pick, "method 'onClick'");
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    clickView3 = view = ViewFinder.findRequiredView(source, R.id.tv_renew, "method 'onClick'");
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    clickView4 = view = ViewFinder.findRequiredView(source, R.id.tv_upload, "method 'onClick'");
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listener is removed first and then the field, so no stored view keeps a path back to the
    // dialog.
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    clickView4.setOnClickListener(null);
    clickView4 = null;
  }
}
