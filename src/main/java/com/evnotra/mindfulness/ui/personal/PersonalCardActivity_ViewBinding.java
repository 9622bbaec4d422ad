/*
 * Connects three views of the target activity to onClickSwitchCard, onClickSave and onClickBack.
 * None of these handlers receives the view, so each has exactly one view, and unbind detaches all
 * three and may run only once.
 */
package com.evnotra.mindfulness.ui.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PersonalCardActivity_ViewBinding implements Unbinder {
  private PersonalCardActivity target;

  private View switchCardView;

  private View saveView;

  private View backView;

  /**
   * Binding runs in the order shown. If source lacks the save or back id, findRequiredView throws
   * IllegalStateException after the switch-card listener has already been set.
   */
  public PersonalCardActivity_ViewBinding(PersonalCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131297402, "method 'onClickSwitchCard'");
    switchCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSwitchCard();
      }
    });
    view = Utils.findRequiredView(source, 2131296379, "method 'onClickSave'");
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
    // The guard comes first, so a second call fails clearly here instead of on the null
    // switchCardView.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    // Clearing the listeners releases the activity that each anonymous listener captured.
    switchCardView.setOnClickListener(null);
    switchCardView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
