/*
 * Binds a single view in a VerificationCodeActivity's layout to onClickBack, ignoring the tapped
 * view, and clears that listener once in unbind.
 */
package com.evnotra.mindfulness.ui.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class VerificationCodeActivity_ViewBinding implements Unbinder {
  private VerificationCodeActivity target;

  private View clickView1;

  public VerificationCodeActivity_ViewBinding(final VerificationCodeActivity target, View source) {
    this.target = target;

    View clickView = Utils.findRequiredView(source, 2131296674, "method 'onClickBack'");
    clickView1 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a repeat call because target is already null; the view field is cleared only after
    // this check passes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    clickView1.setOnClickListener(null);
    clickView1 = null;
  }
}
