/*
 * Binds two views of a TrendsDetailsView, one to onClickLink() and the other to onClick(View),
 * each through a debounced listener, and detaches both in unbind.
 */
package com.evnotra.mindfulness.widget.trends;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TrendsDetailsView_ViewBinding implements Unbinder {
  private TrendsDetailsView target;

  private View view2131362683;

  private View view2131363390;

  @UiThread
  public TrendsDetailsView_ViewBinding(final TrendsDetailsView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131362683, "method 'onClickLink'");
    view2131362683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // onClickLink takes no argument, so the clicked view p0 is dropped here, unlike the onClick
      // binding below.
      @Override
      public void doClick(View p0) {
        target.onClickLink();
      }
    });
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
    // Guards against a second unbind; on the first call both listeners are removed and both view
    // fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131362683.setOnClickListener(null);
    view2131362683 = null;
    view2131363390.setOnClickListener(null);
    view2131363390 = null;
  }
}
