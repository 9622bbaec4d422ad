/*
 * Sends clicks on the back and save views of a CyclicIntervalDurationActivity layout to its
 * onClick(View), which tells them apart by the view passed. The constructor attaches the
 * listeners, and a single later unbind() removes them.
 */
package com.evnotra.mindfulness.ui.meditation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.mindfulness.R;

public final class CyclicIntervalDurationActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind(); the null check uses it to refuse a
   * repeat.
   */
  private CyclicIntervalDurationActivity target;

  private View btnBackView;

  private View tvSaveView;

  public CyclicIntervalDurationActivity_ViewBinding(final CyclicIntervalDurationActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout has no btn_back, so the activity never runs with
    // back unbound.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Only the first unbind() passes this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener releases the captured target, which nulling the field alone would not.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
