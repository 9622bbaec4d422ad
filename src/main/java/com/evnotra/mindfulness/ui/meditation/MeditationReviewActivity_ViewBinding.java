/*
 * Binds the back view of a MeditationReviewActivity layout in its constructor and releases it in
 * unbind(); the two calls must come in that order, and unbind() only once.
 */
package com.evnotra.mindfulness.ui.meditation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.mindfulness.R;

/**
 * Back goes to the activity's onBackPressed(), as its own back handler does; the clicked view is
 * not passed.
 */
public final class MeditationReviewActivity_ViewBinding implements Unbinder {
  private MeditationReviewActivity target;

  private View btnBackView;

  public MeditationReviewActivity_ViewBinding(final MeditationReviewActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if btn_back is absent; the text passed only builds that
    // message.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
    btnBackView = view;
    // Debounced, so quick repeated taps on back call onBackPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the captured activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
