package com.evnotra.mindfulness.ui.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds one view to onBackPressed(), as the activity's own back button does. unbind may run at
 * most once; a second call finds target null and throws IllegalStateException.
 */
public final class FansFollowsActivity_ViewBinding implements Unbinder {
  private FansFollowsActivity target;

  private View backView;

  public FansFollowsActivity_ViewBinding(FansFollowsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131296674, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
