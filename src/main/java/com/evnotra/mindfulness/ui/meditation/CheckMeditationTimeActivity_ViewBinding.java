/*
 * Binds the back and save views of a CheckMeditationTimeActivity layout in its constructor and
 * releases them in unbind(). The two calls must come in that order, and unbind() only once.
 */
package com.evnotra.mindfulness.ui.meditation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.mindfulness.R;

/**
 * Back and save both go to the single onClick(View) handler, which receives the clicked view.
 */
public final class CheckMeditationTimeActivity_ViewBinding implements Unbinder {
  private CheckMeditationTimeActivity target;

  private View btnBackView;

  private View tvSaveView;

  public CheckMeditationTimeActivity_ViewBinding(final CheckMeditationTimeActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if btn_back is absent; the text passed is used only to build
    // that exception's message.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClickSave'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind() throws here without touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The anonymous listeners capture the constructor's target, so removing them is what drops the
    // views' reference to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
