/*
 * Wires three views of a MeditationCourseDetailActivity layout, including the title text, to its
 * onClick(View), which tells them apart by the view received. The constructor binds them in order;
 * unbind() detaches all three once.
 */
package com.evnotra.mindfulness.ui.meditation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.mindfulness.R;

public final class MeditationCourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until the first unbind(), which uses it to reject a repeat.
   */
  private MeditationCourseDetailActivity target;

  private View tvTitleView;

  private View btnBackView;

  private View btnStartView;

  public MeditationCourseDetailActivity_ViewBinding(final MeditationCourseDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if tv_title is absent, before back and start are bound.
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'onClick'");
    tvTitleView = view;
    // The title text is clickable too; a tap on it reaches onClick with the title view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start, "method 'onClick'");
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Only the first unbind() succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener captured the target, so all three are removed to release the activity.
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;
  }
}
