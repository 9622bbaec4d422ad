/*
 * Wires nine views of a MeditationGuideConfigActivity layout (the begin button, seven row
 * containers and an init text) to the activity's one onClick(View), which must recognise each id
 * from the view it receives. The constructor binds them in a fixed order, and unbind() detaches
 * the same nine in the same order. Each field keeps its view only so unbind() can reach it.
 */
package com.evnotra.mindfulness.ui.meditation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.mindfulness.R;

public final class MeditationGuideConfigActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); the null check there uses it to detect a
   * repeat.
   */
  private MeditationGuideConfigActivity target;

  private View btnBeginMeditationView;

  private View llDurationView;

  private View llCardBeforeView;

  private View llCardAfterView;

  private View llGongView;

  private View llCardIntervalView;

  private View llBackgroundMusicView;

  private View llCardEndingView;

  private View tvInitView;

  public MeditationGuideConfigActivity_ViewBinding(final MeditationGuideConfigActivity target,
      View source) {
    // Views are bound in order; if ll_gong, the fifth, is missing, the four before it keep their
    // listeners, because the constructor throws before any Unbinder exists to remove them.
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the id when the layout lacks it,
    // aborting the rest of the binding.
    view = Utils.findRequiredView(source, R.id.btn_begin_meditation, "method 'onClick'");
    btnBeginMeditationView = view;
    // Debounced: a click arriving before the previous debounced click has been re-enabled on the
    // main thread is ignored, across all nine views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The row containers get the listener, so a tap anywhere on a row reaches onClick with the
    // container, unless a child view handles the click first.
    view = Utils.findRequiredView(source, R.id.ll_duration, "method 'onClick'");
    llDurationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_card_before, "method 'onClick'");
    llCardBeforeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_card_after, "method 'onClick'");
    llCardAfterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gong, "method 'onClick'");
    llGongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_card_interval, "method 'onClick'");
    llCardIntervalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_background_music, "method 'onClick'");
    llBackgroundMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_card_ending, "method 'onClick'");
    llCardEndingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_init is bound last, so it is attached only if all eight earlier views were found.
    view = Utils.findRequiredView(source, R.id.tv_init, "method 'onClick'");
    tvInitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Only the first unbind() succeeds; a repeat throws before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // All nine listeners captured the constructor's target, so each must be removed for the views
    // to stop referencing the activity.
    btnBeginMeditationView.setOnClickListener(null);
    btnBeginMeditationView = null;
    llDurationView.setOnClickListener(null);
    llDurationView = null;
    llCardBeforeView.setOnClickListener(null);
    llCardBeforeView = null;
    llCardAfterView.setOnClickListener(null);
    llCardAfterView = null;
    llGongView.setOnClickListener(null);
    llGongView = null;
    llCardIntervalView.setOnClickListener(null);
    llCardIntervalView = null;
    llBackgroundMusicView.setOnClickListener(null);
    llBackgroundMusicView = null;
    llCardEndingView.setOnClickListener(null);
    llCardEndingView = null;
    tvInitView.setOnClickListener(null);
    tvInitView = null;
  }
}
