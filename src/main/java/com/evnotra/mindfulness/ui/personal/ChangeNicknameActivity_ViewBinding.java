/*
 * Connects a save view to onClickSave and a back view to onClickBack on the target activity.
 * Neither handler takes the view, so each is tied to exactly one view, and unbind detaches both
 * once.
 */
package com.evnotra.mindfulness.ui.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ChangeNicknameActivity_ViewBinding implements Unbinder {
  private ChangeNicknameActivity target;

  private View saveView;

  private View backView;

  public ChangeNicknameActivity_ViewBinding(ChangeNicknameActivity target, View source) {
    this.target = target;

    View view;
    // If this id is missing, findRequiredView throws IllegalStateException, and the description
    // string names onClickSave in that message.
    view = Utils.findRequiredView(source, 2131297375, "method 'onClickSave'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSave();
      }
    });
    view = Utils.findRequiredView(source, 2131296674, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) {
      // Keeps unbind one-shot: a repeat call stops here instead of calling setOnClickListener on a
      // null field.
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
