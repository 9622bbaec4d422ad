/*
 * Binds three views of a LoginActivity to the no-argument handlers onClickBack, onClickAreaCode
 * and onClickSendCode, one handler per view, and detaches them on unbind.
 */
package com.evnotra.mindfulness.ui.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View clickView1;

  private View clickView2;

  private View clickView3;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // This id is the same number used for onClickBack in VerificationCodeActivity and for onClick
    // in WebViewFragment, so each of those layouts looks up a view with that id.
    View clickView = Utils.findRequiredView(source, 2131296674, "method 'onClickBack'");
    clickView1 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBack();
      }
    });
    clickView = Utils.findRequiredView(source, 2131297147, "method 'onClickAreaCode'");
    clickView2 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickAreaCode();
      }
    });
    clickView = Utils.findRequiredView(source, 2131296382, "method 'onClickSendCode'");
    clickView3 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // clickedView is ignored because onClickSendCode takes no arguments; debouncing keeps a
        // double tap from calling it twice within the same frame.
        target.onClickSendCode();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
  }
}
