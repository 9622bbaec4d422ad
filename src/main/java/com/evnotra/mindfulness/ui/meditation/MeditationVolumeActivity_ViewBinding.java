/*
 * Routes the back view of a MeditationVolumeActivity layout to its onClick(View) through a
 * debouncing listener, attached in the constructor and removed by unbind().
 */
package com.evnotra.mindfulness.ui.meditation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.mindfulness.R;

public final class MeditationVolumeActivity_ViewBinding implements Unbinder {
  /**
   * Set here and nulled by the first unbind().
   */
  private MeditationVolumeActivity target;

  private View btnBackView;

  public MeditationVolumeActivity_ViewBinding(final MeditationVolumeActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if btn_back is absent.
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
