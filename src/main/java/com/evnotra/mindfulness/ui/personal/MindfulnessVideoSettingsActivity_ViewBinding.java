/*
 * Ties one view to the target activity's onClickBack(), discarding the tapped view, and lets
 * unbind detach it exactly once.
 */
package com.evnotra.mindfulness.ui.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MindfulnessVideoSettingsActivity_ViewBinding implements Unbinder {
  private MindfulnessVideoSettingsActivity target;

  private View backView;

  public MindfulnessVideoSettingsActivity_ViewBinding(MindfulnessVideoSettingsActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names onClickBack only for the IllegalStateException message thrown when
    // source lacks this id.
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
    // A null target means unbind already ran, so a repeat call throws instead of touching the
    // nulled backView.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
