/*
 * Binds the share view of a MeditationChartDetailActivity layout to its no-argument onClick();
 * with only one bound view, the handler needs no view to decide what was tapped.
 */
package com.evnotra.mindfulness.ui.meditation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.mindfulness.R;

public final class MeditationChartDetailActivity_ViewBinding implements Unbinder {
  private MeditationChartDetailActivity target;

  private View btnShareView;

  public MeditationChartDetailActivity_ViewBinding(final MeditationChartDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if btn_share is missing from source.
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClick'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is dropped here; onClick() takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listener drops the captured activity.
    btnShareView.setOnClickListener(null);
    btnShareView = null;
  }
}
