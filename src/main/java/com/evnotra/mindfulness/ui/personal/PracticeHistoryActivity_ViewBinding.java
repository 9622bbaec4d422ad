/*
 * Sends clicks on one view, kept as backView, to the target activity's onClick(View) along with
 * that view, and unbind removes the listener once.
 */
package com.evnotra.mindfulness.ui.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PracticeHistoryActivity_ViewBinding implements Unbinder {
  private PracticeHistoryActivity target;

  private View backView;

  public PracticeHistoryActivity_ViewBinding(PracticeHistoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if source lacks this id, so the layout must
    // include it.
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
    // A second unbind throws here rather than failing on the nulled backView.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
