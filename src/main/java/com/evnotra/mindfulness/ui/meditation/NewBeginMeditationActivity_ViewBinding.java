/*
 * Wires six views of a NewBeginMeditationActivity layout to the activity's one onClick(View),
 * which tells them apart by the view it receives. The music card and its name and description
 * texts are bound separately, so the handler must match each of those ids, not just the card's.
 * The constructor binds in order, and a single later unbind() detaches all six.
 */
package com.evnotra.mindfulness.ui.meditation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.mindfulness.R;

public final class NewBeginMeditationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until the first unbind(), which uses it to refuse a repeat.
   */
  private NewBeginMeditationActivity target;

  private View btnDoNotDisturbView;

  private View cvMusicView;

  private View tvMusicNameView;

  private View tvMusicDescView;

  private View btnBeginMeditationView;

  private View btnConfigView;

  public NewBeginMeditationActivity_ViewBinding(final NewBeginMeditationActivity target,
      View source) {
    // Binding stops at the first missing view; listeners already attached stay, since no Unbinder
    // is returned to remove them.
    this.target = target;

    View view;
    // Throws IllegalStateException naming btn_do_not_disrurb if the layout lacks that id.
    view = Utils.findRequiredView(source, R.id.btn_do_not_disrurb, "method 'onClick'");
    btnDoNotDisturbView = view;
    // Debounced: a click arriving before the previous debounced click has been re-enabled on the
    // main thread is ignored, across all six views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_music, "method 'onClick'");
    cvMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // With its own listener, the name text receives taps itself, so onClick gets the text view
    // rather than cv_music.
    view = Utils.findRequiredView(source, R.id.tv_music_name, "method 'onClick'");
    tvMusicNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_music_desc, "method 'onClick'");
    tvMusicDescView = view;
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
    view = Utils.findRequiredView(source, R.id.btn_config, "method 'onClick'");
    btnConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Only the first unbind() succeeds; a repeat throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener captured the constructor's target, so all six are removed for the views to
    // stop referencing the activity.
    btnDoNotDisturbView.setOnClickListener(null);
    btnDoNotDisturbView = null;
    cvMusicView.setOnClickListener(null);
    cvMusicView = null;
    tvMusicNameView.setOnClickListener(null);
    tvMusicNameView = null;
    tvMusicDescView.setOnClickListener(null);
    tvMusicDescView = null;
    btnBeginMeditationView.setOnClickListener(null);
    btnBeginMeditationView = null;
    btnConfigView.setOnClickListener(null);
    btnConfigView = null;
  }
}
