/*
 * Binds a back view and a second view to the target activity's single onClick(View), so that
 * handler must tell them apart by the view it receives; unbind reverses both bindings once.
 */
package com.evnotra.mindfulness.ui.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class NewPersonalCardActivity_ViewBinding implements Unbinder {
  private NewPersonalCardActivity target;

  private View backView;

  private View clickView;

  public NewPersonalCardActivity_ViewBinding(NewPersonalCardActivity target, View source) {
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
    // Uses the same handler as the back view above; only the tapped view passed through differs.
    view = Utils.findRequiredView(source, 2131296383, "method 'onClick'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A repeat unbind throws here, because the first call nulled target and both view fields.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
