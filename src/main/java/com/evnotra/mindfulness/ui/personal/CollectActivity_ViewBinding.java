/*
 * Forwards clicks on one view, held as backView, to the target activity's onClick(View), and
 * unbind removes that listener once.
 */
package com.evnotra.mindfulness.ui.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity target;

  private View backView;

  public CollectActivity_ViewBinding(CollectActivity target, View source) {
    this.target = target;

    View view;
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
    // A second call throws, because after the first call both target and backView are null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    // Detaching the listener releases the activity reference that the listener captured.
    backView.setOnClickListener(null);
    backView = null;
  }
}
