/*
 * Routes clicks on two views, held as clickView and backView, to the target activity's single
 * onClick(View). The handler must branch on the view it receives, because both bindings call it
 * the same way.
 */
package com.evnotra.mindfulness.ui.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class BrowseHistoryActivity_ViewBinding implements Unbinder {
  private BrowseHistoryActivity target;

  private View clickView;

  private View backView;

  public BrowseHistoryActivity_ViewBinding(BrowseHistoryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131296681, "method 'onClick'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Although held as backView, this view goes to the same onClick as the first view, not to a
    // separate back handler.
    view = Utils.findRequiredView(source, 2131296674, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    // Removing the listeners is what frees the activity, since each listener captured the
    // constructor's target parameter and not the field nulled above.
    clickView.setOnClickListener(null);
    clickView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
