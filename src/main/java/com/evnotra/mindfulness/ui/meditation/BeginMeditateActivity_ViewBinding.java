/*
 * Wires four views of a BeginMeditateActivity layout to the activity's single onClick(View), which
 * tells them apart by the view it receives. The constructor looks each view up in the source
 * hierarchy and attaches a debouncing listener. unbind() must be called once, later, to detach
 * those listeners again.
 */
package com.evnotra.mindfulness.ui.meditation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.mindfulness.R;

public final class BeginMeditateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); the null check there uses it to detect a
   * repeated call.
   */
  private BeginMeditateActivity target;

  private View tvNeedToKnowView;

  private View tvDoNotDisturbView;

  private View tvMeditationMusicView;

  private View btnBeginMeditationView;

  public BeginMeditateActivity_ViewBinding(BeginMeditateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this id and description when the layout
    // lacks the view, so a missing view fails binding at once.
    view = Utils.findRequiredView(source, R.id.tv_need_to_know, "method 'onClick'");
    tvNeedToKnowView = view;
    // The debouncing listener ignores a click that arrives before the previous debounced click has
    // been re-enabled on the main thread, so two quick taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_do_not_disturb, "method 'onClick'");
    tvDoNotDisturbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_meditation_music, "method 'onClick'");
    tvMeditationMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_begin_meditation, "method 'onClick'");
    btnBeginMeditationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Only the first unbind() succeeds; a repeated call throws here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners hold the constructor's target directly, so clearing the field alone would not
    // release the activity; detaching each listener does.
    tvNeedToKnowView.setOnClickListener(null);
    tvNeedToKnowView = null;
    tvDoNotDisturbView.setOnClickListener(null);
    tvDoNotDisturbView = null;
    tvMeditationMusicView.setOnClickListener(null);
    tvMeditationMusicView = null;
    btnBeginMeditationView.setOnClickListener(null);
    btnBeginMeditationView = null;
  }
}
