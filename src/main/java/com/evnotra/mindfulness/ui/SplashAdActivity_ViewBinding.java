/*
 * Hooks two views of a SplashAdActivity's layout to its no-argument clickAD and clickSkip
 * handlers, and detaches them again in unbind, which may be called only once.
 */
package com.evnotra.mindfulness.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SplashAdActivity_ViewBinding implements Unbinder {
  private SplashAdActivity target;

  private View clickView1;

  private View clickView2;

  public SplashAdActivity_ViewBinding(final SplashAdActivity target, View source) {
    this.target = target;

    View clickView = Utils.findRequiredView(source, 2131296962, "method 'clickAD'");
    clickView1 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is discarded here because clickAD takes no arguments; the debouncing
        // base class drops a second tap that lands before its posted re-enable runs.
        target.clickAD();
      }
    });
    clickView = Utils.findRequiredView(source, 2131297391, "method 'clickSkip'");
    clickView2 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickSkip();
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
  }
}
