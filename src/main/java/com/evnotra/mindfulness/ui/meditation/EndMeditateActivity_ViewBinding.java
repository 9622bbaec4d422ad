/*
 * Wires ten views of an EndMeditateActivity layout to the activity's one onClick(View), which must
 * recognise each id from the view it receives. The constructor binds them in a fixed order, and
 * unbind() detaches the same ten views in the same order. Each field keeps its view only so
 * unbind() can reach it again.
 */
package com.evnotra.mindfulness.ui.meditation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.mindfulness.R;

public final class EndMeditateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind(); that method uses it to reject a repeated
   * call.
   */
  private EndMeditateActivity target;

  private View btnCheckView;

  private View btnBeginMeditationView;

  private View btnFacialView;

  private View btnBodyView;

  private View btnSkinView;

  private View btnEmotionView;

  private View btnRaiseVoiceView;

  private View btnEatView;

  private View btnSleepView;

  private View btnWorkView;

  /**
   * Views are bound in order; if, say, btn_skin (the fifth) is missing, the first four keep their
   * listeners, because the constructor throws before any Unbinder exists to remove them.
   */
  public EndMeditateActivity_ViewBinding(EndMeditateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the id when the layout lacks it, which
    // aborts the rest of this constructor.
    view = Utils.findRequiredView(source, R.id.btn_check, "method 'onClick'");
    btnCheckView = view;
    // Clicks are debounced: a tap arriving before the previous debounced click has been re-enabled
    // on the main thread is dropped, across all ten views.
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
    // Each listener passes the clicked view itself, so onClick sees the button that was tapped.
    view = Utils.findRequiredView(source, R.id.btn_facial, "method 'onClick'");
    btnFacialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_body, "method 'onClick'");
    btnBodyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_skin, "method 'onClick'");
    btnSkinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_emotion, "method 'onClick'");
    btnEmotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_raise_voice, "method 'onClick'");
    btnRaiseVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_eat, "method 'onClick'");
    btnEatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sleep, "method 'onClick'");
    btnSleepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_work, "method 'onClick'");
    btnWorkView = view;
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

    // Every listener captured the constructor's target, so each of the ten must be removed for the
    // views to stop referencing the activity.
    btnCheckView.setOnClickListener(null);
    btnCheckView = null;
    btnBeginMeditationView.setOnClickListener(null);
    btnBeginMeditationView = null;
    btnFacialView.setOnClickListener(null);
    btnFacialView = null;
    btnBodyView.setOnClickListener(null);
    btnBodyView = null;
    btnSkinView.setOnClickListener(null);
    btnSkinView = null;
    btnEmotionView.setOnClickListener(null);
    btnEmotionView = null;
    btnRaiseVoiceView.setOnClickListener(null);
    btnRaiseVoiceView = null;
    btnEatView.setOnClickListener(null);
    btnEatView = null;
    btnSleepView.setOnClickListener(null);
    btnSleepView = null;
    btnWorkView.setOnClickListener(null);
    btnWorkView = null;
  }
}
