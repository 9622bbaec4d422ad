/*
 * Sends taps on two views of a NewbieGuideActivity to onClickNewUser, passing the tapped view, and
 * releases both listeners on a single unbind call.
 */
package com.evnotra.mindfulness.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class NewbieGuideActivity_ViewBinding implements Unbinder {
  private NewbieGuideActivity target;

  private View clickView1;

  private View clickView2;

  public NewbieGuideActivity_ViewBinding(final NewbieGuideActivity target, View source) {
    this.target = target;

    View clickView = Utils.findRequiredView(source, 2131296377, "method 'onClickNewUser'");
    clickView1 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both bindings share this handler, so onClickNewUser must compare clickedView, for
        // example by its id, to act differently per view.
        target.onClickNewUser(clickedView);
      }
    });
    clickView = Utils.findRequiredView(source, 2131297256, "method 'onClickNewUser'");
    clickView2 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickNewUser(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener drops the anonymous class, and with it the captured activity, from the
    // view.
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
  }
}
