/*
 * Routes the back view of a DoNotDisturbActivity layout to its onClick(View) through a debouncing
 * listener, attached in the constructor and removed by unbind().
 */
package com.evnotra.mindfulness.ui.meditation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.mindfulness.R;

public final class DoNotDisturbActivity_ViewBinding implements Unbinder {
  private DoNotDisturbActivity target;

  private View btnBackView;

  public DoNotDisturbActivity_ViewBinding(final DoNotDisturbActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if btn_back is absent from the source view.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listener drops its captured reference to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
