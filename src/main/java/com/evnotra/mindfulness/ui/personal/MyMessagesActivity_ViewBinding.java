package com.evnotra.mindfulness.ui.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Back goes to onBackPressed and clear to showClearConfirmDialog, as the activity's own buttons do;
 * neither takes the view, so each is tied to a single view. The debouncing listener ignores a tap
 * that arrives before the previous click has finished dispatching.
 */
public final class MyMessagesActivity_ViewBinding implements Unbinder {
  private MyMessagesActivity target;

  private View backView;

  private View clearView;

  public MyMessagesActivity_ViewBinding(MyMessagesActivity target, View source) {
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
    view = Utils.findRequiredView(source, 2131296640, "method 'onClickIbClear'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showClearConfirmDialog();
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
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
