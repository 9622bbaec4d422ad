/*
 * Binds two views in a WebViewFragment's layout: one calls showMoreDialog with the tapped view,
 * the other goes to the fragment's onClick. unbind clears both listeners and may be called only
 * once.
 */
package com.evnotra.mindfulness.ui.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  private View clickView1;

  private View clickView2;

  public WebViewFragment_ViewBinding(final WebViewFragment target, View source) {
    this.target = target;

    View clickView = Utils.findRequiredView(source, 2131296741, "method 'showMoreDialog'");
    clickView1 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Only this view reaches showMoreDialog; the second binding below uses a different
        // handler.
        target.showMoreDialog(clickedView);
      }
    });
    clickView = Utils.findRequiredView(source, 2131296674, "method 'onClick'");
    clickView2 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind call hit the check above and throw instead of
    // touching the already-cleared view fields.
    target = null;

    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
  }
}
