/*
 * Adds one binding to the inherited container bindings of a TrendsChildView: the view with id
 * 2131363395 calls onTrendsClick(View) through a debounced listener, and unbind clears it before
 * delegating to super.unbind().
 */
package com.evnotra.mindfulness.widget.trends;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TrendsChildView_ViewBinding extends TrendsContainerView_ViewBinding {
  private TrendsChildView target;

  private View view2131363395;

  @UiThread
  public TrendsChildView_ViewBinding(final TrendsChildView target, View source) {
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131363395, "method 'onTrendsClick'");
    view2131363395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrendsClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131363395.setOnClickListener(null);
    view2131363395 = null;

    // Parent cleanup runs after this class's own, the reverse of the construction order.
    super.unbind();
  }
}
