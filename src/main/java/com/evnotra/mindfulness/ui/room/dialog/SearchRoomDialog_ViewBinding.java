/*
 * Gives the close icon and the button view of SearchRoomDialog DebouncingClickListener instances
 * that forward clicks, and provides unbind() to remove them. Construct once on the UI thread with
 * the inflated root, and call unbind() at most once afterwards.
 */
package com.evnotra.mindfulness.ui.room.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.evnotra.mindfulness.R;

import viewbinding.DebouncingClickListener;
import viewbinding.ViewFinder;

/**
 * iv_close and tvButton both call onClick(v); the dialog tells them apart by the clicked view.
 */
public final class SearchRoomDialog_ViewBinding implements Unbinder {
  /**
   * This field is cleared first in unbind(), and a null target marks the binding as already
   * released.
   */
  private SearchRoomDialog target;

  private View clickView1;

  private View clickView2;

  @UiThread
  public SearchRoomDialog_ViewBinding(final SearchRoomDialog target, View source) {
    this.target = target;

    View view;
    clickView1 = view = ViewFinder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    clickView2 = view = ViewFinder.findRequiredView(source, R.id.tvButton, "method 'onClick'");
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

    // The listeners must be removed because each one holds the constructor's target, independent
    // of this field.
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
  }
}
