/*
 * Links one view of a TrendsDetailsForwardView to its onClick(View) through a debounced listener,
 * and undoes that link in unbind.
 */
package com.evnotra.mindfulness.widget.trends;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TrendsDetailsForwardView_ViewBinding implements Unbinder {
  private TrendsDetailsForwardView target;

  private View view2131363390;

  @UiThread
  public TrendsDetailsForwardView_ViewBinding(final TrendsDetailsForwardView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131363390, "method 'onClick'");
    view2131363390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws here; removing the single listener means the view no longer keeps the
    // TrendsDetailsForwardView reachable through it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131363390.setOnClickListener(null);
    view2131363390 = null;
  }
}
