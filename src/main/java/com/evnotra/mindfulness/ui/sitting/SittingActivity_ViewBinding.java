/*
 * Connects one view of a SittingActivity layout to the activity's no-argument onClickBack, and
 * clears that link once in unbind.
 */
package com.evnotra.mindfulness.ui.sitting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SittingActivity_ViewBinding implements Unbinder {
  private SittingActivity target;

  private View view2131296674;

  public SittingActivity_ViewBinding(final SittingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if this id is missing from source.
    view = Utils.findRequiredView(source, 2131296674, "method 'onClickBack'");
    view2131296674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void  doClick(
        View v
      ) {
        // onClickBack takes no View argument, so the tapped view is not passed on.
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    // After the first call target is null, so calling again throws here.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    this.view2131296674.setOnClickListener(null);
    this.view2131296674 = null;
  }
}
