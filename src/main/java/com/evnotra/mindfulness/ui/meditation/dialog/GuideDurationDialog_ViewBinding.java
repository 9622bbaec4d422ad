/*
 * Binds two views of the target dialog to its onClick(View) and passes the tapped view, so one
 * handler serves both; unbind removes both listeners and may be called only once.
 */
package com.evnotra.mindfulness.ui.meditation.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class GuideDurationDialog_ViewBinding implements Unbinder {
  private GuideDurationDialog target;

  private View clickView;

  private View clickView2;

  public GuideDurationDialog_ViewBinding(GuideDurationDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if source lacks this id, before any listener has been set.
    view = Utils.findRequiredView(source, 2131297154, "method 'onClick'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297167, "method 'onClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws here rather than reaching the view fields that the first call already
    // nulled.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    clickView.setOnClickListener(null);
    clickView = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
  }
}
